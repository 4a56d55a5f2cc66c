/*
 * Lists the current user's own feed posts and lets the user publish a new one. Tapping the publish
 * button opens a confirmation dialog, checks feed status with the server, then runs an auth check.
 * On success it offers camera or album, each behind a permission check. A camera result on request
 * 102 is forwarded to SendDynamicActivity with request 10011, and the feed that comes back is
 * inserted into the single feedFragment the activity keeps for its whole life.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.talvetra.basechat.album.AlbumActivity
import com.talvetra.framework.base.BaseActivity
import com.pelrotia.matchmaker.AppDirectories
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.framework.file.MomoDir
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.fragment.AllFeedFragment
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.PermissionListener
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.bean.Photo
import kotlinx.android.synthetic.main.activity_mine_feed.*
import java.io.File

class MineFeedActivity : GameBaseActivity(), PermissionListener {
    /**
     * Created once and kept, so that onActivityResult can insert the newly posted feed into the
     * same fragment instance that onCreate attached to R.id.content.
     */
    private var feedFragment: AllFeedFragment = AllFeedFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_feed)
        LogEventUtils.logEventSimple("p_me_news")
        (findViewById<View>(R.id.toolbar) as ToolBarView).setOnBackClickListener { onBackClicked(this) }
        iv_push_feed.setOnClickListener { onPushFeedClicked(this, it) }
        val args = Bundle()
        // The fragment reads this argument to pick which feed list it loads; this screen always
        // passes 4.
        args.putInt("dynamic_type", 4)
        feedFragment.arguments = args
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, feedFragment)
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 102 is the request code takePhoto passes to FeedCameraActivity. Its isRaw flag and
        // selectedPhotos list are passed unchanged to SendDynamicActivity under 10011, so this
        // branch feeds the next one.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val isRaw = data!!.getBooleanExtra("isRaw", false)
            val selectedPhotos = data.getParcelableArrayListExtra<Photo>("selectedPhotos")!!
            SendDynamicActivity.start(this, isRaw, selectedPhotos, 10011)
        } else if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            // Only a non-null "bean" extra is inserted. A cancelled send, or a result without the
            // extra, leaves the list as it is.
            if (data?.getSerializableExtra("bean") != null) {
                val feedItem = data.getSerializableExtra("bean") as FeedItemData
                feedFragment.pushOneFeed(feedItem)
            }
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        // 1000 is the camera request; any other grant opens the album
        if (requestCode == 1000) {
            takePhoto()
        } else {
            // Reached for 1001, the album option's request code, and for any other code besides
            // 1000.
            AlbumActivity.start(this, null)
        }
    }

    /**
     * Nothing happens after a cancel, so the user has to tap an option again to retry.
     */
    override fun onPermissionCanceled(requestCode: Int) {

    }

    override fun onPermissionDenied(requestCode: Int) {

    }

    // Returns true when the permissions are already granted, otherwise requests them
    fun checkAndRequestPermission(requestCode: Int, permissions: Array<String>?): Boolean {
        // When this returns false, the action continues later through onPermissionGranted with the
        // same requestCode. That is why the codes 1000 and 1001 must match the ones checked there.
        if (!getPermissionChecker().hasAllPermissions(permissions)) {
            getPermissionChecker().requestPermissions(this, permissions, requestCode)
            return false
        }
        return true
    }

    private fun takePhoto() {
        var imageFile: File? = null
        try {
            // The file name is IMG_ plus the current epoch milliseconds. If getDirectory throws,
            // imageFile stays null and nothing launches. If only createNewFile throws, imageFile
            // is already set, so the camera still starts with that path.
            val root: File = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB)
            imageFile = File(root, "IMG_" + System.currentTimeMillis() + ".jpg")
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        if (imageFile == null) {
            return
        }
        FeedCameraActivity.start(this, imageFile.absolutePath, 102)
    }

    companion object {
        /**
         * The companion helpers are private and take the activity as a parameter instead of
         * capturing it.
         */
        private fun onBackClicked(activity: MineFeedActivity) {
            activity.finish()
        }

        private fun onPushFeedClicked(activity: MineFeedActivity, view: View) {
            LogEventUtils.logEventWithInner("c_news_release", "p_me_news")
            // Only a non-cancel result goes on to the server check. A cancel ends the flow with no
            // progress shown.
            UpAvatarDialog.newInstance(activity, UpAvatarDialog.getDialogType(), object : UpAvatarDialog.AvatarDialogListener {
                override fun onResult(cancel: Boolean) {
                    if (!cancel) {
                        checkUserFeedStatus2(activity)
                    }
                }

            })
        }

        /**
         * The error is not shown to the user. It only closes the progress that
         * checkUserFeedStatus2 opened.
         */
        private fun onFeedStatusError(error: Throwable) {
            ProgressUtils.dismiss()
        }

        private fun onFeedStatusChecked(activity: MineFeedActivity, result: Any?) {
            // The server result is not read: any successful response goes straight to the auth
            // check. Each of the three callbacks dismisses the progress, so the spinner closes
            // whatever the outcome.
            ActionHelper.checkAuth(getBaseActivity(activity), null, 3,
                    "send",
                    object : ActionHelper.AuthCallback {
                        override fun onRealPersonRequired() {
                            ProgressUtils.dismiss()
                        }

                        override fun onSuccess() {
                            ProgressUtils.dismiss()
                            val mBottomAlertListDialog = MBottomAlertListDialog(getBaseActivity(activity),
                                    arrayOf("拍照", "从相册选取", "取消"));
                            mBottomAlertListDialog.setTitle("")
                            activity.showDialog(mBottomAlertListDialog)
                            mBottomAlertListDialog.setOnItemSelectedListener { position ->
                                if (position == 0) {
                                    // If all three permissions are already held, the camera opens
                                    // right away. Otherwise the request is made, and
                                    // onPermissionGranted(1000) opens it later.
                                    if (activity.checkAndRequestPermission(1000,
                                                    arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                                            "android.permission.WRITE_EXTERNAL_STORAGE"))) {
                                        launchTakePhoto(activity)
                                    }
                                } else if (position == 1) {
                                    if (activity.checkAndRequestPermission(1001,
                                                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                                        AlbumActivity.start(getBaseActivity(activity), null)
                                    }
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            ProgressUtils.dismiss()
                        }
                    })
        }

        private fun getBaseActivity(activity: MineFeedActivity): BaseActivity {
            return activity.thisActivity()
        }

        @SuppressLint("CheckResult")
        private fun checkUserFeedStatus2(activity: MineFeedActivity) {
            // Opened here and closed only by onFeedStatusError or by one of the AuthCallback
            // methods.
            ProgressUtils.show(activity)
            // Schedulers are applied first, then handleResult. Any failure from handleResult also
            // reaches the error lambda.
            ApiHelper.getApiService().checkUserFeedStatus("checkUserFeedStatus")
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleResult())
                    .subscribe({ result -> onFeedStatusChecked(activity, result) },
                            { error -> onFeedStatusError(error) })
        }

        private fun launchTakePhoto(activity: MineFeedActivity) {
            // takePhoto is private, but the companion can still call it because the companion is
            // nested inside the class.
            activity.takePhoto()
        }
    }
}
