/*
 * Shows a matchmaker's earnings screen. On creation it binds the views, shows the award tab's
 * fragment and fetches a reward summary to fill the header with avatar, name, reward totals,
 * apprentice count, live time and level badge. The two tabs swap an award fragment and a task
 * fragment in one container by hiding and showing them, and currentFragment tracks which one is
 * visible. Clicks pass a fast-click filter and can also close the screen, open a rules web page
 * through a router path, or open a dialog that sends an apprentice invite by ID. The invite dialog
 * keeps a local requesting flag so sending stays disabled while a request is in flight.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.fragment.AwardFragment
import com.pelrotia.matchmaker.hongniang.fragment.TaskFragment
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HongniangLevelUtil
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import kotlinx.android.synthetic.main.activity_student_award.*

/**
 *  收益
 */
class StudentAwardActivity : HnBaseActivity(), View.OnClickListener {
    private lateinit var appBarLayout: AppBarLayout

    // Every lateinit view is assigned in initView, which onCreate runs before any listener is set
    // or any data is loaded; reading one earlier throws.
    private lateinit var ivBack: ImageView
    private lateinit var ivAvatar: ImageView
    private lateinit var ivLever: ImageView
    private lateinit var viewAwardTab: TextView
    private lateinit var viewTaskTab: TextView
    private lateinit var tvName: TextView
    private lateinit var tvWeekAward: TextView
    private lateinit var tvStudentOutAward: TextView
    private lateinit var tvStudentNum: TextView
    private lateinit var lineAward: View
    private lateinit var lineTask: View
    private lateinit var tvRule: View
    private lateinit var tvStudent:TextView

    // Holds the fragment currently shown in R.id.tabcontent. It is null until the first
    // switchFragment call, which uses it to decide what to hide.
    private var currentFragment: Fragment? = null
    // Both tab fragments are created once with the activity and reused, so switching tabs hides
    // and shows them rather than recreating them.
    private var awardFragment = AwardFragment()
    private var taskFragment = TaskFragment()

    companion object {
        // Does nothing for a null activity. Otherwise it starts this screen with no extras,
        // because everything shown is loaded from the server.
        fun start(activity: Activity?) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, StudentAwardActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_award)
        // initView must come first, because initData and iniListener dereference the views it
        // assigns.
        initView()
        initData()
        iniListener()
    }

    private fun initData() {
        // The award fragment is shown first, so currentFragment is already set before any tab
        // click.
        switchFragment(awardFragment)
        downloadData()
    }

    private fun iniListener() {
        viewAwardTab.setOnClickListener(this)
        viewTaskTab.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvStudent.setOnClickListener(this)
        tvRule.setOnClickListener(this)
    }


    // Fetches the reward summary, applying ResponseTransformer.handleResult and TheadHelper's
    // schedulers, then fills the header. An error from the request finishes the activity instead
    // of leaving the header fields unfilled.
    @SuppressLint("CheckResult")
    private fun downloadData() {
        ApiHelper.getApiService().getMasterReward("getMasterReward")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ data ->
                    var defaultResId = R.drawable.avatar_default_all_nan
                    val user = HiGameKit.getInstance().user
                    val sex = user?.userProfile?.sex
                    if ("2" == sex) {
                        defaultResId = R.drawable.avatar_default_all_nv
                    }
                    ImageLoaderUtil.displayUrlWithPlaceholder(thisActivity(),data.avatarUrl, ivAvatar,
                         defaultResId)
                    tvName.text = data.userName
                    tvWeekAward.text = "${data.totalReward}"
                    tvStudentOutAward.text = "${data.apprenticeReward}"
                    tvStudentNum.text = "${data.apprenticeNums}"
                    tv_week_all_time.text = "${data.liveTime}"
                    // highlight a low weekly live time
                    if (data.liveTime.toDouble() <= 15) {
                        tv_week_all_time.setTextColor(Color.RED)
                        tv_week_all_time.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    }
                    val user1 = HiGameKit.getInstance().user
                    val sex1 = user1?.userProfile?.sex
                    // The badge depends on the server's makerLevel and on the local user's sex,
                    // which is read again from HiGameKit here.
                    HongniangLevelUtil.setTypeBadgeBySex(sex1, data.makerLevel, ivLever)
                }) { e ->
                    finish()
                }
    }

    // The back button and avatar ids come from com.pelrotia.xinpei.R and the rest from this app's
    // R. All of them are looked up in the content view that onCreate has just set.
    private fun initView() {
        appBarLayout = findViewById(R.id.appbar_id)
        ivBack = findViewById(com.pelrotia.xinpei.R.id.iv_back)
        ivAvatar = findViewById(com.pelrotia.xinpei.R.id.iv_user_avatar)
        ivLever = findViewById(R.id.iv_level)
        tvName = findViewById(R.id.tv_name)
        tvWeekAward = findViewById(R.id.tv_week_award)
        tvStudentOutAward = findViewById(R.id.tv_week_student_award)
        tvStudentNum = findViewById(R.id.tv_student_num)
        viewAwardTab = findViewById(R.id.tab_item_award)
        viewTaskTab = findViewById(R.id.tab_item_task)
        lineAward = findViewById(R.id.view_line_award)
        lineTask = findViewById(R.id.view_line_task)
        tvRule = findViewById(R.id.tv_rule)
        tvStudent = findViewById(R.id.tv_student)

    }

    // Empty override, so nothing is refetched here. Data is loaded only once, from initData.
    override fun reloadData() {
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun onClick(view: View?) {

        // Taps that SingleClickUtil reports as too fast are dropped for every registered view,
        // including back.
        if (SingleClickUtil.isFastClick()) {
            return
        }
        // when compares the clicked view with the stored fields by equality, so only the five
        // views registered in iniListener can match.
        when (view) {
            viewTaskTab -> {
                // When the task tab is selected it gets the dusk colour, 18sp bold text and the
                // visible underline, while the award tab gets cloudyBlue at 14sp normal. The award
                // branch below is the exact mirror, and the two branches must be kept in step.
                viewTaskTab.setTextColor(resources.getColor(R.color.hn_color_dusk))
                lineAward.visibility = View.GONE
                lineTask.visibility = View.VISIBLE
                viewAwardTab.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
                viewAwardTab.textSize = 14f;
                viewTaskTab.textSize = 18f;
                viewTaskTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                viewAwardTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                switchFragment(taskFragment)
            }
            viewAwardTab -> {
                viewTaskTab.textSize = 14f;
                viewAwardTab.textSize = 18f;
                viewAwardTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                viewTaskTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                lineAward.visibility = View.VISIBLE
                lineTask.visibility = View.GONE
                viewTaskTab.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
                viewAwardTab.setTextColor(resources.getColor(R.color.hn_color_dusk))
                switchFragment(awardFragment)
            }
            ivBack -> {
                finish()
            }
            tvStudent->{
                inviteStudent()
            }
            tvRule -> {

                // Opens the rules page through the ARouter path "/MKWeb/activity", passing
                // AppConstants.MASTER_RULE as the param_start_url extra.
                ARouter.getInstance()
                    .build("/MKWeb/activity"
                    )
                        .withString(
                            "param_start_url",
                            AppConstants.MASTER_RULE
                        ).navigation()

            }
        }
    }

    @SuppressLint("CheckResult")
    private fun inviteStudent() {
        // Passes a title, an empty message (so the info line is hidden), an input hint and the
        // send button text.
        showInviteAlertDialog(thisActivity(),"收徒邀请","","请输入徒弟ID号","发送邀请")
    }
    @SuppressLint("CheckResult")
    private fun showInviteAlertDialog(activity: Activity, title: String, msg: String, hintMsg: String, positiveText: String) {
        val rootView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_dialog_invite_for_student, null)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_dialog_title)
        val tvInfo = rootView.findViewById<TextView>(R.id.tv_dialog_info)
        val etText = rootView.findViewById<EditText>(R.id.et_text)
        val tvBtnSure = rootView.findViewById<TextView>(R.id.tv_btn_positive)


        if (StringUtils2.isNotEmpty(title)) {
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
        }
        if (StringUtils2.isNotEmpty(msg)) {
            tvInfo.text = msg
        } else {
            tvInfo.visibility = View.GONE
        }
        if (StringUtils2.isNotEmpty(hintMsg)) {
            etText.hint = hintMsg

        }
        if (!StringUtils2.isEmpty(positiveText)) {
            tvBtnSure.text = positiveText
        }
        // The text watcher and the send handler both capture requesting. It is true from sending
        // until a non-zero code or an error arrives; on success the dialog is dismissed instead.
        var requesting = false
        etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit re-enables the send button while no invite request is running, so the
                // user can retry after a failed invite.
                tvBtnSure.isEnabled = !requesting
            }
        })

        val builder = AlertDialog.Builder(activity)
                .setView(rootView)
        val alertDialog = builder.create()
        // The transparent window background means only the inflated layout's own background is
        // drawn.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()
        tvBtnSure.setOnClickListener {
            val trim = etText.text.toString().trim()
            // Input is trimmed first. Anything under 7 characters, such as "12345", only shows a
            // toast and sends nothing. Length is the only check made here.
            if(trim.length <7){
                ToastUtil.show("请输入正确的数字ID")
            }else{
                // The button is disabled and requesting is set before the call, so neither a
                // second tap nor an edit can start a parallel invite.
                tvBtnSure.isEnabled = false
                requesting = true
                // Unlike downloadData, this call skips ResponseTransformer.handleResult, so the
                // raw response's code and msg are checked in the success branch.
                ApiHelper.getApiService().inviteApprentice("inviteApprentice", etText.text.toString().trim())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe({ dataInviteApprentice ->

                            if (dataInviteApprentice.code==0) {
                                // A code of 0 counts as success and closes the dialog. Any other
                                // code shows the server's msg and re-enables sending.
                                ToastUtil.show("提交成功")
                                alertDialog.dismiss()
                            }else {
                                ToastUtil.show(dataInviteApprentice.msg)
                                requesting = false
                                tvBtnSure.isEnabled = true
                            }
                        },{
                            it.toString()
                            // Stream errors show a generic retry toast and reset the same state as
                            // a non-zero code does.
                            ToastUtil.show("发送失败，请重试")
                            requesting = false
                            tvBtnSure.isEnabled = true
                        })
            }
        }
        val ivClose = rootView.findViewById<View>(com.pelrotia.xinpei.R.id.iv_dialog_close)
        // The close icon only dismisses the dialog. An invite already in flight still completes
        // and may show its toast afterwards.
        ivClose.setOnClickListener( { alertDialog.dismiss() })
    }

    // Does nothing if target is already current. A fragment not yet added is added to tabcontent
    // and the previous one is hidden; an added one is shown while the current one is hidden.
    // Either way target becomes currentFragment, so the next switch hides it.
    private fun switchFragment(target: Fragment) {
        if (currentFragment == target) {
            return
        }
        if (!target.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.tabcontent, target, currentFragment?.javaClass?.name)
            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
            }
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.hide(currentFragment!!)
            transaction.show(target)
            transaction.commit()
        }
        currentFragment = target
    }
}
