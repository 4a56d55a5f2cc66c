/*
 * Shows a full-screen anonymous rating page for a matchmaker. It collects a star rating, optional
 * reason labels and free text, and posts them through the API. A caller starts it through launch,
 * which packs a per-star configuration map, the remote uid and a source flag into the Intent. Each
 * rating change rebuilds the label chips from that map and resets selectedList; the chips then
 * fill the list, and submitAppraise reads it. A successful request shows a thank-you toast and
 * closes the page.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ObjectUtils
import com.google.android.flexbox.FlexboxLayout
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils

/**
 * Serves as the click listener for the close areas and the submit button, and onClick tells them
 * apart by view identity.
 */
class AppraiseDialogActivity:AppCompatActivity(), View.OnClickListener {

    private lateinit var tvHideTip: TextView
    private lateinit var backView: View
    private lateinit var buttonAppraise: TextView
    private lateinit var tvName: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var etAppraise: EditText
    private lateinit var llAppraiseOther: LinearLayout
    private lateinit var flLabel: FlexboxLayout
    private lateinit var viewEmpty: View
    private lateinit var micParent: View

    // 来源 0：聊天页面，1：声音连麦显示
    private var popSource = 0

    companion object {
        /**
         * The map travels as a Serializable extra and initData reads it back with a cast. setLabel
         * looks up its entries by star count as a string, such as "3", and each entry holds a
         * "note" and an "evaluationMap".
         */
        fun launch(activity: Activity, remoteUid: String, popSource: Int, map: HashMap<String, Any>) {
            val intent = Intent(activity, AppraiseDialogActivity::class.java)
            intent.putExtra("response", map);
            intent.putExtra("remoteUid", remoteUid)
            intent.putExtra("popSource", popSource)

            activity.startActivity(intent)
        }
    }

    fun initListener() {
        backView.setOnClickListener(this)
        micParent.setOnClickListener(this)
        buttonAppraise.setOnClickListener(this)
        // 评分点击事件
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar1: RatingBar, fl: Float, b: Boolean ->
            when (fl) {
                // Only whole star values 0 to 5 match a branch, and any other value leaves the
                // page as it was. Zero restores the default tip and hides the reason panel. Every
                // branch calls setLabel so the chips follow the new rating.
                0f -> {
                    tvHideTip.text = "你的评价会让红娘做的更好"
                    tvHideTip.setTextColor(Color.parseColor("#A7AABD"))
                    llAppraiseOther.visibility = View.GONE
                    viewEmpty.visibility = View.VISIBLE
                    setLabel()
                }
                1f -> {
                    // For one to five stars the reason panel shows and the spacer hides. setLabel
                    // may then replace this tip with the note from the map.
                    tvHideTip.text = "非常不满意，各方面都很差"
                    tvHideTip.setTextColor(Color.parseColor("#FF8526"))
                    llAppraiseOther.visibility = View.VISIBLE
                    viewEmpty.visibility = View.GONE
                    setLabel()

                }
                2f -> {
                    tvHideTip.text = "不满意，比较差"
                    tvHideTip.setTextColor(Color.parseColor("#FF8526"))
                    llAppraiseOther.visibility = View.VISIBLE
                    viewEmpty.visibility = View.GONE
                    setLabel()

                }
                3f -> {
                    tvHideTip.text = "一般，还需改善"
                    tvHideTip.setTextColor(Color.parseColor("#FF8526"))
                    llAppraiseOther.visibility = View.VISIBLE
                    viewEmpty.visibility = View.GONE
                    setLabel()

                }
                4f -> {
                    tvHideTip.text = "比较满意，仍可改善"
                    tvHideTip.setTextColor(Color.parseColor("#FF8526"))
                    llAppraiseOther.visibility = View.VISIBLE
                    viewEmpty.visibility = View.GONE
                    setLabel()
                }
                5f -> {
                    tvHideTip.text = "非常满意，无可挑剔"
                    tvHideTip.setTextColor(Color.parseColor("#FF8526"))
                    llAppraiseOther.visibility = View.VISIBLE
                    viewEmpty.visibility = View.GONE
                    setLabel()
                }
            }
        }
    }


    fun initView() {
        micParent = findViewById(R.id.rl_mic_parent)
        // Top padding equal to the status bar height keeps the content below the transparent
        // status bar set up in onCreate.
        micParent.setPadding(0, DisplayUtil.getStatusBarHeight(MomoKit.getContext()), 0, 0)
        tvName = findViewById(com.pelrotia.xinpei.R.id.tv_title)
        tvName.text = "匿名评价"
        tvHideTip = findViewById(R.id.tv_hide_tip);
        backView = findViewById(com.pelrotia.xinpei.R.id.iv_back)
        ratingBar = findViewById(R.id.rb_appraise)
        buttonAppraise = findViewById(R.id.tv_appraise_commit)
        llAppraiseOther = findViewById(R.id.ll_appraise_other)
        flLabel = findViewById(R.id.flex_box_label)
        viewEmpty = findViewById(R.id.v_empty)
        etAppraise = findViewById(R.id.et_appraise)
    }

    fun initData() {
        tvHideTip.text = "你的评价会让红娘做的更好"
        // Overwrites the default empty map. The cast assumes launch stored a HashMap under
        // "response".
        responseMap = intent.getSerializableExtra("response") as HashMap<String, Any>
        remoteUid = intent.getStringExtra("remoteUid")
        // Defaults to 0, the chat source, when the extra is missing. The value later picks the
        // stats event names and is also sent as a request parameter.
        popSource = intent.getIntExtra("popSource", 0)

        // 邀评聊天
        if (popSource == 0) {
            StatsReporter.logEventSimple("p_comment")
        // 声音连麦
        } else {
            StatsReporter.logEventSimple("p_mic_comment")
        }
    }

    /**
     * Holds the keys of the selected label chips in click order. setLabel clears it on every
     * rating change, so reasons picked under an earlier rating are not submitted.
     */
    private val selectedList: MutableList<String> = ArrayList()

    override fun onClick(view: View?) {
        // Tapping the outer container or the back icon closes the page without submitting.
        if (view == micParent || view == backView) {
            finish()
        } else if (view == buttonAppraise) {
            // 非满分并且没有填写评论
            if (ratingBar.rating == 5f) {
                submitAppraise(null,  ratingBar.rating.toInt())
                return
            } else {
                val appraise = etAppraise.text.toString().trim()
                // Below five stars the user must type a comment or pick at least one label.
                // Otherwise a toast shows and no request is made.
                if (StringUtils.isEmpty(appraise) &&  ListUtil.isEmpty(selectedList)) {
                    ToastUtil.show("请至少选择或填写一项不满意的原因~")
                    return
                }
                submitAppraise(appraise,  ratingBar.rating.toInt())
            }

        }

    }

    private var responseMap: HashMap<String, Any> ? = HashMap()
    private var remoteUid: String? = ""
    /**
     * Rebuilds the chips for the current whole-star rating. With 3 stars it reads responseMap["3"]
     * and shows that entry's note as the tip if the note is non-empty. It then adds one chip per
     * evaluationMap entry, with the key as the label number and the value as the chip text.
     */
    private fun setLabel() {
        flLabel.removeAllViews()
        selectedList.clear()
        val starNum = ratingBar.rating.toInt()
        // Views and selection are already cleared at this point, so an empty map, zero stars or a
        // missing entry leaves no chips.
        if (ObjectUtils.isEmpty(responseMap)) {
            return
        }
        if (starNum == 0) {
            return
        }
        val dataMap = responseMap!!.get(starNum.toString()) as? Map<String, Any> ?: return
        if (ObjectUtils.isEmpty(dataMap)) {
            return
        }
        val note = dataMap["note"] as String
        if (StringUtils.isNotEmpty(note)) {
            tvHideTip.text = note
        }
        val evaluationMap = dataMap["evaluationMap"] as Map<String, String>
        for ((key, value1) in evaluationMap) {
            val labelNumber: String  = key
            val value: String  = value1
            val inflate = View.inflate(this, R.layout.item_appraise_label, null)
            val labelTv = inflate.findViewById<TextView>(R.id.tv_appraise_name)
            labelTv.text = value
            flLabel.addView(inflate)
            // Each tap toggles the key in selectedList and switches the chip between its
            // highlighted and plain styles, so a second tap undoes the first.
            labelTv.setOnClickListener { v: View? ->
                if (!selectedList.contains(labelNumber)) {
                    selectedList.add(labelNumber);
                    labelTv.setBackgroundResource(R.drawable.bg_ffc292_radius_19dp);
                    labelTv.setTextColor(Color.parseColor("#FF8526"));
                } else {
                    selectedList.remove(labelNumber);
                    labelTv.setBackgroundResource(R.drawable.bg_e8e9eb_radius_19dp);
                    labelTv.setTextColor(Color.parseColor("#34384C"));
                }
            }
        }


    }

    /**
     * @param starNum 评价星级
     * @param evaluationComment 评价内容
     */
    private fun submitAppraise(evaluationComment: String?, starNum: Int) {
        // The action name travels inside the parameter map. remoteUid and the comment are added
        // only when they are non-empty.
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["action"] = "evaluationMatchmaker"
        if (StringUtils.isNotEmpty(remoteUid)) {
            paramMap["remoteUid"] = remoteUid!!
        }
        paramMap["popSource"] = popSource
        paramMap["starNum"] = starNum
        if (StringUtils.isNotEmpty(evaluationComment)) {
            paramMap["evaluationComment"] = evaluationComment!!
        }
        // Joins the selected label keys with commas and no trailing comma, so ["2", "5"] gives
        // "2,5". No starReason is sent when no label is selected.
        var starReason = ""
        if (ListUtil.isNotEmpty(selectedList)) {
            var i = 0
            for (reason in selectedList) {
                i += 1;
                if (i == selectedList.size) {
                    starReason += reason
                } else {
                    starReason += "$reason,"
                }
            }
        }
        if (StringUtils.isNotEmpty(starReason)) {
            paramMap["starReason"] = starReason
        }
        // The stats event depends on the source and carries the star count as text.
        if (popSource == 0) {
            StatsReporter.logEventWithInner("c_comment", starNum.toString())
        } else {
            StatsReporter.logEventWithInner("c_mic_comment", starNum.toString())
        }
        // Both the success callback and the error callback dismiss this progress indicator.
        ProgressUtils.show(this)
        ApiHelper.getApiService().evaluationMatchmaker(paramMap)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ map: HashMap<*, *> ->
                ProgressUtils.dismiss()
                ToastUtil.show("非常感谢你的评价")
                // Only a successful response closes the page. On error the page stays open with
                // its input intact.
                finish()
            }) { e: Throwable ->
                ProgressUtils.dismiss()
                if (e is ApiException) {
                    when(e.code) {

                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Lollipop on, the content is laid out behind a transparent status bar. Older
        // versions fall back to the translucent status flag.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            val decorView = this.window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = this.window
            val attributes = window.attributes
            val translucentFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or attributes.flags
            attributes.flags = attributes.flags or translucentFlags
            window.attributes = attributes
        }

        // The order of the calls below matters. initView assigns the lateinit views that
        // initListener and initData then use.
        setContentView(R.layout.dialog_room_appraise)
        initView()
        initListener()
        initData()
    }
}
