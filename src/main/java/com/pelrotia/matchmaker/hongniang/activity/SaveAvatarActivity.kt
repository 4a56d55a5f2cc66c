/*
 * Shows a picked avatar, uploads it as the user's new head icon, and then rewrites the title, hint
 * texts, icon and button labels to match the server's answer. The label on the save button acts as
 * the screen's state: onClick reads it to choose the next step, so any code that changes a label
 * also changes what the next tap does. onCreate must bind the views before initData, because
 * initData writes into them and may start an upload. A successful flow ends in reloadData or
 * gotoReal. Both refresh the profile, post an AvatarUpLoad event, store the user data and then
 * leave the screen.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.talvetra.framework.base.BaseActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.UploadAvatarBean
import com.pelrotia.matchmaker.bean.eventbean.AvatarUpLoad
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import org.greenrobot.eventbus.EventBus
import java.util.Arrays

/**
 * Accepts taps from the save and retry buttons and dispatches them by which view was clicked.
 */
class SaveAvatarActivity : HnBaseActivity(), View.OnClickListener {

    /**
     * Sent to the server as the bean's headIcon, so it identifies the uploaded image; if it is
     * null, initData closes the screen.
     */
    private var guid: String? = null
    /**
     * Used only to display the image and to fill the AvatarUpLoad event; if it is null, initData
     * closes the screen.
     */
    private var avatarPath: String? = null
    /**
     * Analytics tag passed to every logEventWithInner call; initData turns null into an empty
     * string.
     */
    private var innerSource: String? = null
    /**
     * 1 and 2 open the screen already in the failed state with different hints; 0, the default,
     * and any other value leave the layout as it is.
     */
    private var type = 0

    private lateinit var ivAvatar: ImageView
    private lateinit var toolbarView: ToolBarView
    private lateinit var tvSave: TextView
    private lateinit var tvReload: TextView
    private lateinit var tvTipUpload: TextView
    private lateinit var tvTitleTip: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvSuccessTip: TextView
    private lateinit var ivEditAvatarBegin: ImageView


    companion object {
        /**
         * The extra keys written here must match the ones initData reads, including "inner_source"
         * for innerSource.
         */
        fun start(activity: BaseActivity, guid: String?, avatarPath: String?, innerSource: String?, type: Int) {
            val intent = Intent(activity, SaveAvatarActivity::class.java).apply {
                putExtra("guid", guid)
                putExtra("avatarPath", avatarPath)
                putExtra("inner_source", innerSource)
                putExtra("type", type)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Upload used on the male path. On success it shows "上传成功", relabels save as "我知道了" and hides
     * retry, so the next tap runs the delayed reloadData.
     */
    @SuppressLint("CheckResult")
    private fun saveNanUserAvatar() {
        ProgressUtils.show(this)
        // The body is "icon", a JSON array holding one UploadAvatarBean with status "0", plus a
        // fixed action and innerSource. The body is identical in both upload methods.
        val param = HashMap<String, Any>()
        val uploadAvatarBean = UploadAvatarBean().apply {
            this.headIcon = guid
            status = "0"
        }
        val listAvatar = Arrays.asList(uploadAvatarBean)
        val icon = Gson().toJson(listAvatar)
        param.put("icon", icon)
        param["action"] = "uploadAvatarV2"
        param["innerSource"] = "uploadAvatar"
        ApiHelper.getApiService().updateProfile(param)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers()).subscribe({ result ->
                    if (result != null) {
                        ivEditAvatarBegin.visibility = View.VISIBLE
                        tvTitleTip.visibility = View.GONE
                        tvTipUpload.visibility = View.GONE
                        tvTitle.text = ("上传成功")
                        tvSave.text = ("我知道了")
                        tvReload.visibility = View.GONE
                        LogEventUtils.logEventWithInner("upload_photo", innerSource)
                    } else {
                        LogEventUtils.logEventWithInner("upload_photo_fail", innerSource)
                        ToastUtil.show("上传头像失败")
                    }
                    // Reached on both the success and the null-result branch, so the progress
                    // dialog opened at the start is always closed.
                    ProgressUtils.dismiss()
                }, { e ->
                    LogEventUtils.logEventWithInner("upload_photo_fail", innerSource)
                    // A 4001 ApiException switches the screen to the "图片不合格" state and shows the
                    // server message as the hint. That only happens while the activity is not
                    // destroyed. Otherwise the code falls through to the generic toast and the
                    // failure icon.
                    if (e is ApiException) {
                        if (e.getCode() == 4001) {
                            if (thisActivity() != null && !thisActivity().isDestroyed) {
                                tvTipUpload.text = e.displayMessage
                                ivEditAvatarBegin.visibility = View.VISIBLE
                                tvTitleTip.visibility = View.GONE
                                tvTipUpload.visibility = View.VISIBLE
                                tvTitle.text = ("图片不合格")
                                tvSave.text = ("重新上传")
                                tvReload.text = ("放弃")
                                tvReload.visibility = View.INVISIBLE
                                ivEditAvatarBegin.setImageResource(R.drawable.ic_realperson_auth_fail)
                                ProgressUtils.dismiss()
                                // Leaves early because the dialog was already dismissed and the
                                // generic error handling below must not run.
                                return@subscribe
                            }
                        }
                        ToastUtil.show(e.displayMessage)
                        ivEditAvatarBegin.visibility = View.VISIBLE
                        ivEditAvatarBegin.setImageResource(R.drawable.bg_upload_fale)
                    } else {
                        ToastUtil.show(resources.getString(R.string.hn_net_error))
                        ivEditAvatarBegin.visibility = View.VISIBLE
                        ivEditAvatarBegin.setImageResource(R.drawable.bg_upload_fale)
                    }
                    ProgressUtils.dismiss()
                })
    }

    /**
     * Same request as saveNanUserAvatar, but a success labels save "确认保存" and chains into
     * getApproveInfo. That label may then be replaced with the real-person verification prompt.
     */
    @SuppressLint("CheckResult")
    private fun saveUserAvatar() {
        ProgressUtils.show(this)
        val param = HashMap<String, Any>()
        val uploadAvatarBean = UploadAvatarBean().apply {
            this.headIcon = guid
            status = "0"
        }
        val listAvatar = Arrays.asList(uploadAvatarBean)
        val icon = Gson().toJson(listAvatar)
        param.put("icon", icon)
        param["action"] = "uploadAvatarV2"
        param["innerSource"] = "uploadAvatar"
        ApiHelper.getApiService().updateProfile(param)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers()).subscribe({ result ->
                    if (result != null) {
                        ivEditAvatarBegin.visibility = View.VISIBLE
                        tvTipUpload.visibility = View.GONE
                        tvTitle.text = ("上传成功")
                        tvSave.text = ("确认保存")
                        LogEventUtils.logEventWithInner("upload_photo", innerSource)
                        // The progress dialog is deliberately left open here; getApproveInfo
                        // dismisses it in both of its callbacks.
                        getApproveInfo()
                    } else {
                        LogEventUtils.logEventWithInner("upload_photo_fail", innerSource)
                        ToastUtil.show("上传头像失败")
                        // Only the failure branch dismisses here, because on success the dialog
                        // stays up for getApproveInfo.
                        ProgressUtils.dismiss()
                    }
                }, { e ->
                    LogEventUtils.logEventWithInner("upload_photo_fail", innerSource)
                    if (e is ApiException) {
                        if (e.getCode() == 4001) {
                            if (thisActivity() != null && !thisActivity().isDestroyed) {
                                tvTipUpload.text = e.displayMessage
                                ivEditAvatarBegin.visibility = View.VISIBLE
                                tvTitleTip.visibility = View.GONE
                                tvTipUpload.visibility = View.VISIBLE
                                tvTitle.text = ("图片不合格")
                                tvSave.text = ("重新上传")
                                tvReload.text = ("放弃")
                                tvReload.visibility = View.INVISIBLE
                                ivEditAvatarBegin.setImageResource(R.drawable.ic_realperson_auth_fail)
                                ProgressUtils.dismiss()
                                return@subscribe
                            }
                        }
                        ToastUtil.show(e.displayMessage)
                        ivEditAvatarBegin.visibility = View.VISIBLE
                        ivEditAvatarBegin.setImageResource(R.drawable.bg_upload_fale)
                    } else {
                        ToastUtil.show(resources.getString(R.string.hn_net_error))
                        ivEditAvatarBegin.visibility = View.VISIBLE
                        ivEditAvatarBegin.setImageResource(R.drawable.bg_upload_fale)
                    }
                    ProgressUtils.dismiss()
                })
    }

    /**
     * Decides the final save label from the verification status. If realPersonStatus is "1", the
     * label stays "确认保存". Any other value, including null, makes it the two-line "去真人认证" prompt,
     * which onClick routes to gotoReal.
     */
    private fun getApproveInfo() {
        ApiHelper.getApiService().approveGuide("")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ result ->
                    ProgressUtils.dismiss()
                    if (result == null) {
                        ToastUtil.show("获取认证信息失败")
                        return@subscribe
                    }
                    if (StringUtils2.isEqual(result.realPersonStatus, "1")) {
                        tvSave.text = ("确认保存")
                    } else {
                        // The text is shrunk to 14sp so the longer two-line label fits.
                        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        tvSave.text = ("去真人认证\n(认证后获得流量推荐)")
                    }
                }, { res ->
                    ToastUtil.show(res?.message)
                    ProgressUtils.dismiss()
                })
    }

    /**
     * Reads the extras, shows the image, and applies the failed state for type 1 or 2. For
     * non-male users it then uploads at once; male users must tap save to upload.
     */
    private fun initData() {
        guid = intent.getStringExtra("guid")
        avatarPath = intent.getStringExtra("avatarPath")
        innerSource = intent.getStringExtra("inner_source")
        type = intent.getIntExtra("type", 0)

        // Normalised so every analytics call gets a non-null tag.
        if (innerSource.isNullOrEmpty()) {
            innerSource = ""
        }
        // Runs before the null check, so the image loader may be handed a null path just before
        // the screen finishes.
        ImageLoaderUtil.displayUrl(this, avatarPath, ivAvatar)

        if (guid != null && avatarPath != null) {
            if (type == 1) {
                tvTipUpload.text = "AI智能审核不通过，头像与真人认证不符，请尝试上传本人正脸照片！"
                ivEditAvatarBegin.visibility = View.VISIBLE
                tvTitleTip.visibility = View.GONE
                tvTipUpload.visibility = View.VISIBLE
                tvTitle.text = ("图片不合格")
                tvSave.text = ("重新上传")
                tvReload.visibility = View.INVISIBLE
                ivEditAvatarBegin.setImageResource(R.drawable.ic_realperson_auth_fail)
            } else if (type == 2) {
                tvTipUpload.text = "您上传的不是人物头像，请尝试上传本人正脸照片，可以大大提升交友成功率"
                ivEditAvatarBegin.visibility = View.VISIBLE
                tvTitleTip.visibility = View.GONE
                tvTipUpload.visibility = View.VISIBLE
                tvTitle.text = ("图片不合格")
                tvSave.text = ("重新上传")
                tvReload.visibility = View.INVISIBLE
                ivEditAvatarBegin.setImageResource(R.drawable.ic_realperson_auth_fail)
            }

            // Runs after the type check, so for type 1 or 2 the upload's result overwrites the
            // preset failure labels.
            if (!HiGameKit.isMan()) {
                saveUserAvatar()
            }

        } else {
            finish()
        }
    }

    //重新刷新个人信息
    @SuppressLint("CheckResult")
    fun reloadData(isGoReal: Boolean = false) {
        val map = HashMap<String, Any>()
        map["action"] = "getUserProfile"
        ApiHelper.getApiService().updateProfile(map)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ result ->
                    ProgressUtils.dismiss()
                    val mEvent = AvatarUpLoad().apply {
                        this.avatarPath = this@SaveAvatarActivity.avatarPath
                    };
                    // Posted before the screen closes, so other screens hear about the new avatar
                    // path.
                    EventBus.getDefault().post(mEvent)
                    HiGameKit.saveUserData(result)
                    if (!isGoReal) {
                        if (HiGameKit.isVivoFirst()) {
                            HiGameKit.setIsVivoFirst(false)
                            HiGameKit.startMainTabPostion(WithLifeCycleContextWrapper(
                                    thisActivity()),0, false,
                                    null, null)
                        } else {
                            finish()
                        }
                        ToastUtil.show("你提交的头像会经过官方审核，审核结果会通过官方账号进行通知")
                    } else {
                        finish()
                    }
                }, { e ->
                    ProgressUtils.dismiss()
                    ToastUtil.show(if (e is ApiException) e.displayMessage else resources.getString(R.string.hn_net_error))
                })
    }

    //去真人认证
    @SuppressLint("CheckResult")
    fun gotoReal() {
        val map = HashMap<String, Any>()
        map["action"] = "getUserProfile"
        ApiHelper.getApiService().updateProfile(map)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ result ->
                    ProgressUtils.dismiss()
                    val mEvent = AvatarUpLoad().apply {
                        this.avatarPath = this@SaveAvatarActivity.avatarPath
                    };
                    EventBus.getDefault().post(mEvent)
                    HiGameKit.saveUserData(result)
                    if (HiGameKit.isVivoFirst()) {
                        HiGameKit.setIsVivoFirst(false)
                        HiGameKit.startMainTabPostion(WithLifeCycleContextWrapper(
                                thisActivity()),0, false,
                                null, null)
                    } else {
                        finish()
                    }
                    ToastUtil.show("你提交的头像会经过官方审核，审核结果会通过官方账号进行通知")
                    // Runs after finish() or the main-tab launch, using this activity as the
                    // starting context.
                    RealPersonAuthActivity.launcher.start(thisActivity(), "realpersontag", 1)
                }, {
                    ProgressUtils.dismiss()
                })
    }

    private fun setupListeners() {
        // Back on the toolbar simply closes the screen; nothing from a pending upload is
        // refreshed.
        toolbarView.setOnBackClickListener { finish() }

        tvSave.setOnClickListener(this)
        tvReload.setOnClickListener(this)
    }

    /**
     * Besides binding, it sets the first label for users already verified as real persons. "认证头像"
     * matches no branch in onClick, so a tap on it falls to saveNanUserAvatar.
     */
    private fun bindViews(){
        ivAvatar = findViewById<ImageView>(R.id.higame_inputuserdata_iv_avatar)
        toolbarView = findViewById<ToolBarView>(R.id.toolbar)
        tvSave = findViewById<TextView>(R.id.tv_avatart_btn_complite)
        tvReload = findViewById<TextView>(R.id.tv_avatart_btn_complite_retry)
        tvTipUpload = findViewById<TextView>(R.id.tv_upload_tip)
        tvTitleTip = findViewById<TextView>(R.id.title_tip)
        tvTitle = findViewById<TextView>(R.id.tv_upload_complete)
        tvSuccessTip = findViewById<TextView>(R.id.tv_success_tip)
        ivEditAvatarBegin = findViewById<ImageView>(R.id.iv_edit_avatar_begin)

        if (HiGameKit.isRealPerson()) {
            ivEditAvatarBegin.visibility = View.GONE
            tvSave.text = "认证头像"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_avatar)
        bindViews()
        initData()
        setupListeners()
    }

    override fun onRetry() {

    }

    /**
     * Only requests 300, 301 and 302 that return RESULT_OK refresh the profile and leave through
     * reloadData(false). Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                300, 301, 302 -> {
                    reloadData(false)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tvReload -> {
                // Set to "放弃" only in the 4001 failure state. That label gives up and still
                // refreshes the profile; any other label just closes the screen.
                if (tvReload.text == "放弃") {
                    //重新拿用户信息
                    reloadData(true)
                } else {
                    finish()
                }
                // Logged for both branches.
                LogEventUtils.logEventWithInner("c_upload_photo_again", innerSource)
            }
            tvSave -> {
                // Shows a non-cancelable dialog, then waits 3000 ms before refreshing the profile.
                // reloadData dismisses that dialog in both of its callbacks.
                if (tvSave.text == "我知道了") {
                    ProgressUtils.show(thisActivity(), false)
                    tvSave.postDelayed({
                        reloadData(false)
                    }, 3000)
                } else if (tvSave.text == "确认保存") {
                    if (HiGameKit.isMan()) {
                        saveNanUserAvatar()
                    } else {
                        ProgressUtils.show(thisActivity(), false)
                        tvSave.postDelayed({
                            reloadData(false)
                        }, 3000)
                    }
                } else if (tvSave.text == "重新上传") {
                    // Closes the screen so the user can pick another image elsewhere.
                    finish()
                } else if (tvSave.text.contains("去真人认证")) {
                    ProgressUtils.show(this, false)
                    gotoReal()
                } else {
                    // Catches every other label, such as "认证头像" or the layout's initial text, and
                    // starts the male-path upload.
                    saveNanUserAvatar()
                }
                // Logged for every tap on save, whatever branch ran.
                LogEventUtils.logEventWithInner("c_upload_photo_save", innerSource)
            }
        }
    }
}
