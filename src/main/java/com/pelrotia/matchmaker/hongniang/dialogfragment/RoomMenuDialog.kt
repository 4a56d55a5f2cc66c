/*
 * Shows the in-room menu as a dialog fragment. Hosts and admins get name, declaration and
 * admin-management entries, plus a grid of room templates to switch to when they are on the admin
 * mic. Other users get report, revert and close entries. newInstance packs the room and role flags
 * into arguments and stores the dismiss callback in a shared companion field. initData reads those
 * arguments, builds the template list and picks the panel. Template taps either confirm and send a
 * changeMode request, or ask for audio and camera permission before opening a preview screen.
 * Dismissals notify the shared callback.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomModeInfo
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.OnCloseEvent
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.ModifyNameActivity
import com.pelrotia.matchmaker.hongniang.activity.PropositionPreviewSwitchVideoRoomActivity
import com.pelrotia.matchmaker.hongniang.adapter.RoomModeListAdapter
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.HnPermissionUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.view.ProgressUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, so one onClick handles every menu entry by comparing the clicked
 * view with the stored references.
 */
class RoomMenuDialog : BaseDialogFragment(), View.OnClickListener {
    private var llUserOld: LinearLayout? = null
    private var mTvOldReport: TextView? = null
    private var mTvRevert: TextView? = null
    private var mTvClose: TextView? = null
    private var flBackground: FrameLayout? = null
    private var llUserAdmin: LinearLayout? = null
    private var rlvUserAdminSwitch: RecyclerView? = null
    private var mTvSwitch: TextView? = null
    private var mTvDeclaration: TextView? = null
    private var mTvModify: TextView? = null
    private var mTvAdminManage: TextView? = null
    private var mTvOldRevert: TextView? = null
    private var mTvOldClose: TextView? = null
    /**
     * Role flags are copied from arguments in initData and stay false when there are no arguments.
     * They decide which panel is shown and which template actions are allowed.
     */
    private var isOwner = false
    private var isAdmin = false
    private var isOnAdminMic = false
    private var isHasCpdd = false
    private var mRoomResponse: RoomResponse? = null
    private var mAdapter: RoomModeListAdapter? = null
    /**
     * These start empty and become null if arguments exist but lack the key. roomMode is compared
     * with template keys to mark the current template and to skip switching to it.
     */
    private var roomId: String? = ""
    private var roomMode: String? = ""
    /**
     * Filled once in initData and handed to the adapter. Grid click positions index straight into
     * this list, so its order must stay the same as the adapter's data.
     */
    private val listInfo: MutableList<RoomModeInfo> = ArrayList()
    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflating with a null parent means the inflater applies none of the root's layout_*
        // attributes. The !! throws if the base class passes a null inflater.
        return inflater!!.inflate(R.layout.fragment_room_menu, null)
    }

    /**
     * Each lookup is nullable and later code uses safe calls, so a view the layout lacks is
     * skipped rather than crashing.
     */
    override fun initView(view: View?) {
        llUserOld = view?.findViewById(R.id.ll_user_old)
        mTvOldReport = view?.findViewById(com.pelrotia.xinpei.R.id.tv_room_report)
        mTvRevert = view?.findViewById(com.pelrotia.xinpei.R.id.tv_room_revert)
        mTvClose = view?.findViewById(com.pelrotia.xinpei.R.id.tv_room_close)
        flBackground = view?.findViewById(R.id.fl_background)
        llUserAdmin = view?.findViewById(R.id.ll_admin)
        rlvUserAdminSwitch = view?.findViewById(R.id.rlv_admin_switch)
        mTvSwitch = view?.findViewById(R.id.tv_switch)
        mTvModify = view?.findViewById(R.id.tv_room_name_admin_modify)
        mTvDeclaration = view?.findViewById(R.id.tv_room_admin_room_declaration)
        mTvAdminManage = view?.findViewById(R.id.tv_room_admin_room_manage)
        mTvOldClose = view?.findViewById(R.id.tv_room_admin_close)
        mTvOldRevert = view?.findViewById(R.id.tv_room_admin_revert)
    }

    /**
     * mTvSwitch and the grid get no listener here. Grid items are handled by the item-child
     * listener set in setCurrentRoomModeStatus.
     */
    override fun initListener() {
        mTvOldReport?.setOnClickListener(this)
        mTvRevert?.setOnClickListener(this)
        mTvClose?.setOnClickListener(this)
        flBackground?.setOnClickListener(this)
        mTvModify?.setOnClickListener(this)
        mTvDeclaration?.setOnClickListener(this)
        mTvAdminManage?.setOnClickListener(this)
        mTvOldClose?.setOnClickListener(this)
        mTvOldRevert?.setOnClickListener(this)
    }

    override fun initData() {
        // Without arguments the flags stay false and roomMode stays empty. In that case none of
        // the three fixed templates is marked selected, and the non-admin panel is shown.
        if (arguments != null) {
            roomId = requireArguments().getString("roomId")
            // A missing response leaves mRoomResponse null. The contains checks below then never
            // return true, so none of the optional templates is added.
            mRoomResponse = requireArguments()
                .getSerializable("mRoomResponse") as RoomResponse?
            isOwner = requireArguments().getBoolean("isOwner")
            isAdmin = requireArguments().getBoolean("isAdmin")
            isOnAdminMic = requireArguments().getBoolean("isOnAdminMic")
            isHasCpdd = requireArguments().getBoolean("isHasCpdd")
            // roomMode sets the selected flag of each template built below. Both superAuction and
            // superAuctionV2 select the sweet-date entry, which is always keyed superAuctionV2.
            roomMode = requireArguments().getString("mode")
        }
        //初始化模板列表的数据
        //多人语音
        listInfo.add(
            RoomModeInfo(
                "superVoice", "多人语音", StringUtils.isEqual("superVoice", roomMode), R.drawable.bg_room_admin_room_audio, R.drawable.bg_room_admin_room_audio_ed
            )
        )
        //多人视频
        listInfo.add(
            RoomModeInfo(
                "superVideo", "多人视频", StringUtils.isEqual("superVideo", roomMode), R.drawable.bg_room_admin_room_video, R.drawable.bg_room_admin_room_video_ed)
        )
        //甜蜜约会
        listInfo.add(
            RoomModeInfo(
                "superAuctionV2", "甜蜜约会", StringUtils.isEqual("superAuction", roomMode) || StringUtils.isEqual("superAuctionV2", roomMode),
                R.drawable.bg_room_admin_room_auction, R.drawable.bg_room_admin_room_auction_ed)
        )
        //以下模板只在房间配置的可切换模板中包含时才添加
        if (ListUtil.isListNotEmpty(mRoomResponse?.extendExt?.changeModes) && mRoomResponse?.extendExt?.changeModes?.contains("superLove") == true || ListUtil.isListNotEmpty(mRoomResponse?.ext?.changeModes) && mRoomResponse?.ext?.changeModes?.contains("superLove") == true) {
            // Precedence groups this as (extendExt lists it) or (ext lists it), so either source
            // alone adds the entry.
            listInfo.add(
                RoomModeInfo(
                    "superLove", "恋爱星球", StringUtils.isEqual("superLove", roomMode),
                    R.drawable.bg_room_admin_room_love_planet, R.drawable.bg_room_admin_room_love_planet_ed)
            )
        }

        // Same two-source check. When all three optional modes are enabled, the list holds six
        // entries.
        if (ListUtil.isListNotEmpty(mRoomResponse?.extendExt?.changeModes) && mRoomResponse?.extendExt?.changeModes?.contains("superPaiPai") == true || ListUtil.isListNotEmpty(mRoomResponse?.ext?.changeModes) && mRoomResponse?.ext?.changeModes?.contains("superPaiPai") == true)
            listInfo.add(RoomModeInfo("superPaiPai", "身价抢拍", StringUtils.isEqual("superPaiPai", roomMode), R.drawable.bg_room_admin_room_paipai, R.drawable.bg_room_admin_room_paipai_ed))

        if (ListUtil.isListNotEmpty(mRoomResponse?.extendExt?.changeModes) && mRoomResponse?.extendExt?.changeModes?.contains("superCallVideo") == true || ListUtil.isListNotEmpty(mRoomResponse?.ext?.changeModes) && mRoomResponse?.ext?.changeModes?.contains("superCallVideo") == true)
            listInfo.add(RoomModeInfo("superCallVideo", "视频速配", StringUtils.isEqual("superCallVideo", roomMode), R.drawable.bg_room_admin_room_call_video, R.drawable.bg_room_admin_room_call_video_ed))

        // The cast assumes the background sits in a RelativeLayout. The top margin set below is
        // 200dp for the admin panel and 250dp for the regular one.
        val layoutParams: RelativeLayout.LayoutParams =
            flBackground?.layoutParams as RelativeLayout.LayoutParams

        // The template grid is built only when the owner or admin is on the admin mic, so
        // otherwise mAdapter stays null and the grid is hidden.
        if (isAdmin || isOwner) { //如果是普通管理员或者主持
            llUserOld?.visibility = View.GONE
            llUserAdmin?.visibility = View.VISIBLE
            if (isOnAdminMic) { //管理员在麦上的时候
                mTvSwitch?.visibility = View.VISIBLE
                rlvUserAdminSwitch?.visibility = View.VISIBLE
                setCurrentRoomModeStatus()
            } else {
                mTvSwitch?.visibility = View.GONE
                rlvUserAdminSwitch?.visibility = View.GONE
            }
            layoutParams.setMargins(0, DensityUtil.dpToPx(200f), 0, 0)
        } else {
            // Everyone else sees only the report, revert and close entries.
            llUserOld?.visibility = View.VISIBLE
            llUserAdmin?.visibility = View.GONE
            layoutParams.setMargins(0, DensityUtil.dpToPx(250f), 0, 0)
        }
    }

    //初始化切换模板列表
    private fun setCurrentRoomModeStatus() {
        // With five columns, six templates fill the first row and put one item on a second row.
        rlvUserAdminSwitch?.layoutManager = GridLayoutManager(activity, 5)
        mAdapter = RoomModeListAdapter()
        rlvUserAdminSwitch?.adapter = mAdapter
        mAdapter?.setNewData(listInfo)
        // Most branches first drop rapid repeat taps via isFastClick and then ignore a tap on the
        // current template. Confirmed switches call changeMode from the dialog's negativeClick,
        // while positiveClick does nothing.
        mAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            when (listInfo[position].roomMode) {
                "superAuctionV2" -> {
                    // Switching to sweet date needs isHasCpdd. Without it, or when the room is
                    // already on superAuctionV2, only a toast appears. A room on the legacy
                    // superAuction mode with isHasCpdd can still switch.
                    if (SingleClickUtil.isFastClick()) return@setOnItemChildClickListener
                    StatsReporter.logEventSimple("room_typechange_date");
                    if (!isHasCpdd || StringUtils.isEqual("superAuctionV2", roomMode)) {
                        ToastUtil.show("暂无此模板权限")
                        return@setOnItemChildClickListener
                    }
                    AlertUtils.showCommonDialog(
                        activity,
                        "",
                        "即将切换为甜蜜约会\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？",
                        "取消",
                        "切换",
                        object : AlertUtils.DialogListener {
                            override fun positiveClick() {
                            }

                            override fun negativeClick() {
                                changeMode("superAuctionV2")
                            }
                        })
                }
                "superVoice" -> {
                    if (SingleClickUtil.isFastClick()) return@setOnItemChildClickListener
                    StatsReporter.logEventSimple("room_typechange_voice");
                    if (StringUtils.isEqual("superVoice", roomMode)) return@setOnItemChildClickListener
                    AlertUtils.showCommonDialog(
                        activity, "", "即将切换为多人语音\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？",
                        "取消", "切换", object : AlertUtils.DialogListener {
                            override fun positiveClick() {}
                            override fun negativeClick() {
                                changeMode("superVoice")
                            }
                        })
                }
                "superVideo" -> {
                    if (SingleClickUtil.isFastClick()) return@setOnItemChildClickListener
                    StatsReporter.logEventSimple("room_typechange_video");
                    // Moving between the two video templates only needs confirmation and a direct
                    // changeMode. From any other mode, switchVideoRoom must get audio and camera
                    // permission and then opens the preview screen instead of calling changeMode.
                    if (StringUtils.isEqual("superVideo", roomMode)) return@setOnItemChildClickListener
                    if (StringUtils.isEqual("superCallVideo", roomMode)) {
                        //切换多人视频
                        AlertUtils.showCommonDialog(
                            activity,
                            "",
                            "即将切换多人视频\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？",
                            "取消",
                            "确认",
                            object : AlertUtils.DialogListener {
                                override fun positiveClick() {

                                }

                                override fun negativeClick() {
                                    changeMode("superVideo")
                                }
                            })
                        return@setOnItemChildClickListener
                    }
                    switchVideoRoom("superVideo")
                }
                "superCallVideo" -> {
                    if (SingleClickUtil.isFastClick()) return@setOnItemChildClickListener
                    // Mirrors the superVideo branch: coming from superVideo needs only
                    // confirmation, while other modes go through permissions and the preview.
                    if (StringUtils.isEqual("superCallVideo", roomMode)) return@setOnItemChildClickListener
                    if (StringUtils.isEqual("superVideo", roomMode)) {//切换视频速配
                        AlertUtils.showCommonDialog(
                            activity,
                            "",
                            "即将切换视频速配\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？",
                            "取消",
                            "确认",
                            object : AlertUtils.DialogListener {
                                override fun positiveClick() {

                                }

                                override fun negativeClick() {
                                    changeMode("superCallVideo")
                                }
                            })
                        return@setOnItemChildClickListener
                    }
                    switchVideoRoom("superCallVideo")
                }

                "superPaiPai" -> {
                    //身价抢拍
                    if (SingleClickUtil.isFastClick()) return@setOnItemChildClickListener
                    // Like the other non-video templates, this shows a confirmation and then calls
                    // changeMode. It does not ask for permissions.
                    if (StringUtils.isEqual("superPaiPai", roomMode)) return@setOnItemChildClickListener
                    AlertUtils.showCommonDialog(
                        activity,
                        "",
                        "即将切换身价抢拍\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？",
                        "取消",
                        "确认",
                        object : AlertUtils.DialogListener {
                            override fun positiveClick() {

                            }

                            override fun negativeClick() {
                                changeMode("superPaiPai")
                            }
                        })
                }
                "superLove" -> {
                    //恋爱星球
                    if (SingleClickUtil.isFastClick()) return@setOnItemChildClickListener
                    // Uses a shorter warning text than the other templates, but the confirm path
                    // is the same changeMode call.
                    if (StringUtils.isEqual("superLove", roomMode)) return@setOnItemChildClickListener
                AlertUtils.showCommonDialog(activity, "", "切换至“恋爱星球”将清空麦序，是否切换", "取消", "确认", object : AlertUtils.DialogListener {
                    override fun positiveClick() {}
                    override fun negativeClick() {
                        changeMode("superLove")
                    }
                })
            }
            }
        }
    }

    /**
     * A view that matches no branch falls through with no effect. mTvRevert and mTvClose belong to
     * the regular panel, and the mTvOld* names belong to the admin panel.
     */
    override fun onClick(v: View?) {
        if (v == mTvModify) {
            var modifyNameIntent = Intent(activity, ModifyNameActivity::class.java)
            modifyNameIntent.putExtra("roomId", roomId)
            modifyNameIntent.putExtra("roomName", mRoomResponse?.ext?.showName)
            activity?.startActivity(modifyNameIntent)
        } else if (v === mTvOldReport) {
            // Reporting only works inside CommonRoomActivity, because the report needs that
            // activity's getFragmentMode.
            if (requireActivity() is CommonRoomActivity) {
                // True for the paipai, multi-video and video-call modes, and passed to the report
                // dialog as its last argument.
                var isShowEntry =
                    StringUtils.isEqual("superPaiPai", roomMode) ||
                            StringUtils.isEqual("superVideo", roomMode) ||
                            StringUtils.isEqual("superCallVideo", roomMode)

                val reportDialogFragment = ReportDialogFragment.newRoomReport (
                    mRoomResponse ?.getExt() ?.getShowName(),
                    mRoomResponse?.getOwner(),
                    roomId,
                    (requireActivity() as CommonRoomActivity).getFragmentMode(),
                    isShowEntry,
                    )


                reportDialogFragment?.show(requireActivity().supportFragmentManager)
            }
        } else if (v === mTvOldRevert || v === mTvRevert) {
            (requireActivity() as? CommonRoomActivity)?.revertRoom()
        } else if (v === mTvDeclaration) {
            // Does nothing without a roomId. The menu stays open during the request. The progress
            // indicator is dismissed on both success and error, but only success opens the
            // declaration editor with the fetched text.
            roomId?.let { id ->
                ProgressUtils.show(activity)
                val map: MutableMap<String, Any> = HashMap()
                map["action"] = "getRoomCardInfo"
                map["roomId"] = id
                ApiHelper.getApiService().getRoomCardInfo(map)
                    .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe({
                        ProgressUtils.dismiss()
                        EditRoomDeclarationDialogActivity.start(requireActivity(), id, it.declaration)
                    }, {
                        ProgressUtils.dismiss()
                    })
            }
        } else if (v == mTvAdminManage) {
            // Closes the menu first, which also fires the dismiss callback, and then shows the
            // admin list for the room owner.
            dismiss()
            AdminManageListDialog.newInstance(
                roomId, mRoomResponse?.owner, true
            ).show(requireActivity().supportFragmentManager)
        } else if (v === mTvOldClose || v === mTvClose) {
            //撤离房间
            if (requireActivity() is CommonRoomActivity) {
                (requireActivity() as CommonRoomActivity?)?.closeRoomForMenu()
            }
        } else if (v === flBackground) dismiss()
    }

    /**
     * Registering here and unregistering in onDestroy keeps the subscription for the fragment's
     * whole life, so an OnCloseEvent can close it at any time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The callback field is shared, so this clears whatever the most recent newInstance call
        // stored, not just this instance's callback.
        callback = null
    }

    /**
     * Any OnCloseEvent posted on the default bus closes the menu. Delivery happens on the main
     * thread, where dismiss has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(onClose: OnCloseEvent) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses first, so the menu closes and the callback fires even when roomId is null and no
     * request is sent. The request is fire and forget: both handlers are empty and the returned
     * Disposable is dropped, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun changeMode(mode: String) {
        //通知服务器切换模板
        dismiss()
        roomId?.let {
            val map: MutableMap<String, Any> = HashMap()
            map["action"] = "changeMode"
            map["roomId"] = it
            map["toMode"] = mode
            ApiHelper.getApiService().generalApi(map)
                .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult())
                .subscribe({
            }, {
            })
        }
    }

    /**
     * 先请求录音权限，授权后再请求相机权限，相机授权后进入视频房间的切换预览
     */
    private fun switchVideoRoom(roomMode: String) {
        // The roomMode parameter shadows the field, so the preview gets the target mode, not the
        // current one. handPermission runs on the audio result inside flatMap and on the camera
        // result in onHnNext, so either refusal shows its own toast.
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .requestEach(Manifest.permission.RECORD_AUDIO)
            .flatMap { permission: Permission ->
                handPermission(permission)
                if (permission.granted) {
                    return@flatMap rxPermissions.requestEach(Manifest.permission.CAMERA)
                } else {
                    return@flatMap null
                }
            }
            .subscribe(object : HnObserver() {
                override fun onHnNext(permission: Any) {
                    if (permission is Permission) {
                        handPermission(permission)
                        if (permission.granted) {
                            // Nothing happens if the fragment is already detached. Otherwise the
                            // menu is dismissed first, and the launch is skipped when there is no
                            // roomId.
                            activity?.let {
                                dismiss()
                                roomId?.let { id ->
                                    PropositionPreviewSwitchVideoRoomActivity.launch(it, id, roomMode)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Granted permissions need nothing. A denial that still allows a rationale shows a toast. Any
     * other denial, such as one made with "don't ask again", goes to the final branch.
     */
    fun handPermission(permission: Permission) {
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
                // Only location gets a follow-up request, made with code 1 and a callback that
                // ignores the result. Camera and audio only show a toast.
                HnPermissionUtil.requestLocationPermission(1, activity, PermissionLocationCallback())
            } else if (Manifest.permission.CAMERA == permission.name) {
                ToastUtil.show("请打开相机权限")
            } else if (Manifest.permission.RECORD_AUDIO == permission.name) {
                ToastUtil.show("请打开录音权限")
            }
        }
    }

    /**
     * Closes reached through this method report to the shared callback after the base dismissal.
     * This covers the background tap, changeMode, admin management, OnCloseEvent and the video
     * launch.
     */
    override fun dismiss() {
        super.dismiss()
        callback?.onDismiss()
    }

    companion object {
        /**
         * Shared by all instances: the latest newInstance call replaces it, and any instance's
         * onDestroy clears it.
         */
        var callback: DismissCallback? = null

        /**
         * The bundle keys must match those read in initData, and isCpdd is stored as isHasCpdd.
         * mode has no default value. The callback is not put in the bundle, so a recreated
         * fragment only has whatever the shared field holds.
         */
        fun newInstance(
            roomId: String?, response: RoomResponse?, isOwner: Boolean = false,
            isAdmin: Boolean = false, isOnAdminMic: Boolean = false,isCpdd: Boolean = false, mode: String?,dismissCallback: DismissCallback? = null,
        ): RoomMenuDialog {
            val dialog = RoomMenuDialog()
            val bundle = Bundle()
            bundle.putSerializable("mRoomResponse", response)
            bundle.putString("roomId", roomId)
            bundle.putBoolean("isOwner", isOwner)
            bundle.putBoolean("isAdmin", isAdmin)
            bundle.putString("mode",mode)
            bundle.putBoolean("isOnAdminMic",isOnAdminMic)
            bundle.putBoolean("isHasCpdd",isCpdd)
            dialog.arguments = bundle
            callback = dismissCallback
            return dialog
        }
    }
}
