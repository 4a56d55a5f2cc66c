/*
 * Fetches the user match call switch from the server while a progress view is shown, and decides
 * whether to let the caller continue or show UserMatchDialog instead. The response map is
 * converted into UserMatchData to read showFlag, but the listener receives the original map.
 * Errors only hide the progress view.
 */
package com.pelrotia.matchmaker.hongniang.utils

import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.bean.UserMatchData
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.UserMatchDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.GsonUtils
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.view.ProgressUtils

class UserMatchCallSwitchUtil {

    companion object {

        fun requestMatchSwitch(activity: FragmentActivity, listener: UserMatchSwitchListener) {
            // This progress view is dismissed in both the success and the error handler.
            ProgressUtils.show(activity)
            ApiHelper.getApiService().generalApi("getUserMatchCallSwitch")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                    {data->
                        handleMatchSwitch(activity, listener, data)
                    },
                    { throwable ->
                        handleMatchError(throwable)
                    }
                )
        }

        private fun handleMatchSwitch(activity: FragmentActivity, listener: UserMatchSwitchListener, data: Any?) {
            ProgressUtils.dismiss()
            // Data that is not a map ends the flow without calling the listener.
            if (data !is Map<*, *>) return

            // Serialising the map back to JSON lets Gson fill UserMatchData fields from it.
            val userData = GsonUtils.getGson().fromJson(
                GsonUtils.getGson().toJson(data),
                UserMatchData::class.java
            )

            // With showFlag 1 and a user who is not a man, the event is logged and UserMatchDialog
            // replaces the listener call. Either showFlag 0, or showFlag 1 for a man, passes the
            // raw map to the listener.
            when {
                userData.showFlag != 1 -> listener.onSwitchResult(data)
                !HiGameKit.isMan() -> {
                    StatsReporter.logEventWithGuildAndSource("c_videomatch_fail","6")
                    UserMatchDialog.show(activity, userData)
                }
                else -> listener.onSwitchResult(data)
            }
        }

        private fun handleMatchError(throwable: Throwable) {
            // The throwable is ignored: the listener is not called and nothing is shown.
            ProgressUtils.dismiss()
        }

    }

    interface UserMatchSwitchListener {

        fun onSwitchResult(data:Map<*,*>)
    }
}
