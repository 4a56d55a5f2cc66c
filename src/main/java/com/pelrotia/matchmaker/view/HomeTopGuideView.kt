/*
 * A FrameLayout banner that shows one room invitation at a time, with a title, a large avatar, up
 * to three member avatars, a count line and two buttons. Setup initializes ARouter, injects the
 * UtilProvider and looks up the child views once. updateViewInfo then fills those views, rewires
 * both buttons, shows the banner, logs an impression and schedules hideRunnable. The banner is
 * hidden by either button or by that timer, and only a hidden banner takes new data.
 */
package com.pelrotia.matchmaker.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.ui.R
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * 首页顶部的房间邀请引导视图
 */
class HomeTopGuideView : FrameLayout {
    private var focusAvatar: ImageView? = null
    private var focusContent: TextView? = null
    private var userOne: RoundedImageView? = null
    private var userTwo: RoundedImageView? = null
    private var userThree: RoundedImageView? = null
    private var hotCount: TextView? = null
    private var buttonIgnore: TextView? = null
    private var buttonReceive: TextView? = null
    /**
     * The 5000 ms timer shares this one instance so removeCallbacks can cancel the pending post;
     * the check leaves an already hidden view alone.
     */
    private val hideRunnable = Runnable {
        if (visibility == VISIBLE) visibility = GONE
    }

    /**
     * Filled by the ARouter inject call in initLayout; reading it before then throws
     * UninitializedPropertyAccessException, and the accept button's handler uses it.
     */
    @Autowired
    lateinit var invokeUtil: UtilProvider

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        initLayout()
    }

    private fun initLayout() {
        // ARouter.init with the Application runs only for an Activity context; with any other
        // context the inject call runs without it.
        val autoWired = context
        if (autoWired is Activity) {
            ARouter.init(autoWired.application)
        }
        ARouter.getInstance().inject(this)

        // Inflation attaches the layout to this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.layout_home_top_guide, this)
        focusAvatar = findViewById<ImageView>(R.id.iv_focus_avatar)
        focusContent = findViewById<TextView>(R.id.tv_focus_name)
        userOne = findViewById<RoundedImageView>(R.id.iv_user_one)
        userTwo = findViewById<RoundedImageView>(R.id.iv_user_two)
        userThree = findViewById<RoundedImageView>(R.id.iv_user_three)
        hotCount = findViewById<TextView>(R.id.tv_hot_count)
        buttonIgnore = findViewById<TextView>(R.id.button_ignore)
        buttonReceive = findViewById<TextView>(R.id.button_receive)
    }

    fun updateViewInfo(
        title: String?,
        popType: String?,
        userCount: String?,
        bigAvatar: String?,
        roomId: String?,
        mode: String?,
        avatarList: List<String>?
    ) {
        // While a banner is showing, a new invitation is dropped rather than replacing it.
        if (visibility == VISIBLE) {
            return
        }
        focusContent?.text = title
        this.hotCount?.text = "${userCount}人正在热聊"
        ImageLoaderUtil.displayUrlFromContext(context, bigAvatar, focusAvatar)

        // Avatars fill the slots in order and entries past the third are ignored; for example, a
        // list of two shows userOne and userTwo and hides userThree, while a null or empty list
        // hides all three.
        if (avatarList.isNullOrEmpty()) {
            userOne?.visibility = GONE
            userTwo?.visibility = GONE
            userThree?.visibility = GONE
        } else {
            userOne?.visibility = VISIBLE
            ImageLoaderUtil.displayUrlFromContext(context, avatarList[0], userOne)
            if (avatarList.size > 1) {
                userTwo?.visibility = VISIBLE
                ImageLoaderUtil.displayUrlFromContext(context, avatarList[1], userTwo)
                if (avatarList.size > 2) {
                    userThree?.visibility = VISIBLE
                    ImageLoaderUtil.displayUrlFromContext(context, avatarList[2], userThree)
                } else {
                    userThree?.visibility = GONE
                }
            } else {
                userTwo?.visibility = GONE
                userThree?.visibility = GONE
            }
        }
        // popType "3" selects the rank wording and the "rank" log type; any other value gets the
        // friend wording.
        val isRankInviter = StringUtils2.isEqual(popType, "3")
        if (isRankInviter) {
            buttonIgnore?.text = "拒绝"
            buttonReceive?.text = "接受"
        } else {
            buttonIgnore?.text = "忽略"
            buttonReceive?.text = "加入"
        }
        // Both listeners are replaced on every call, so each closure captures this invitation's
        // roomId, mode and popType.
        buttonIgnore?.setOnClickListener {
            val type = if (isRankInviter) "rank" else "friend"
            LogEventUtils.logEventWithInner("c_roominvited_refuse", type)
            visibility = GONE
        }
        buttonReceive?.setOnClickListener {
            // Hiding comes first, so the banner closes even when the in-room check below stops
            // navigation.
            visibility = GONE
            if (HiGameKitInvoker.getInstance().isInRoom()) {
                ToastUtil.show("你正在房间内，暂时无法前往")
                return@setOnClickListener
            }
            val type = if (isRankInviter) "rank" else "friend"
            LogEventUtils.logEventWithInner("c_roominvited_agree", type)

            val gotoPage =
                "goto://Dating_Room_Protocol?roomId=$roomId&mode=$mode&innerSource=p_roominvited"
            invokeUtil.gotoPage(context, gotoPage)
        }
        // The banner becomes visible only after its contents and handlers are set, and from then
        // on the early return above blocks later calls.
        visibility = VISIBLE
        val type = if (StringUtils2.isEqual(popType, "3")) "rank" else "friend"
        LogEventUtils.logEventWithInner("p_roominvited", type)

        // Hides the invitation after 5000 ms unless a button already did; an earlier invitation's
        // timer is dropped first so it cannot hide this one.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 5000)
    }
}
