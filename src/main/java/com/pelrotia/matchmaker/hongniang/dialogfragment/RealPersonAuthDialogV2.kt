/*
 * Shows a dialog that asks the current user to complete real-person verification. The notice text
 * depends on the scene and switch flag, and the avatar placeholder and benefit icons depend on the
 * user's gender. newInstance stores scene and flag in the arguments, and initData reads them back
 * with requireArguments. initView caches the views, and initListener wires both buttons. Either
 * button dismisses the dialog and posts a GotoRealPersonAuthEvent carrying the scene, but only the
 * go button also opens RealPersonAuthActivity.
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
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity
import org.greenrobot.eventbus.EventBus

/**
 *
 * 真人认证弹窗
 *
 */
class RealPersonAuthDialogV2 : BaseDialogFragment() {

    /**
     * These hold null until initView assigns them. Every later use goes through a safe call, so an
     * update made before that point is silently skipped.
     */
    private var closeButton: ImageView? = null
    private var avatarView: CircleImageView? = null
    private var unAuthNotice: TextView? = null
    private var benefitFirstIcon: ImageView? = null
    private var benefitSecondIcon: ImageView? = null
    private var benefitDescFirst: TextView? = null
    private var benefitDescSecond: TextView? = null
    private var goAuthButton: TextView? = null

    //场景
    private var scene = 0
    //开关触发
    private var isSwitch = false

    companion object {
        private const val ARG_SCENE = "scene"
        private const val ARG_IS_SWITCH = "isSwitch"

        /**
         * This is the only shown way to supply scene and isSwitch. A dialog built with the bare
         * constructor has no arguments, so requireArguments in initData throws.
         */
        fun newInstance(scene: Int, isSwitch: Boolean): RealPersonAuthDialogV2 {
            val fragment = RealPersonAuthDialogV2()
            val bundle = Bundle()
            bundle.putInt(ARG_SCENE, scene)
            bundle.putBoolean(ARG_IS_SWITCH, isSwitch)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.dialog_realperson_auth_layout, null)
    }

    override fun initData() {

        // A missing key reads as 0 or false, which falls through to the generic notice.
        scene = requireArguments().getInt(ARG_SCENE)
        isSwitch = requireArguments().getBoolean(ARG_IS_SWITCH)

        // The gender flag picks the default avatar drawable that the loader is given as its
        // placeholder for the user's avatar URL.
        val placeholder =
            if (HiGameKit.getInstance().currentUserIsMan) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv
        ImageLoaderUtil.displayUrlWithPlaceholder(
            requireActivity(), HiGameKit.getInstance().currentUserAvatar,
            avatarView,
            placeholder
        )

        // Both branches cover the same scenes and differ only for 3 and 5, where the non-switch
        // text also accepts voice verification. For example, scene 5 with isSwitch false offers
        // real-person or voice verification for likes, while scene 5 with isSwitch true demands
        // real-person verification only. Any scene outside 3 to 6 shows the generic notice.
        if(isSwitch){
            unAuthNotice?.text = when (scene) {
                3 -> {
                    "完成真人认证后才可发动态"
                }
                4 -> {
                    "完成真人认证后才可评论"
                }
                5 -> {
                    "完成真人认证后才可点赞"
                }
                6 -> {
                    "完成真人认证后才可关注"
                }
                else -> {
                    "需完成真人认证"
                }
            }
        }else{
            unAuthNotice?.text = when (scene) {
                3 -> {
                    "发布动态需完成真人认证或语音认证"
                }
                4 -> {
                    "完成真人认证后才可评论"
                }
                5 -> {
                    "动态点赞需完成真人认证或语音认证"
                }
                6 -> {
                    "完成真人认证后才可关注"
                }
                else -> {
                    "需完成真人认证"
                }
            }
        }

        // This is the same gender flag used for the placeholder, so the avatar and the benefit
        // pair always match.
        if (HiGameKit.getInstance().currentUserIsMan) {
            showManBenefits()
        } else {
            showWomanBenefits()
        }
    }

    private fun showManBenefits() {
        benefitFirstIcon?.setImageResource(R.drawable.icon_friend_double)
        benefitSecondIcon?.setImageResource(R.drawable.icon_love_reward)
        benefitDescFirst?.text = "交友成功率\n翻10倍"
        benefitDescSecond?.text = "爱心奖励"
    }

    private fun showWomanBenefits() {
        benefitFirstIcon?.setImageResource(R.drawable.icon_profit_double)
        benefitSecondIcon?.setImageResource(R.drawable.icon_money_reward)
        benefitDescFirst?.text = "收益翻倍"
        benefitDescSecond?.text = "现金奖励"
    }

    override fun initListener() {
        goAuthButton?.setOnClickListener { //真人验证
            // Only the go path clears this flag, and closing leaves it as it was.
            HiGameKit.isShowRealPersonDialog = false
            RealPersonAuthActivity.launcher.start(
                requireActivity(),
                "realpersontag",
                1
            )
            // The dismiss and post steps match the close handler exactly, so an event receiver
            // sees the same scene either way and cannot tell a launch from a close.
            dismiss()
            EventBus.getDefault().post(GotoRealPersonAuthEvent(scene))
        }
        closeButton?.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(GotoRealPersonAuthEvent(scene))
        }
    }

    override fun initView(view: View?) {
        // If view is null, every lookup yields null and the dialog shows nothing.
        closeButton = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        avatarView = view?.findViewById(R.id.iv_avatar_view)
        unAuthNotice = view?.findViewById(R.id.tv_unauth_notice)
        benefitFirstIcon = view?.findViewById(R.id.iv_benefit_first)
        benefitSecondIcon = view?.findViewById(R.id.iv_benefit_second)
        benefitDescFirst = view?.findViewById(R.id.tv_benefit_desc_first)
        benefitDescSecond = view?.findViewById(R.id.tv_benefit_desc_second)
        goAuthButton = view?.findViewById(R.id.tv_go_auth)
    }
}
