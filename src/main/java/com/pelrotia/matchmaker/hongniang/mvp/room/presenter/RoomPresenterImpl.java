/*
 * Drives one room screen through RoomManager. start creates the manager and sets the room HTTP
 * layer and user id, prepare shows loading and enters the room, and each seat, queue, invitation
 * and mic call builds its request from roomParams and handles the answer in an Answer callback.
 * Those callbacks update the shared roomState and upSeatTime, then refresh the view or show the
 * server message as a toast. release cancels seat-info queries, sends an exit notice if the user
 * is still inside, and drops the manager.
 */
package com.pelrotia.matchmaker.hongniang.mvp.room.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.socket.room.HnImRoomManager;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.net.httpimpl.IBaseRoomHttp;
import com.talvetra.baseroom.RoomContextHolder;
import com.talvetra.baseroom.RoomHandler;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.callback.RoomHttpCallback;
import com.talvetra.mmutil.toast.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class RoomPresenterImpl implements RoomContract.Presenter {

    private final RoomContract.View2 view;

    /**
     * Holds only getRoomSeatInfo subscriptions, so release can cancel them before the view goes
     * away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null before start and after release; every method that uses it checks first and returns
     * quietly.
     */
    private RoomManager roomManager;

    /**
     * setRoomInfo keeps this non-null so every request carries a roomId string.
     */
    private String roomId = "";

    private String slot = "";

    private String fromSource = "";

    /**
     * -1 means no seat; a successful seat request stores the current millisecond clock, and any
     * hangUp answer sets it back to -1.
     */
    private long upSeatTime = -1L;

    private boolean applying;

    /**
     * Starts at 0 and returns to 0 when exit begins; it becomes 1 after a successful enter, hangUp
     * or cancelApply, 2 after applyUpSeat, and 3 after any successful seat request.
     */
    private int roomState;

    public RoomPresenterImpl(RoomContract.View2 view) {
        this.view = view;
    }

    @Override
    public void setRoomInfo(String roomId, String slot) {
        this.roomId = roomId == null ? "" : roomId;
        this.slot = slot == null ? "" : slot;
    }

    @Override
    public void setFromSource(String fromSource) {
        this.fromSource = fromSource == null ? "" : fromSource;
    }

    @Override
    public void start() {
        // A second start keeps the existing manager but applies the HTTP layer and user id again.
        if (roomManager == null) {
            roomManager = new RoomManager();
        }
        RoomContextHolder.getInstance().setRoomHttp(new IBaseRoomHttp());
        roomManager.setUserId(HiGameKit.getInstance().getCurrentUserHiID());
    }

    @Override
    public void prepare() {
        view.showLoading();
        if (roomManager != null) {
            roomManager.initMedia();
        }
        // Without an earlier start, enterRoom returns at once and the loading shown above is never
        // dismissed.
        enterRoom("0");
    }

    @Override
    public RoomHandler getRoomController() {
        return roomManager;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void release() {
        // Cleared first so late seat-info answers cannot reach a view that is being torn down.
        disposables.clear();
        // The exit notice ignores its result and errors and is not added to disposables, so the
        // clear above does not cancel it.
        if (roomManager != null && roomManager.isInRoom()) {
            Map<String, String> params = roomParams();
            params.put("action", "exitRoom");
            params.put("reason", "0");
            ApiHelper.getApiService().exitRoomTasks(params)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(response -> {
                    }, throwable -> {
                    });
        }
        if (roomManager != null) {
            roomManager.release();
            roomManager = null;
        }
    }

    /**
     * Builds a new map on each call, so the keys one request adds never leak into another.
     */
    private Map<String, String> roomParams() {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        return params;
    }

    /**
     * Supplies an empty map-form callback, so each subclass here handles only callbackOb and its
     * raw data string.
     */
    private abstract static class Answer implements RoomHttpCallback {
        @Override
        public void callback(int code, String msg, Map<String, Object> data) {
        }
    }

    private void refreshOrToast(int code, String msg) {
        if (code == 0) {
            view.refreshRoomInfo();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void enterRoom(String reason) {
        if (roomManager == null) {
            return;
        }
        // Besides roomId, the enter request carries slot, source, reason and the device clock in
        // milliseconds as clientTime.
        Map<String, String> params = roomParams();
        params.put("slot", slot);
        params.put("source", fromSource);
        params.put("reason", reason);
        params.put("clientTime", String.valueOf(System.currentTimeMillis()));
        roomManager.enterRoom(params, new HnImRoomManager(), new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                view.dismissLoading();
                if (code == 0) {
                    roomState = 1;
                    // Gson returns null for empty data, so room info is shown only when the body
                    // parsed to an object.
                    RoomResponse response = new Gson().fromJson(data, RoomResponse.class);
                    if (response != null) {
                        view.showRoomInfo(response);
                    }
                } else if (code == 404) {
                    // Code 404 shows the empty-room page; the parsed bean may be null when data is
                    // empty.
                    view.showEmptyRoom(new Gson().fromJson(data, EmptyRoomBean.class));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void resumeRoom(boolean applying) {
        // The flag is stored even outside the room, but the view is refreshed only while the
        // manager reports being inside.
        this.applying = applying;
        if (roomManager != null && roomManager.isInRoom()) {
            view.refreshRoomInfo();
            if (applying) {
                view.loadQueueMembers();
            }
        }
    }

    private void exit(String reason) {
        if (roomManager == null) {
            return;
        }
        // roomState drops to 0 before the server answers, and the callback dismisses loading and
        // releases the view whatever code comes back.
        roomState = 0;
        Map<String, String> params = roomParams();
        params.put("reason", reason);
        roomManager.exitRoom(params, new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                view.dismissLoading();
                view.release();
            }
        });
    }

    @Override
    public void leaveRoom(String reason) {
        exit(reason);
    }

    @Override
    public void exitRoom(String reason) {
        exit(reason);
    }

    @Override
    public void quitRoom(String reason) {
        exit(reason);
    }

    @Override
    public void hangUp(String reason) {
        if (roomManager == null) {
            return;
        }
        Map<String, String> params = roomParams();
        params.put("reason", reason);
        roomManager.leaveSeat(params, new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                // upSeatTime resets even on failure, while roomState returns to 1 only on success.
                upSeatTime = -1L;
                if (code == 0) {
                    roomState = 1;
                }
                refreshOrToast(code, msg);
            }
        });
    }

    @Override
    public void applyUpSeat(int type) {
        if (roomManager == null) {
            return;
        }
        Map<String, String> params = roomParams();
        // The type goes out as a decimal string, e.g. 2 becomes "2".
        params.put("upWay", String.valueOf(type));
        roomManager.applyUpSeat(params, new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                // Success sets applying, roomState 2 and mic state true, then reloads the queue
                // list; failure only shows a toast.
                if (code == 0) {
                    applying = true;
                    roomState = 2;
                    view.onMicStateChanged(true);
                    view.loadQueueMembers();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void cancelApply() {
        if (roomManager == null) {
            return;
        }
        roomManager.cancelApplyUpSeat(roomParams(), new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                if (code == 0) {
                    applying = false;
                    roomState = 1;
                    view.onMicStateChanged(false);
                    view.loadQueueMembers();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void requestSeat(String seatNum) {
        requestSeatWithFreeChance(seatNum, false);
    }

    @Override
    public void requestSeatWithFreeChance(String seatNum, boolean useFreeChance) {
        if (roomManager == null) {
            return;
        }
        Map<String, String> params = roomParams();
        params.put("seatId", seatNum);
        // Sent only when true; false leaves the key out rather than sending 0.
        if (useFreeChance) {
            params.put("useFreeChance", "1");
        }
        roomManager.applyUpSeatByPosition(params, (code, msg, data) -> {
            if (code == 0) {
                upSeatTime = System.currentTimeMillis();
                roomState = 3;
            }
            refreshOrToast(code, msg);
        });
    }

    @Override
    public void requestUpSeat(String seatId) {
        if (roomManager == null) {
            return;
        }
        Map<String, String> params = roomParams();
        params.put("seatId", seatId);
        roomManager.confirmUpSeat(params, seatTakenAnswer());
    }

    @Override
    public void acceptInvitation(String seatId, boolean accept) {
        if (!accept) {
            refuseInvitation();
            return;
        }
        if (roomManager == null) {
            return;
        }
        Map<String, String> params = roomParams();
        params.put("seatId", seatId);
        roomManager.confirmInviteUpSeat(params, seatTakenAnswer());
    }

    /**
     * Shared by confirmUpSeat and confirmInviteUpSeat, with the same success effect as
     * requestSeatWithFreeChance: upSeatTime becomes now and roomState becomes 3.
     */
    private Answer seatTakenAnswer() {
        return new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                if (code == 0) {
                    upSeatTime = System.currentTimeMillis();
                    roomState = 3;
                }
                refreshOrToast(code, msg);
            }
        };
    }

    @Override
    public void refuseInvitation() {
        if (roomManager == null) {
            return;
        }
        roomManager.rejectInviteUpSeat(roomParams(), new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * The view gets the requested state only after code 0, so a failed open or close leaves it
     * unchanged.
     */
    private void mic(final boolean open, String uid) {
        if (roomManager == null) {
            return;
        }
        Map<String, String> params = roomParams();
        params.put("remoteUid", uid);
        RoomHttpCallback answer = new Answer() {
            @Override
            public void callbackOb(int code, String msg, String data) {
                if (code == 0) {
                    view.onMicStateChanged(open);
                } else {
                    ToastUtil.show(msg);
                }
            }
        };
        if (open) {
            roomManager.openMic(params, answer);
        } else {
            roomManager.closeMic(params, answer);
        }
    }

    @Override
    public void openMic(String uid) {
        mic(true, uid);
    }

    @Override
    public void closeMic(String uid) {
        mic(false, uid);
    }

    @Override
    public void switchMic(boolean open) {
        // Local mute only, with no server call; the view is updated even when roomManager is null.
        if (roomManager != null) {
            roomManager.muteLocalAudio(!open);
        }
        view.onMicStateChanged(open);
    }

    @Override
    public void onSeatUserChanged(String seatId, String uid) {
        // seatId must parse as an int, e.g. "3" gives seat 3; a non-number or null seatId falls
        // back to refreshing the whole room.
        try {
            onRemoteVideoDecoded(uid, Integer.parseInt(seatId));
        } catch (NumberFormatException e) {
            view.refreshRoomInfo();
        }
    }

    @Override
    public void onRemoteVideoDecoded(String uid, int seatId) {
        if (roomManager == null || uid == null) {
            return;
        }
        View videoView;
        try {
            // uid must be a decimal long, e.g. "10086" becomes 10086L; otherwise the call is
            // dropped.
            videoView = roomManager.getRemoteView(Long.parseLong(uid));
        } catch (NumberFormatException e) {
            return;
        }
        if (videoView == null) {
            return;
        }
        // A View can have only one parent, so it is detached from its old container before the
        // view adds it to this seat.
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        view.addSeatVideoView(videoView, seatId);
    }

    @Override
    public void onLeaveSeat() {
        hangUp("0");
    }

    @Override
    public void getRoomSeatInfo(String roomId, final String seatId) {
        // Uses the roomId argument rather than the stored field.
        disposables.add(ApiHelper.getApiService().getRoomSeatInfo("getRoomSeatInfo", roomId)
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // A parse error thrown here ends in the empty error handler.
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when ec is missing, so such a body counts as success.
                    if (json.optInt("ec") == 0) {
                        view.onSeatStatus(json.optString("data"), seatId);
                    }
                }, e -> {
                }));
    }

    @Override
    public int getRoomState() {
        return roomState;
    }

    @Override
    public long getUpSeatTime() {
        return upSeatTime;
    }

    @Override
    public void setUpSeatTime(long time) {
        upSeatTime = time;
    }
}
