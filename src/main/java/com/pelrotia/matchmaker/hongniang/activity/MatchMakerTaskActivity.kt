/*
 * Shows the matchmaker center page: it fetches the user's level info from the API, then fills a
 * level header and a next-level hint, or shows an empty view if the data is missing or unusable.
 * loadDate stores the response's sex and goto string in fields before rendering, and onClick reads
 * them later. Until a load succeeds, the task and upgrade clicks do nothing. Other clicks open
 * fixed routes or a chat, and each logs an event. onCreate must set the layout before initViews
 * and loadDate look up views.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.device.DeviceUtils
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.bean.TaskBean
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil

/**
 * 红娘月老等级与任务页
 */
class MatchMakerTaskActivity : HnBaseActivity(), View.OnClickListener {
    /**
     * 用户性别，为空时不能进入升级说明页
     */
    private var mSex : String ?  = null
    /**
     * Task entry target taken from the response; it stays null until a load succeeds, so md_task
     * clicks are ignored before then.
     */
    private var gotoStr : String ? = null

    /**
     * Every clickable view routes to this activity's single onClick, which switches on the view
     * id, so a new clickable view needs both a registration here and a branch there.
     */
    private fun initViews() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.md_accept_apprentice).setOnClickListener(this)
        findViewById<View>(R.id.md_task).setOnClickListener(this)
        findViewById<View>(R.id.md_data).setOnClickListener(this)
        findViewById<View>(R.id.md_update_level).setOnClickListener(this)
        findViewById<CustomSettingItemView>(R.id.md_relation_official).setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun loadDate() {
        showDialog2()
        ApiHelper.getApiService().getMatcherCenterPageInfo("matcherCenterPageInfo")
            .compose(ResponseTransformer.handleResult<TaskBean>())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                dismissDialog()
                if (it != null) {
                    // The fields are stored before rendering, so they are set even when
                    // setMatchMakerLevel rejects the bean; an empty userSex still leaves the
                    // upgrade click blocked.
                    mSex = it.userSex
                    gotoStr = it.gotoStr
                    setMatchMakerLevel(it)
                } else {
                    showEmptyView(findViewById(R.id.line_view ))
                }
            }) {
                dismissDialog()
                showEmptyView(findViewById(R.id.line_view ))
            }
    }


    @SuppressLint("SetTextI18n")
    private fun setMatchMakerLevel(bean : TaskBean) {
        if (StringUtils2.isEmpty(bean.userSex)) {
            showEmptyView(findViewById(R.id.line_view ))
            return
        }

        if (bean.makerLevel < 1) {
            showEmptyView(findViewById(R.id.line_view ))
            return
        }

        val acceptApprentice = findViewById<CustomSettingItemView>(R.id.md_accept_apprentice)
//1.显示可以收徒 0 否 1 是
        acceptApprentice.visibility = if (bean.apprenticeEntrance == 1) View.VISIBLE else View.GONE

        //1.显示升级，0 否 1 是
        findViewById<TextView>(R.id.tv_show_up_level).visibility = if (bean.levelUp == 1) View.VISIBLE else View.GONE
        val  sex = bean.userSex
        // Only "1" and "2" set the description, title and header background. Any other value
        // leaves those views as laid out, while the next-level section below still renders with
        // the 红娘 suffix, because only "1" selects 月老.
        when (sex) {
            "1" -> {
                //月老 day 天数
                findViewById<TextView>(R.id.tv_description).text = "成为月老的第" + bean.days + "天"
                // Levels below 1 already returned above, so this else branch catches level 4 and
                // higher and shows the joker background and 王牌 title.
                when (bean.makerLevel) {
                    1 -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_bronze_sex_man)
                        findViewById<TextView>(R.id.tv_title).text = "你是铜牌月老"
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_silver_sex_man)
                        findViewById<TextView>(R.id.tv_title).text = "你是银牌月老"
                    }
                    3 -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_gold_sex_man)
                        findViewById<TextView>(R.id.tv_title).text = "你是金牌月老"
                    }
                    else -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_joker_sex_man)
                        findViewById<TextView>(R.id.tv_title).text = "你是王牌月老"
                    }
                }
            }
            "2" -> {
                //红娘
                findViewById<TextView>(R.id.tv_description).text = "成为红娘的第" + bean.days + "天"
                when (bean.makerLevel) {
                    1 -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_bronze_sex_women)
                        findViewById<TextView>(R.id.tv_title).text = "你是铜牌红娘"
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_silver_sex_women)
                        findViewById<TextView>(R.id.tv_title).text = "你是银牌红娘"
                    }
                    3 -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_gold_sex_women)
                        findViewById<TextView>(R.id.tv_title).text = "你是金牌红娘"
                    }
                    else -> {
                        findViewById<LinearLayout>(R.id.lin_title).setBackgroundResource(R.drawable.iv_joker_sex_women)
                        findViewById<TextView>(R.id.tv_title).text = "你是王牌红娘"
                    }
                }
            }
        }

        // nextLevel 1, 2 and 3 name the level to aim for, and only 3 mentions taking apprentices.
        // Any other value, such as 0 or 5, is shown as already being at the top level.
        when (bean.nextLevel) {
            1 -> {
                findViewById<BoldTextView>(R.id.tv_up_level).text = "如何升级银牌" + if (StringUtils2.isEqual("1", bean.userSex
                ))  "月老" else  "红娘"
                findViewById<TextView>(R.id.tv_up_level_des).text = "享受更多高额收益"
            }
            2 -> {
                findViewById<BoldTextView>(R.id.tv_up_level).text = "如何升级金牌" + if (StringUtils2.isEqual("1", bean.userSex
                ))  "月老" else  "红娘"
                findViewById<TextView>(R.id.tv_up_level_des).text = "享受更多高额收益"
            }
            3 -> {
                findViewById<BoldTextView>(R.id.tv_up_level).text = "如何升级王牌" + if (StringUtils2.isEqual("1", bean.userSex
                ))  "月老" else  "红娘"
                findViewById<TextView>(R.id.tv_up_level_des).text = "收徒弟,享受更多高额收益"
            }
            else -> {
                findViewById<BoldTextView>(R.id.tv_up_level).text = "当前已经是王牌" + if (StringUtils2.isEqual("1", bean.userSex
                ))  "月老" else  "红娘"
                findViewById<TextView>(R.id.tv_up_level_des).text = "已拥有收徒权限"
            }
        }
    }

    /**
     * Repeats the same request, so every render step and empty-view fallback runs again on the
     * fresh data.
     */
    override fun reloadData() {
        loadDate()
    }

    /**
     * On API 21–22, MIUI devices get a transparent bar and other devices get color_statusbar1; API
     * 23 and above always get a transparent bar. The layout-fullscreen flags let content draw
     * under the status bar.
     */
    override fun initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
            } else {
                if (!DeviceUtils.isMiui()) {
                    window.statusBarColor = resources.getColor(R.color.color_statusbar1)
                } else {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
        }
        // The status bar color set above takes effect only when the window draws system bar
        // backgrounds and translucent status is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setStatusBarTheme(false)
    }




    /**
     * Every branch that navigates also logs its own event name, except the back button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back ->
                //返回
                onBackPressed()
            R.id.md_accept_apprentice -> {
                //收徒入口
                StudentAwardActivity.start(this)
                LogEventUtils.logEventSimple("c_apprentice_rewards")

            }
            R.id.md_task -> {
                //玩红娘月老任务
                if (StringUtils2.isNotEmpty(gotoStr)) {
                    // The stored goto string is encoded before being opened as an in-app route,
                    // and the event is logged only when a route was actually opened.
                    GotoUtils.openUri(this, UriUtil.encodeGotoUrl(gotoStr))
                    LogEventUtils.logEventSimple("c_task")
                }
            }
            R.id.md_data -> {
                GotoUtils.openUri(this, "goto://Match_Maker_Date_Page_Protocol")
                LogEventUtils.logEventSimple("c_broadcast")
            }
            R.id.md_update_level -> {
                // Upgrade info opens only after a load has produced a non-empty sex. The upgrade
                // URL is encoded so it can be passed as a query parameter of the web view route.
                if (!StringUtils2.isNotEmpty(mSex)) return
                GotoUtils.openUri(thisActivity(), "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants
                    .MATCH_MAKER_UPGRADE_URL))
                LogEventUtils.logEventSimple("c_how_upgrade")
            }
            R.id.md_relation_official -> {
                // 联系客服
                ChatActivity.launchChatWithSource(this, "1000000", "官方红娘月老招募",
                    "http://cdn.example/avatar/official_avatar.jpg", "msg", "mineTab", "p_matchmaker_center")
                LogEventUtils.logEventSimple("c_official")
            }
        }

    }

    /**
     * The content view must be set before initViews and loadDate call findViewById. The first
     * request starts here, right after the listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hongniang_activity_match_maker_task_layout)
        initViews()
        loadDate()
    }

}
