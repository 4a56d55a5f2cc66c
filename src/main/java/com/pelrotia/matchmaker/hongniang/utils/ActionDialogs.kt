/*
 * Runs the checks before a like action toward another user: an auth check by remote id, then a
 * pick-up status query, then a choice among the LikeActionListener callbacks. showLikeActionDialog
 * is the only public entry. A successful auth triggers queryStatus, which sends its result to
 * handlePickUpStatus and its failure to onQueryError. Male users get a free or normal hello based
 * on the free pick-up counters. Other users may get a heartbeat, limited by the remaining
 * heartbeat count and by a stored flag that decides whether HeartBeatDialog is shown first.
 */
package com.pelrotia.matchmaker.hongniang.utils

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.talvetra.mmutil.t.ToastUtil
import com.pelrotia.matchmaker.bean.HeartBeatBean
import com.pelrotia.matchmaker.bean.HeartBeatNumBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.HeartBeatDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SpUserUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.view.ProgressUtils

/**
 * 心动前的认证与心动次数校验
 */
class ActionDialogs {

    companion object {

        /**
         * Asks the server for remoteId's pick-up status. The scheduler and result transformers are
         * applied before subscribing, and the activity and listener passed in here are carried
         * through to handlePickUpStatus.
         */
        private fun queryStatus(activity: AppCompatActivity?, remoteId: String, listener: LikeActionListener?) {
            ApiHelper.getApiService().queryPickUpStatus(remoteId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                    { bean -> handlePickUpStatus(activity, listener, bean) },
                    { throwable -> onQueryError(throwable) }
                )
        }

        private fun handlePickUpStatus(
            activity: AppCompatActivity?,
            listener: LikeActionListener?,
            bean: HeartBeatBean
        ) {
            // With no activity, nothing is decided and no listener callback fires.
            if (activity == null) return


                    if (HiGameKit.getInstance().currentUserIsMan) {
                        // A free hello needs both counters to be positive; for example,
                        // freePickupCanUse 1 with freePickupNums 0 falls through to onNormalHello.
                        if (bean.freePickupCanUse > 0 && bean.freePickupNums > 0) {
                            listener?.onFreeHello()
                        } else {
                            listener?.onNormalHello()
                        }
                    } else {
                        if (bean.canUse > 0) {
                            val gson = Gson()
                            // Reads the saved today-use record. A missing or empty value parses to
                            // null and is replaced by an empty string.
                            var heartBeatTodayUse = gson.fromJson(SpUserUtil.getString("heart_beat_today_use", ""), HeartBeatNumBean::class.java)?.num
                            if(heartBeatTodayUse == null){
                                heartBeatTodayUse = ""
                            }
                            // The rewritten record stores the server's heartbeatTime as num and
                            // keeps the previous num as oldNum, so the next read of num returns
                            // this query's count.
                            val map = mapOf("oldNum" to heartBeatTodayUse, "num" to bean.heartbeatTime)
                            println("heartbeatTime:" + map["oldNum"] + " :: " + map["num"])
                            SpUserUtil.putString2("heart_beat_today_use", gson.toJson(map))
                        }

                        // A zero or negative heartbeatTime or canUse turns the action into a
                        // normal hello, so the heartbeat branches below run only when at least one
                        // heartbeat is left.
                        if (bean.heartbeatTime <= 0 || bean.canUse <= 0) {
                            listener?.onNormalHello()
                            return
                        }
                        // Until the heart_beat flag is true, the heartbeat must be confirmed in
                        // HeartBeatDialog. Closing that dialog only dismisses the progress
                        // indicator, and no listener callback fires.
                        if (!SpUtil.getBoolean(activity, "heart_beat", false)) {
                            HeartBeatDialog.showDialog(activity, bean.heartbeatTime, object : HeartBeatDialog.HeartDialogListener {
                                override fun onHelloClick() {
                                    listener?.onHeartBeat()
                                    // The toast reports the count left after this use:
                                    // heartbeatTime 3 shows 2 remaining.
                                    ToastUtil.showForMillis("今日心动机会剩余${bean.heartbeatTime - 1}次", 1500)
                                }

                                override fun onCloseClick() {
                                    ProgressUtils.dismiss()
                                }
                            })
                        } else {
                            listener?.onHeartBeat()
                            ToastUtil.show("今日心动机会剩余${bean.heartbeatTime - 1}次")
                        }
                    }
                }

        /**
         * Failures are printed and the progress indicator is dismissed; the listener is not told.
         */
        private fun onQueryError(throwable: Throwable) {
            throwable.printStackTrace()
            ProgressUtils.dismiss()
        }

        /**
         * Exposed to Java as a static method. remoteId is asserted non-null, so a null value
         * throws before the auth check; an auth error only dismisses the progress indicator.
         */
        @JvmStatic
        fun showLikeActionDialog(activity: AppCompatActivity?, remoteId: String?, listener: LikeActionListener?) {
            NeedAuthToolsV2.checkAuthByRemoteId(activity, 1, remoteId!!, object : ActionHelper.AuthCallback {
                override fun onError(throwable: Throwable) {
                    ProgressUtils.dismiss()
                }

                override fun onRealPersonRequired() {
                }

                override fun onSuccess() {
                    queryStatus(activity, remoteId, listener)
                }
            })
        }
    }


    /**
     * At most one of these is called per status query, as chosen by handlePickUpStatus.
     */
    interface LikeActionListener {
        fun onNormalHello()
        fun onHeartBeat()
        fun onFreeHello()
    }


}
