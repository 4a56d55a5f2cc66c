/*
 * Screen where the user sets up a voice room: it prefills a title, shows the current location and
 * creates the room on the server before opening it. At start-up, getData loads room-title
 * suggestions and the super-room flag, and getAddress fills the location row from the cached
 * location. Tapping the location row goes through initPermissions before refreshing the location.
 * The create button first checks real-name status in getUserApprove and only then calls
 * createRoom, which sends the title, mode and cityId. If the user is sent to system settings,
 * onResume retries the location lookup, using isNeedtoChangeLocalTabName as the signal.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.permission.PermissionManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager

import io.reactivex.functions.Consumer

import java.util.Random

import kotlinx.android.synthetic.main.activity_create_voice_room.*

import org.greenrobot.eventbus.EventBus

/**
 * 创建语音房
 */

class CreateVoiceRoomActivity : AppCompatActivity() {

    //定位到城市编号
    private var cityId = ""

    /**
     * Set only when location permission is permanently denied and the settings screen is opened,
     * so that onResume knows to retry the lookup.
     */
    private var isNeedtoChangeLocalTabName = false
    /**
     * Read from the launching intent in getData. It is sent as the room "mode" in createRoom,
     * passed to RoomNavigator, and compared with "superVoice" to choose the button label.
     */
    private var roomMode = ""
    private var isNeedSuper=false


    companion object {



        /**
         * Does not open the screen while the shared chat-room handler still holds a room view; in
         * that case it only shows a toast. needSuper defaults to false and is stored under the
         * "isNeedSuper" extra.
         */
        @JvmStatic
        fun start(activity: FragmentActivity, roomMode: String, needSuper: Boolean = false){
            if(VChatRoomHandlerInstance.instance.roomView != null){
                ToastUtil.show("请先退出多人房间")
                return
            }
            val intent = Intent(activity, CreateVoiceRoomActivity::class.java)
            intent.putExtra("roomMode", roomMode)
            intent.putExtra("isNeedSuper", needSuper)
            activity.startActivity(intent)
        }

    }

    /**
     * Built when the activity is constructed, but its entry view can only be attached in onCreate,
     * after setContentView has inflated rl_widget_entry.
     */
    private val widgetManager = PermissionWidgetManager(this)


    /**
     * Used when the server marks the user's VIP room flag as "1". It sets roomFlag to 2, and the
     * button reads the super-voice label only when roomMode is "superVoice".
     */
    private fun superVoiceRoom() {
        roomFlag = 2
        btn_create_room.text = "创建语音房间"
        if (StringUtils2.isEqual("superVoice", roomMode)) {
            btn_create_room.text = "开启超级语音交友房"
        }
    }

    /**
     * Same labelling as superVoiceRoom but resets roomFlag to 0; roomUrl is not read here.
     */
    private fun commomVoiceRoom(roomUrl: String) {
        roomFlag = 0
        btn_create_room.text = "创建语音房间"
        if (StringUtils2.isEqual("superVoice", roomMode)) {
            btn_create_room.text = "开启超级语音交友房"
        }
    }

    private var isSurfaceSetHolder = false

    /**
     * The window flags are set before super.onCreate so the status bar is already transparent (API
     * 21+) or translucent (older) when the layout is inflated, letting the content draw behind it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val layoutParams = window.attributes
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = layoutParams
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_voice_room)
        iv_close_room.setOnClickListener { onBackPressed() }
        // getData must run before anything reads roomMode, because it is what copies roomMode from
        // the intent.
        getData()
        getAddress()
        tv_random.setOnClickListener {
            randomTitle()
        }
        btn_create_room.setOnClickListener {
            getUserApprove()
        }
        ll_location.setOnClickListener {
            initPermissions {

                // Runs only after initPermissions reports the permission as granted. The lifecycle
                // wrapper ties the location callback to this activity.
                HiGameKit.upDateLoaction(HiGameKit.OnLocationCallBackWithLifeCycleWrapper(this) {
                    if (it?.province != null && "未知" != it.province?.name) {
                        // Joins province and city with "·" and drops the city when it is null or
                        // has the same name as the province. For example, province "Sichuan" and
                        // city "Chengdu" become "Sichuan·Chengdu", while "Beijing"/"Beijing"
                        // becomes just "Beijing".
                        val tv_address_str = "${it.province?.name}" + (it.city?.run { if (StringUtils2.isEqual(it.province?.name, name)) "" else "·" + name } ?: "")
                        tv_address.text = tv_address_str
                        tv_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        tv_address.setTextColor(Color.parseColor("#FFFFFF"))
                        cityId = it.city?.id ?: ""
                    } else {
                        // When no usable province comes back, this dialog sends the user to the
                        // manufacturer location settings below API 26 and to the app settings page
                        // from API 26 on.
                        AlertUtil.showOneButtonDialog(this, "您的GPS未开启", "去开启", object : AlertUtil.DialogListener {
                            override fun positiveClick() {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    MfrPermission.Location.gotoSetting(MomoKit.getContext())
                                } else {
                                    PermissionManager.gotoAppSetting(MomoKit.getContext())
                                }
                            }

                            override fun negativeClick() {
                            }
                        })
                    }
                })
            }
        }

        widgetManager.viewEnter = rl_widget_entry
    }

    /**
     * Picks an index uniformly in [0, size): with three titles it is 0, 1 or 2. It then moves the
     * cursor to the end of the text. Nothing happens while the list is empty.
     */
    private fun randomTitle() {
        if (ListUtil.isNotEmpty(friendRoomTitles)) {
            val index = Random().nextInt(friendRoomTitles.size)
            ed_room_name.setText(friendRoomTitles[index])
            ed_room_name.setSelection(ed_room_name.text.length)
        }
    }

    /**
     * Starts empty and is replaced only by a non-empty server list in getData, so randomTitle does
     * nothing until that response arrives.
     */
    private var friendRoomTitles: List<String> = ArrayList()

    /**
     * Set to 0 or 2 by the two room-label helpers, depending on the server's VIP flag.
     */
    private var roomFlag: Int = 0

    @SuppressLint("CheckResult")
    private fun getData() {
        // The !! throws if the activity is launched without a "roomMode" extra; start always
        // supplies one.
        roomMode = intent.getStringExtra("roomMode")!!
        isNeedSuper = intent.getBooleanExtra("isNeedSuper",false)
        ProgressUtils.show(this)
        ApiHelper.getApiService()
                .checkMatchMaker("checkMatchMaker")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer {
                    // Inside run, unqualified names such as friendRoomTitles and vipRoomFlag
                    // resolve to the response first, so the emptiness check looks at the server's
                    // list before copying it into the activity.
                    it?.run {
                        if (ListUtil.isNotEmpty(friendRoomTitles)) {
                            this@CreateVoiceRoomActivity.friendRoomTitles = this.friendRoomTitles
                            randomTitle()
                            tv_random.visibility = View.VISIBLE
                        } else {
                            tv_random.visibility = View.GONE
                        }

                        //判断超级语音房功能
                        if (HiGameKit.getInstance().super_room_switch == 1) {
                            // This branch is reached only when the global super_room_switch is 1;
                            // otherwise the button keeps its layout text and roomFlag stays 0.
                            if (StringUtils2.isEqual("1", vipRoomFlag)) {
                                superVoiceRoom()
                            } else {
                                val vipRoomUrl = this.vipRoomUrl
                                commomVoiceRoom(vipRoomUrl)
                            }
                        }
                    }
                    // The progress indicator is dismissed on both the success and error paths,
                    // including when the response is null.
                    ProgressUtils.dismiss()
                }, Consumer {
                    ProgressUtils.dismiss()
                })
    }

    /**
     * Room creation is gated on realStatus being exactly 1; any other value only shows the
     * real-name toast. Errors are only printed.
     */
    private fun getUserApprove() {
        ApiHelper.getApiService().getUserApprove("getUserApprove")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ result ->
                    val isRealPerson = result.realPersonStatus == 1
                    if (result.realStatus != 1) {
                        ToastUtil.show("完成实名认证后可创建房间")
                    } else {
                        createRoom()
                    }
                }, Consumer { it?.printStackTrace() })

    }

    /**
     * Runs on every resume but does work only after initPermissions has sent the user to settings,
     * and only if the permission was granted there.
     */
    override fun onResume() {
        super.onResume()
        //从系统设置界面回来
        if (isNeedtoChangeLocalTabName) {
            if (PermissionManager.getInstance().hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            HiGameKit.upDateLoaction(HiGameKit.OnLocationCallBackWithLifeCycleWrapper(this) {
                // Unlike the click handler, an unknown province hides the location row here
                // instead of showing the GPS dialog, and a null province leaves the row unchanged.
                if (it.province != null) {
                    if ("未知" != it.province?.name) {
                        val tv_address_str = "${it.province?.name}" + (it.city?.run { if (StringUtils2.isEqual(it.province?.name, name)) "" else "·" + name } ?: "")
                        tv_address.text = tv_address_str
                        tv_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        tv_address.setTextColor(Color.parseColor("#FFFFFF"))
                        cityId = it.city?.id ?: ""
                    } else {
                        ll_location.visibility = View.GONE
                    }
                }
            })
        }}
    }

    /**
     * Reads the cached location without requesting a new fix. With permission, the row is either
     * filled in or hidden. Without permission, it shows a smaller, semi-transparent "开启定位" prompt
     * that invites a tap.
     */
    private fun getAddress() {
        //有定位权限
        if (PermissionManager.getInstance().hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val location = HiGameKit.getLocation()
            if (location?.province != null) {
                if ("未知" != location.province?.name) {
                    val tv_address_str = "${location.province?.name}" + (location.city?.run { if (StringUtils2.isEqual(location.province?.name, name)) "" else "·" + name } ?: "")
                    tv_address.text = tv_address_str
                    tv_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    tv_address.setTextColor(Color.parseColor("#FFFFFF"))
                    cityId = location.city?.id ?: ""
                } else {
                    ll_location.visibility = View.GONE
                }
            } else {
                ll_location.visibility = View.GONE
            }
        } else {
            tv_address.text = "开启定位"
            tv_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv_address.setTextColor(Color.parseColor("#99FFFFFF"))
        }
    }

    /**
     * Posts the permission-description event only when the permission is missing, and always hides
     * it once a result arrives. Granted runs callBack. A denial that can still be explained does
     * nothing. A permanent denial opens the permission settings and sets the flag that onResume
     * checks.
     */
    private fun initPermissions(callBack: () -> Unit) {
        if (!RxPermissions(this@CreateVoiceRoomActivity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION))
        }
        RxPermissions(this@CreateVoiceRoomActivity).requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    EventBus.getDefault().post(ShowPermissionDesc(false))
                    if (it.granted) {
                        callBack.invoke()
                    } else if (it.shouldShowRequestPermissionRationale) {
                    } else {
                        isNeedtoChangeLocalTabName = true
                        PermissionManager.gotoPermissionSetting(this@CreateVoiceRoomActivity)
                    }
                }
    }


    @SuppressLint("CheckResult")
    private fun createRoom() {

        // Stops with a toast when the title is empty, before any request or progress indicator is
        // shown.
        if (StringUtils2.isEmpty(ed_room_name.text)) {
            ToastUtil.show("请填写房名名称")
            return
        }
        // The regex removes every line break, so a title typed as "ab" followed by a newline and
        // "c" is sent as "abc".
        val room_name = ed_room_name.text.toString().replace("\\n".toRegex(), "")
        val data = HashMap<String, Any>()
        data["action"] = "createRoom"
        data["title"] = room_name
        data["mode"] = roomMode
        data["roomType"] = "voice"
        // cityId stays empty when no location has been resolved, so the room is created without a
        // location.
        data["roomLocation"] = cityId
        ProgressUtils.show(this)
        ApiHelper.getApiService()
                .creatRoom(data)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer { roomResponse: RoomResponse ->
                    finish()
                    ProgressUtils.dismiss()
                    // If the new room is the same one the shared handler already holds, it is
                    // kept. Otherwise the handler leaves its previous room before RoomNavigator
                    // opens the new one with the "create_room" source.
                    if (roomResponse.roomId == VChatRoomHandlerInstance.instance.roomId) {
                    } else {
                        //没跳转进房间，先离开之前操作的房间
                        VChatRoomHandlerInstance.instance.exitRoom("")
                    }
                    RoomNavigator.openRoom(this@CreateVoiceRoomActivity, roomResponse.roomId, roomMode, "create_room", "")
                }, Consumer {
                    // The error path shows its own toast: the server's display message for an
                    // ApiException, and the generic network message for any other error.
                    if (it is ApiException) {
                        ToastUtil.show(it.displayMessage)
                    } else {
                        ToastUtil.show("网络错误，请稍后重试")
                    }
                    ProgressUtils.dismiss()
                })
    }

    /**
     * Sends the four beauty factors as strings, for example 0.5f becomes "0.5". On success it goes
     * straight on to createRoom, and on failure it shows the network toast.
     */
    @SuppressLint("CheckResult")
    private fun updateMirrorEffect() {
        val data = HashMap<String, String>()
        data["action"] = "updateMirrorEffect"
        data["bigEyeFactor"] = bigEyeFactor.toString() + ""
        data["thinFaceFactor"] = thinFaceFactor.toString() + ""
        data["skinSmoothingFactor"] = skinSmoothingFactor.toString() + ""
        data["skinWhitenFactor"] = skinWhitenFactor.toString() + ""
        ProgressUtils.show(this)
        ApiHelper.getApiService()
                .updateMirrorEffect(data)
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer {
                    createRoom()
                }, Consumer {
                    ToastUtil.show("网络错误，请稍后重试")
                    ProgressUtils.dismiss()
                })
    }

    //美颜配置参数
    private var bigEyeFactor = 0.5f
    /**
     * All four beauty factors start at 0.5 and are never changed in this class, so
     * updateMirrorEffect always sends these defaults.
     */
    private var thinFaceFactor = 0.5f
    private var skinSmoothingFactor = 0.5f
    private var skinWhitenFactor = 0.5f

}
