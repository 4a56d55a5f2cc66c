/*
 * Shows a dialog that loads a background image from a URL, reveals a sun image once that image
 * arrives and spins the sun without end, while a detail button opens a goto link. The companion
 * show packs both URLs into the arguments, which initData reads back; initData also relies on the
 * views that initView looks up. Tapping the backdrop or the close button dismisses the dialog, a
 * failed image load dismisses it too, and onDestroyView cancels the endless animator.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.StringUtils2

class RedManUpdateDialog : BaseDialogFragment() {
    private var mIvSunBg: ImageView? = null
    private var mIvRankBg: ImageView? = null
    private var mTvDetail: TextView? = null
    private var mIvClose: ImageView? = null
    /**
     * Kept so onDestroyView can cancel the rotation, which repeats forever and has no end of its
     * own.
     */
    private var mAnimatorBg: ValueAnimator? = null
    override fun initListener() {
        mIvClose?.setOnClickListener {
            mIvSunBg?.clearAnimation()
            dismiss()
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.dialog_redman_update_layout, null)
    }

    override fun initView(view: View?) {
        view?.setOnClickListener { dismiss() }
        mIvClose = view?.findViewById(R.id.iv_update_close)
        mIvRankBg = view?.findViewById(R.id.iv_update_detail_bg)
        mTvDetail = view?.findViewById(R.id.tv_look_detail)
        mIvSunBg = view?.findViewById(R.id.iv_sun_turn)
        // Consume clicks on the content so they don't reach the root's dismiss listener
        (view?.findViewById<View>(com.pelrotia.xinpei.R.id.ll_dialog_root) as View).setOnClickListener { }
    }

    override fun initData() {
        // May be null when no arguments were set; it is handed to openUri unchanged.
        val gotoUrl = arguments?.getString("goto")
        mTvDetail?.setOnClickListener {
            GotoUtils.openUri(activity, gotoUrl)
            mIvSunBg?.clearAnimation()
            dismiss()
        }
        val bgUrl = arguments?.getString("bgUrl")
        // With a null or empty bgUrl no load starts, so neither callback below runs and the sun
        // keeps its layout visibility.
        if (StringUtils2.isNotEmpty(bgUrl)) {
            ImageLoaderUtil.displayUrlWithListener(activity, bgUrl, mIvRankBg, null, 0, object : ImageLoaderUtil.ImageLoadListener {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) {
                    // The spinning sun appears only after the background image exists to sit
                    // behind it.
                    mIvSunBg?.visibility = View.VISIBLE
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ) {
                  // A failed background load closes the dialog instead of leaving it without its
                  // image.
                  dismiss()
                }


            })
        }
        /**
         * 背景动画
         */
        val animatorBg = ValueAnimator.ofFloat(0f, 360f)
        animatorBg.repeatMode = ValueAnimator.RESTART
        animatorBg.repeatCount = ValueAnimator.INFINITE
        // One full turn every 10 seconds, or 36 degrees a second; at 2.5 s the sun is at 90
        // degrees.
        animatorBg.duration = 10 * 1000L
        // A null interpolator gives linear timing, so the turn speed stays even and the restart
        // from 360 back to 0 lands on the same angle with no visible jump.
        animatorBg.interpolator = null
        animatorBg.addUpdateListener { valueAnimator ->
            mIvSunBg?.rotation = valueAnimator.animatedValue as Float
        }
        mAnimatorBg = animatorBg
        animatorBg.start()
    }

    override fun onDestroyView() {
        // Cancelled before super so the update listener stops setting rotation on a view that is
        // being torn down.
        mAnimatorBg?.cancel()
        mAnimatorBg = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The values are stored under the keys "goto" and "bgUrl", the same keys initData reads
         * back.
         */
        fun show(activity: FragmentActivity, goto: String, bgUrl: String) {
            RedManUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString("bgUrl", bgUrl)
                    putString("goto", goto)
                }
                show(activity.supportFragmentManager)
            }
        }
    }
}
