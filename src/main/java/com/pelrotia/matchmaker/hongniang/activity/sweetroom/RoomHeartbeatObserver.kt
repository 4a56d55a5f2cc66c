/*
 * Polls the room status every time the presenter's heartbeat interval ticks, and acts on the
 * answer through RoomSweetPresenter. Each tick sends the room id to userRoomInfo. A map reply
 * resets the shared retry counter and asks for a channel refresh when its serverType differs from
 * the room manager's. Some API error codes finish the activity. The polling stops whenever the
 * room id is empty or the activity is gone or finishing.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import android.text.TextUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import io.reactivex.disposables.Disposable

class RoomHeartbeatObserver(private val presenter: RoomSweetPresenter) : HnObserver() {

    override fun onHnNext(value: Any) {
        // The id is also empty after the presenter's release() clears it, so the heartbeat ends on
        // the next tick after release.
        if (TextUtils.isEmpty(presenter.getRoomId())) {
            presenter.disposeHeartbeat()
            return
        }
        if (presenter.getView().activity == null) {
            presenter.disposeHeartbeat()
            return
        }
        if (!presenter.getView().activity!!.isFinishing) {
            val params = HashMap<String, Any>()
            params["roomId"] = presenter.getRoomId()
            ApiHelper.getApiService().userRoomInfo(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ t: Any? -> handleServerType(t) }, { throwable: Throwable -> handleRoomError(throwable) })
        } else {
            presenter.disposeHeartbeat()
        }
    }

    /**
     * The Disposable is stored on the presenter so that disposeHeartbeat() can cancel this
     * interval from either class.
     */
    override fun onSubscribe(disposable: Disposable) {
        super.onSubscribe(disposable)
        presenter.setHeartbeatDisposable(disposable)
    }

    private fun handleServerType(response: Any?) {
        if (response is Map<*, *>) {
            val serverType = response["serverType"]
            // Any successful map reply clears the count of consecutive 103 errors.
            presenter.setRetryCount(0)
            // A missing key turns into the string "null" here, so it normally counts as a changed
            // serverType.
            if (!TextUtils.equals(serverType.toString(), presenter.getRoomManager()!!.serverType)) {
                presenter.fetchChannelInfo()
            }
        }
    }

    private fun handleRoomError(throwable: Throwable) {
        if (throwable is ApiException) {
            if (throwable.code == 404 || throwable.code == 408) {
                if (presenter.getView().activity?.isFinishing == false) {
                    presenter.getView().activity?.finish()
                }
            } else if (throwable.code == 103) {
                // The counter starts at 0 and every successful reply resets it. Counts 0 and 1
                // only increment, so the third 103 in a row (count 2) finishes the activity.
                if (presenter.getRetryCount() >= 2) {
                    if (presenter.getView().activity?.isFinishing == false) {
                        presenter.getView().activity?.finish()
                    }
                }
                presenter.setRetryCount(presenter.getRetryCount() + 1)
            }
        }
    }
}
