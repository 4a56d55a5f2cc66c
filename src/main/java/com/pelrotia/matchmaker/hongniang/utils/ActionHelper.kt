/*
 * Decides whether a feed action may go ahead by asking the server whether a real-person guide is
 * needed, unless the approval status cached in HiGameKit already equals "1". checkAuth reports the
 * outcome through AuthCallback. When the server sets flag to "1", it also calls showAuthDialog,
 * which picks a dialog by HiGameKit.isMan(). Both methods share state in HiGameKit: the approval
 * status stored from each response, and the flag that records that a dialog was shown.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.AuthTotalDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialogV2
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils

class ActionHelper {

    companion object {
        const val ACTION_TYPE_1 = 1
        const val ACTION_TYPE_2 = 2
        const val ACTION_TYPE_3 = 3
        const val ACTION_TYPE_4 = 4
        const val ACTION_TYPE_5 = 5
        const val ACTION_TYPE_6 = 6

        const val COMMENT = "comment"
        const val LIKE_COMMENT = "like_comment"
        const val LIKE = "like"
        const val SEND = "send"

        @JvmStatic
        @SuppressLint("CheckResult")
        fun checkAuth(activity: AppCompatActivity?, targetId: String?, scene: Int, feedAction: String, callback: AuthCallback) {
            if (StringUtils.isEqual(HiGameKit.isAuthAudioOrRealPerson, "1")) {
                callback.onSuccess()
                return
            }
            // Only checks that the target id is numeric; a failure is just logged
            try {
                targetId?.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiHelper.getApiService().checkShowRealPeopleGuide("checkShowRealPeopleGuide", feedAction, targetId ?: "")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                    { map ->
                        HiGameKit.isAuthAudioOrRealPerson = map?.get("approveStatus") as String?
                        if (map?.get("flag") as String? == "1") {
                            val type = map?.get("type") as String?
                            val feedActionSwitch = map?.get("feedActionSwitch") as String? == "1"
                            // The caller is told before the dialog is shown, so it can react
                            // before the dialog appears.
                            callback.onRealPersonRequired()
                            showAuthDialog(activity, scene, feedActionSwitch)
                        } else {
                            callback.onSuccess()
                        }
                    },
                    { callback.onError(it) }
                )
        }

        @JvmStatic
        fun showAuthDialog(activity: AppCompatActivity?, scene: Int, switchTo: Boolean) {
            // With no activity, nothing is shown and isShowRealPersonDialog is left unchanged.
            if (activity == null) return
            if (HiGameKit.isMan()) {
                RealPersonAuthDialogV2.newInstance(scene, switchTo).show(activity.supportFragmentManager)
            } else {
                // Only the V2 dialog receives scene and switchTo; this dialog is built with
                // neither.
                AuthTotalDialog().show(activity.supportFragmentManager)
            }
            HiGameKit.isShowRealPersonDialog = true
        }
    }

    interface AuthCallback {
        fun onSuccess()
        fun onRealPersonRequired()
        fun onError(throwable: Throwable)
    }
}
