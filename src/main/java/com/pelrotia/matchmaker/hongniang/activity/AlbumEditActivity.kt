/*
 * Lets the user manage a nine-slot photo album: it pads the incoming photos to nine slots, shows
 * them in a drag-enabled grid, and adds, deletes and reorders them against the server. Adding goes
 * from a permission request to the camera or album picker, then to a result carrying Photo items.
 * The handleMessage loop compresses and uploads those items one at a time and registers each
 * returned guid before moving on. uploadIndex, errorCount, uploadList and guidList are shared by
 * that loop and reset together when it finishes or gives up. Pressing back sends the slot order to
 * the server and returns the non-empty slots to the caller.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.basechat.album.AlbumActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.AppDirectories
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.PersonPhotoBean
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.framework.file.MomoDir
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.ItemTouchHelperCallback
import com.pelrotia.matchmaker.hongniang.adapter.PersonPhotoListener
import com.pelrotia.matchmaker.hongniang.adapter.PhotoPublishAdapter
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.PermissionListener
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import image.compress.core.ImageCompressor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * Also receives permission callbacks through PermissionListener, where request code 1000 means
 * camera and anything else means album.
 */
class AlbumEditActivity : HnBaseActivity(), PermissionListener {

    private var photoAdapter: PhotoPublishAdapter? = null
    private var rootScrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var editView: TextView? = null
    private var touchCallback: ItemTouchHelperCallback? = null
    private var touchHelper: ItemTouchHelper? = null
    /**
     * True while the adapter is in delete mode; the toolbar button flips it and deletePhoto clears
     * it once no photo is left.
     */
    private var isEditing = false
    /**
     * Position in uploadList of the photo being uploaded now; it only advances after the server
     * has registered the previous photo's guid.
     */
    private var uploadIndex = 0
    /**
     * Failures since the last success, counted across both the upload step and the register step;
     * the third one in a row aborts the whole batch.
     */
    private var errorCount = 0
    /**
     * After initData this always holds exactly nine slots, and an empty slot has both guid and
     * imgUrl empty. Deleting removes one slot and appends a blank, and updatePhotoWall replaces
     * slots in place, so the count stays nine.
     */
    private var selectedPhotos = ArrayList<PersonPhotoBean>()
    /**
     * Photos returned by the camera screen, waiting to be uploaded; guidList holds the guid for
     * uploadList[k] at index k, because guids are appended in upload order.
     */
    private var uploadList = ArrayList<Photo>()
    private var guidList = ArrayList<String>()
    /**
     * Entry scene passed by the caller and sent with the show statistics event; it stays -1 when
     * the extra is absent.
     */
    private var scene = -1

    private val widgetManager = PermissionWidgetManager(this)

    companion object {
        // Starts the editor for a result; the extra keys here are the ones initData reads back.
        fun launch(activity: Activity, photos: ArrayList<PersonPhotoBean>, requestCode: Int, fromScene: Int) {
            val intent = Intent(activity, AlbumEditActivity::class.java)
            intent.putExtra("selectedPhotos", photos)
            intent.putExtra("from_scene", fromScene)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun initView() {
        setSupportSwipeBack(false)
        rootScrollView = findViewById(R.id.root_scroll)
        editView = findViewById(com.pelrotia.xinpei.R.id.toolbar_menu)
        recyclerView = findViewById(R.id.rv_photos)

        // The adapter and the touch callback are given the same selectedPhotos instance, so both
        // work on the list that uploadPhotoOrder later reads.
        photoAdapter = PhotoPublishAdapter(R.layout.item_person_album, selectedPhotos)
        touchCallback = ItemTouchHelperCallback(selectedPhotos, photoAdapter)
        touchHelper = ItemTouchHelper(touchCallback!!)
        touchHelper?.attachToRecyclerView(recyclerView)
        recyclerView?.adapter = photoAdapter

        // 只要有一张图片不是空图，就显示编辑按钮
        run loop@{
            // Returning to the loop label ends the forEach at the first slot that has a guid or
            // image, so the edit button stays hidden only when every slot is blank.
            selectedPhotos.forEach {
                if (StringUtils.isNotEmpty(it.guid) || StringUtils.isNotEmpty(it.imgUrl)) {
                    editView?.visibility = View.VISIBLE
                    return@loop
                }
            }
        }

        // 挂载悬浮窗入口
        widgetManager.viewEnter = findViewById<View>(com.pelrotia.xinpei.R.id.rl_widget_entry) as RelativeLayout
    }

    /**
     * Asks for read storage, then write storage, and opens the album picker. Before each request
     * whose permission is not yet granted, it posts a storage description event.
     */
    private fun requestAlbumPermission() {
        val rxPermission = RxPermissions(this)
        val observable = rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        val observable2 = rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
        }
        // The write request is chained only after read is granted, so the subscriber sees the
        // write result.
        observable.flatMap { permission: Permission ->
            if (permission.granted) {
                if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                }
                return@flatMap observable2
            } else {
                ToastUtil.show("无存储权限")
                EventBus.getDefault().post(ShowPermissionDesc(false))
                return@flatMap null
            }
        }.subscribe(object : HnObserver() {
            override fun onHnNext(o: Any) {
                if (o is Permission) {
                    EventBus.getDefault().post(ShowPermissionDesc(false))
                    o.let {
                        if (it.granted) {
                            // 统计空位数量，作为可选图片数
                            var size = 0
                            // Example: with three filled slots out of nine, size is 6.
                            selectedPhotos.forEach { photo ->
                                if (StringUtils.isEmpty(photo.imgUrl)) {
                                    size++
                                }
                            }
                            AlbumActivity.startWithOptions(thisActivity(), null, size, false)
                        } else {
                            ToastUtil.show("无存储权限")
                        }
                    }
                }
            }
        })
    }

    /**
     * Same chaining as the album flow, but with three steps, camera then read storage then write
     * storage. Only a granted write result reaches gotoTakePhoto, and each refusal shows its own
     * toast.
     */
    private fun requestTakePhotoPermission() {
        val rxPermission = RxPermissions(this)
        val observable = rxPermission.requestEach(Manifest.permission.CAMERA)
        val observable2 = rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        val observable3 = rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (!rxPermission.isGranted(Manifest.permission.CAMERA)) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA))
        }
        observable.flatMap { permission: Permission ->
            if (permission.granted) {
                if (!rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                }
                observable2
            } else {
                ToastUtil.show("无拍照权限")
                EventBus.getDefault().post(ShowPermissionDesc(false))
                null
            }
        }.flatMap { permission: Permission ->
            if (permission.granted) {
                if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                }
                observable3
            } else {
                ToastUtil.show("无存储权限")
                EventBus.getDefault().post(ShowPermissionDesc(false))
                null
            }
        }.subscribe(object : HnObserver() {
            override fun onHnNext(o: Any) {
                if (o is Permission) {
                    EventBus.getDefault().post(ShowPermissionDesc(false))
                    o.let {
                        if (it.granted) {
                            gotoTakePhoto()
                        } else {
                            ToastUtil.show("无存储权限")
                        }
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun uploadImage(tempFile: File) {
        // The part key ends the name value and adds a filename value made of two random
        // alphanumeric characters after it.
        val image = "image\"; filename=\"" + ChatMessageBuilder.randomAlphanumeric(2)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("image/png"), tempFile)
        val body = HashMap<String, RequestBody>()
        body[image] = requestBody
        ApiHelper.getApiService()
            .upLoadImg("1", "avatar", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, body)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ hnDataResponse: UpLoadImg ->
                if (StringUtils.isEmpty(hnDataResponse.guid)) {
                    errorCount++
                    val msg = Message.obtain()
                    msg.obj = ApiException(0, "GUID为空")
                    msg.what = 1
                    mHandler.sendMessage(msg)
                } else {
                    // With a guid, the photo still has to be registered before the loop moves on.
                    addNewPhoto2(hnDataResponse.guid)
                }
            }) { throwable: Throwable? ->
                errorCount++
                val msg = Message.obtain()
                msg.obj = throwable
                msg.what = 1
                mHandler.sendMessage(msg)
            }
    }

    /**
     * Puts the uploaded batch into the grid starting at the first empty slot. Example: slots 0 to
     * 2 filled and two uploads give slots 3 and 4 new beans built from guidList[k] and the photo's
     * temp path. Both lists are then cleared, so a later batch starts fresh.
     */
    private fun updatePhotoWall() {
        if (ListUtil.isEmpty(uploadList)) return
        // 找到第一个空位
        var index = 0
        while (StringUtils.isNotEmpty(selectedPhotos[index].imgUrl)) {
            index++
        }
        uploadList.forEachIndexed { key, photo ->
            selectedPhotos[index] = PersonPhotoBean(guidList[key], photo.tempPath)
            index++
        }
        editView?.visibility = View.VISIBLE
        photoAdapter?.notifyDataSetChanged()
        uploadList.clear()
        guidList.clear()
    }

    /**
     * Joins the guids of all non-empty slots in their current grid order with commas. Example:
     * slots with guids a, blank, b give "a,b" and a count of 2.
     */
    private fun uploadPhotoOrder() {
        val guidBuilder = StringBuilder("")
        var personalPhotoNumber = 0
        if (ListUtil.isNotEmpty(selectedPhotos)) {
            for (i in selectedPhotos.indices) {
                if (StringUtils.isNotEmpty(selectedPhotos[i].guid)) {
                    if (StringUtils.isEmpty(guidBuilder.toString())) {
                        personalPhotoNumber += 1
                        guidBuilder.append(selectedPhotos[i].guid)
                    } else {
                        personalPhotoNumber += 1
                        guidBuilder.append(",").append(selectedPhotos[i].guid)
                    }
                }
            }
        }

        // 日志打点，当前相册展示个数
        StatsReporter.logEventWithReason("album_edit_save_click", "", "", "", "$personalPhotoNumber", "")

        // With no guid at all, there is nothing to reorder: it returns an empty list as RESULT_OK
        // without calling the server.
        if (StringUtils.isEmpty(guidBuilder.toString())) {
            val intent = Intent()
            intent.putParcelableArrayListExtra("selectedPhotos", ArrayList())
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        ApiHelper.getApiService().changeOrder(guidBuilder.toString()).compose(TheadHelper.applySchedulers()).subscribe({ s ->
            val json = JSONObject(s)
            val ec = json.optInt("ec")
            val em = json.optString("em")
            // Only a zero ec finishes the screen. Any other code shows the server message and
            // keeps the user here, because onBackPressed does not call super.
            if (ec == 0) {
                val intent = Intent()
                val albumList = ArrayList<PersonPhotoBean>()
                // Slots are filtered again so that the caller gets photos only, in the saved order
                // and without blank slots.
                selectedPhotos.forEach {
                    if (StringUtils.isNotEmpty(it.imgUrl) || StringUtils.isNotEmpty(it.guid)) {
                        albumList.add(it)
                    }
                }
                intent.putParcelableArrayListExtra("selectedPhotos", albumList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtil.show(em)
            }
        }) {
            ToastUtil.show("上传失败")
        }
    }

    /**
     * Reads the caller's photos and pads selectedPhotos to nine slots, skipping entries without a
     * guid. Example: four incoming photos, one with an empty guid, give three photos followed by
     * six blanks. An empty or missing list gives nine blanks, and more than nine valid photos are
     * cut at nine.
     */
    private fun initData() {
        val pickList = intent.getParcelableArrayListExtra<PersonPhotoBean>("selectedPhotos")
        scene = intent.getIntExtra("from_scene", -1)
        // 日志打点：进入后是否有图片 0否1是
        if (ListUtil.isEmpty(pickList)) {
            StatsReporter.logEventWithReason("album_edit_show", scene.toString(), "0", "", "", "")
        } else {
            StatsReporter.logEventWithReason("album_edit_show", scene.toString(), "1", "", "", "")
        }
        // 补全9个空位置，保证加号正常
        var index = 0
        while (selectedPhotos.size < 9) {
            // index only walks pickList; once it passes the end, each further pass adds a blank
            // until the size reaches 9.
            if (pickList != null && pickList.size > 0) {
                // 展示列表大于实际图片长度时，如有空位置，放置加号，否则继续
                if (index < pickList.size) {
                    if (StringUtils.isNotEmpty(pickList.get(index).guid)) {
                        selectedPhotos.add(pickList.get(index))
                    }
                    index++
                } else {
                    selectedPhotos.add(PersonPhotoBean().apply {
                        guid = ""
                        imgUrl = ""
                    })
                }
            } else {
                selectedPhotos.add(PersonPhotoBean().apply {
                    guid = ""
                    imgUrl = ""
                })
                index++
            }
        }
    }

    /**
     * Registers an uploaded guid. On success it clears errorCount, records the guid, moves
     * uploadIndex forward and posts what 1 to start the next photo.
     */
    private fun addNewPhoto2(guid: String) {
        ApiHelper.getApiService().addNewPhoto(guid).compose(TheadHelper.applySchedulers()).subscribe({ s ->
            val json = JSONObject(s)
            val ec = json.optInt("ec")
            val em = json.optString("em")
            if (ec == 0) {
                errorCount = 0
                guidList.add(guid)
                uploadIndex++
                mHandler.sendEmptyMessage(1)
            } else {
                // A nonzero ec retries the same guid right away, up to the third failure. It then
                // drops the whole batch, including guids already registered in this run, and hides
                // the progress dialog.
                errorCount++
                if (errorCount > 2) {
                    ToastUtil.show(em)
                    errorCount = 0
                    uploadIndex = 0
                    uploadList.clear()
                    guidList.clear()
                    ProgressUtils.dismiss()
                } else {
                    addNewPhoto2(guid)
                }
            }
        }) {
            // A request error follows the same retry rule, and it shows the exception's display
            // message if it is an ApiException.
            errorCount++
            if (errorCount > 2) {
                val tip =
                        if (it is ApiException)
                            it.displayMessage
                        else
                            "上传失败"
                ToastUtil.show(tip)
                errorCount = 0
                uploadIndex = 0
                uploadList.clear()
                guidList.clear()
                ProgressUtils.dismiss()
            } else {
                addNewPhoto2(guid)
            }
        }
    }

    /**
     * Ignores an index outside the nine slots. The caller shows the progress dialog first, and
     * both result paths dismiss it.
     */
    private fun deletePhoto(index: Int) {
        if (index < 0 || index >= selectedPhotos.size) return
        ApiHelper.getApiService().deletePersonPhoto(selectedPhotos[index].guid).compose(TheadHelper.applySchedulers()).subscribe({ s ->
            ProgressUtils.dismiss()
            val json = JSONObject(s)
            val ec = json.optInt("ec")
            val em = json.optString("em")
            if (ec == 0) {
                // Removing the slot and appending a blank keeps nine slots, and every later photo
                // moves one place to the left.
                selectedPhotos.removeAt(index)
                photoAdapter?.notifyDataSetChanged()
                selectedPhotos.add(PersonPhotoBean().apply {
                    guid = ""
                    imgUrl = ""
                })
                photoAdapter?.notifyDataSetChanged()
                // Once no slot holds a photo, delete mode is turned off and the edit button is
                // hidden, because there is nothing left to edit.
                if (selectedPhotos.all { !(StringUtils.isNotEmpty(it.imgUrl) || StringUtils.isNotEmpty(it.guid)) }) {
                    editView?.text = "编辑"
                    editView?.visibility = View.GONE
                    isEditing = false
                    photoAdapter?.setDeleteMode(false)
                    photoAdapter?.notifyDataSetChanged()
                }
            } else {
                ToastUtil.show(em)
            }
        }) {
            ProgressUtils.dismiss()
            ToastUtil.show("上传失败")
        }
    }

    /**
     * Creates an empty, timestamped jpg in the avatar thumbnail directory and passes its path to
     * the camera screen. Exceptions are only printed: if building the file fails before imageFile
     * is set, it returns early, and otherwise the camera still launches.
     */
    private fun gotoTakePhoto() {
        var imageFile: File? = null
        try {
            val sdTalvetraAvatarThumbDir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB)
            val imageName = "IMG_" + System.currentTimeMillis() + ".jpg"
            imageFile = File(sdTalvetraAvatarThumbDir, imageName)
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (imageFile == null) {
            return
        }
        // Request code 102 is the only one onActivityResult handles, and it expects a Photo list
        // under selectedPhotos.
        FeedCameraActivity.LAUNCHER.launch(this, imageFile.absolutePath, 102)
    }

    private fun initListener() {
        photoAdapter?.setListener(object : PersonPhotoListener {
            override fun onPhotoBind(holder: RecyclerView.ViewHolder?, bean: PersonPhotoBean?, position: Int) {
                // No drag starts for a holder at a position equal to the list size.
                if (holder!!.layoutPosition == selectedPhotos.size) {
                    return
                }
                touchHelper?.startDrag(holder)
            }

            override fun onPhotoLongClick(bean: PersonPhotoBean?, position: Int) {
                // Only slots with an imgUrl go to the preview, and the tapped position is passed
                // with them.
                val imgList = ArrayList<String?>()
                selectedPhotos.forEach {
                    if (StringUtils.isNotEmpty(it.imgUrl)) {
                        imgList.add(it.imgUrl)
                    }
                }

                FeedImagePreviewActivity.startWithScene(this@AlbumEditActivity, imgList, position, -1, 2)
            }

            override fun onPhotoClick(bean: PersonPhotoBean?, position: Int) {
                // 日志打点，删除照片点击
                StatsReporter.logEventWithReason("album_edit_delete_click", "", "", "", "", "")
                // negativeClick starts the deletion and positiveClick does nothing.
                AlertUtil.showSmallDialog(this@AlbumEditActivity, "删除照片", "确定从相册中删除该照片吗？", "取消", "确定", object : AlertUtil.DialogListener {
                    @SuppressLint("CheckResult")
                    override fun negativeClick() {
                        ProgressUtils.show(this@AlbumEditActivity)
                        deletePhoto(position)
                    }

                    override fun positiveClick() {
                    }
                })
            }

            override fun onPhotoDelete(position: Int) {
                // 日志打点，添加照片触点
                StatsReporter.logEventWithReason("album_edit_add_click", "", "", "", "", "")
                // Item 0 leads to the camera flow and item 1 to the album flow; any other choice
                // does nothing.
                val dialog = MBottomAlertListDialog(thisActivity(), arrayOf("拍照", "从相册选取", "取消"))
                dialog.setTitle("")
                showDialog(dialog)
                dialog.setOnItemSelectedListener {
                    onAddChoiceSelected(this@AlbumEditActivity, it)
                }
            }

            private fun onAddChoiceSelected(activity: AlbumEditActivity, position: Int) {
                when (position) {
                    0 -> activity.requestTakePhotoPermission()
                    1 -> activity.requestAlbumPermission()
                    else -> {
                    }
                }
            }
        })

        // Toggles between delete mode and normal mode. The label shows the action a tap will take
        // next.
        editView?.setOnClickListener { view: View ->
            if (isEditing) {
                editView?.text = "编辑"
                photoAdapter?.setDeleteMode(false)
                isEditing = false
            } else {
                editView?.text = "完成"
                photoAdapter?.setDeleteMode(true)
                isEditing = true
            }
        }
    }

    override fun reloadData() {}

    /**
     * what 1 drives the upload loop. Each step posts it again after a success or a failure, and
     * the loop ends either on the third failure or once uploadIndex reaches the end of uploadList.
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        when (msg?.what ?: return) {
            1 -> {
                // Aborting resets all shared upload state, so the next batch starts from index 0
                // with no error count.
                if (errorCount > 2) {
                    val tip = if (msg.obj is ApiException)
                        (msg.obj as ApiException).displayMessage
                    else
                        "上传失败"
                    ToastUtil.show(tip)
                    errorCount = 0
                    uploadIndex = 0
                    uploadList.clear()
                    guidList.clear()
                    ProgressUtils.dismiss()
                    return
                } else {
                    if (uploadIndex < uploadList.size) {
                        // 压缩后逐张上传
                        GlobalScope.launch {
                            val activity = thisActivity()
                            var originalFile = File(uploadList[uploadIndex].tempPath)
                            originalFile = ImageCompressor.compress(activity, originalFile)
                            uploadImage(originalFile)
                        }
                    } else {
                        // All photos are registered, so the grid is filled and the progress dialog
                        // that onActivityResult opened is closed.
                        updatePhotoWall()
                        ProgressUtils.dismiss()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is ignored whatever the result code.
        data ?: return
        when (requestCode) {
            102 -> {      // 拍照
                if (resultCode == Activity.RESULT_OK) {
                    // Replaces any earlier batch and resets the counters before posting the first
                    // what 1.
                    uploadList = data.getParcelableArrayListExtra<Photo>("selectedPhotos")!!
                    uploadIndex = 0
                    errorCount = 0
                    ProgressUtils.show(this)
                    mHandler.sendEmptyMessage(1)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back never finishes the screen directly. It leaves only through uploadPhotoOrder, after
        // the order has been saved or when the album is empty.
        uploadPhotoOrder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_edit_layout)
        // initData must run first, because initView hands selectedPhotos to the adapter.
        // initListener needs the adapter and editView that initView creates.
        initData()
        initView()
        initListener()
    }

    override fun onPermissionGranted(requestCode: Int) {
        // Every permission outcome hides the description shown while the request was pending.
        EventBus.getDefault().post(ShowPermissionDesc(false))
        // 相机
        if (requestCode == 1000) {
            gotoTakePhoto()
        }
        // 相册
        else {
            AlbumActivity.start(this, null)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        EventBus.getDefault().post(ShowPermissionDesc(false))
    }

    override fun onPermissionCanceled(requestCode: Int) {
        EventBus.getDefault().post(ShowPermissionDesc(false))
    }
}
