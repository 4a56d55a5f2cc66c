/*
 * Lets the user compose and publish a feed post made of a grid of photos, a text of at most 150
 * characters and an optional city·region location. The grid is backed by selectedPhoto, which ends
 * with a placeholder Photo (id -1, tempPath "-1") whenever fewer than nine pictures are chosen;
 * every loop that builds the upload or preview list skips that placeholder. Publishing copies the
 * real paths into updatelist and drives a handler loop: each message 0 compresses and uploads the
 * photo at upIndex, the upload callback stores the returned guid in uplist and posts the next
 * message, and once all guids are in, sendFeed posts the feed and returns it as the activity
 * result. Location state is shared between tv_location and close_btn, whose tag is 0 while a
 * location is attached and 1 while it is not.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.talvetra.basechat.album.AlbumActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.AppDirectories
import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.framework.file.MomoDir
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.DynamicPictureAdapter
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.LocationCallBackApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.PermissionCallback
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.HnPermissionUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import image.compress.core.ImageCompressor
import io.reactivex.functions.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Implements PermissionCallback so the outcome of requestPermission arrives in
 * onPermissionGranted, onPermissionDenied or onPermissionCanceled; handleMessage overrides the
 * base activity's hook for mHandler messages.
 */
class SendDynamicActivity:HnBaseActivity() , PermissionCallback{
    private var mAdapter: DynamicPictureAdapter? = null
    /**
     * City name, plus "·" and the region name when a region exists; it is kept after the user
     * turns location off, so it can be shown again without a new lookup.
     */
    private var location: String? = null
    private var locationResponse: LocationResponse? = null
    /**
     * Index into updatelist of the next photo to upload; it advances only after an upload
     * succeeds, so a failed upload is retried at the same index.
     */
    private var upIndex = 0
    /**
     * Consecutive upload failures; reset to 0 on each success, and handleMessage abandons the
     * publish once it exceeds 2, that is after the third failed attempt in a row.
     */
    private var errorNumber = 0
    /**
     * Grid data: the chosen photos plus, while there are fewer than nine, a trailing placeholder
     * with id -1 and tempPath "-1".
     */
    private var selectedPhoto = ArrayList<Photo>()
    /**
     * Guids returned by the server for uploaded photos, in upload order; serialised as JSON into
     * the pics parameter of sendFeed.
     */
    private var uplist = ArrayList<String>()
    /**
     * Local paths of the real photos, rebuilt from selectedPhoto before each publish and each
     * preview.
     */
    private var updatelist = ArrayList<String>()
    private val widgetManager = PermissionWidgetManager(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_dynamic)
        getIntentData()
        initView()
        // With fine location already granted, the lookup starts at once; otherwise the row opens
        // in the off state (tag 1) and a lookup waits for the user to tap.
        if (RxPermissions(this)
                .isGranted("android.permission.ACCESS_FINE_LOCATION")
        ) {
            upDateLoaction()
        } else {
            findViewById<ImageView>(R.id.close_btn)!!.visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.close_btn)!!
                .setImageResource(R.drawable.ic_dynamic_allow)
            findViewById<TextView>(R.id.tv_location)!!.text = "添加地点"
            findViewById<ImageView>(R.id.close_btn)!!.tag = 1
        }
        StatsReporter.logEventSimple("p_news_release")
    }

    private fun initView(){
        setTitle("发布动态")
        setSupportSwipeBack(false)
        findViewById<TextView>(R.id.toolbar_menu)!!.setBackgroundResource(R.drawable.bg_toolbar_menu)
        findViewById<TextView>(R.id.toolbar_menu)!!.text = "发布动态"
        // Publish collects the real photo paths and starts the upload loop by posting message 0;
        // at least one photo is required, so text alone is rejected with a toast.
        findViewById<TextView>(R.id.toolbar_menu)!!.setOnClickListener(View.OnClickListener {
            if (SingleClickUtil.isFastClick()) {
                return@OnClickListener
            }
            updatelist.clear()
            for (photo in selectedPhoto) {
                // The placeholder is recognised by both id -1 and path "-1".
                if (photo.id.toInt() == -1 && photo.getTempPath() == "-1") {
                    continue
                }
                updatelist.add(photo.getTempPath())
            }
            if (ListUtil.isNotEmpty(updatelist)) {
                ProgressUtils.show(this, "", false)
                // The progress dialog stays up until sendFeed finishes or handleMessage gives up
                // after repeated failures.
                mHandler.sendEmptyMessage(0)
            } else {
                ToastUtil.show("动态至少包括一张图片哦")
            }
        })
        findViewById<ImageView>(R.id.close_btn)!!.setOnClickListener(View.OnClickListener {
            // The tag is compared with 0 as a boxed value; a tag that was never set (null) falls
            // into the else branch, as does 1.
            val statu = findViewById<ImageView>(R.id.close_btn)!!.tag
            if (statu == 0) {
                // Turning location off needs confirmation; only the listener's negativeClick
                // switches the row to the off state, while positiveClick leaves it on.
                AlertUtil.showCancelableDialog(
                    this,
                    null,
                    "确认关闭定位，关闭以后附近的人将不会看到你的动态",
                    "不关闭",
                    "仍然关闭",
                    object : AlertUtil.DialogListener {
                        override fun negativeClick() {
                            findViewById<ImageView>(R.id.close_btn)!!
                                .setImageResource(R.drawable.ic_dynamic_allow)
                            findViewById<TextView>(R.id.tv_location)!!.text =
                                "添加地点"
                            findViewById<ImageView>(R.id.close_btn)!!.tag =
                                1
                        }

                        override fun positiveClick() {}
                    }, true
                )
            } else {
                // Turning it back on reuses the cached label when one exists, and only otherwise
                // asks for permission and a fresh fix.
                if (!StringUtils.isEmpty(location)) {
                    findViewById<TextView>(R.id.tv_location)!!.text =
                        location
                    findViewById<ImageView>(R.id.close_btn)!!
                        .setImageResource(R.drawable.close_x_dialog)
                    findViewById<ImageView>(R.id.close_btn)!!.tag =
                        0
                } else {
                    getPermission()
                }
            }
        })
        // Tapping the label does something only in the off state, where it repeats the close
        // button's turn-on branch.
        findViewById<TextView>(R.id.tv_location)!!.setOnClickListener(View.OnClickListener {
            val location =
                findViewById<TextView>(R.id.tv_location)!!.text.toString()
            if ("添加地点" == location) {
                if (!StringUtils.isEmpty(this@SendDynamicActivity.location)) {
                    findViewById<TextView>(R.id.tv_location)!!.text =
                        this@SendDynamicActivity.location
                    findViewById<ImageView>(R.id.close_btn)!!
                        .setImageResource(R.drawable.close_x_dialog)
                    findViewById<ImageView>(R.id.close_btn)!!.tag =
                        0
                } else {
                    getPermission()
                }
            }
        })
        findViewById<EditText>(R.id.edit_text)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Text longer than 150 characters is cut back to 150 with setText, which fires this
            // watcher again with the shortened text; the counter then reads e.g. "42/150" or
            // "150/150".
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(charSequence)) {
                    if (charSequence.length > 150) {
                        findViewById<EditText>(R.id.edit_text).setText(charSequence.subSequence(0, 150))
                        findViewById<EditText>(R.id.edit_text).setSelection(150)
                    }
                    findViewById<TextView>(R.id.tv_length)!!.text =
                        if (charSequence.length >= 150) "150/150" else charSequence.length.toString() + "/150"
                } else {
                    findViewById<TextView>(R.id.tv_length)!!.text = "0/150"
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        widgetManager.viewEnter = findViewById<RelativeLayout>(R.id.rl_widget_entry)

    }

    /**
     * Reads the photos passed by start, appends the placeholder when there are fewer than nine,
     * and binds the list to a three-column grid with its click and add/delete handlers.
     */
    private fun getIntentData(){
        val i = intent
        selectedPhoto = if (i != null) {
            // A missing extra yields an empty list, which then holds only the placeholder.
            intent.getParcelableArrayListExtra<Photo>("selectedPhotos") ?: ArrayList<Photo>()
        } else {
            ArrayList<Photo>()
        }
        if(selectedPhoto.size<9){
            val photo = Photo()
            photo.id = -1L
            photo.tempPath = "-1"
            selectedPhoto.add(photo)
        }
        val mLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.grid_view)!!.layoutManager = mLayoutManager
        mAdapter = DynamicPictureAdapter(R.layout.hongniang_interact_picture_item, selectedPhoto)
        findViewById<RecyclerView>(R.id.grid_view)!!.adapter = mAdapter
        // Item clicks open the preview over the real paths; positions of real photos line up with
        // updatelist because the placeholder, when present, is the last item.
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                updatelist.clear()
                for (photo in selectedPhoto) {
                    if (photo.id.toInt() == -1 && photo.getTempPath() == "-1") {
                        continue
                    }
                    updatelist.add(photo.getTempPath())
                }
                FeedImagePreviewActivity.start(this@SendDynamicActivity, updatelist, i, -1)
            }
        })
        mAdapter!!.setListener(object : DynamicPictureAdapter.PictureActionListener {
            override fun onAddClick() {
                // The option positions are 0 take photo, 1 pick from album and 2 cancel, as the
                // listener below reads them.
                val dialog = MBottomAlertListDialog(
                    thisActivity(), arrayOf(
                        "拍照",
                        "从相册选取",
                        "取消"
                    )
                )
                dialog.setTitle("")
                showDialog(dialog)
                dialog.setOnItemSelectedListener { position ->
                    if (position == 0) {
                        requestCameraPermission()
                    } else if (position == 1) {
                        // Posts the storage description event when read storage is not yet
                        // granted; the permission callbacks later post ShowPermissionDesc(false).
                        if (!RxPermissions(thisActivity())
                                .isGranted("android.permission.READ_EXTERNAL_STORAGE")
                        ) {
                            EventBus.getDefault()
                                .post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                        }
                        // When write permission is missing, requestPermission asks for it and
                        // returns false; the grant then arrives as request code 1001 in
                        // onPermissionGranted, which opens the album through AlbumActivity.start
                        // instead of startWithOptions.
                        if (requestPermission(
                                1001,
                                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            )
                        ) {
                            // aload is how many photos may still be picked: with a trailing
                            // placeholder, real photos number size - 1, so 9 - (size - 1) = 10 -
                            // size; e.g. 4 photos plus placeholder is size 5, allowing 5 more. A
                            // lone placeholder gives 9, the same as 10 - 1.
                            var aload = 9
                            val photo: Photo = selectedPhoto.get(selectedPhoto.size - 1)
                            if (photo.id.toInt() == -1) {
                                if (photo.getTempPath() == "-1") {
                                    aload =
                                        if (selectedPhoto.size == 1) 9 else 10 - selectedPhoto.size
                                }
                            }
                            val activity = thisActivity()
                            AlbumActivity.startWithOptions(activity!!, null, aload, false)
                        }
                    }
                }
            }

            override fun onCancelClick(index: Int) {
                // Deletion is confirmed first; the removal itself runs in negativeClick.
                AlertUtil.showCommonDialog(this@SendDynamicActivity, "", "要删除这张照片吗？",
                    "取消", "删除", object : AlertUtil.DialogListener {
                        override fun negativeClick() {
                            // The branches keep the placeholder rule: only a list of nine where
                            // slot 8 is a real photo lacks one, so removing from it must re-add
                            // the placeholder; e.g. 9 photos minus one leaves 8 photos plus
                            // placeholder. In every other case a plain removal is enough.
                            if (index < selectedPhoto.size) {
                                if (selectedPhoto.size != 9) {
                                    selectedPhoto.removeAt(index)
                                } else if (selectedPhoto.get(8).id == -1L) {
                                    selectedPhoto.removeAt(index)
                                } else if (!StringUtils.equals(selectedPhoto.get(8).getTempPath(), "-1")) {
                                    selectedPhoto.removeAt(index)
                                    val photo = Photo()
                                    photo.id = -1L
                                    photo.tempPath = "-1"
                                    // After the removal the size is 8, so inserting at index 8
                                    // appends the placeholder.
                                    selectedPhoto.add(8, photo)
                                } else {
                                    selectedPhoto.removeAt(index)
                                }
                                mAdapter?.notifyDataSetChanged()
                            }
                        }

                        override fun positiveClick() {}
                    })
            }
        })
    }

    /**
     * Posts the location description event if needed, then asks HnPermissionUtil for permission
     * and a location; onFailed leaves the row as it was.
     */
    private fun getPermission() {
        if (!RxPermissions(this)
                .isGranted("android.permission.ACCESS_FINE_LOCATION")
        ) {
            EventBus.getDefault()
                .post(PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION))
        }
        HnPermissionUtil.requestLocationPermission(
            0,
            thisActivity(),
            object : HnPermissionUtil.LocationListener2 {
                override fun onFailed() {}
                override fun onLocation(response: LocationResponse?) {
                    val gson = Gson()
                    // The JSON of the response is saved through HiGameKit before the fields here
                    // are updated.
                    HiGameKit.saveLocation(gson.toJson(response))
                    locationResponse = response
                    if (locationResponse?.city != null) {
                        // Example: city "A" with region "B" gives "A·B", with no region just "A".
                        // Without a city the label keeps its text, yet the close button still
                        // switches to the on state.
                        location = response?.city?.name + if (response?.region != null) "·" + response!!.region!!.name else ""
                        findViewById<TextView>(R.id.tv_location)!!.text = location
                    }
                    findViewById<ImageView>(R.id.close_btn)!!.visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.close_btn)!!
                        .setImageResource(R.drawable.close_x_dialog)
                    findViewById<ImageView>(R.id.close_btn)!!.tag =
                        0
                }
            })
    }

    /**
     * Creates an empty, timestamp-named JPEG file in the avatar thumbnail directory and hands its
     * path to the camera screen with request code 102.
     */
    private fun gotoTakePhoto() {
        var photo: File? = null
        try {
            val cacheDir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB)
            val randomAvatarFileName = "IMG_" + System.currentTimeMillis() + ".jpg"
            photo = File(cacheDir, randomAvatarFileName)
            if (!photo.exists()) {
                photo.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // photo stays null, and the camera is not started, only when the exception is thrown
        // before the File object is built; a failure in createNewFile still launches.
        if (photo == null) return
        var filePath = photo.absolutePath
        // 启动拍照页面
        FeedCameraActivity.LAUNCHER.start(this, filePath, 102)
    }

    /**
     * Requests camera, then read storage, then write storage, each step only after the previous
     * one is granted; before each prompt a description event is posted for a permission not yet
     * held.
     */
    private fun requestCameraPermission() {
        val rxPerm =
            RxPermissions(this)
        val requestCamera =
            rxPerm.requestEach(Manifest.permission.CAMERA)
        val requestReadStorage =
            rxPerm.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        val requestWriteStorage =
            rxPerm.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!rxPerm.isGranted("android.permission.CAMERA")) {
            EventBus.getDefault()
                .post(PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA))
        }
        requestCamera.flatMap { permission ->
            if (permission.granted) {
                if (!rxPerm.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    EventBus.getDefault()
                        .post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                }
                return@flatMap requestReadStorage
            } else {
                // A denied camera request hides the description again.
                EventBus.getDefault().post(ShowPermissionDesc(false))
                return@flatMap null
            }
        }.flatMap { permission ->
            if (permission.granted) {
                if (!rxPerm.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    EventBus.getDefault()
                        .post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                }
                return@flatMap requestWriteStorage
            } else {
                EventBus.getDefault().post(ShowPermissionDesc(false))
                return@flatMap null
            }
        }.subscribe(object : HnObserver() {
            // Only a granted final write-storage result opens the camera; the description is
            // hidden in either case.
            public override fun onHnNext(result: Any) {
                val rlt =
                    if (result is Permission && result.granted) 1 else 0
                EventBus.getDefault().post(ShowPermissionDesc(false))
                if (rlt == 1) {
                    gotoTakePhoto()
                }
            }
        })
    }


    /**
     * Posts the text, the uploaded guids and, unless location is switched off, the province, city
     * and region ids and names. uplist must already hold a guid for every photo, which
     * handleMessage checks before calling.
     */
    @SuppressLint("CheckResult")
    private fun sendFeed() {
        val param = HashMap<String, Any>()
        param["action"] = "sendFeed"
        param["text"] = findViewById<EditText>(R.id.edit_text)!!.text
            .toString()
        // e.g. uplist [g1, g2] becomes the string ["g1","g2"].
        val pic = Gson().toJson(uplist)
        param["pics"] = pic
        // Location is sent only while the label is not the add-location prompt, so switching
        // location off drops it even though locationResponse is kept.
        if (locationResponse != null && "添加地点" != findViewById<TextView>(R.id.tv_location)!!.text.toString()) {
            if (locationResponse!!.province != null) {
                param["provinceId"] = locationResponse!!.province!!.id
                param["provinceName"] = locationResponse!!.province!!.name
            }
            if (locationResponse!!.city != null) {
                param["cityId"] = locationResponse!!.city!!.id
                param["cityName"] = locationResponse!!.city!!.name
            }
            if (locationResponse!!.region != null) {
                param["regionId"] = locationResponse!!.region!!.id
                param["regionName"] = locationResponse!!.region!!.name
            }
        }
        ApiHelper.getApiService().sendFeed(param)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(object : Consumer<FeedItemData?> {
                // On success the created FeedItemData goes back to the caller under "bean" with
                // RESULT_OK.
                override fun accept(feedItemData: FeedItemData?) {
                    ProgressUtils.dismiss()
                    val intent = Intent()
                    intent.putExtra("bean", feedItemData)
                    setResult(RESULT_OK, intent)
                    ToastUtil.show("发布成功")
                    finish()
                }
            }, object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    ProgressUtils.dismiss()
                    // An ApiException carries a message for display; any other error shows the
                    // generic failure text.
                    if (throwable is ApiException) {
                        ToastUtil.show(throwable.displayMessage)
                    } else ToastUtil.show("发布失败")
                }
            })
    }

    /**
     * Uploads one compressed photo as a multipart part and continues the handler loop: success
     * records the guid, moves upIndex forward and clears errorNumber; failure counts an error and
     * posts message 0 with the throwable, so handleMessage retries the same index or reports the
     * error.
     */
    @SuppressLint("CheckResult")
    private fun updateImage(file: File) {
        val headerMap =
            HashMap<String?, RequestBody?>()
        // The map key closes the part name's quote and adds a filename attribute made of two
        // random alphanumeric characters.
        val key = "image\"; filename=\"" + ChatMessageBuilder.randomAlphanumeric(2)
        val responseBody: RequestBody = RequestBody.create(
            MediaType.parse("image/png"),file)
        headerMap[key] = responseBody
        ApiHelper.getApiService().upLoadImg(
            "0",
            "feed",
            HiGameKit.readCurrentUserTokenFromFile(),
            ApiHelper.device_id,
            headerMap
        ).compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer<UpLoadImg> { upLoadImg ->
                errorNumber = 0
                uplist.add(upLoadImg.guid)
                upIndex++
                mHandler.sendEmptyMessage(0)
            }, Consumer<Throwable?> { throwable ->
                errorNumber++
                val message = Message()
                message.obj = throwable
                message.what = 0
                mHandler.sendMessage(message)
            } as Consumer<Throwable>)
    }

    /**
     * Adds photos returned by the camera screen while keeping the placeholder last: it is removed,
     * the new photos are appended, and it is re-added only if the total stays under nine. E.g. 3
     * photos plus placeholder, adding 2, gives 5 photos plus placeholder; an empty list changes
     * nothing.
     */
    private fun updatePhoto(photoList: ArrayList<Photo>) {
        if (ListUtil.isEmpty(photoList)) {
            return
        }
        if (selectedPhoto.get(selectedPhoto.size - 1).id.toInt() == -1) {
            if (selectedPhoto.get(selectedPhoto.size - 1).getTempPath() == "-1") {
                selectedPhoto.removeAt(selectedPhoto.size - 1)
            }
        }
        selectedPhoto.addAll(photoList)
        if (selectedPhoto.size < 9) {
            val photo = Photo()
            photo.id = -1L
            photo.tempPath = "-1"
            selectedPhoto.add(photo)
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Starts a device location lookup through ApiHelper, choosing setBDLocation or setLocation by
     * HiGameKit's isBDLocation flag; the callback object below receives the outcome.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun upDateLoaction() {
        // Read once here and captured by the callback, so the flag sent to the server reflects
        // permission at the time the lookup started.
        var hasLocationPermission = RxPermissions(this)
            .isGranted("android.permission.ACCESS_FINE_LOCATION")
        // Falls back to the server-side location once the locator reports back
        val callBackApiHelper = object : LocationCallBackApiHelper {
            override fun onLocationListner(code: Int, msg: String?) {
                // The locator's code and message are logged as loc_error before the server lookup,
                // which is told 1 or 0 for whether fine location was granted.
                StatsReporter.logEventWithType("loc_error", "" + code, msg)
                ApiHelper.getApiService().locationUpdate(if (hasLocationPermission) 1 else 0)
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(Consumer<LocationResponse?> { response ->
                        val gson = Gson()
                        HiGameKit.saveLocation(gson.toJson(response))
                        locationResponse = response
                        // Same label rule as in getPermission: "city·region", or just the city
                        // when there is no region.
                        if (response?.city != null) {
                            location = response!!.city!!.name + if (response.region != null) "·" + response.region!!.name else ""
                            findViewById<TextView>(R.id.tv_location)!!.text = location
                        }
                        findViewById<ImageView>(R.id.close_btn)!!.visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.close_btn)!!
                            .setImageResource(R.drawable.close_x_dialog)
                        findViewById<ImageView>(R.id.close_btn)!!.tag =
                            0
                    }, Consumer<Throwable> {
                        // On failure the row falls back to the off state with tag 1.
                        ToastUtil.show("获取定位失败")
                        findViewById<ImageView>(R.id.close_btn)!!.visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.close_btn)!!
                            .setImageResource(R.drawable.ic_dynamic_allow)
                        findViewById<TextView>(R.id.tv_location)!!.text = "添加地点"
                        findViewById<ImageView>(R.id.close_btn)!!.tag =
                            1
                    })
            }
        }
        if (HiGameKit.getInstance().isBDLocation) {
            ApiHelper.getInstance().setBDLocation(callBackApiHelper)
        } else {
            ApiHelper.getInstance().setLocation(callBackApiHelper)
        }
    }

    /**
     * Request code 1000 opens the camera; every other code, including 1001 from the album option,
     * opens the album.
     */
    override fun onPermissionGranted(requestCode: Int) {
        EventBus.getDefault().post(ShowPermissionDesc(false))
        if (requestCode == 1000) {
            gotoTakePhoto()
        } else {
            AlbumActivity.start(this,null)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        EventBus.getDefault().post(ShowPermissionDesc(false))
    }

    override fun onPermissionCanceled(requestCode: Int) {
        EventBus.getDefault().post(ShowPermissionDesc(false))
    }

    /**
     * Returns true when every permission is already held; otherwise starts a request whose outcome
     * comes back through the PermissionCallback methods with the same requestCode, and returns
     * false.
     */
    fun requestPermission(requestCode: Int, permissions: Array<String>?): Boolean {
        if (!getPermissionChecker().hasAllPermissions(permissions)) {
            getPermissionChecker().requestPermissions(this, permissions, requestCode)
            return false
        }
        return true
    }

    override fun onRetry() {

    }

    /**
     * Each message 0 is one step of the upload loop started by the publish button and continued by
     * updateImage's callbacks.
     */
    override fun handleMessage(message: Message?) {
        super.handleMessage(message)
        if (message != null && message.what == 0) {
            // Drops any other queued message 0 so that one post runs one step.
            mHandler.removeMessages(0)
            // Three failures in a row (errorNumber 3) end the loop: the last error is shown, and
            // upIndex, uplist and errorNumber are reset, so the next publish starts from the first
            // photo.
            if (errorNumber > 2) {
                val error = message.obj
                ToastUtil.show(if (error is ApiException) error.displayMessage else "发布失败")
                errorNumber = 0
                upIndex = 0
                uplist.clear()
                ProgressUtils.dismiss()
                return
            }
            // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so compression
            // happens off the main thread.
            GlobalScope.launch {
                if (updatelist.size <= upIndex) {
                    // Publishes only when every path produced a guid, e.g. 3 paths with upIndex 3
                    // and 3 guids.
                    if (updatelist.size == uplist.size) {
                        sendFeed()
                    }
                } else {
                    val file = ImageCompressor.compress(thisActivity(), File(updatelist.get(upIndex)))
                    updateImage(file)
                }
            }
        }
    }

    /**
     * Request code 102 is the camera screen started by gotoTakePhoto; its Photo list goes into the
     * grid through updatePhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            102 -> {
                if (resultCode == RESULT_OK) {
                    data!!.getBooleanExtra("isRaw", false)

                    val selectedPhotos = data.getParcelableArrayListExtra<Photo>("selectedPhotos")!!
                    updatePhoto(selectedPhotos)
                }
            }

        }
    }

    /**
     * Back asks for confirmation instead of calling super; only the listener's negativeClick
     * closes the screen.
     */
    override fun onBackPressed() {
        AlertUtil.showCancelableDialog(
            this,
            null,
            "发布动态可以让大家更了解你，取消后可能会错过缘分。确认放弃发布吗？",
            "继续发布",
            "错过缘分",
            object : AlertUtil.DialogListener {
                override fun negativeClick() {
                    thisActivity().finish()
                }

                override fun positiveClick() {}
            },
            true
        )
    }

    companion object {
        /**
         * Both overloads pass isRaw and the photo list as extras and start for a result, so the
         * caller receives the FeedItemData under "bean".
         */
        fun start(
            activity: Activity,
            isRaw: Boolean,
            selectedPhoto: java.util.ArrayList<Photo> ,
            requestCode: Int
        ) {
            val intent = Intent(activity, SendDynamicActivity::class.java)
            intent.putExtra("isRaw", isRaw)
            intent.putParcelableArrayListExtra("selectedPhotos", selectedPhoto)
            activity.startActivityForResult(intent, requestCode )
        }

        fun start(fragment: Fragment, isRaw: Boolean, selectedPhoto: java.util.ArrayList<Photo>, requestCode: Int) {
            val intent = Intent(fragment.activity, SendDynamicActivity::class.java)
            intent.putExtra("isRaw", isRaw)
            intent.putParcelableArrayListExtra("selectedPhotos", selectedPhoto)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

}
