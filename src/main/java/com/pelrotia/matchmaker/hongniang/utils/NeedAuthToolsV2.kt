/*
 * Gates an action on a server legality check for remoteId, reusing a recent passing result stored
 * through SpUtil under auth_flag and auth_time. The public entry points both go through
 * checkAuthWithCache, which either reports success from the stored values or calls
 * requestLegalCheck. requestLegalCheck records the flag and time from each response and treats ec
 * 0 as success. For other ec codes it reports onError and shows a dialog chosen by the code, by
 * HiGameKit.isMan() and, for avatar upload, by scene. Request failures show a toast and reach
 * onError.
 */
package com.pelrotia.matchmaker.hongniang.utils

import androidx.appcompat.app.AppCompatActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.AudioAuthDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.AuthTotalDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameAuthDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SpUtil
import org.json.JSONObject

class NeedAuthToolsV2 {
    companion object {

        /**
         * Runs the same cached check, sending an empty opposite value.
         */
        fun checkAuthByRemoteId(
            activity: AppCompatActivity?, scene: Int,
            remoteId: String,
            callback: ActionHelper.AuthCallback?
        ) {
            checkAuthWithCache(activity, "",scene,remoteId,callback)
        }


        /**
         * A request is skipped only when auth_flag is true and auth_time holds a stored time close
         * enough to now. A missing flag, a false flag or a missing time (the -1 default) always
         * leads to requestLegalCheck.
         */
        fun checkAuthWithCache(activity: AppCompatActivity?, opposite: String, scene: Int, remoteId: String, callback: ActionHelper.AuthCallback?) {
            if (SpUtil.getBoolean(activity, "auth_flag", false)) {
                val long = SpUtil.getLong(activity, "auth_time", -1L)
                if (long == -1L) {
                    requestLegalCheck(activity, opposite, scene,remoteId,callback)
                    return
                }
                val cha = System.currentTimeMillis() - long
                // Both times are in milliseconds. A passing result stored 5000 ms ago is reused
                // without a request, while one stored 7200 ms or more ago is fetched again.
                if (cha < 7200L) {
                    callback?.onSuccess()
                    return
                }
                requestLegalCheck(activity, opposite, scene,remoteId,callback)
                return
            }
            requestLegalCheck(activity, opposite, scene, remoteId, callback)
        }

        /**
         * block runs only on success. Rejections and failures do nothing here, although
         * requestLegalCheck still shows its toasts and dialogs.
         */
        fun checkAuth(activity: AppCompatActivity?, opposite: String, scene: Int, remoteId: String, block: () -> Unit) {
            checkAuthWithCache(activity, opposite, scene, remoteId, object : ActionHelper.AuthCallback {
                override fun onSuccess() = block()
                override fun onRealPersonRequired() {}
                override fun onError(throwable: Throwable) {}
            })
        }

        private fun requestLegalCheck(activity: AppCompatActivity?, opposite: String, scene: Int, remoteId: String, callback: ActionHelper.AuthCallback?) {
            ApiHelper
                .getApiService()
                .judgeLegalUser(remoteId, scene, opposite)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ response ->
                    val json = JSONObject(response)
                    // The time is saved for every parsed response, passing or not, but the cache
                    // reads it only while auth_flag is true. optBoolean yields false when flag is
                    // absent, which disables the cache.
                    SpUtil.putLong(activity, "auth_time", System.currentTimeMillis())
                    SpUtil.putBoolean(activity, "auth_flag", json.optBoolean("flag"))
                    val optInt = json.optInt("ec")
                    if (optInt == 0) {
                        // With no callback, a passing result has no effect beyond the stored flag
                        // and time.
                        if (callback == null) return@subscribe
                        callback.onSuccess()
                        return@subscribe
                    }
                    when (optInt) {
                        // Each known code first passes em to onError and then shows a dialog. For
                        // users who are not men, codes 14000, 14002 and 14007 all fall back to
                        // AuthTotalDialog.
                        14000 -> {
                            callback?.onError(Throwable(json.optString("em")))
                            if (HiGameKit.isMan()) {
                                showUpAvatarDialog(activity,scene)
                                return@subscribe
                            }
                            AuthTotalDialog().show(activity?.supportFragmentManager)
                            return@subscribe

                        }
                        14001 -> {
                            callback?.onError(Throwable(json.optString("em")))
                            // This code shows the audio dialog regardless of HiGameKit.isMan().
                            showAudioAuthDialog(activity,scene)
                            return@subscribe
                        }
                        14002 -> {
                            callback?.onError(Throwable(json.optString("em")))
                            if (HiGameKit.isMan()) {
                                showRealPersonAuthDialog(activity,scene)
                                return@subscribe
                            }
                            AuthTotalDialog().show(activity?.supportFragmentManager)
                            return@subscribe

                        }
                        14007 -> {
                            callback?.onError(Throwable(json.optString("em")))

                            if (HiGameKit.isMan()) {
                                showRealNameAuthDialog(activity,scene)
                                return@subscribe
                            }
                            AuthTotalDialog().show(activity?.supportFragmentManager)
                            return@subscribe
                        }
                        else -> {
                            // Unrecognised codes get only a toast with em, and no dialog.
                            ToastUtil.show(json.optString("em"))
                            callback?.onError(Throwable(json.optString("em")))
                            return@subscribe
                        }
                    }
                }) { throwable ->
                    when (throwable) {
                        is ApiException -> {
                            // An ApiException shows its displayMessage, a NullPointerException
                            // shows a fixed no-network message, and any other throwable shows its
                            // own message.
                            ToastUtil.show(throwable.displayMessage)
                        }

                        is NullPointerException -> {
                            ToastUtil.show("当前无网络，请检查网络连接")
                        }
                        else -> {
                            ToastUtil.show(throwable.message)
                        }
                    }
                    // onError runs after the toast in every failure branch, then the stack trace
                    // is printed.
                    callback?.onError(throwable)
                    throwable.printStackTrace()

                }
        }

        private fun showRealPersonAuthDialog( activity: AppCompatActivity?, scene: Int) {
            // Each show helper returns without an activity, so the caller's onError has already
            // run with no dialog following.
            if (activity == null) {
                return
            }
            RealPersonAuthDialog.newInstance(scene).show(activity.supportFragmentManager)
        }

        private fun showAudioAuthDialog(activity: AppCompatActivity?, scene: Int) {
            if (activity == null) {
                return
            }
            AudioAuthDialog.show(activity, scene)
        }

        private fun showRealNameAuthDialog(activity: AppCompatActivity?, scene: Int) {
            if (activity == null) {
                return
            }
            RealNameAuthDialog.newInstance(scene).show(activity.supportFragmentManager)
        }

        private fun showUpAvatarDialog(activity: AppCompatActivity?, scene: Int) {
            if (activity == null) {
                return
            }
            // Scene 1 uses showSingle with type1, scenes 2 and 3 both use type2, and scene 4 uses
            // type4. Any other scene shows no dialog, even though onError has already been called.
            when (scene) {
                1 -> {
                    UpAvatarDialog.showSingle(
                        activity,
                        UpAvatarDialog.type1
                    )
                }
                2 -> {
                    UpAvatarDialog.show(
                        activity,
                        UpAvatarDialog.type2,
                        null
                    )
                }
                3 -> {
                    UpAvatarDialog.show(
                        activity,
                        UpAvatarDialog.type2,
                        null
                    )
                }
                4 -> {
                    UpAvatarDialog.show(
                        activity,
                        UpAvatarDialog.type4,
                        null
                    )
                }
                else -> {
                }
            }
        }
    }
}
