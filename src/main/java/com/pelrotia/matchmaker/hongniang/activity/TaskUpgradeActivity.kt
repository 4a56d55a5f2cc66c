/*
 * Shows a matchmaker level-upgrade page. onCreate sets the layout, and initView wires the back and
 * upgrade buttons and resolves mSex. loadData then fetches the level-up status and fills the page.
 * Button and hint state are set in loadData first, and bindLevelInfo then sets progress, title and
 * panels from nextLevel, so it can override them. nextLevel and mSex are shared state, read by
 * bindLevelInfo and by getString for the confirm dialog. A failed load shows a retry view, and
 * onRetry reruns loadData.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.bean.UserLevelInfo
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2

import io.reactivex.functions.Consumer

/**
 * 月老/红娘等级升级页
 */

class TaskUpgradeActivity : HnBaseActivity() {

    private var mLevel = 0 // 当前等级
    /**
     * Holds 0 until a status load succeeds. 0 matches no tier, so before then getString returns an
     * empty message, and bindLevelInfo would take its top-tier else branch for it.
     */
    private var nextLevel = 0 // 升级目的地
    /**
     * Chooses the role word: "1" gives 月老, and any other value, including null or empty, gives 红娘.
     */
    private var mSex: String? = ""

    companion object {
       @JvmStatic
       fun start(context: Context, sex: String) {
            val intent = Intent(context, TaskUpgradeActivity::class.java)
            intent.putExtra("sex", sex)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        findViewById<ToolBarView>(R.id.toolbar_view).setOnBackClickListener {
            onBackPressed()
        }

        // The dialog message comes from getString(), which is built from nextLevel when the button
        // is tapped. It therefore reflects the last loaded status and is empty if no load has
        // succeeded yet.
        findViewById<Button>(R.id.btn_upgrade).setOnClickListener {
            // 申请升级
            AlertUtil.showCommonDialog(this, "确认申请升级?", getString(), "申请升级",
                    "先不呢", object : AlertUtil.DialogListener{
                @SuppressLint("CheckResult")
                override fun positiveClick() {
                    showDialog2()
                    ApiHelper.getApiService().applyLevelUp("applyLevelUp")
                            .compose(ResponseTransformer.handleResult<Any>())
                            .compose(TheadHelper.applySchedulers())
                            .subscribe(Consumer {
                                dismissDialog()
                                // Disables the button and shows the waiting hint straight away,
                                // without reloading status. This matches the state loadData shows
                                // for applyStatus 1.
                                findViewById<Button>(R.id.btn_upgrade).isEnabled = false
                                findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_hint).text = "已发送申请，等待官方审核"
                                // The result is typed Any, so the toast appears only when the body
                                // is a Map. Other body shapes still disable the button but show no
                                // toast.
                                if (it is Map<*, *> ) {
                                    val toast = it["toast"]
                                    ToastUtil.show(toast.toString())
                                }
                            }, Consumer {
                                // On failure only the loading dialog closes. The button stays
                                // enabled, so the user can apply again.
                                dismissDialog()
                            })

                }

                override fun negativeClick() {
                }

            })

        }
        // mSex is resolved here, before any loadData result can arrive, because bindLevelInfo and
        // getString both read it for titles and role words.
        mSex = intent.getStringExtra("sex")
        if (StringUtils2.isEmpty(mSex)) {
            mSex = HiGameKit.getInstance().user?.userProfile?.sex
        }
        val title = findViewById<ToolBarView>(R.id.toolbar_view) as ToolBarView
        // This placeholder title is replaced by a tier-specific one in bindLevelInfo once the
        // status loads.
        title.setTitle("如何升级")
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        showDialog2()
        // The success path sets button and hint from applyStatus and levelUpStatus first.
        // bindLevelInfo runs afterwards and may hide both, so the order of these steps matters.
        ApiHelper.getApiService().getUserLevelUpStatus("getUserLevelUpStatus")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer {
                    dismissDialog()
                    if (it != null) {
                        // getString reads nextLevel for the confirm dialog text, so until this load
                        // succeeds that text is empty.
                        mLevel = it.makerLevel
                        nextLevel = it.nextLevel
                        // The button is enabled only when the user has not applied yet
                        // (applyStatus 0) and the conditions are met (levelUpStatus 1). For
                        // example, applyStatus 0 with levelUpStatus 0 shows 未满足升级条件. applyStatus 1
                        // shows the waiting hint whatever levelUpStatus is. applyStatus 2 also
                        // lands on 未满足升级条件 here, but bindLevelInfo then hides the hint for every
                        // nextLevel.
                        if (it.applyStatus == 0 && it.levelUpStatus == 1) {
                            findViewById<Button>(R.id.btn_upgrade).isEnabled = true
                            // INVISIBLE keeps the hint's layout space, unlike the GONE used in
                            // bindLevelInfo.
                            findViewById<TextView>(R.id.tv_hint).visibility = View.INVISIBLE
                        } else {
                            if (it.applyStatus == 1) {
                                findViewById<Button>(R.id.btn_upgrade).isEnabled = false
                                findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_hint).text = "已发送申请，等待官方审核"
                            } else {
                                findViewById<Button>(R.id.btn_upgrade).isEnabled = false
                                findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_hint).text = "未满足升级条件"
                            }
                        }
                        // Only levelUpStatus 1 shows "已满足". Every other status shows "未满足".
                        if (it.levelUpStatus != 1) {
                            // 未满足
                            findViewById<TextView>(R.id.tv_is_meet).text = "未满足"
                            findViewById<TextView>(R.id.tv_is_meet).setTextColor(Color.parseColor("#28BFFF"))
                        } else {
                            // 已满足
                            findViewById<TextView>(R.id.tv_is_meet).text = "已满足"
                            findViewById<TextView>(R.id.tv_is_meet).setTextColor(Color.parseColor("#32D061"))
                        }
                        bindLevelInfo(it)
                    } else {
                        // A null body binds nothing and shows the empty view over the scroll
                        // content instead.
                        showEmptyView(findViewById<NestedScrollView>(R.id.scroll_view))
                    }
                }, Consumer {
                    dismissDialog()
                    // On failure the retry view is shown. onRetry below reruns loadData.
                    showRetryView(findViewById<NestedScrollView>(R.id.scroll_view))

                })

    }

    private fun bindLevelInfo(info: UserLevelInfo) {
        findViewById<TextView>(R.id.tv_level_condition).text = info.right
        findViewById<TextView>(R.id.tv_attention).text = info.attention
        // levelUpValue is the target shown here. nowValue is the current amount and is shown in
        // tv_price when the condition is not met.
        findViewById<TextView>(R.id.tv_level).text = "1.当前月收入达到" + info.levelUpValue + "元"
        if (info.levelUpStatus == 1) {
            findViewById<ProgressBar>(R.id.progressbar_update).max = 100
            findViewById<ProgressBar>(R.id.progressbar_update).progress = 100
            // When the condition is met, the bar is filled to 100 of 100 and switched to the
            // finished drawable, whatever nowValue is.
            findViewById<ProgressBar>(R.id.progressbar_update).progressDrawable = resources.getDrawable(R.drawable.shape_progressbar_progress_finish)
            findViewById<TextView>(R.id.tv_price).text = "已满足申请条件"
            findViewById<TextView>(R.id.tv_price).setTextColor(Color.parseColor("#32D061"))
        } else {
            findViewById<TextView>(R.id.tv_price).text = "当前：" + info.nowValue + "元"
            // 进度大于5%时按实际值显示，否则不为0时至少显示5%
            if (info.nowValue.toFloat() / info.levelUpValue > 0.05 ) {
                // max is set before progress because ProgressBar clamps progress to its current
                // max.
                findViewById<ProgressBar>(R.id.progressbar_update).max = info.levelUpValue
                findViewById<ProgressBar>(R.id.progressbar_update).progress = info.nowValue
            } else {
                if (info.nowValue != 0) {
                    findViewById<ProgressBar>(R.id.progressbar_update).max = 100
                    findViewById<ProgressBar>(R.id.progressbar_update).progress = 5
                } else {
                    findViewById<ProgressBar>(R.id.progressbar_update).max = info.levelUpValue
                    findViewById<ProgressBar>(R.id.progressbar_update).progress = info.nowValue

                }
            }
        }
        // This role word is used only in the success and top-tier panel text. It uses the same "1"
        // test as the titles.
        val sex = if (mSex == "1") "月老" else "红娘"
        // nextLevel chooses the tier: 1 is 银牌, 2 is 金牌, 3 is 王牌. Any other value, including 0, is
        // treated as already being at the highest tier.
        when (nextLevel) {
            1 -> {
                // 银牌
                if (mSex == "1") {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "升级银牌月老")
                } else {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "升级银牌红娘")
                }
                findViewById<TextView>(R.id.tv_title_below).text = "银牌权益"
                // applyStatus 2 means the upgrade went through. In that case the hint and button
                // are hidden and the normal panel is swapped for lin_joker with a success message.
                // Any other applyStatus keeps the normal panel and leaves the button state from
                // loadData.
                if (info.applyStatus == 2) {
                    findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                    // 隐藏申请按钮
                    findViewById<Button>(R.id.btn_upgrade).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_joker).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_joker_content).text = "已成功升级为银牌" + sex + "\n（银牌权益下月生效）"
                } else {
                    findViewById<LinearLayout>(R.id.lin_normal).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.lin_joker).visibility = View.GONE
                }
            }
            2 -> {
                // 金牌
                if (mSex == "1") {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "升级金牌月老")
                } else {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "升级金牌红娘")
                }
                findViewById<TextView>(R.id.tv_title_below).text = "金牌权益"
                // This is the same applyStatus 2 handling as the 银牌 branch, with 金牌 text.
                if (info.applyStatus == 2) {
                    findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                    // 隐藏申请按钮
                    findViewById<Button>(R.id.btn_upgrade).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_joker).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_joker_content).text = "已成功升级为金牌" + sex + "\n（金牌权益下月生效）"
                } else {
                    findViewById<LinearLayout>(R.id.lin_normal).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.lin_joker).visibility = View.GONE
                }
            }
            3 -> {
                if (mSex == "1") {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "升级王牌月老")
                } else {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "升级王牌红娘")
                }
                // 王牌
                findViewById<TextView>(R.id.tv_title_below).text = "王牌权益"
                // This is the same applyStatus 2 handling again, with 王牌 text.
                if (info.applyStatus == 2) {
                    findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                    // 隐藏申请按钮
                    findViewById<Button>(R.id.btn_upgrade).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_joker).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_joker_content).text = "已成功升级为王牌" + sex + "\n（王牌权益下月生效）"
                } else {
                    findViewById<LinearLayout>(R.id.lin_normal).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.lin_joker).visibility = View.GONE
                }
            }
            else -> {
                // Here the apply controls are hidden and the top-tier panel is shown regardless of
                // applyStatus or levelUpStatus.
                if (mSex == "1") {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "当前已是王牌月老")
                } else {
                    findViewById<ToolBarView>(R.id.toolbar_view).setTitle( "当前已是王牌红娘")
                }
                // 已是最高等级
                findViewById<TextView>(R.id.tv_title_below).text = "王牌权益"
                findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                // 隐藏申请按钮
                findViewById<Button>(R.id.btn_upgrade).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_joker).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_joker_content).text = "当前已是最高等级王牌" + sex
            }
        }
    }

    /**
     * This takes no arguments, so it does not replace Activity.getString(int). For nextLevel 1, 2
     * or 3 it names the tier and the tier it falls back to. Any other level gives an empty message.
     */
    private fun getString(): String {
        // des stays empty for any nextLevel outside 1..3, and the confirm dialog then receives an
        // empty message.
        var des = ""
        when (nextLevel) {
            1 -> {
                // Each branch names the tier being applied for and the tier one below it, which a
                // shortfall in earnings drops the user to. For example, nextLevel 2 names 金牌 and
                // falls back to 银牌.
                des = "你将获得额外收益，以及银牌" + (if (mSex == "1") "月老" else "红娘") + "身份展示" + "\n收益不达标时，会降权限到铜牌认证" + (if (mSex == "1") "月老" else "红娘")
            }
            2 -> {
                des = "你将获得额外收益，以及金牌" + (if (mSex == "1") "月老" else "红娘") + "身份展示" + "\n收益不达标时，会降权限到银牌认证" + (if (mSex == "1") "月老" else "红娘")
            }
            3 -> {
                des = "你将获得额外收益，以及王牌" + (if (mSex == "1") "月老" else "红娘") + "身份展示" + "\n收益不达标时，会降权限到金牌认证" + (if (mSex == "1") "月老" else "红娘")
            }
        }
        return des
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and loadData, because both look up views by id.
        setContentView(R.layout.activity_task_upgrade)
        initView()
        loadData()
    }

    override fun onRetry() {
        // A retry refetches the status and rebinds the page from scratch, including nextLevel.
        loadData()
    }

}
