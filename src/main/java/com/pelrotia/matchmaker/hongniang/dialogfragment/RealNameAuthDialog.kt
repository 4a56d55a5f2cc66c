/*
 * Shows a dialog asking the current user to finish real-name verification, with their avatar, a
 * scene-specific notice and two benefit icons whose images and captions depend on the user's
 * gender. Callers build it through newInstance, which stores the scene code in the arguments;
 * initData reads it back to pick the notice. initView looks up the views that initData and
 * initListener then fill and wire; if they ran earlier, their safe calls would skip silently. Both
 * buttons dismiss the dialog and post a GotoRealPersonAuthEvent carrying the scene to EventBus,
 * but only the verify button also starts RealNameActivity.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.GotoRealPersonAuthEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.RealNameActivity
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import org.greenrobot.eventbus.EventBus

class RealNameAuthDialog : BaseDialogFragment() {

    /** 头像 */
    private var mAvatarView: CircleImageView? = null

    /** 不认证的文案提示 */
    private var mTvUnAuthNotice: TextView? = null

    /** 第一个图标 */
    private var mIvBenefitFirst: ImageView? = null

    /** 第二个图标 */
    private var mIvBenefitSecond: ImageView? = null

    /** 第一个图对应的文案 */
    private var mTvBenefitDescFirst: TextView? = null

    /** 第二个图对应的文案 */
    private var mTvBenefitDescSecond: TextView? = null

    /** 去认证 */
    private var mTvGoAuth: TextView? = null

    /** 关闭弹窗 */
    private var mIvClose: ImageView? = null

/**
 * Stays 0 until initData reads the arguments, and is the value sent in every posted event.
 */
private var scene = 0

    companion object {
        /**
         * Must match the literal key that initData reads.
         */
        private const val SCENE_KEY = "scene"

        fun newInstance(scene: Int): RealNameAuthDialog {
            return RealNameAuthDialog().apply {
                arguments = Bundle().apply { putInt(SCENE_KEY, scene) }
            }
        }
    }

    override fun initData() {
        // requireArguments throws if the dialog was constructed directly rather than through
        // newInstance.
        scene = requireArguments().getInt("scene")

        // The same gender check picks the benefit set below, so the placeholder avatar and the
        // benefits always agree.
        val defaultAvatar = if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            R.drawable.avatar_default_all_nan
        }else {
            R.drawable.avatar_default_all_nv
        }

        ImageLoaderUtil.displayUrlWithPlaceholder(
            requireActivity(),
            HiGameKit.getInstance().getCurrentUserAvatar(),
            mAvatarView,
            defaultAvatar
        )

        // 拒绝提示文案
        when (scene) {
            // Scenes 1 and 4 share the greeting text; any other code, such as 0, leaves the
            // layout's own text unchanged.
            1 -> mTvUnAuthNotice?.text = "完成实名认证后才可打招呼"
            2 -> mTvUnAuthNotice?.text = "完成实名认证后才可发消息"
            3 -> mTvUnAuthNotice?.text = "完成实名认证后才可发图片"
            4 -> mTvUnAuthNotice?.text = "完成实名认证后才可打招呼"
            5 -> mTvUnAuthNotice?.text = "完成实名认证后才可用快捷消息"
            6 -> mTvUnAuthNotice?.text = "完成实名认证后才能视频聊天"
        }

        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            showRealPersonAuthWithMan()
        } else {
            showRealPersonAuthWithWoman()
        }
    }

    override fun initView(view: View?) {
        // The close icon's id comes from com.pelrotia.xinpei.R, while every other id comes from
        // this module's R.
        mIvClose = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        mAvatarView = view?.findViewById(R.id.iv_avatar_view)
        mTvUnAuthNotice = view?.findViewById(R.id.tv_unauth_notice)
        mIvBenefitFirst = view?.findViewById(R.id.iv_benefit_first)
        mIvBenefitSecond = view?.findViewById(R.id.iv_benefit_second)
        mTvBenefitDescFirst = view?.findViewById(R.id.tv_benefit_desc_first)
        mTvBenefitDescSecond = view?.findViewById(R.id.tv_benefit_desc_second)
        mTvGoAuth = view?.findViewById(R.id.tv_go_auth)

    }

    override fun initListener() {
        // Both handlers take a single View, so the method references fit View.OnClickListener.
        mTvGoAuth?.setOnClickListener(this::openRealNameActivity)

        mIvClose?.setOnClickListener(this::dismissAndPostAuthEvent)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Passing a null root inflates the layout with no parent; a null inflater throws here.
        return inflater!!.inflate(R.layout.dialog_realname_auth_layout, null)
    }

    /** 打开认证界面 */
    private fun openRealNameActivity(view: View) {
        val intent = Intent(activity, RealNameActivity::class.java)
        intent.putExtra("innerSource", "realnametag")
        // Request code 300 tags the result that comes back to this fragment.
        this.startActivityForResult(intent, 300)
        dismiss()
        // The close button posts this same event, so subscribers get only the scene and not which
        // button was tapped.
        EventBus.getDefault().post(GotoRealPersonAuthEvent(scene))
    }

    /** 直接关闭，并发送认证事件 */
    private fun dismissAndPostAuthEvent(view: View) {
        dismiss()
        EventBus.getDefault().post(GotoRealPersonAuthEvent(scene))
    }

    /** 绑定男性图标与文字说明 */
    private fun showRealPersonAuthWithMan() {
        mIvBenefitFirst?.setImageResource(R.drawable.icon_friend_double)
        mIvBenefitSecond?.setImageResource(R.drawable.icon_love_reward)
        mTvBenefitDescFirst?.text = "交友成功率\n翻10倍"
        mTvBenefitDescSecond?.text = "爱心奖励"
    }

    /** 绑定女性图标与文字说明 */
    private fun showRealPersonAuthWithWoman() {
        mIvBenefitFirst?.setImageResource(R.drawable.icon_profit_double)
        mIvBenefitSecond?.setImageResource(R.drawable.icon_money_reward)
        mTvBenefitDescFirst?.text = "收益翻倍"
        mTvBenefitDescSecond?.text = "现金奖励"
    }

}
