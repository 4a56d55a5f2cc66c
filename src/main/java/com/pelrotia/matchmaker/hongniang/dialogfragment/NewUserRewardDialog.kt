/*
 * Shows a reward popup whose picture, title icon and tip lines depend on a scene code, while a sun
 * image spins continuously. The companion show method packs the scene, reward text and extra
 * description into arguments, and initData reads them back under the same keys. initData writes
 * into views found by initView, so the lookups must come first or the safe calls skip every
 * update. Clicking the close button, the open button or the root view dismisses the dialog, and
 * onDestroy stops the rotation animator.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.StringUtils2

class NewUserRewardDialog : BaseDialogFragment() {

    private var closeButton:ImageView?=null
    private var titleIcon:ImageView?=null
    private var sunImage:ImageView?=null
    private var contentImage:ImageView?=null
    private var goOpenButton:TextView?=null
    private var contentText:TextView?=null
    private var rewardTipText:TextView?=null
    private var loveRewardTipText:TextView?=null
    private var useTipText:TextView?=null
    private var scene = "1"
    private var rotationAnimator : ValueAnimator?=null

    override fun initData() {
        // A missing or null scene falls back to "1"; the !! throws if the dialog was created
        // without arguments.
        scene = arguments?.getString("scene","1")!!
        val rewardContent = arguments?.getString("rewardContent")
        val useTip = arguments?.getString("extDesc")
        // An empty or null extDesc keeps the layout's own text in useTipText.
        if (StringUtils2.isNotEmpty(useTip)){
            useTipText?.text = useTip
        }
        contentText?.text = rewardContent
        // Scenes other than 1-6 leave the content image unchanged
        when(scene){
            "1" ->{
                contentImage?.setImageResource(R.drawable.icon_new_user_reward_love)
                loveRewardTipText?.visibility = View.VISIBLE
            }
            "2" ->{
                contentImage?.setImageResource(R.drawable.icon_new_user_reward_gold)
            }
            "3", "4", "5" -> {
                contentImage?.setImageResource(R.drawable.icon_newuser_reward_chat)
                rewardTipText?.visibility = View.VISIBLE
            }
            "6" -> {
                contentImage?.setImageResource(R.drawable.icon_new_user_reward_gold)
            }
        }

        // Only scene "6" gets the task title icon; every other value, including unknown ones, gets
        // the standard icon.
        if (TextUtils.equals(scene,"6")){
            titleIcon?.setImageResource(R.drawable.icon_newuser_reward_task)
        }else{
            titleIcon?.setImageResource(R.drawable.icon_newuser_reward)
        }

        // Cancels an animator left from an earlier initData call so two animators never drive the
        // same view; any exception is swallowed.
        try {
            rotationAnimator?.removeAllUpdateListeners()
            rotationAnimator?.removeAllListeners()
            rotationAnimator?.cancel()
        }catch (e : Throwable){

        }
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f)
        rotationAnimator?.repeatMode = ValueAnimator.RESTART
        rotationAnimator?.repeatCount = ValueAnimator.INFINITE
        // With a null interpolator ValueAnimator runs linearly, so the sun turns 36 degrees per
        // second and snaps from 360 back to 0 each turn.
        rotationAnimator?.duration = 10000
        rotationAnimator?.interpolator = null
        rotationAnimator?.addUpdateListener {
            sunImage?.rotation = it.animatedValue as Float
        }
        rotationAnimator?.start()
    }

    override fun initListener() {
        closeButton?.setOnClickListener {
            // Rotation comes from rotationAnimator, which is cancelled in onDestroy rather than
            // here.
            sunImage?.clearAnimation()
            dismiss()
        }
        goOpenButton?.setOnClickListener {
            sunImage?.clearAnimation()
            dismiss()
        }
    }

    override fun initView(view: View?) {
        // The match is case-sensitive; #66000000 is black at alpha 0x66, about 40% opaque.
        if( Build.MODEL.contains("meizu")){
            view?.setBackgroundColor(Color.parseColor("#66000000"))
        }
        view?.setOnClickListener {
            dismiss()
        }
        // These two ids come from a different package's R class than the rest.
        closeButton = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        contentImage = view?.findViewById(R.id.iv_content_img)
        goOpenButton = view?.findViewById(R.id.tv_go_open)
        contentText = view?.findViewById(com.pelrotia.xinpei.R.id.tv_content)
        sunImage = view?.findViewById(R.id.iv_sun_turn)
        rewardTipText = view?.findViewById(R.id.tv_reward_tip)
        useTipText = view?.findViewById(R.id.tv_use_tip)
        loveRewardTipText = view?.findViewById(R.id.tv_love_reward_tip)
        titleIcon = view?.findViewById(R.id.iv_title_icon)
    }



    override fun onDestroy() {
        super.onDestroy()
        try {
            // Listeners are removed before cancel, so no further updates reach sunImage.
            rotationAnimator?.removeAllUpdateListeners()
            rotationAnimator?.removeAllListeners()
            rotationAnimator?.cancel()
        }catch (e : Throwable){
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflated with a null parent; the !! throws if no inflater is passed.
        return inflater!!.inflate(R.layout.dialog_new_user_reward_layout,null)
    }

    companion object{
                            //1:恋爱卡 2:金币 3:一票通行证 4:会员超级喜欢卡 5:推荐位  6:情侣打卡任务
        fun show(activity: FragmentActivity,scene:String?,rewardContent:String,extDesc:String?) {
            val dialog = NewUserRewardDialog().apply {
                // These keys must match the ones initData reads.
                val bundle = Bundle()
                bundle.putString("scene",scene)
                bundle.putString("extDesc",extDesc)
                bundle.putString("rewardContent",rewardContent)
                arguments = bundle
            }
            dialog.show(activity.supportFragmentManager)
        }
    }
}
