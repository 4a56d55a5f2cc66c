/*
 * Shows a dialog fragment with the given avatar and plays a heart animation, then dismisses itself
 * when that animation finishes. Callers use the companion entry points, which put avatar and sex
 * into the arguments, attach an optional dismiss callback, and show the dialog on an activity's or
 * fragment's manager. initView reads those arguments and starts the animation. The listener is an
 * inner class so that its finish callback can call dismiss on this instance.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talvetra.svgaplayer.SVGAAnimListenerAdapter
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.ui.R
import com.pelrotia.matchmaker.util.SpUtil
import kotlin.jvm.JvmStatic

/**
 * 打招呼弹窗：展示头像并播放爱心动画，动画结束后自动关闭
 */
class SayHellowDialog:BaseDialogFragment() {

    private var svgaView: MomoSVGAImageView? = null

    private var avatarView: ImageView? = null

    /**
     * Relies on initView having assigned svgaView first; the !! throws if this runs earlier.
     */
    private fun playSvga() {
        svgaView!!.startSVGAAnimWithListener("home_red_heart.svga", 1, SvgaFinishListener())
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_say_dialog, null)
    }

    override fun initView(view: View) {
        svgaView = view.findViewById<View>(R.id.svga_accost_view) as MomoSVGAImageView
        avatarView = view.findViewById<View>(R.id.iv_avatar) as ImageView

        var tvFlowerNum = view.findViewById<View>(R.id.tv_flower_num) as TextView
        var parentFlower = view.findViewById<View>(R.id.parent_flower)
        // Without arguments, the avatar and the flower label keep their layout defaults.
        arguments?.let {
            var icon = it.getString("avatar")
            var sex = it.getString("sex")
            var defaultAvatar = R.drawable.avatar_default_all_nv
            // Only the exact string "1" picks avatar_default_all_nan; null or any other value
            // keeps avatar_default_all_nv.
            if("1" == sex){
                defaultAvatar = R.drawable.avatar_default_all_nan
            }
            tvFlowerNum.text = "消费：爱心 x" + MomoKit.flavor
            ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this, icon, avatarView,defaultAvatar)
        }
        // Once flower_key_send is stored as true the whole flower row is hidden; when the key is
        // absent it stays visible.
        if (SpUtil.getBoolean(context,
                "flower_key_send", false)
        ) {
            parentFlower.visibility = View.GONE
        }
        // The animation starts whether or not arguments were supplied.
        playSvga()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    companion object{

        /**
         * show and showDialog are identical aliases of showFromActivity.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, avatar: String?, sex: String?, callback: OnDismissCallback?) =
            showFromActivity(activity, avatar, sex, callback)

        @JvmStatic
        fun showDialog(activity: FragmentActivity?, avatar: String?, sex: String?, callback: OnDismissCallback?) =
            showFromActivity(activity, avatar, sex, callback)

        @JvmStatic
        fun showFromFragment(fragment: Fragment?,avatar:String?,sex:String?, callback: OnDismissCallback?){
            var hintDialog = SayHellowDialog()
            val bundle = Bundle()
            bundle.putString("avatar",avatar)
            bundle.putString("sex",sex)
            hintDialog.arguments = bundle
            callback?.let {
                    it1 -> hintDialog.setOnDismissCallBack(it1)
            }
            // Uses the host fragment's childFragmentManager; a null fragment means nothing is
            // shown.
            fragment?.let { hintDialog.show( it.childFragmentManager) }
        }

        @JvmStatic
        fun showFromActivity( activity: FragmentActivity?,  avatar: String?, sex: String?, callback: OnDismissCallback?){
           var hintDialog= SayHellowDialog()
            val bundle = Bundle()
            bundle.putString("avatar",avatar)
            bundle.putString("sex",sex)
            hintDialog.arguments = bundle
            callback?.let {
                it -> hintDialog.setOnDismissCallBack( it)
            }
            // A null activity skips showing, and the built dialog is simply dropped.
            activity?.let { hintDialog.show(it.supportFragmentManager) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //svga动画结束回调
    inner class SvgaFinishListener :SVGAAnimListenerAdapter(){
        override fun onFinished() {
            super.onFinished()
            dismiss()
        }
    }

}
