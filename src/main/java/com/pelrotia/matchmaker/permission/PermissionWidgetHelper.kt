/*
 * Asks for runtime permissions for a FragmentActivity and, unless embedded, adds a permission
 * widget layout to the screen. Each request method builds an RxPermissions for the current
 * activity. If the first permission is not yet held, it posts a PermissionDescBean on EventBus
 * before asking. Once a result arrives it posts ShowPermissionDesc(false) and passes the granted
 * flag to the caller's callback. Requests for several permissions are chained with flatMap, so
 * each later permission is only asked after the previous one was granted. The widget manager is
 * created by reflection and used by attachWidgetLayout.
 */
package com.pelrotia.matchmaker.permission

import android.Manifest
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc

import java.lang.reflect.Constructor
import java.lang.reflect.Method

import org.greenrobot.eventbus.EventBus

/*
 * 权限widget帮助类
 * 注意观察内存泄漏
 */
class PermissionWidgetHelper @JvmOverloads constructor(
    activity: FragmentActivity, container: ViewGroup? = null,
    embedded: Boolean = false//是否作为其他界面的widget嵌入
) {
    /**
     * Used for every RxPermissions instance and for the reflective manager constructor.
     */
    private var activity: FragmentActivity
    private var container: ViewGroup? = null

    private var embedded: Boolean = false

    /**
     * Filled by createWidgetManager; attachWidgetLayout only creates it while it is null.
     */
    private var widgetManager: Any? = null//权限widgetManager实例

    init {
        this.activity = activity
        this.container = container
        this.embedded = embedded
        // When embedded, the constructor neither creates nor attaches any layout.
        if (!embedded) {//非嵌入模式时，在容器中添加widget布局
            var view: ViewGroup? = this.container
            if (container == null) {
                view = this.activity.findViewById(android.R.id.content)
            }
            val relativeLayout = RelativeLayout(activity)
            // Full width, and only as tall as its content.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT

            )
            relativeLayout.layoutParams = layoutParams
            view?.addView(relativeLayout)
            // Attaching also tries to create the widget manager, so a non-embedded helper gets one
            // during construction.
            attachWidgetLayout(relativeLayout)
        }

    }

    fun getActivity(): FragmentActivity {
        return activity
    }

    fun getContainer(): ViewGroup? {
        return container
    }

    /**
     * Looks up the manager class by name and calls its FragmentActivity constructor with the
     * current activity. Any failure is only printed, and widgetManager keeps its previous value.
     */
    fun createWidgetManager() {
        try {
            val managerClass: Class<*> =
                Class.forName("com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager")
            val constructor: Constructor<*> =
                managerClass.getConstructor(FragmentActivity::class.java)
            widgetManager = constructor.newInstance(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否作为其他view的widget嵌入
     */
    fun isEmbedded(): Boolean {
        return embedded

    }

    /**
     * 检测相册权限
     */

    fun requestAlbumPermission(callback: ((Boolean) -> Unit)) {
        // requestEach yields one Permission per name. The write request is only subscribed through
        // the flatMap below, after read was granted.
        val rPermission = RxPermissions(activity)
        val ex = rPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        val ey = rPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!rPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {//尚无该权限，发送权限说明事件
            EventBus.getDefault().post(
                PermissionDescBean(
                    PermissionType.PERMISSION_DESC_STORAGE
                )
            )
        }
        // When read is granted, the write request's Permission is what AlbumObserver receives. For
        // example, read granted and write denied calls the callback with false and shows the
        // storage toast.
        ex.flatMap { b ->
            if (b.granted) {//已授予读取存储权限
                if (!rPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EventBus.getDefault().post(
                        PermissionDescBean(
                            PermissionType.PERMISSION_DESC_STORAGE
                        )
                    )
                }
                return@flatMap ey
            } else {//无读取存储权限

                ToastUtil.show("无存储权限")
                EventBus.getDefault().post(
                    ShowPermissionDesc(
                        false
                    )
                )
                return@flatMap null
            }

        }.subscribe(AlbumObserver(callback))
    }

    /**
     * 录音权限检测
     */
    fun requestRecordAudioPermission(callback: ((Boolean) -> Unit)) {
        val permission: RxPermissions = RxPermissions(activity)
        if (!permission.isGranted(Manifest.permission.RECORD_AUDIO)) {//尚无该权限，发送权限说明事件
            EventBus.getDefault().post(
                PermissionDescBean(
                    PermissionType.PERMISSION_DESC_RECORD_AUDIO
                )
            )
        }
        // The callback runs first, and a denial then also shows a toast asking to enable
        // recording.
        permission.request(Manifest.permission.RECORD_AUDIO).subscribe {
            EventBus.getDefault().post(
                ShowPermissionDesc(
                    false
                )
            )
            callback(it)
            if (!it) {
                ToastUtil.show("请打开录音权限")
            }
        }
    }

    /**
     * 定位权限检测
     */

    fun requestLocationPermission(callback: ((Boolean) -> Unit)) {
        val permission: RxPermissions = RxPermissions(activity)
        if (!permission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {//尚无该权限，发送权限说明事件
            EventBus.getDefault().post(
                PermissionDescBean(
                    PermissionType.PERMISSION_DESC_LOCATION
                )
            )
        }
        // Unlike the audio request, a denial here shows no toast; only the callback reports it.
        permission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
            EventBus.getDefault().post(
                ShowPermissionDesc(
                    false
                )
            )
            callback(it)
        }
    }


    /**
     * 相机权限检测
     */
    fun requestTakePhotoPermission(callback: ((Boolean) -> Unit)) {
        val permission: RxPermissions =
            RxPermissions(activity)
        // Asks in the order camera, read storage, write storage; each later request is subscribed
        // only when the previous one was granted.
        val ex = permission.requestEach(Manifest.permission.CAMERA)
        val ey = permission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        val ez = permission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!permission.isGranted(Manifest.permission.CAMERA)) {//尚无该权限，发送权限说明事件
            EventBus.getDefault().post(
                PermissionDescBean(
                    PermissionType.PERMISSION_DESC_CAMERA
                )
            )
        }
        val eR = ex.flatMap { b ->
            if (b.granted) {//已授予相机权限
                if (!permission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {//尚无该权限，发送权限说明事件
                    EventBus.getDefault().post(
                        PermissionDescBean(
                            PermissionType.PERMISSION_DESC_STORAGE
                        )
                    )
                }
                return@flatMap ey
            } else {//无相机权限
                ToastUtil.show("无拍照权限")
                EventBus.getDefault().post(
                    ShowPermissionDesc(
                        false
                    )
                )
                return@flatMap null
            }
        }
        // A granted read result switches to the write request, and its Permission reaches
        // TakePhotoObserver. For example, all three granted gives callback(true), while write
        // denied gives callback(false) and a storage toast.
        eR.flatMap { b ->
            if (b.granted) {//已授予读取存储权限
                if (!permission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EventBus.getDefault().post(
                        PermissionDescBean(
                            PermissionType.PERMISSION_DESC_STORAGE
                        )
                    )
                }
                return@flatMap ez
            } else {//无读取存储权限
                ToastUtil.show("无存储权限")
                EventBus.getDefault().post(
                    ShowPermissionDesc(
                        false
                    )
                )
                return@flatMap null
            }
        }
            .subscribe(
                TakePhotoObserver(callback)
            )
    }


    /**
     * Affects later requests and later createWidgetManager calls; an existing widget manager keeps
     * the activity it was built with.
     */
    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Only changes what getContainer returns; the layout already attached by the constructor is
     * not moved.
     */
    fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    /**
     * Passes the given layout to the manager's setViewEnter(RelativeLayout) by reflection,
     * creating the manager first if there is none yet.
     */
    fun attachWidgetLayout(view: RelativeLayout?) {
        if (widgetManager == null) createWidgetManager()
        val managerClass: Class<*> =
            Class.forName("com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager")
        val method: Method = managerClass.getMethod(
            "setViewEnter",
            RelativeLayout::class.java
        )
        method.invoke(widgetManager, view)
    }

    /**
     * Only changes what isEmbedded reports; no widget layout is added or removed.
     */
    fun setEmbedded(embedded: Boolean) {
        this.embedded = embedded
    }


}
