/*
 * Shows a floating card explaining why a permission is requested, with text and visibility both
 * driven by the PermissionViewModel. initView must run before initData, because the observers
 * write into the TextView and root layout that initView looks up and styles. A show request makes
 * the card visible only after a 200 ms delay on the main thread. A hide request cancels that
 * pending show and hides the card at once. The top margin depends on which activity hosts the
 * widget.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.hongniang.activity.BindPhoneOrLoginActivity
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity
import com.pelrotia.matchmaker.hongniang.activity.RealNameActivity
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity
import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity
import com.pelrotia.matchmaker.hongniang.activity.WelcomeActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.view.ShadowDrawable
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import com.pelrotia.matchmaker.widget.base.widget.BaseWidget
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.PermissionViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PermissionWidget(activity: FragmentActivity?) : BaseWidget<PermissionViewModel>(activity) {

    private var tvPermissionDesc: TextView? = null
    private var dispose: Disposable? = null

    override fun getViewLayout(): Int {
        return R.layout.layout_permission_widget
    }

    override fun initData() {
        observe(mViewModel?.permissionDesc) { type ->
            tvPermissionDesc?.let {
                // The type is matched against each PermissionType's type value. Any value not
                // listed, including a combined type that is not named here, falls through to the
                // audio-and-camera text.
                val text = when (type) {
                    PermissionType.PERMISSION_DESC_PHONE.type -> widgetContext.getString(R.string.permission_desc_phone)
                    PermissionType.PERMISSION_DESC_CAMERA.type -> widgetContext.getString(R.string.permission_desc_camera)
                    PermissionType.PERMISSION_DESC_RECORD_AUDIO.type -> widgetContext.getString(R.string.permission_desc_audio)
                    PermissionType.PERMISSION_DESC_STORAGE.type -> widgetContext.getString(R.string.permission_desc_storage)
                    PermissionType.PERMISSION_DESC_LOCATION.type -> widgetContext.getString(
                        R.string.permission_desc_location
                    )
                    PermissionType.PERMISSION_DESC_STORAGE_CAMERA.type -> widgetContext.getString(
                        R.string.permission_desc_camera_storage
                    )
                    else -> widgetContext.getString(R.string.permission_desc_audio_camera)
                }
                it.text = text
            }
        }
        // The delay keeps a request that is quickly followed by a hide from flashing on screen.
        observe(mViewModel?.isShowDesc) {
            if (it) {
                // 延时显示
                dispose = Observable.just("").delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe {
                        getWidgetLayout()?.visibility = View.VISIBLE
                    }
            } else {
                // Disposing the pending timer stops its late callback from turning the card
                // visible again after it has been hidden.
                dispose?.dispose()
                getWidgetLayout()?.visibility = View.GONE
            }
        }
    }

    override fun initListener() {

    }

    override fun initView() {
        tvPermissionDesc = findView<TextView?>(R.id.tv_permission_desc)
        // The 15 dp inner padding leaves space around the content for the shadow that the
        // background draws.
        getWidgetLayout()?.setPadding(
            DensityUtil.dpToPx(15f),
            DensityUtil.dpToPx(15f),
            DensityUtil.dpToPx(15f),
            DensityUtil.dpToPx(15f)
        )
        // 设置背景
        getWidgetLayout()?.run {
            // The shadow is drawn in #33000000, which is black at about 20% alpha.
            val shadowDrawable = ShadowDrawable(
                DensityUtil.dpToPx(10f).toFloat(),
                DensityUtil.dpToPx(20f).toFloat(),
                DensityUtil.dpToPx(4f).toFloat(),
                DensityUtil.dpToPx(4f).toFloat(), Color.parseColor("#33000000")
            )
            // The view is switched to a software layer before the shadow drawable becomes its
            // background.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            ViewCompat.setBackground(this, shadowDrawable)
        }
    }

    override fun getLayoutParams(): BaseWidgetParams? {
        // The margin is in dp, because RelativeParams takes dp. In the default branch, a status
        // bar that pxToDp converts to 24 dp gives 24 + 5 = 29.
        var topMargin = when (widgetContext) {
            // 这些页面顶部不留边距
            is RoomActivity, is BindPhoneOrLoginActivity, is UserAvatarActivity, is ChatActivity, is RealNameActivity -> 0
            is MainTabActivity -> 0
            else -> DisplayMetricsUtil.pxToDp(
                widgetContext,
                DisplayUtil.getStatusBarHeight(widgetContext)
            ) + 5
        }
        // WelcomeActivity is not in the list above, so it first gets the default margin, which is
        // then replaced here. With a 24 dp status bar it ends at 34.
        if (widgetContext is WelcomeActivity) {
            topMargin = DisplayMetricsUtil.pxToDp(
                widgetContext,
                DisplayUtil.getStatusBarHeight(widgetContext)
            ) + 10
        }
        return RelativeParams.Builder()
            .heightDp(ViewGroup.LayoutParams.WRAP_CONTENT)
            .widthDp(ViewGroup.LayoutParams.MATCH_PARENT)
            .marginTop(topMargin)
            .build()
    }

    override fun dealTouchEvent(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released after the base teardown.
        mViewModel?.release()
    }

}
