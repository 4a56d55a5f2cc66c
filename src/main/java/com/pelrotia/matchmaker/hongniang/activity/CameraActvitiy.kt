/*
 * Shows a live camera preview through a CameraRecorder, lets the user adjust four face-beauty
 * levels and pick a preset filter with its strength, and saves a captured image as a JPEG at the
 * path passed in the launching intent. onCreate finds the views, builds both lists and registers
 * the listeners. ResourceCheckerUtils then decides whether prepareSdk runs at once or later from
 * its success callback. prepareSdk loads the filters, creates and prepares the recorder, and binds
 * the preview if a surface holder is already known; otherwise surfaceChanged binds it when the
 * surface arrives. The flags isSurfaceSetHolder, isPreView and isFirstSign coordinate these paths
 * with the lifecycle, and both seek bars read from and write back to the PercentBeauty items and
 * the MMPresetFilter objects.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraRecorder
import app.camera.RecorderFactory
import com.core.glcore.config.MRConfig
import com.core.glcore.config.PreviewSize
import com.core.glcore.util.BitmapPrivateProtocolUtil
import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.toast.ToastUtil
import com.mm.mediasdk.bean.MRSDKConfig
import com.mm.mediasdk.utils.CameraSizeUtil
import com.mm.mediasdk.utils.ScreenUtil
import com.dorviria.mcamera.filtermanager.MMPresetFilter
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PercentBeauty
import com.pelrotia.matchmaker.device.DeviceUtils
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.FaceBeautyAdapter
import com.pelrotia.matchmaker.hongniang.adapter.FilterAdapter
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils
import com.pelrotia.matchmaker.util.MediaFileUtil
import com.pelrotia.matchmaker.util.WakeManager
import com.pelrotia.matchmaker.util.filter.FiltersManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class CameraActvitiy :GameBaseActivity(),View.OnClickListener, SurfaceHolder.Callback{
    private lateinit var surfaceView: SurfaceView
    private lateinit var  closeView:View
    private lateinit var  filterView:View
    private lateinit var  takeView:View
    private  lateinit var parentTake:View
    private  lateinit var beautyFaceView: View

    /**
     * Null until prepareSdk creates it; every use goes through ?., so taps or lifecycle calls
     * before preparation do nothing on the recorder.
     */
    private var mRecorder: CameraRecorder? = null
    /**
     * Saved by surfaceChanged so that prepareSdk can bind the preview if the surface appeared
     * before the recorder existed.
     */
    private var mHolder: SurfaceHolder? = null

    /**
     * Set by prepareSdk once it has bound the preview; while it is false, surfaceChanged binds the
     * holder itself.
     */
    private var isSurfaceSetHolder = false
    /**
     * Stops the resource-check callback from running prepareSdk and resetCamera more than once.
     */
    private var isPreView = false

    /**
     * settingView
     */
    private lateinit var viewSetting:View
    private lateinit var tvFaceLv:TextView
    private lateinit var tvFaceBeauty:TextView
    private lateinit var tvFaceReset:View
    private lateinit var lineFaceLv:View
    private lateinit var lineFaceBeauty:View
    private lateinit var ivSettingTake:View
    private lateinit var seekbarFaceParent:View
    private lateinit var seekbarFilterParent:View
    private lateinit var seekbarFace:IndicatorSeekBar
    private lateinit var seekbarFilter:IndicatorSeekBar
    private lateinit var recyclerViewLv:RecyclerView
    private lateinit var recyclerViewBeauty:RecyclerView
    /**
     * Holds the four PercentBeauty objects below in order 0 to 3, the same indices that
     * selectIndex and setSeekProgress use.
     */
    private val beautyList = ArrayList<PercentBeauty>()
    private val faceMopi = PercentBeauty()
    private val faceBeautyWhtie = PercentBeauty()
    private val faceSmallFace = PercentBeauty()
    private  val faceBigEye = PercentBeauty()

    /**
     * resetCamera acts only while this is false; onStop clears it and a successful initCamera sets
     * it again, so the first onResume after creation does not reinitialise the camera.
     */
    private var isFirstSign = true
    private val mrConfig: MRConfig = MRConfig.obtain()
    /**
     * 美型参数
     */
    /**
     * 大眼程度
     */
    private var bigEyeFactor = 0.5f

    /**
     * 磨皮级别
     */
    private var skinSmoothingFactor = 0.5f

    /**
     * 美白级别
     */
    private var skinWhitenFactor = 0.5f

    /**
     * 瘦脸程度参数调整
     */
    private var thinFaceFactor = 0.5f

    /**
     * 选择的美颜
     */
    private var selectIndex = 0

    /**
     * Index 0 is treated by the reset button as the original image, with strength 0.
     */
    private var selectFilterIndex = 1 // 默认第一个


    private val filters = ArrayList<MMPresetFilter>()

    //检查filters是否正常
    private fun checkFilter(): Boolean {
        // True only when the list is non-empty and the index is in range. For example, 3 filters
        // with index 1 gives true, while an empty list before prepareSdk gives false, so every
        // filter call is skipped.
        return (!filters.isEmpty() && filters.size > selectFilterIndex)
    }


    companion object {
        const val RESET_BEAUTY_PERCENT = 0.4f
        const val DEFAULT_BEAUTY_PERCENT = 0.5f

        /**
         * Refuses to open while HiGameKit.isCalling is set. The path extra becomes the output
         * file, and the caller sees RESULT_OK for requestCode only after a successful save.
         */
        fun start(
                activity: Activity,
                path: String,
                requestCode: Int
        ) {
            if (HiGameKit.isCalling) {//正在通话中，无法进入
                ToastUtil.show("正在通话中，无法进入")
                return
            }
            val intent = Intent(activity, CameraActvitiy::class.java)
            intent.putExtra("path", path)
            activity.startActivityForResult(intent, requestCode)
        }
    }




    /**
     * Draws content behind the status bar. On M and above, or on MIUI, the bar is transparent; on
     * Lollipop and Lollipop MR1 without MIUI it uses color_statusbar1.
     */
    override fun initStatusBar() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            val window: Window = window
            val decorView = window.decorView
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
            } else if (!DeviceUtils.isMiui()) {
                window.statusBarColor = resources.getColor(R.color.color_statusbar1)
            } else {
                window.statusBarColor = Color.TRANSPARENT
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setStatusBarTheme(false)
        }

    }
    /**
     * Swipe-to-go-back is turned off for this screen.
     */
    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        if (v==closeView){
            finish()
        }else if (v==filterView){//设置
            showFiler(true)
        }else if (v == takeView|| v == ivSettingTake){
            // The path is read when the capture is tapped. A missing extra makes File(path) throw
            // inside the try below, which ends in the retry toast.
            val path = intent.getStringExtra("path")
            val takePhotoTemp = File(MediaFileUtil.getTypeDir(18), "take_photo_temp.jpg")
            // Passes the temporary file path and a callback to the recorder. Only code 0 goes on
            // to decode and save; any other code shows the retry toast.
            mRecorder?.setAudioSource(takePhotoTemp.absolutePath) { code, _ ->
                MDLog.e("wwww", "onTakePhotoComplete %d", code)
                if (code == 0) {
                    // The decode and save are posted to the UI thread, where setResult and finish
                    // are called.
                    runOnUiThread(Runnable {
                        val bitmap = BitmapPrivateProtocolUtil.getBitmap(takePhotoTemp.absolutePath)
                        var os: BufferedOutputStream? = null
                        try {
                            val file = File(path)
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            // FileOutputStream truncates an existing file, so the new JPEG at
                            // quality 100 replaces any earlier content.
                            os = BufferedOutputStream(FileOutputStream(file))
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                            os.flush()
                            os.close()
                            // The result is set only after a successful flush and close. On
                            // failure no result is set and the screen stays open so the user can
                            // try again.
                            setResult(Activity.RESULT_OK);
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Closes the stream quietly if the failure happened after it was
                            // opened.
                            try { os?.close() } catch (ignored: Exception) { }
                            ToastUtil.show("请重新拍照")
                        }
                    })
                } else {
                    ToastUtil.show("请重新拍照")
                }
            }
        }else if (v == beautyFaceView){
            showFiler(false)
        }else if(v==tvFaceLv){//滤镜
            showFiler(true)
        }else if(v==tvFaceBeauty){//美型
            showFiler(false)
        }else if ( v == viewSetting){//点击空白区域，关闭setView
            viewSetting.visibility = View.GONE
            parentTake.visibility = View.VISIBLE
        }else if (v==tvFaceReset){ //重置
            // The visible list decides what is reset: filter strength if the filter list is
            // showing, otherwise the beauty levels.
            if (recyclerViewLv.visibility == View.VISIBLE){
                // The strength is first set to 0.5 and then overridden to 0.0 for index 0. Index 0
                // ends at 0.0 with the seek bar at 0; index 2 ends at 0.5 with the seek bar at 50.
                if (selectFilterIndex < filters.size) {
                    if (checkFilter()) filters[selectFilterIndex].setPercent(0.5f)
                }
                if (selectFilterIndex == 0) {//滤镜原图时，强度最低
                    if (checkFilter()) filters[selectFilterIndex].setPercent(0.0f)
                }
                if (checkFilter()) seekbarFilter.setProgress(filters[selectFilterIndex].getPercent()*100)
                // Pushes only the new strength to the recorder; the selected effect stays the
                // same.
                setFilter(true)
            }else{

                // The beauty reset uses 0.4 for these three recorder setters and for all four
                // items, and moves the face seek bar to 40.
                mRecorder?.setWhiteBalance(RESET_BEAUTY_PERCENT,RESET_BEAUTY_PERCENT)

                mRecorder?.setRotationAngle(RESET_BEAUTY_PERCENT)

                mRecorder?.setContrastLevel(RESET_BEAUTY_PERCENT)
                beautyList.forEach {
                    it.percent=RESET_BEAUTY_PERCENT
                }
                seekbarFace.setProgress(RESET_BEAUTY_PERCENT * 100)

            }

        }
    }

    /**
     * The order matters: views must be found before the setting panel, the lists and the listeners
     * use them, and the surface callback is registered last in initListene.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val attrs: WindowManager.LayoutParams = window.getAttributes()
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.setAttributes(attrs)
        }
        try {
            WakeManager.getInstance().keepScreenOn(this)
        } catch (e: Exception) {
            MDLog.printErrStackTrace("VideoRecordAndEditActivity", e)
        }
        setContentView(R.layout.activity_camera)
        initView()
        initSettingView()
        initBeautyAndFilter()
        initListene()
        //初始化摄像头
        val checkResource = ResourceCheckerUtils.checkResource(this,null,ResourceCheckerUtils.SuccessCallback {
            try {
                if (!isPreView) {
                    prepareSdk();
                    resetCamera()
                    isPreView = true
                }
            }catch (e:Exception){

            }

        })
        // On this direct path isPreView is not set.
        if(checkResource){
            prepareSdk()
        }
    }

    /**
     * Applies the default 0.5 levels, matching the field defaults, and then the effect and
     * strength of the selected filter; it runs once a preview display has been bound.
     */
    private fun initSettingData() {
        mRecorder?.setWhiteBalance(0.5f, 0.5f)
        mRecorder?.setRotationAngle(0.5f)
        mRecorder?.setContrastLevel(0.5f)
        setFilter(false)
    }

    /**
     * The surface callback registered here is what later delivers surfaceChanged.
     */
    private fun initListene(){
        closeView.setOnClickListener(this)
        filterView.setOnClickListener(this)
        takeView.setOnClickListener(this)
        beautyFaceView.setOnClickListener(this)
        surfaceView.holder.addCallback(this)
    }

    /**
     * Builds the four beauty items in a fixed order; only the first starts checked, which matches
     * selectIndex 0.
     */
    private fun initBeautyAndFilter(){
        var linearLayoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        recyclerViewBeauty.layoutManager =linearLayoutManager
        var beautyAdapter = FaceBeautyAdapter()
        for(i in 0 until 4){
            when(i){
                0->{
                    faceMopi.let {
                        it.name ="磨皮"
                        it.urlAvatar =R.drawable.iv_face_mopi
                        it.urlAvatarChecked =R.drawable.iv_face_mopi_check
                        it.checked = true
                        beautyList.add(it)
                    }
                }
                1->{
                    faceBeautyWhtie.let {
                        it.name = "美白"
                        it.urlAvatar = R.drawable.iv_face_beauty_white
                        it.urlAvatarChecked = R.drawable.iv_face_beauty_white_check
                        beautyList.add(it)
                    }
                }
                2->{
                    faceSmallFace.let {
                        it.name = "瘦脸"
                        it.urlAvatar = R.drawable.iv_face_small
                        it.urlAvatarChecked = R.drawable.iv_face_small_check
                        beautyList.add(it)
                    }
                }
                3-> {
                    faceBigEye.let {
                        it.name ="大眼"
                        it.urlAvatar =R.drawable.iv_face_big_eye
                        it.urlAvatarChecked = R.drawable.iv_face_big_eye_check
                        beautyList.add(it)
                    }
                }
            }

        }
        recyclerViewBeauty.adapter=beautyAdapter
        beautyAdapter.setNewData(beautyList)
        // selectIndex is updated before setSeekProgress because that method picks the recorder
        // setter by selectIndex. For example, tapping position 2 with percent 0.5 gives
        // setSeekProgress(50), which calls setRotationAngle(0.5).
        beautyAdapter.setOnItemClickListener({ adapter, view, position ->
            if (selectIndex != position) {
                selectIndex = position
                setSeekProgress((beautyList[position].percent * 100).toInt())
                val size = beautyList.size - 1
                // 刷新美颜list选择状态
                if (size >= 0) {
                    for (i in 0..size) {
                        // Exactly one item stays checked: the tapped position.
                        beautyList[i].checked = position == i
                    }
                }
                beautyAdapter.notifyDataSetChanged()
            }
        })

        var linearLayoutManager2 = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        recyclerViewLv.layoutManager =linearLayoutManager2
        var filterAdapater = FilterAdapter(this)
        recyclerViewLv.adapter=filterAdapater
        // The adapter gets the same ArrayList instance that prepareSdk later fills with addAll.
        filterAdapater.setNewData(filters)
        // Selecting a new filter moves the seek bar to that filter's stored strength, then
        // setFilter(false) switches the effect and applies the strength.
        filterAdapater.setOnItemClickListener { adapter, view, position ->
            if (selectFilterIndex != position) {
                selectFilterIndex = position
                if (checkFilter()) {
                    seekbarFilter.setProgress(filters[selectFilterIndex].getPercent() * 100)
                }
                setFilter(false)

                if (checkFilter()) filterAdapater.setSelectPositon(selectFilterIndex)
                filterAdapater.notifyDataSetChanged();
            }
        }
    }

    private fun initView(){
        // This id is resolved through com.pelrotia.xinpei.R, unlike the other views.
        surfaceView =findViewById(com.pelrotia.xinpei.R.id.surfaceView)
        closeView = findViewById(R.id.iv_camera_close)
        filterView = findViewById(R.id.tv_filter)
        takeView = findViewById(R.id.iv_take)
        parentTake  =findViewById(R.id.rl_parent_take)
        beautyFaceView = findViewById(R.id.tv_beaty_face)
    }

    private fun initSettingView(){
        viewSetting = findViewById(R.id.setting_view)
        tvFaceLv = findViewById(R.id.tv_face_lv)
        tvFaceBeauty = findViewById(R.id.tv_face_beauty)
        tvFaceReset = findViewById(R.id.tv_face_reset)
        lineFaceLv = findViewById(R.id.view_line_face_lv)
        lineFaceBeauty = findViewById(R.id.view_line_face_beauty)
        ivSettingTake = findViewById(R.id.iv_setting_take)
        seekbarFaceParent=findViewById(R.id.seek_bar_face_parent)
        seekbarFilterParent = findViewById(R.id.seek_bar_face_filter_parent)
        seekbarFace = findViewById(R.id.seek_bar_face)
        seekbarFilter = findViewById(R.id.seek_bar_face_filter)
        recyclerViewLv =findViewById(R.id.recyclerView_face_lv)
        recyclerViewBeauty = findViewById(R.id.recyclerView_face_beauty)


        tvFaceLv.setOnClickListener(this)
        tvFaceBeauty.setOnClickListener(this)
        tvFaceReset.setOnClickListener(this)
        ivSettingTake.setOnClickListener(this)
        viewSetting.setOnClickListener(this)

        // Each seek step is forwarded to setSeekProgress, which updates the recorder and the
        // selected PercentBeauty.
        seekbarFace.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                seekParams?.let {
                    setSeekProgress(it.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

        })

        seekbarFilter.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {

                // Converts the bar value to a fraction and stores it on the selected filter. For
                // example, 75 becomes 0.75, and setFilter(true) then pushes only the strength.
                seekParams?.let {
                    if (selectFilterIndex < filters.size) {
                        if (checkFilter()) filters[selectFilterIndex].setPercent(it.progressFloat / 100)
                    }
                    setFilter(true)
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

        })
    }


    /**
     * Targets 1280x720 and lets CameraSizeUtil pick a 16:9 size, which is used for both preview
     * and video. prepare is skipped if the activity is finishing or destroyed, and an exception
     * shows a toast and finishes the activity.
     */
    private fun prepareSdk() {
        // addAll appends to the list the adapters and checkFilter already share.
        filters.addAll(FiltersManager.loadFilters())
        mRecorder = RecorderFactory.getRecorder()
        mrConfig.setCameraMode(1)
        val targetSize = PreviewSize(1280, 720)
        try {
            // 16:9 preview size matched to the target size
            val size = CameraSizeUtil.selectMatchSize(applicationContext, targetSize, 0, 16.0f / 9.0f)
            mrConfig.setPreviewSize(size)
            mrConfig.setVideoSize(size)
            val mriSdk: CameraRecorder? = mRecorder
            if (!isFinishing && !isDestroyed && mriSdk != null) {
                val mrsdkConfig: MRSDKConfig = MRSDKConfig.Builder(mrConfig).build()
                mriSdk.prepare(this, mrsdkConfig)
            }
        } catch (e: java.lang.Exception) {
            ToastUtil.show("初始化引擎失败")
            e.printStackTrace()
            finish()
        }

        // The render surface is sized to the full screen.
        mRecorder?.setSurfaceSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) ;
        mRecorder?.setFilters(filters)

        // The filter seek bar is set from the stored strength only when there is more than one
        // filter.
        if(filters.size>1&&checkFilter()){
            seekbarFilter.setProgress(filters[selectFilterIndex].getPercent()*100)
        }
        // If surfaceChanged has already run, the preview is bound here and isSurfaceSetHolder
        // stops surfaceChanged from binding it again.
        mHolder?.let {
            mRecorder?.setPreviewDisplay(it);
            mRecorder?.isPaused()
            isSurfaceSetHolder = true;
            initSettingData();
        }

    }


    /**
     * Runs only when a recorder exists and isFirstSign is false, which in practice means after
     * onStop. A true result from initCamera sets isFirstSign again and calls switchCamera.
     */
    private fun resetCamera() {
        if (mRecorder != null && !isFirstSign) {
            surfaceView.visibility = View.VISIBLE;
            val flag = mRecorder?.initCamera(this, mrConfig) as Boolean
            if (flag) {
                isFirstSign = true
                mRecorder?.switchCamera();
                mRecorder?.isPaused();
            }
        }
    }
    /**
     * 设置美颜值,此方法在各种美颜调节会执行
     *
     * @param isFilterPercentChange 是否filter强度发生改变而引起的此方法执行
     */
    private fun setFilter(isFilterPercentChange: Boolean) {
        // A strength change sends only setBeautyLevel; a filter switch calls setEffect with the
        // index and then sets the strength. Both need checkFilter, so nothing happens while the
        // list is empty.
        if (isFilterPercentChange) {//当滤镜强度调节时
            if (checkFilter()) mRecorder?.setBeautyLevel(filters[selectFilterIndex].getPercent())
        } else {
            if (checkFilter()) {
                mRecorder?.setEffect(selectFilterIndex, false, 1f)
                mRecorder?.setBeautyLevel(filters[selectFilterIndex].getPercent())
            }
        }
    }


    /**
     * 设置滑动seekBar的进度
     * @param progress seekBarProgress
     */
    private fun setSeekProgress(progress: Int) {
        // Below 50 the white tick-mark drawable is used, and from 50 to 100 the other one. Above
        // 100 the tick marks are left unchanged.
        if (progress < 0) {
            seekbarFace.setProgress(0f)
        } else if (progress < 50) {
            seekbarFace.setTickMarksDrawable(resources.getDrawable(R.drawable.bg_beauty_back_un_select_two_white))
        } else if (progress > 100) {
            // tick marks stay unchanged above the range
        } else {
            seekbarFace.setTickMarksDrawable(resources.getDrawable(R.drawable.bg_beauty_back_un_select_two))
        }
        seekbarFace.setProgress(progress.toFloat())
        // The progress becomes a 0 to 1 level, for example 40 gives 0.4. This one field carries
        // the level for whichever item is selected, not only the face-slimming one.
        thinFaceFactor = progress / 100f
        // Each index goes to its own recorder setter, and the level is also stored on the matching
        // PercentBeauty so it can be restored on reselect or reset.
        when (selectIndex) {
            0 -> {//磨皮
                mRecorder?.setSaturationLevel(thinFaceFactor)
                faceMopi.percent = thinFaceFactor
            }
            1 -> {//美白
                mRecorder?.setSharpen(thinFaceFactor)
                faceBeautyWhtie.percent= thinFaceFactor
            }
            2 -> {//瘦脸
                mRecorder?.setRotationAngle(thinFaceFactor)
                faceSmallFace.percent= thinFaceFactor
            }
            3 -> {//大眼
                mRecorder?.setContrastLevel(thinFaceFactor)
                faceBigEye.percent = thinFaceFactor
            }
        }
    }

    /**
     * 处理设置项点击事件
     * @param isFilter boolean true 滤镜 false 美型
     */
    private fun showFiler(isFilter :Boolean){
        // Hides the capture bar and shows the settings panel. The chosen tab is highlighted, and
        // its list and seek bar are shown while the other tab's are made invisible.
        parentTake.visibility=View.GONE
        viewSetting.visibility = View.VISIBLE
        if(isFilter){
            tvFaceLv.setTextColor(resources.getColor(R.color.white))
            lineFaceLv.visibility=View.VISIBLE
            recyclerViewLv.visibility=View.VISIBLE
            seekbarFilterParent.visibility=View.VISIBLE
            tvFaceBeauty.setTextColor(resources.getColor(R.color.hn_color_greyishBrownTwo))
            lineFaceBeauty.visibility=View.INVISIBLE
            recyclerViewBeauty.visibility=View.INVISIBLE
            seekbarFaceParent.visibility=View.INVISIBLE
            // 100 ms after the panel is shown, the seek bar is set again from the selected
            // filter's stored strength; any exception is ignored.
            seekbarFilterParent.postDelayed({
                try {
                    if (checkFilter()) seekbarFilter.setProgress(filters[selectFilterIndex].getPercent()*100)
                }catch (e:Exception){

                }
            },100);

        }else{
            tvFaceBeauty.setTextColor(resources.getColor(R.color.white))
            lineFaceBeauty.visibility=View.VISIBLE
            recyclerViewBeauty.visibility= View.VISIBLE
            seekbarFaceParent.visibility= View.VISIBLE
            tvFaceLv.setTextColor(resources.getColor(R.color.hn_color_greyishBrownTwo))
            lineFaceLv.visibility=  View.INVISIBLE
            recyclerViewLv.visibility=   View.INVISIBLE
            seekbarFilterParent.visibility=  View.INVISIBLE
            seekbarFace.postDelayed({
                // Restores the selected item's level to the seek bar, and because this goes
                // through setSeekProgress, it also reapplies the level to the recorder.
                setSeekProgress((beautyList[selectIndex].percent*100).toInt());
            },100)
        }

    }
    /**
     * Stops the preview and releases the recorder after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecorder?.let {
            it.stopPreview()
            it.release()
        }

    }

    /**
     * flushRecording runs whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        mRecorder?.flushRecording()
    }

    /**
     * Reinitialises the camera after a stop; failures are ignored so resuming never crashes here.
     */
    override fun onResume() {
        super.onResume()
        try {
            resetCamera()
        }catch (e:Exception){
        }
    }

    /**
     * Clearing isFirstSign makes the next onResume call initCamera. The surface callback is
     * removed, the preview stopped and the surface hidden.
     */
    override fun onStop() {
        super.onStop()
        isFirstSign = false;
        surfaceView.holder.removeCallback(this);
        mRecorder?.flushRecording()
        mRecorder?.stopPreview()
        surfaceView.visibility = View.GONE
    }



    /**
     * The holder is always kept for prepareSdk. It is bound here only if prepareSdk has not
     * already bound it; before the recorder exists, these calls do nothing.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        mHolder = holder
        if (!isSurfaceSetHolder) {
            mRecorder?.setPreviewDisplay(holder)
            mRecorder?.isPaused();
            initSettingData();
        }
    }

    /**
     * Only logs; binding is done in surfaceChanged.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        MDLog.i("alex-->", "surfaceCreated")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        MDLog.i("alex-->", "surfaceDestroyed")
    }
}
