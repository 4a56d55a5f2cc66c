/*
 * Floating mini-window shown while a room session is active, reading and changing the shared
 * RoomSession singleton. The constructor starts a voice animation, registers on EventBus, hides
 * itself and runs a scale-and-fade entry animation whose ShowAnimatorListener reveals it. openRoom
 * reopens the room activity chosen by the session's superCallType and resumes the room view. Two
 * main-thread EventBus subscribers react to room messages: an enter-room voice event exits the
 * current room and starts a video call, while other events update mic, speaker or seat flags or
 * leave the room. Detaching from the window unregisters from EventBus.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.cosmos.mdlog.MDLog;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.callback.RoomHttpCallback;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.VoiceEvent;
import com.pelrotia.matchmaker.eventlog.EventLogUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomActivity;
import com.pelrotia.matchmaker.hongniang.singleton.RoomSession;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRoomFloatView extends BaseFloatView {

    private ImageView coverView;
    private int type;
    private MomoSVGAImageView svgaView;

    public VRoomFloatView(Context context) {
        super(context, R.layout.voice_mini_room_floatview);
        coverView = findViewById(R.id.float_iv_cover);
        svgaView = findViewById(R.id.svg_volumn);


        svgaView.startSVGAAnim("mini_window_voice.svga", -1);
        // Paired with the unregister in onDetachedFromWindow; until the view is detached, this
        // instance keeps receiving both event types below.
        EventBus.getDefault().register(this);
        // Starts hidden so nothing shows before the entry animation; ShowAnimatorListener switches
        // it to VISIBLE when that animation starts.
        setVisibility(INVISIBLE);
        setStickyEdge(false);
        startEntryAnimation();
        EventLogUtil.log("float_view_show show");
        StatsReporter.logEventWithInner("video_match_call", "float_view_show register");
    }

    public void loadCover(String coverUrl, String hiid) {
        ImageLoaderUtil.displayAvatar(MomoKit.getContext(), coverUrl, coverView, hiid);
    }

    /**
     * Plays the three entry animators together as one set, so the listener's start callback fires
     * once for all of them.
     */
    private void startEntryAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new ShowAnimatorListener(this));
        List<Animator> list = new ArrayList<>();
        addEntryAnimators(list);
        animatorSet.playTogether(list);
        animatorSet.start();
    }

    private void addEntryAnimators(List<Animator> animators) {
        // Both scale animators go from 0.2 to 1 over 500 ms with an OvershootInterpolator, so the
        // view briefly grows past full size before settling at 1; the alpha animator fades 0 to 1
        // over the same 500 ms with the default interpolator.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, SCALE_X, 0.2f, 1f);
        scaleXAnimator.setDuration(500);
        scaleXAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, SCALE_Y, 0.2f, 1f);
        scaleYAnimator.setDuration(500);
        scaleYAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f);
        animator.setDuration(500);
        animators.add(scaleXAnimator);
        animators.add(scaleYAnimator);
        animators.add(animator);
    }

    /**
     * Sets scale to 0.2, the same start value as the scale animators, so the first visible frame
     * is already shrunk rather than full size.
     */
    void showFloatView() {
        setScaleX(0.2f);
        setScaleY(0.2f);
        setVisibility(VISIBLE);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Maps the session's superCallType to an activity: 1 to FriendRoomActivity, 2 to
     * FriendVideoRoomActivity, 3 to 8 and 10 to CommonRoomActivity, 9 to SweetRoomActivity. Any
     * other value returns early, so resumeRoom is skipped as well; it is also skipped when the
     * session has no room view.
     */
    @Override
    protected void openRoom() {
        super.openRoom();
        if (RoomSession.Companion.getInstance().getSuperCallType() == 1) {
            jumpToRoom(FriendRoomActivity.class);
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 2) {
            jumpToRoom(FriendVideoRoomActivity.class);
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 3
                || RoomSession.Companion.getInstance().getSuperCallType() == 4
                || RoomSession.Companion.getInstance().getSuperCallType() == 5
                || RoomSession.Companion.getInstance().getSuperCallType() == 6
                || RoomSession.Companion.getInstance().getSuperCallType() == 8
                || RoomSession.Companion.getInstance().getSuperCallType() == 10
                || RoomSession.Companion.getInstance().getSuperCallType() == 7) {
            jumpToRoom(CommonRoomActivity.class);
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 9) {
            jumpToRoom(SweetRoomActivity.class);
        } else {
            // No room activity for this type
            return;
        }

        if (RoomSession.Companion.getInstance().getRoomView() == null) {
            return;
        }
        RoomSession.Companion.getInstance().getRoomView().resumeRoom();
    }

    /**
     * With no top activity, the intent is started from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK, and carries only room_id plus sweetId for SweetRoomActivity. The
     * mode extra is added only on the top-activity path: for example type 4 with a top activity
     * sends mode "superVideo", while type 4 without one sends no mode. Types 1 and 2 get no extra
     * beyond room_id on either path.
     */
    private void jumpToRoom(Class clazz) {
        Context context = HiGameKit.getTopActivity();

        if (context == null) {
            Intent intent = new Intent(MomoKit.getContext(), clazz);
            intent.putExtra("room_id", RoomSession.Companion.getInstance().getRoomId());
            if (clazz == SweetRoomActivity.class) {
                intent.putExtra("sweetId", RoomSession.Companion.getInstance().getOwnerId());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MomoKit.getContext().startActivity(intent);
            return;
        }

        Intent intent = new Intent(context, clazz);
        intent.putExtra("room_id", RoomSession.Companion.getInstance().getRoomId());

        if (RoomSession.Companion.getInstance().getSuperCallType() == 3) {
            intent.putExtra("mode", "superVoice");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 4) {
            intent.putExtra("mode", "superVideo");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 5) {
            intent.putExtra("mode", "superAuction");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 8) {
            intent.putExtra("mode", "superAuctionV2");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 6) {
            intent.putExtra("mode", "superLove");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 7) {
            intent.putExtra("mode", "superPaiPai");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 10) {
            intent.putExtra("mode", "superCallVideo");
        } else if (RoomSession.Companion.getInstance().getSuperCallType() == 9) {
            intent.putExtra("sweetId", RoomSession.Companion.getInstance().getOwnerId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StatsReporter.logEventWithInner("video_match_call", "float_view_show unregister");
        EventLogUtil.log("float_view_show dimiss");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The event id is parsed with Integer.parseInt, so a non-numeric id
     * throws NumberFormatException. Only the enter-room event is handled: if it is addressed to
     * the current user, the origin room is recorded with the remote uid, room id, host id and
     * owner, and the result and any error are ignored. Whoever it is addressed to, reportRoomEntry
     * then exits the current room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceEvent voiceEvent) {
        EventLogUtil.log("float_view_show rec 5001");
        StatsReporter.logEventWithInner("video_match_call", "VideoMatchBtmDialog receive 5001");
        int eventId = Integer.parseInt(voiceEvent.mRoomMessageEvent.getEventid());
        RoomMessageEvent messageEvent = voiceEvent.mRoomMessageEvent;
        if (ImEvent.VOICCE_VOICE_ENTER_ROOM.getEventId() == eventId) {
            MDLog.i("---------->", "receive enterroom event " + messageEvent.getRoomId());
            String myUid = HiGameKit.getInstance().getCurrentUserHiID();
            if (StringUtils.isEqual(messageEvent.to, myUid)) {
                HashMap<String, String> param = new HashMap<>();
                param.put("remoteUid", messageEvent.fr);
                param.put("uid", messageEvent.to);
                param.put("roomId", RoomSession.Companion.getInstance().getRoomId());
                param.put("hostId", getHostId());
                param.put("ownerId", RoomSession.Companion.getInstance().getRoomResponse().getOwner());
                Observable observable = ApiHelper.getApiService().recordOriginRoomId(param);
                observable.compose(TheadHelper.applySchedulers())
                        .subscribe((Consumer<BaseResponse>) response -> {
                        }, (Consumer<Throwable>) e -> {
                        });
            }
            reportRoomEntry("0", messageEvent);
        }
    }

    /**
     * The host is the occupant of seat "0". Returns that seat's uid, or an empty string when there
     * is no room response, no seat list, or no seat "0".
     */
    private String getHostId() {
        RoomResponse response = RoomSession.Companion.getInstance().getRoomResponse();
        if (response == null) return "";
        if (ListUtil.isNotEmpty(response.roomSeatInfos)) {
            for (RoomResponse.RoomSeatInfosBean roomSeatInfosBean : response.roomSeatInfos) {
                if (StringUtils.isEqual(roomSeatInfosBean.getSeatid(), "0")) {
                    return roomSeatInfosBean.getUid();
                }
            }
        }

        return "";
    }

    /**
     * Exits the current room with the given reason and room id. Both callbacks go to
     * jumpToCallRoom, so the call starts whatever code the exit returns. With no room view it only
     * logs, and no call is started.
     */
    private void reportRoomEntry(String reason, RoomMessageEvent event) {
        if (RoomSession.Companion.getInstance().getRoomView() == null) {
            MDLog.i("---------->", "receive enterroom event RoomHandler null");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("reason", reason);
            params.put("roomId", RoomSession.Companion.getInstance().getRoomId());
            RoomSession.Companion.getInstance().getRoomView().exitRoom(params, new RoomHttpCallback() {
                @Override
                public void callback(int code, String msg, Map<String, Object> response) {
                    jumpToCallRoom(event);
                }

                @Override
                public void callbackOb(int code, String msg, String response) {
                    jumpToCallRoom(event);
                }
            });
        }
    }

    /**
     * Tears the room down before launching the call: clears the inVoiceRoom flag, releases the
     * room view, resets the session and stops audio. If the current user sent the event, the call
     * starts toward event.to in "superCallVideo" mode; otherwise it starts toward the sender,
     * passing the sender check, with its arguments swapped, as a flag.
     */
    private void jumpToCallRoom(RoomMessageEvent event) {
        if (event == null) {
            return;
        }
        AppConstants.inVoiceRoom = false;
        RoomSession.Companion.getInstance().getRoomView().release();
        RoomSession.Companion.getInstance().resetRoomState(null, false);
        AudioHelper.stop(GameApplication.getContext());
        if (StringUtils.isEqual(event.senderUid, HiGameKit.getInstance().getCurrentUserHiID())) {
            VideoCallActivity.startMatchFromContext(HiGameKit.getTopActivity(),
                    event.to, event.getRoomId(), event.mode,
                    (float) event.minIncome, event.freeCount, "superCallVideo", event.freeExtAward);

        } else {
            VideoCallActivity.startVideoMatch(HiGameKit.getTopActivity(),
                    event.senderUid, (float) event.minIncome, StringUtils.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), event.senderUid),
                    event.getRoomid(), event.mode, false, event.freeCount, event.freeExtAward);
        }
    }

    /**
     * Event 502: clears the scene id when the seat is "0", then applies handleRemoteMicClosed.
     * Event 517: if a room view exists, resets the leaving, joined and seat-locked flags first,
     * then leaves with reason "2"; the server message is shown as a toast only for codes 50312,
     * 50323 and 50324. The remote close-mic and open-mic events set speaker mode to false and
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent messageEvent) {
        int eventId = Integer.parseInt(messageEvent.getEventid());
        if (502 == eventId) {
            if (StringUtils.isEqual(messageEvent.getSeatid(), "0")) {
                RoomSession.Companion.getInstance().setSceneId(null);
            }
            handleRemoteMicClosed(messageEvent);
        } else if (517 == eventId) {
            if (RoomSession.Companion.getInstance().getRoomView() != null) {
                RoomSession.Companion.getInstance().setLeaving(false);
                RoomSession.Companion.getInstance().setRoomJoined(false);
                RoomSession.Companion.getInstance().setSeatLocked(false);

                Map<String, String> params = new HashMap<>();
                params.put("reason", "2");
                RoomSession.Companion.getInstance().getRoomView().leaveRoom(params, new RoomHttpCallback() {
                    @Override
                    public void callback(int code, String msg, Map<String, Object> response) {
                    }

                    @Override
                    public void callbackOb(int code, String msg, String response) {
                        if (code == 50312) {
                            ToastUtil.show(msg);
                        } else if (code == 50323) {
                            ToastUtil.show(msg);
                        } else if (code == 50324) {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        } else if (ImEvent.CALL_REMOTE_CLOSE_MIC.getEventId() == eventId) {
            RoomSession.Companion.getInstance().setSpeakerMode(false);
        } else if (ImEvent.CALL_REMOTE_OPEN_MIC.getEventId() == eventId) {
            RoomSession.Companion.getInstance().setSpeakerMode(true);
        }

    }

    /**
     * Acts only when the event's uid matches the current user; any other user's event is ignored.
     * It then sets the room view's mic state to MIC_CLOSED, skipping this when there is no room
     * view.
     */
    private void handleRemoteMicClosed(RoomMessageEvent messageEvent) {
        String uid = messageEvent.getUid();
        String myUid = HiGameKit.getInstance().getCurrentUserHiID();
        if (!StringUtils.isEqual(uid, myUid)) {
            return;
        }

        if (RoomSession.Companion.getInstance().getRoomView() != null) {
            RoomSession.Companion.getInstance().getRoomView().setMicState(RoomManager.MIC_CLOSED);
        }
    }
}
