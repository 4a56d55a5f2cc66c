/*
 * Polls room state for a MatchVoiceChatRoomHandler: each value this observer receives triggers one
 * userRoomInfo request for the handler's current room id. The subscription's Disposable is handed
 * to the handler twice, once among its disposables and once as its room-info check. Polling is
 * stopped through the handler when the room id is empty or the activity is gone. A map result
 * resets the retry count and reconnects if the reported serverType differs from the engine's.
 * Error codes 404 and 408 disconnect at once. Code 103 disconnects once the retry count read
 * beforehand is at least 2, and every 103 also calls increaseRoomInfoRetryNums.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.text.TextUtils;

import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.HnObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

class RoomInfoObserver extends HnObserver {
    final MatchVoiceChatRoomHandler roomHandler;

    RoomInfoObserver(MatchVoiceChatRoomHandler handler) {
        super();
        this.roomHandler = handler;
    }

    @Override
    public void onHnNext(Object value) {
        // Stops before sending any request; chatRoomBean must be non-null, since getRoomid is
        // called on it unconditionally.
        if (TextUtils.isEmpty(this.roomHandler.chatRoomBean.getRoomid()) || this.roomHandler.activity == null || this.roomHandler.activity.isFinishing()) {
            this.roomHandler.stopRoomInfoCheck();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", this.roomHandler.chatRoomBean.getRoomid());
        ApiHelper.getApiService().userRoomInfo(params).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object result) {
                if (result instanceof Map) {
                    // Any successful map response resets the count that the 103 branch compares
                    // against 2.
                    roomHandler.setRoomInfoRetryNums(0);
                    Object serverType = ((Map) result).get("serverType");
                    // Reconnect when the server reports a different server type
                    if (serverType != null && roomHandler.chatEngine != null && !TextUtils.equals(serverType.toString(), roomHandler.chatEngine.getServerType())) {
                        roomHandler.reconnect();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                boolean disConnect = false;
                // Errors that are not ApiException, and codes other than 103, 404 and 408, are
                // ignored here.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    if (exception.getCode() == 404 || exception.getCode() == 408) {
                        disConnect = true;
                    }
                    if (exception.getCode() == 103) {
                        // With the count reset to 0 by a success and raised by one per 103, the
                        // first two 103s in a row read 0 and 1 and only count, and the third reads
                        // 2 and disconnects.
                        if (roomHandler.roomInfoRetryNums >= 2 && roomHandler.activity != null && !roomHandler.activity.isFinishing()) {
                            roomHandler.disConnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_2, null);
                        }
                        roomHandler.increaseRoomInfoRetryNums();
                    }
                    if (disConnect) {
                        if (roomHandler.activity != null && !roomHandler.activity.isFinishing()) {
                            roomHandler.disConnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_2, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Calls super first so HnObserver keeps its own handling, then lets the handler dispose
        // this subscription with its others and hold it as the room-info check.
        super.onSubscribe(disposable);
        this.roomHandler.addDisposable(disposable);
        this.roomHandler.setRoomInfoCheck(disposable);
    }
}
