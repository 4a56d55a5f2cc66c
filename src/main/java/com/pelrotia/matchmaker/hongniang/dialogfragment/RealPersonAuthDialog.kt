/*
 * Shows a dialog asking the current user to pass real-person verification, with the prompt naming
 * the blocked action chosen by an integer scene. newInstance stores the scene in the fragment
 * arguments, and initData reads it back. initData then loads the user's avatar, sets the prompt,
 * and fills two benefit slots by gender. The view fields stay null until initView binds them, and
 * every later access is null-safe, so calls made before binding do nothing. Both the go button and
 * the close icon dismiss the dialog and post a GotoRealPersonAuthEvent carrying the scene.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.GotoRealPersonAuthEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import org.greenrobot.eventbus.EventBus

class RealPersonAuthDialog : BaseDialogFragment() {
    companion object FACTORY {
        private const val SCENE_KEY = "scene"

        /**
         * Keeping the scene in the arguments Bundle means it is restored with the fragment after
         * recreation, unlike a constructor parameter.
         */
        fun newInstance(
            scene: Int
        ): RealPersonAuthDialog {
            val fragment = RealPersonAuthDialog()
            fragment.arguments = Bundle().apply {
                putInt(SCENE_KEY, scene)
            }
            return fragment
        }
    }

    // 场景，决定未认证提示文案
    private var scene: Int = 0

    private var closeIcon: ImageView? = null
    private var avatarView: CircleImageView? = null
    private var unAuthNoticeView: TextView? = null
    private var benefitFirstIcon: ImageView? = null
    private var benefitSecondIcon: ImageView? = null
    private var benefitFirstText: TextView? = null
    private var benefitSecondText: TextView? = null
    private var goAuthView: TextView? = null


    private fun showManBenefits() {
        benefitFirstIcon?.setImageResource(R.drawable.icon_friend_double)
        benefitSecondIcon?.setImageResource(R.drawable.icon_love_reward)

        benefitFirstText?.text = "交友成功率\n翻10倍"
        benefitSecondText?.text = "爱心奖励"
    }

    private fun showWomanBenefits() {
        benefitFirstIcon?.setImageResource(R.drawable.icon_profit_double)
        benefitSecondIcon?.setImageResource(R.drawable.icon_money_reward)

        benefitFirstText?.text = "收益翻倍"
        benefitSecondText?.text = "现金奖励"
    }

    override fun initData() {
        // requireArguments() throws if the dialog was not built through newInstance. A Bundle
        // without the key yields 0, which matches no branch below.
        scene = requireArguments().getInt(SCENE_KEY)

        val myAvatarUrl = HiGameKit.getInstance().currentUserAvatar
        // Gender picks the avatar placeholder here and the benefit set at the end of this method.
        val placeholder = if (HiGameKit.getInstance().currentUserIsMan) {
            R.drawable.avatar_default_all_nan
        } else {
            R.drawable.avatar_default_all_nv
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(requireActivity(), myAvatarUrl, avatarView, placeholder)

        // Scenes 1 and 4 show the same text. Scene 5 also logs a view event, and its matching
        // click event is logged in initListener. Any other value leaves the layout's own text in
        // place.
        when (scene) {
            1 -> {
                unAuthNoticeView?.text = "完成真人认证后才可打招呼"
            }
            2 -> {
                unAuthNoticeView?.text = "完成真人认证后才可发消息"
            }
            3 -> {
                unAuthNoticeView?.text = "完成真人认证后才可发图片"
            }
            4 -> {
                unAuthNoticeView?.text = "完成真人认证后才可打招呼"
            }
            5 -> {
                LogEventUtils.logEventSimple("p_quickmsg_verify")
                unAuthNoticeView?.text = "完成真人认证后才可用快捷消息"
            }
            6 -> {
                unAuthNoticeView?.text = "完成真人认证后才能视频聊天"
            }
            else -> {
            }
        }

        if (HiGameKit.getInstance().currentUserIsMan) {
            showManBenefits()
        } else {
            showWomanBenefits()
        }
    }

    override fun initView(view: View?) {
        // This id comes from a different R class than the other views.
        closeIcon = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        avatarView = view?.findViewById(R.id.iv_avatar_view)
        unAuthNoticeView = view?.findViewById(R.id.tv_unauth_notice)
        benefitFirstIcon = view?.findViewById(R.id.iv_benefit_first)
        benefitSecondIcon = view?.findViewById(R.id.iv_benefit_second)
        benefitFirstText = view?.findViewById(R.id.tv_benefit_desc_first)
        benefitSecondText = view?.findViewById(R.id.tv_benefit_desc_second)
        goAuthView = view?.findViewById(R.id.tv_go_auth)
    }

    override fun initListener() {
        // The activity is launched through requireActivity() before dismiss() runs.
        goAuthView?.setOnClickListener {
            if (scene == 5) {
                LogEventUtils.logEventSimple("c_quickmsg_verify_go")
            }

            RealPersonAuthActivity.start(requireActivity(), "realpersontag", 1)
            dismiss()
            // The close icon posts the same event, so receivers cannot tell from the event alone
            // whether the user chose to verify.
            EventBus.getDefault().post(GotoRealPersonAuthEvent(scene))
        }

        closeIcon?.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(GotoRealPersonAuthEvent(scene))
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflated with no parent, so the root element's layout attributes are not resolved
        // against a container.
        return inflater!!.inflate(R.layout.dialog_realperson_auth_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
