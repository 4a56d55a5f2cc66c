/*
 * Checks with the server whether a matchmaker evaluation may be shown for a remote user, then
 * opens the evaluation dialog with the server's reply. checkBeforeEvaluation starts the request.
 * Its success path passes the response map to showAppraiseDialog, and its failure path goes to
 * handleEvaluationError. popSource is sent to the server, passed on to the dialog, and decides
 * whether a failure shows a toast.
 */
package com.pelrotia.matchmaker.util

import android.app.Activity
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.AppraiseDialogActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

object AppraiseUtils {
    fun checkBeforeEvaluation(remoteUid: String, popSource: Int) {
        val params = HashMap<String, Any>()
        params["action"] = "beforeEvaluationMatchmaker"
        params["remoteUid"] = remoteUid
        params["popSource"] = popSource

        // The transformer is applied before the scheduler helper, so responses are unwrapped
        // first. Errors reach the second subscribe lambda.
        ApiHelper.getApiService().beforeEvaluationMatchmaker(params)
            .compose(ResponseTransformer.handleNoToast<HashMap<String, Any>>())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ ret -> showAppraiseDialog(remoteUid, popSource, ret) },
                { e -> handleEvaluationError(popSource, e) })
    }

    private fun showAppraiseDialog(
        remoteUid: String,
        popSource: Int,
        ret: HashMap<String, Any>
    ) {
        // The dialog is launched from whichever activity is on top when the reply arrives, not
        // from the caller's context.
        val topActivity: Activity = HiGameKit.getTopActivity()
        AppraiseDialogActivity.launch(topActivity, remoteUid, popSource, ret)
    }

    /**
     * type receives popSource, so an ApiException message is toasted only when popSource is 0.
     * Errors of any other Throwable type get no handling here.
     */
    private fun handleEvaluationError(type: Int, e: Throwable) {
        if (e is ApiException) {
            if (type == 0) {
                ToastUtil.show(e.displayMessage)
            }
            e.code
        }
    }
}
