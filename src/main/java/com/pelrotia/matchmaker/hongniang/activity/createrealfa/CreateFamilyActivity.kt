/*
 * Creates a new family or, when started with an existing family's data, edits its name, avatar and
 * declaration. The avatar path runs camera or album, then a crop route, then compression and a
 * multipart upload; the guid the upload returns becomes the icon, and a timer drives a progress
 * bar in the meantime. Submit first asks the view model for a permission check and only on a
 * positive result sends a create or update request; create also sends location ids taken from
 * saved preferences or from a live location request. The companion object holds static helpers
 * that reach the activity's private state, and the submit button is enabled only while both a name
 * and an avatar guid exist.
 */
package com.pelrotia.matchmaker.hongniang.activity.createrealfa

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.talvetra.framework.base.BaseActivity
import com.talvetra.momo.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.FamilyCreate
import com.pelrotia.matchmaker.bean.FamilyPermisson
import com.pelrotia.matchmaker.bean.FamilyReponse
import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.ActivityCreateFamliyBinding
import com.pelrotia.matchmaker.framework.file.MomoDir
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateFamilySuccessFragment
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil
import com.pelrotia.matchmaker.hongniang.utils.LocationUtils
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.PermissionCallback
import com.pelrotia.matchmaker.permission.PermissionManager
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.HnPermissionUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.AppDirectories
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.RequestBody

class CreateFamilyActivity : BaseMVVMActivity<ActivityCreateFamliyBinding, CreateFamliyViewModel>(),
    PermissionCallback {
    /**
     * Camera output target, set just before the capture intent is launched and read back in
     * cropImage, because the capture result carries the image at this uri rather than in the
     * returned intent; cleared once a crop result arrives.
     */
    var photoUri: Uri? = null
    /**
     * Destination file for the cropped avatar; a new one is created for each crop and is later
     * displayed and uploaded.
     */
    private var imageFile: File? = null
    /**
     * Server id of the uploaded avatar. It gates the submit button and is sent as the icon; in
     * edit mode it starts as the existing avatar value.
     */
    private var guid: String? = null
    /**
     * Progress ticker for the current upload; disposed on upload success or error, before a new
     * upload starts, and in onDestroy.
     */
    private var subscription: Disposable? = null
    /**
     * Non-null only in edit mode; this choice decides between update and create in submitFamily
     * and hides the address row.
     */
    private var familyResponse: FamilyReponse? = null

    private var permissionWidgetHelper: PermissionWidgetHelper? = null
    /**
     * These three codes tell the camera, album and crop results apart in onActivityResult.
     */
    val requestCodeAlbum = 101
    val requestCodeCrop = 102
    val requestCodeTakePhoto = 103

    /**
     * An empty string means no location has been resolved; onAreaClick only asks for a location
     * while cityId is still empty.
     */
    private var cityId: String = ""
    private var provinceId: String = ""
    private var regionId: String = ""

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, CreateFamilyActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * @param familyResponse 当前家族的信息，为空时不跳转
         */
        @JvmStatic
        fun startWithResponse(
            activity: Activity,
            familyResponse: FamilyReponse?,
            requestCodeEditFamily: Int
        ) {
            if (familyResponse == null) return
            // The response travels as a Serializable extra under this key, which onCreate reads
            // back to switch into edit mode.
            val intent = Intent(activity, CreateFamilyActivity::class.java)
            intent.putExtra("familyResponse", familyResponse)
            activity.startActivityForResult(intent, requestCodeEditFamily)
        }

        private fun onAvatarSourceChosen(
            activity: CreateFamilyActivity,
            which: Int
        ) {
            // The index follows the dialog items: 0 is the camera, 1 is the album, and any other
            // index (such as the cancel item) does nothing.
            when (which) {
                0 -> activity.permissionWidgetHelper?.requestTakePhotoPermission { amazing ->
                    if (!amazing) return@requestTakePhotoPermission
                    val imageCapture =
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // From Android N on, the flags grant the camera app read and write access to
                    // the output uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        imageCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }

                    activity.photoUri = AlbumUtil.createTempImageUri()
                    imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri)
                    activity.startActivityForResultCatchError(
                        imageCapture,
                        activity.requestCodeTakePhoto
                    )
                }
                // The picked image comes back as data.data under requestCodeAlbum and is then
                // cropped.
                1 -> activity.permissionWidgetHelper?.requestAlbumPermission { amazing ->
                    if (!amazing) return@requestAlbumPermission
                    activity.startActivityForResultCatchError(
                        AlbumUtil.createPickImageIntent(),
                        activity.requestCodeAlbum
                    )
                }
            }
        }

        private fun updateUploadProgress(activity: CreateFamilyActivity, it: Long) {
            // The interval emits 0, 1, 2 and so on every 100 ms and each tick becomes the bar's
            // progress, so about one second in the bar shows 9. The tick is turned into an Int
            // through its string form.
            val pro = "$it".toInt()
            activity.findViewById<ProgressBar>(R.id.progressbar_upload).progress = pro
        }

        /**
         * Deferred path from startAvatarUpload; it compresses once more without repeating the
         * decode check, and on an empty result it hides the bar and shows a failure toast.
         */
        private fun compressAndUpload(path: String, activity: CreateFamilyActivity) {
            val paths = path
            val targetPath = PhotoUtils.compressFile(paths, activity.thisActivity())
            if (!TextUtils.isEmpty(targetPath)) {
                activity.uploadAvatar(File(targetPath))
            } else {
                activity.findViewById<ProgressBar>(R.id.progressbar_upload).visibility =
                    View.GONE
                ToastUtil.show("上传失败,请重试")
            }
        }

        private fun onUploadSuccess(activity: CreateFamilyActivity, upLoadImg: UpLoadImg) {
            // Stops the fake progress ticker before the bar is hidden.
            activity.subscription?.apply {
                if (!isDisposed) {
                    dispose()
                }
            }
            activity.findViewById<ProgressBar>(R.id.progressbar_upload).visibility = View.GONE
            ToastUtil.show("图片上传成功")
            // Storing the guid and then re-checking the state is what can enable the submit button
            // after an upload.
            activity.guid = upLoadImg.guid
            activity.updateSubmitState()
        }

        private fun onUploadError(activity: CreateFamilyActivity, throwable: Throwable) {
            // On failure guid is left as it was, so an earlier successful upload or the edit-mode
            // avatar still counts.
            activity.subscription?.apply {
                if (!isDisposed) {
                    dispose()
                }
            }
            activity.findViewById<ProgressBar>(R.id.progressbar_upload).visibility = View.GONE
            ToastUtil.show("上传失败,请重试")
        }

        @JvmStatic
        fun getCityId(activity: CreateFamilyActivity): String {
            return activity.cityId
        }

        @JvmStatic
        fun getGuid(activity: CreateFamilyActivity): String? {
            return activity.guid
        }

        @JvmStatic
        fun setCityId(activity: CreateFamilyActivity, cityId: String) {
            activity.cityId = cityId
        }

        /** 在外部修改 guid 或地址后刷新提交按钮状态 */
        @JvmStatic
        fun refreshSubmitState(activity: CreateFamilyActivity) {
            activity.updateSubmitState()
        }

        @JvmStatic
        fun setProvinceId(activity: CreateFamilyActivity, provinceId: String) {
            activity.provinceId = provinceId
        }

        @JvmStatic
        fun setRegionId(activity: CreateFamilyActivity, regionId: String) {
            activity.regionId = regionId
        }

        @JvmStatic
        fun openAvatarPicker(activity: CreateFamilyActivity) {
            activity.showAvatarPicker()
        }

        @JvmStatic
        fun getBaseActivity(activity: CreateFamilyActivity): BaseActivity {
            return activity.thisActivity()
        }

        @JvmStatic
        private fun onBackClicked(activity: CreateFamilyActivity) {
            if (activity.familyResponse != null) {
                // The modify-return event is logged only in edit mode; create mode just closes.
                LogEventUtils.logEventSimple("familydata_modify_return")
            }
            activity.finish()
        }

        @JvmStatic
        private fun onPermissionChecked(activity: CreateFamilyActivity, familyPermisson: FamilyPermisson) {
            // A passing check goes straight on to the real request; a failing one shows the
            // server's toast text.
            if (familyPermisson.check) {
                activity.submitFamily()
            } else {
                ToastUtil.show(familyPermisson.toast)
                // The failure reason is logged as "1" only when the toast exactly matches this
                // text, and as "2" for any other message.
                if (familyPermisson.toast == "请先进行实名认证") {
                    LogEventUtils.logEventWithInner("createfamily_fail", "1")
                } else {
                    LogEventUtils.logEventWithInner("createfamily_fail", "2")
                }
            }
        }

        @JvmStatic
        private fun onFamilyCreated(activity: CreateFamilyActivity, familyCreate: FamilyCreate) {
            LogEventUtils.logEventSimple("createfamily_success")
            // The new family's id goes to the success dialog; this activity does not finish itself
            // here.
            CreateFamilySuccessFragment.newInstance(familyCreate.familyId)
                .show(activity.supportFragmentManager)
        }
    }

    /**
     * The button is enabled only when the name field is non-empty and guid is non-empty; for
     * example, a typed name with no upload yet keeps it disabled. The field is read directly from
     * the view, not from the view model.
     */
    private fun updateSubmitState() {
        val text = findViewById<EditText>(R.id.tv_family_name).text
        if (text.isNullOrEmpty()) {
            viewModel.btEnable.setValue(false)
            return
        }
        if (guid.isNullOrEmpty()) {
            viewModel.btEnable.setValue(false)
        } else {
            viewModel.btEnable.setValue(true)
        }
    }

    private fun showAvatarPicker() {
        // The third argument is passed as given; item indexes reach onAvatarSourceChosen
        // unchanged.
        val mBottomAlertListDialog =
            MBottomAlertListDialog(this, arrayOf("拍照", "从相册选取", "取消"), 1)
        mBottomAlertListDialog.setTitle("")
        showDialog(mBottomAlertListDialog)
        mBottomAlertListDialog.setOnItemSelectedListener { which ->
            onAvatarSourceChosen(this@CreateFamilyActivity, which)
        }
    }

    /**
     * Order matters: the bar is shown and the ticker restarted first, then the cropped file is
     * checked and compressed before uploadAvatar runs.
     */
    @SuppressLint("CheckResult")
    private fun startAvatarUpload(uri: File) {
        findViewById<ProgressBar>(R.id.progressbar_upload).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_upload).progress = 10
        // Disposing the previous ticker keeps two intervals from driving the bar at once when
        // uploads overlap.
        subscription?.dispose()
        subscription = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribe {
                updateUploadProgress(this@CreateFamilyActivity, it)
            }
        val path = Uri.fromFile(uri)?.path ?: ""
        if (TextUtils.isEmpty(path)) {
            return
        }
        // When the file cannot be decoded yet, compression waits 1000 ms and runs once through
        // compressAndUpload; otherwise it compresses at once.
        if (BitmapFactory.decodeFile(path) == null) {
            Handler().postDelayed({
                compressAndUpload(path, this)
            }, 1000)
        } else {
            val targetPath = PhotoUtils.compressFile(path, thisActivity())

            // An empty compression result is treated as failure: the bar is hidden and a retry
            // toast is shown.
            if (!TextUtils.isEmpty(targetPath)) {
                uploadAvatar(File(targetPath))
            } else {
                findViewById<ProgressBar>(R.id.progressbar_upload).visibility = View.GONE
                ToastUtil.show("上传失败,请重试")
            }
        }
    }

    private fun uploadAvatar(path: File) {
        val map = HashMap<String, RequestBody>()
        // The key is the literal image, a closing quote and a filename parameter holding the
        // current time in milliseconds, so the part name carries its own file name.
        var key = "image\"; filename=\"" + System.currentTimeMillis()
        val file = RequestBody.create(MediaType.parse("image/png"), path)
        map.put(key, file)
        // The call sends the stored token and device id with the part map; results are routed
        // through the response transformer and thread schedulers to the success and error
        // handlers.
        ApiHelper.getApiService().upLoadImg(
            "1", "avatar", getUserToken(), ApiHelper.device_id, map
        )
            .compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
            .subscribe(
                { upLoadImg -> onUploadSuccess(this@CreateFamilyActivity, upLoadImg) },
                { throwable -> onUploadError(this@CreateFamilyActivity, throwable) })
    }

    /**
     * 创建图片文件
     */
    private fun createImageFile() {
        // Each call makes a fresh file named by the current millisecond with a .jpg suffix, so
        // earlier crops are never overwritten.
        try {
            // 创建存储裁剪图的文件
            val storageDir = AppDirectories.getDir(MomoDir.TALVETRA_AVATAR_THUMB)
            val imageFileName = "${System.currentTimeMillis()}.jpg"
            imageFile = File(storageDir, imageFileName)
            imageFile!!.createNewFile()
        } catch (e: Exception) {
            // On failure imageFile may point at a file that was never created; cropImage checks
            // exists() before going on.
            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"", Toast.LENGTH_SHORT)
        }
    }

    /**
     * 提交创建按钮
     */
    private fun submitFamily() {
        val map = HashMap<String, Any>()
        // Both non-null assertions depend on onSubmitClick having already rejected an empty guid
        // and an empty name.
        map["name"] = viewModel.familyName.getValue()!!
        map["icon"] = guid!!
        map["declaration"] = viewModel.famliyDes.value ?: ""
        // Editing sends name, icon, declaration and familyId. Creating adds the three location ids,
        // which may be empty strings if no location was resolved.
        if (familyResponse != null) {
            //说明是修改
            LogEventUtils.logEventSimple("familydata_modify_confirm")
            map["familyId"] = familyResponse!!.familyId
            viewModel.updateProfileFamily(map)
            return
        }
        LogEventUtils.logEventSimple("createfamily_data_create")
        map["provinceId"] = provinceId
        map["cityId"] = cityId
        map["regionId"] = regionId
        viewModel.createRoom(map)
    }

    /**
     * 裁剪图片
     */
    private fun cropImage(data: Intent?, requestCode: Int) {
        // The crop target is created first so its absolute path can be handed to the crop route.
        createImageFile()
        if (!imageFile!!.exists()) {
            return
        }
        // 裁剪图片
        val uri: Uri = if (requestCode == requestCodeTakePhoto) {
            photoUri ?: return
        }else if(data == null){
            return
        }else{
            data.data?: return

        }
        // The crop screen gets the source uri and the target path and reports back under
        // requestCodeCrop.
        ARouter.getInstance().build("/image/crop")
            .withParcelable("image_uri", uri)
            .withString("crop_image_path", imageFile!!.absolutePath)
            .navigation(this, requestCodeCrop)
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_create_famliy
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, such as a cancelled camera, picker or crop, is ignored and
        // state is left untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            requestCodeTakePhoto -> {
                cropImage(data, requestCode)
            }
            requestCodeAlbum -> {
                cropImage(data, requestCode)
            }
            requestCodeCrop -> {
                // The cropped file is the one created in cropImage; it is shown as the avatar, the
                // placeholder background is cleared, the replace icon is revealed, and the upload
                // starts.
                photoUri = null
                // 获取裁剪图
                if (imageFile != null) {
                    ImageLoaderUtil.displayFileRounded(thisActivity(),
                        imageFile,findViewById(R.id.iv_avatar_famliy))
                    findViewById<CircleImageView>(R.id.iv_avatar_famliy).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<ImageView>(R.id.iv_repalce).visibility = View.VISIBLE
                    startAvatarUpload(imageFile!!)
                } else {
                    ToastUtil.show("截取头像失败")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must have the view model before the listeners and LiveData values below are
        // set, so the layout reflects them.
        binding.setViewModel(viewModel)

        // 拉取一次地址
        fetchLocation()
        setupListeners()
        // A present extra switches the screen into edit mode; a missing one leaves it in create
        // mode.
        familyResponse =
            intent?.getSerializableExtra("familyResponse") as FamilyReponse?
        viewModel.btContent.setValue("创建家族")
        familyResponse?.let { familyReponse ->
            findViewById<LinearLayout>(R.id.ll_address).visibility = View.GONE
            // Seeding guid with the existing avatar lets an unchanged avatar pass the submit check
            // without a new upload.
            guid = familyResponse!!.avatar
            viewModel.avatarUrl.setValue(familyReponse.avatar)
            viewModel.familyName.setValue(familyReponse.name)
            viewModel.famliyDes.setValue(familyReponse.declaration)
            // The button is enabled directly here, because the text watchers only run on later
            // edits.
            viewModel.btEnable.setValue(true)
            viewModel.btContent.setValue("确认修改")
            if (familyReponse.avatar.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_repalce).visibility = View.GONE
            } else {
                findViewById<CircleImageView>(R.id.iv_avatar_famliy).setBackgroundColor(Color.TRANSPARENT)
                findViewById<ImageView>(R.id.iv_repalce).visibility = View.VISIBLE
            }
            findViewById<ToolBarView>(R.id.toolbar_create_famliy).setTitle("修改资料")
            ImageLoaderUtil.displayUrl(thisActivity(),familyReponse.avatar,findViewById(R.id.iv_avatar_famliy))
        } ?: run {
            //说明是创建
            LogEventUtils.logEventSimple("createfamily_data")
        }
        // The permission result drives the actual submit; see onPermissionChecked.
        viewModel.familyPermisson.observe(this, Observer<FamilyPermisson> { familyPermisson ->
            onPermissionChecked(this@CreateFamilyActivity, familyPermisson)
        })
        viewModel.createSuccess.observe(thisActivity(), Observer<FamilyCreate> { familyCreate ->
            onFamilyCreated(this@CreateFamilyActivity, familyCreate)
        })
        // The hint text is filled only when the config and its conf object are available;
        // otherwise the layout's own text stays.
        HiGameKitInvoker.getInstance().dataConfigBean?.conf?.let { confBean ->
            binding.titleText.text = "完成实名认证的用户，男性用户财富等级>=${confBean.createFamilyMaleLv}等级、女性用户魅力等级>=${confBean.createFamilyFemaleLv}等级可创建家族"
        }
        LogEventUtils.logEventSimple("createfamily")
        // Created last; the helper is needed only once the user picks an avatar source.
        permissionWidgetHelper = PermissionWidgetHelper(this)
    }

    /**
     * Implemented anonymously in setupListeners and handed to the binding as its presenter.
     */
    interface CreateFamilyClickListener {
        fun onAvatarClick()
        fun onSubmitClick()
        fun onAreaClick()
    }

    /**
     * 获取本地存储的地址
     */
    fun getSavedLocation(): LocationResponse? {
        val context = MomoKit.getContext()
        // The location is stored as JSON under this key in the match_maker_config preferences; an
        // empty string means none is saved and null is returned.
        val toJson = SharedPreferencesUtil.getString(context,
            "current_user_user_location", "", "match_maker_config")
        if (StringUtils2.isNotEmpty(toJson)) {
            return Gson().fromJson(toJson, LocationResponse::class.java)
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * 在activity中请求权限
     *
     * @param requestCode requestCode
     * @return true if all permissions are already granted, false if they were requested
     */
    fun requestPermissions(requestCode: Int, vararg permissions: String): Boolean {
        // The caller should go on only when this returns true; otherwise the permissions are
        // requested with the given code.
        if (!permissionChecker.hasAllPermissions(permissions)) {
            permissionChecker.requestPermissions(this, permissions, requestCode)
            return false
        }
        return true
    }

    override fun onPermissionCanceled(requestCode: Int) {

    }

    override fun onPermissionDenied(requestCode: Int) {

    }

    override fun onPermissionGranted(requestCode: Int) {
        // Request code 1000 opens the camera with a fresh temp uri and 1001 opens the album; this
        // branch adds no uri grant flags.
        if(requestCode == 1000){
            val imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photoUri = AlbumUtil.createTempImageUri()
            imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResultCatchError(
                imageCapture,
                requestCodeTakePhoto
            )
        }else if(requestCode == 1001){
            startActivityForResultCatchError(AlbumUtil.createPickImageIntent(), requestCodeAlbum)
        }
    }
    /**
     * 从存储中获取token
     */
    fun getUserToken():String?{
        val context = MomoKit.getContext()
        // Defaults to an empty string when no token is stored; the value is sent with the avatar
        // upload.
        return SharedPreferencesUtil.getString(context, "current_user_token", "", "match_maker_config")
    }


    private fun fetchLocation() {
        // 检查定位权限
        val permissionManager = PermissionManager.getInstance()
        // Without fine-location permission nothing is filled in, and the ids stay empty until
        // onAreaClick.
        if (!permissionManager.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        val savedLocation = getSavedLocation()
        if (savedLocation == null || savedLocation.city == null) {
            return
        }
        val cityName = savedLocation.city.name
        // A city named "未知" is treated as unresolved and leaves the ids unset.
        if ("未知" == cityName) {
            return
        }
        // Example: province 广东 with city 深圳 gives "广东·深圳"; when the province and city names match,
        // say 北京 and 北京, and region is 朝阳, it gives "北京·朝阳"; with neither it shows only the city
        // name.
        val address: String = if (savedLocation.province != null && savedLocation.city.name != savedLocation.province.name) {
            savedLocation.province.name + "·" + savedLocation.city.name
        } else if (savedLocation.region != null) {
            savedLocation.city.name + "·" + savedLocation.region.name
        } else {
            savedLocation.city.name
        }
        viewModel.familyAddress.value = (address)
        cityId = savedLocation.city.id
        // A missing province or region is stored as an empty string rather than null.
        provinceId = if (savedLocation.province != null) savedLocation.province.id else ""
        regionId = if (savedLocation.region != null) savedLocation.region.id else ""
    }

    private fun setupListeners() {
        findViewById<ToolBarView>(R.id.toolbar_create_famliy).setOnBackClickListener {
            onBackClicked(this@CreateFamilyActivity)
        }
        binding.setPresenter(object : CreateFamilyClickListener {
            override fun onAvatarClick() {
                openAvatarPicker(this@CreateFamilyActivity)
            }

            override fun onSubmitClick() {
                LogEventUtils.logEventSimple("createfamily_create")
                // Avatar and name are checked in that order, each with its own toast, before the
                // server permission check runs.
                if (getGuid(this@CreateFamilyActivity).isNullOrEmpty()) {
                    ToastUtil.show("请上传家族头像")
                    return
                }
                if (this@CreateFamilyActivity.viewModel.familyName.getValue().isNullOrEmpty()) {
                    ToastUtil.show("请输入家族名称")
                    return
                }

                viewModel.isHavePermisson()
            }

            override fun onAreaClick() {
                // A live location is requested only while no city id is known, so once an id is
                // set, later taps do nothing.
                if (getCityId(this@CreateFamilyActivity).isNullOrEmpty()) {
                    LogEventUtils.logEventSimple("createfamily_data_area")
                    HnPermissionUtil.requestLocationPermission(
                        2,
                        getBaseActivity(this@CreateFamilyActivity),
                        object : HnPermissionUtil.LocationListener2 {
                            override fun onLocation(locResponse: LocationResponse?) {
                                val city: LocationResponse.City? = locResponse?.city
                                if (locResponse != null && city != null) {
                                    val cityName = city.name
                                    // The address text and a submit refresh happen only for a
                                    // location that LocationUtils accepts as specific; the text
                                    // follows the same formatting rule as fetchLocation.
                                    if (LocationUtils.isSpecificLocation(cityName)) {
                                        val location: String =
                                            if (locResponse.province != null && city.name != locResponse.province.name) {
                                                locResponse.province.name + "·" + city.name
                                            } else if (locResponse.region != null) {
                                                city.name + "·" + locResponse.region.name
                                            } else {
                                                city.name
                                            }
                                        this@CreateFamilyActivity.viewModel.familyAddress.value = (location)
                                        setCityId(
                                            this@CreateFamilyActivity,
                                            city.id
                                        )
                                        refreshSubmitState(this@CreateFamilyActivity)
                                    }
                                }
                                // These ids are written for every non-null response, even one
                                // whose address text was not shown, so the city id can become
                                // non-empty without a visible address.
                                if (locResponse != null) {
                                    setCityId(
                                        this@CreateFamilyActivity,
                                        if (locResponse.city != null) locResponse.city.id else ""
                                    )
                                    setProvinceId(
                                        this@CreateFamilyActivity,
                                        if (locResponse.province != null) locResponse.province.id else ""
                                    )
                                    setRegionId(
                                        this@CreateFamilyActivity,
                                        if (locResponse.region != null) locResponse.region.id else ""
                                    )
                                }
                            }

                            override fun onFailed() {
                                //自动定位失败
                            }
                        })
                }
            }
        })
        // 为 family_name EditText 添加 TextWatcher
        findViewById<EditText>(R.id.tv_family_name).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both watchers re-check the button after each edit, though only the name field
            // affects the result.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        findViewById<EditText>(R.id.tv_family_des).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }
}
