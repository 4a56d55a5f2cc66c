/*
 * Shows a dialog that offers to create a voice room and lists the rooms the user manages, using a
 * CreateRoomBean passed in through the fragment arguments by show. Tapping the voice-room entry
 * asks for record-audio permission first and asks for fine location only after audio is granted,
 * posting permission descriptions on EventBus along the way. PermissionObserver receives the
 * location result. On a grant it dismisses the dialog and calls createRoom, which uses the bean's
 * super-room flags to open ChoiceSuperRoomDialog or CreateVoiceRoomActivity.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.hongniang.activity.CreateVoiceRoomActivity
import com.pelrotia.matchmaker.hongniang.adapter.AdminListAdapter
import com.pelrotia.matchmaker.hongniang.bean.CreateRoomBean
import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.util.HnPermissionUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class CreateRoomDialogFragment : BaseDialogFragment() {
    private var llVoiceRoom: LinearLayout? = null
    private var tvAdmin: TextView? = null
    private var recyList: RecyclerView? = null
    private var rootView: ViewGroup? = null
    /**
     * This adapter is created only in initData when manageRoomList is not empty, so it must not be
     * touched on the empty path.
     */
    private lateinit var adapter: AdminListAdapter
    /**
     * This field is filled from the arguments in initData. It decides both the admin list contents
     * and the branch that createRoom takes.
     */
    private var createRoomBean: CreateRoomBean? = null

    companion object {
        /**
         * 弹出创建房间
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, createRoomBean: CreateRoomBean?) {
            // The bean goes into the arguments before show. If activity is null, nothing is shown
            // and the dialog is discarded.
            val dialog = CreateRoomDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("createRoomBean", createRoomBean)
            dialog.arguments = bundle
            if (activity != null) {
                // widgetManager is set on this instance and is not stored in the arguments.
                // initView passes it the entry view through widgetManager?.viewEnter.
                dialog.widgetManager = PermissionWidgetManager(activity)
                dialog.show(activity.supportFragmentManager)
            }
        }

    }


    /**
     * 申请权限并创建语音房间
     */
    private fun goCreateAudioRoom() {
        // With RxPermissions, requestEach prompts only when subscribed. Building
        // observableLocation here does not ask yet; the flatMap below subscribes to it only after
        // audio is granted.
        val rxPermissions = RxPermissions(this)
        val observableRecordAudio: Observable<Permission> = rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
        val observableLocation: Observable<Permission> = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)

        //录音权限拒绝，显示提示
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO))
        }
        observableRecordAudio
            .flatMap {
                // handPermission shows the toast for a refused audio result. The branch below then
                // decides whether to continue with the location request.
                handPermission(it)
                //录音权限开启才去请求定位权限、否则提示录音权限开启
                if (it.granted) {
                    //同理，位置权限拒绝，显示提示
                    if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION))
                    }
                    observableLocation
                } else {
                    // This hides the description and ends the chain with no emission, so
                    // PermissionObserver never runs and no room is created.
                    EventBus.getDefault().post(ShowPermissionDesc(false))
                    Observable.empty<Permission>()
                }
            }
            .subscribe(PermissionObserver(this@CreateRoomDialogFragment))
    }

    /**
     * 创建房间
     */
    fun createRoom() {
        // Examples: with superRoomFlag "1" and superRoomSwitch 1, the chooser dialog opens. With
        // "1" and switch 0, the activity starts with false. With "0", it starts with true. A null
        // bean always takes the else branch, because of the null check on the next line.
        val isSuperRoom = StringUtils2.isEqual(createRoomBean?.superRoomFlag, "1")
        if (isSuperRoom && createRoomBean != null && createRoomBean!!.superRoomSwitch == 1) {
            ChoiceSuperRoomDialog().apply {
                val bundle = Bundle().apply {
                    putSerializable("createRoomBean", this@CreateRoomDialogFragment.createRoomBean)
                }
                arguments = bundle
                show(this@CreateRoomDialogFragment.requireActivity().supportFragmentManager)
            }
        } else {
            // When the fragment has no activity, the room screen is silently not started.
            activity?.let {
                CreateVoiceRoomActivity.start(it, "friend",
                    StringUtils2.isEqual(createRoomBean?.superRoomFlag, "0")
                )
            }
        }
    }

    /**
     * 录音权限处理
     */
    fun handAudioPermission(permission: Permission) {
        // A grant needs no action here; PermissionObserver handles the success path. A refusal
        // with rationale only shows a toast.
        if (permission.granted) {
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (Manifest.permission.RECORD_AUDIO == permission.name) {
                ToastUtil.show("请打开录音权限")
            } else if (Manifest.permission.ACCESS_FINE_LOCATION == permission.name) {
                ToastUtil.show("请打开定位权限")
            }
        } else {
            // This branch covers a refusal without rationale, such as "don't ask again".
            if (Manifest.permission.ACCESS_FINE_LOCATION == permission.name) {
                //定位权限
                HnPermissionUtil.requestLocationPermission(
                    1, activity,
                    object : HnPermissionUtil.LocationListener2 {
                        override fun onLocation(response: LocationResponse?) {
                        }

                        // If location cannot be obtained, room creation still goes ahead without
                        // it.
                        override fun onFailed() {
                            createRoom()
                        }

                    })
            } else if (Manifest.permission.RECORD_AUDIO == permission.name) {
                ToastUtil.show("请打开录音权限")
            }
        }
    }

    /**
     * 处理权限结果
     */
    fun handPermission(permission: Permission) {
        // This works like handAudioPermission but also covers CAMERA. For location, it uses
        // LocationCallback, which ignores both outcomes, so nothing follows a failure here.
        if (permission.granted) {
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (Manifest.permission.CAMERA == permission.name) {
                ToastUtil.show("请打开相机权限")
            } else if (Manifest.permission.RECORD_AUDIO == permission.name) {
                ToastUtil.show("请打开录音权限")
            } else if (Manifest.permission.ACCESS_FINE_LOCATION == permission.name) {
                ToastUtil.show("请打开定位权限")
            }
        } else {
            if (Manifest.permission.ACCESS_FINE_LOCATION == permission.name) {
                //定位权限
                HnPermissionUtil.requestLocationPermission(1, activity, LocationCallback())
            } else if (Manifest.permission.CAMERA == permission.name) {
                ToastUtil.show("请打开相机权限")
            } else if (Manifest.permission.RECORD_AUDIO == permission.name) {
                ToastUtil.show("请打开录音权限")
            }
        }
    }

    override fun initData() {
        // The cast accepts a missing key and gives null. A null bean leaves both views in their
        // layout-defined visibility.
        createRoomBean = requireArguments().getSerializable("createRoomBean") as CreateRoomBean?
        if (createRoomBean != null) {
            if (createRoomBean!!.manageRoomList.isEmpty()) {
                recyList?.visibility = View.GONE
                tvAdmin?.visibility = View.GONE
            } else {
                tvAdmin?.visibility = View.VISIBLE
                recyList?.visibility = View.VISIBLE

                // The list scrolls horizontally and is filled directly from manageRoomList.
                adapter = AdminListAdapter(ArrayList(), true)
                recyList?.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyList?.adapter = adapter
                adapter.setNewData(createRoomBean!!.manageRoomList)
                adapter.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                        val manageRoomListBean =
                            adapter.data[position] as RoomAdminManageBean.ManageRoomListBean
                        // A status of 0 blocks entry with a toast. Any other status dismisses the
                        // dialog before navigating into that room.
                        if (manageRoomListBean.status == 0) ToastUtil.show("超房权限已失效，无法进入房间") else {
                            dismiss()
                            activity?.let {
                                RoomNavigator.enterRoom(
                                    it, manageRoomListBean.roomId, "superVoice", "host_roomlist", ""
                                )
                            }
                        }
                    }
            }
        }
    }

    override fun initListener() {
        llVoiceRoom?.setOnClickListener {
            goCreateAudioRoom()
        }
        // Tapping the root view, outside the content, closes the dialog.
        rootView?.setOnClickListener {
            dismiss()
        }

    }

    override fun initView(view: View?) {
        llVoiceRoom = view?.findViewById(R.id.ll_voice_room)
        tvAdmin = view?.findViewById(R.id.tv_admin_by_me)
        rootView = view?.findViewById(com.pelrotia.xinpei.R.id.dialog_root_view)
        recyList = view?.findViewById(R.id.recy_list)
        val rlWidgetEntry = view?.findViewById<RelativeLayout>(com.pelrotia.xinpei.R.id.rl_widget_entry)
        // The top padding equals the status bar height, so the entry view sits below the status
        // bar.
        rlWidgetEntry?.setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0)
        widgetManager?.viewEnter = rlWidgetEntry
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // The view is inflated with no parent, so the root layout params come from the dialog
        // rather than from a container.
        return inflater.inflate(R.layout.layout_create_room_dialog, null)
    }

    /**
     * This stays null unless the dialog was opened through show.
     */
    var widgetManager: PermissionWidgetManager? = null
}
