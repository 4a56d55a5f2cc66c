/*
 * Shows the other party's avatar, name, age and badges at the top left of a video call. initView
 * binds the views and registers on EventBus. initData observes the view model's user info and call
 * type, then requests the info, and each user update refills the views. The layout becomes visible
 * when the call type is 1 or when a start status arrives on the main thread. Tapping the avatar
 * opens the profile only while the call type is 1.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.User
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * description ：对方个人信息
 */
@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class OtherPartyInfoWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    //用户头像
    private var ivAvatar: ImageView? = null

    //财富勋章
    private var ivWealth: ImageView? = null

    //真人认证
    private var ivRealPerson: ImageView? = null

    //实名认证（girl）
    private var ivRealName: ImageView? = null

    //用户年龄
    private var tvSexAge: TextView? = null

    //用户昵称
    private var tvName: TextView? = null

    override fun getViewLayout(): Int {
        return R.layout.layout_other_party_info
    }

    override fun initView() {
        // Registration here lets dealStatusMsg receive call status events. The casts throw if
        // findView returns null or a view of another type.
        EventBus.getDefault().register(this)
        ivAvatar = findView(R.id.iv_avatar) as ImageView
        ivWealth = findView(R.id.icon_health) as ImageView
        ivRealPerson = findView(R.id.icon_realperson) as ImageView
        ivRealName = findView(R.id.icon_realname) as ImageView
        tvSexAge = findView(R.id.tv_sex_age) as TextView
        tvName = findView(R.id.tv_name) as TextView
    }


    override fun initData() {
        val otherInfoLiveData = mViewModel?.otherInfo
        otherInfoLiveData.observe {
            updateUserInfo(it)
        }
        //获取对方信息
        mViewModel?.requestOtherInfo()

        var callTypeLiveData = mViewModel?.callType
        // Only a call type of 1 reveals the layout; other values leave its visibility unchanged.
        callTypeLiveData.observe { callType ->
            if (callType == 1) {
                widgetLayout?.visibility = View.VISIBLE
            }
        }

    }

    override fun initListener() {
        ivAvatar?.setOnClickListener {
            // Clicks are ignored unless the current call type is 1. A null info value passes a
            // null uid to launchProfile.
            if (mViewModel?.callType?.value == 1) {
                val value = mViewModel?.otherInfo?.value
                PersonProfilerActivity.launchProfile(widgetContext, value?.userAccount?.uid)
            }
        }
    }

    /**
     * 更新用户个人信息
     */
    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(data: User) {
        val context = widgetContext
        val userProfile = data.userProfile
        val avatarUrl = userProfile.avatarUrl
        // Sex "1" picks the men placeholder; any other value, including null, uses the women one.
        if ("1" == userProfile.sex) {
            ImageLoaderUtil.displayUrlWithPlaceholder(
                context, avatarUrl, ivAvatar,
                R.drawable.avatar_default_all_nan
            )
        } else {
            ImageLoaderUtil.displayUrlWithPlaceholder(
                context, avatarUrl, ivAvatar,
                R.drawable.avatar_default_all_nv
            )
        }
        tvName?.text = data.userProfile.userName
        // Only the age is shown as text; sex is conveyed by the background and leading drawable
        // set below.
        tvSexAge?.text = "${data.userProfile.age}"
        //处理男女背景和性别
        if ("1" == data.userProfile.sex) {
                tvSexAge?.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
                val drawable = context.resources.getDrawable(R.drawable.hn_room_sex_men)
                tvSexAge?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            // The first medal of type 1 is loaded into ivWealth, and the return leaves
            // updateUserInfo at once, so later medals are skipped.
            if (!CollectionUtils.isListEmpty(data.medals)) {
                data.medals?.forEach {
                    if (it.type == 1) {
                        ivWealth?.visibility = View.VISIBLE
                        ImageLoaderUtil.displayUrl(context, it.url, ivWealth)
                        return
                    }
                }
            }
        } else if ("2" == data.userProfile.sex) {
            tvSexAge?.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
            val drawable = context.resources.getDrawable(R.drawable.hn_room_sex_women)
            tvSexAge?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                // Each approval badge appears only when its status is exactly 1; this method never
                // hides it.
                if (data.userApproveInfo.realStatus == 1) {
                    ivRealName?.visibility = View.VISIBLE
                }
                if (data.userApproveInfo.realPersonStatus == 1) {
                    ivRealPerson?.visibility = View.VISIBLE
                }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(msg: VideoCallStatus) {
        // 通话开始后显示
        if (msg == VideoCallStatus.VIDEO_CALL_STATUS_START) {
            // This is the second path to visibility besides call type 1; no status here hides the
            // layout.
            widgetLayout?.visibility = View.VISIBLE
        }
    }

    override fun getLayoutParams(): BaseWidgetParams? {
        // The top margin converts the status bar height from px to dp and adds 5, so a 24 dp
        // status bar gives 29 dp and keeps the 158 by 46 dp box below it.
        return RelativeParams.Builder()
            .heightDp(46)
            .widthDp(158)
            .marginLeft(12)
            .marginTop(DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext)) + 5)
            .build()
    }

}
