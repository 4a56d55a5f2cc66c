/*
 * Runs RoomActivity's timed UI and network steps on the handler's thread, keyed by msg.what,
 * reading and writing the activity's fields directly so it shares its state. Codes 101 and 102
 * show and hide the countText2 label with animations. Code 103 reacts to a stream index by
 * updating loading and mic state and reporting room state, and 104 triggers the live push and
 * posts a room card to each joined group. Other codes get only the default dispatch.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

class RoomMessageHandler extends Handler {
    final RoomActivity roomActivity;

    RoomMessageHandler(RoomActivity roomActivity) {
        this.roomActivity = roomActivity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The default dispatch runs first, so any Runnable callback or handleMessage override runs
        // before the switch below.
        super.dispatchMessage(msg);
        switch (msg.what) {
            // show the log text
            case 101:
                Animation logAnimIn = AnimationUtils.loadAnimation(roomActivity, R.anim.lv_slide_in_right);
                // msg.obj must be a String here, otherwise the cast throws.
                roomActivity.countText2.setText((String) msg.obj);
                roomActivity.countText2.setVisibility(View.VISIBLE);
                roomActivity.countText2.startAnimation(logAnimIn);
                break;
            // hide the log text
            case 102:
                Animation logAnimOut = AnimationUtils.loadAnimation(roomActivity, R.anim.layout_alpha_out);
                roomActivity.countText2.startAnimation(logAnimOut);
                roomActivity.countText2.setVisibility(View.GONE);
                break;
            // report the state of the given stream
            case 103:
                // msg.obj must be a non-null Integer; a null fails on unboxing.
                int streamIndex = (Integer) msg.obj;
                // Stream 0 is dropped entirely while the auto-play loading is already showing, so
                // repeated messages for it do not restart the mic update; other indexes never
                // touch the loading state. For example index 2 goes straight to the mic update and
                // is reported as "2".
                if (streamIndex == 0) {
                    if (roomActivity.isAutoPlayLoading) {
                        return;
                    } else {
                        roomActivity.showAutoPlayLoading(true);
                    }
                }

                roomActivity.mMicStateController.startUpdateMicStatus(streamIndex);

                // The report needs the host seat under key "0" and the room's ext data; if any is
                // missing, the mic update above has still happened but no report is sent.
                if (!MapUtil.isNotEmpty(roomActivity.seatInfoMap)) return;
                Object hostSeat = roomActivity.seatInfoMap.get(0 + "");
                if (hostSeat == null) return;
                if (roomActivity.roomResponse == null) return;
                if (roomActivity.roomResponse.getExt() == null) return;
                AutoPollingInstance.getInstance().reportRoomStateFull(
                         roomActivity.getRoomId(), roomActivity.seatInfoMap.get(0 + "").getUid(),
                        "3", "3",
                        roomActivity.roomResponse.getExt().ownerSignId, roomActivity.roomResponse.getExt().signId
                        , roomActivity.roomResponse.getExt().ownerGuildId, roomActivity.roomResponse.getExt().guildId
                        , streamIndex + "");
                break;
            // trigger the live push and send room cards to the joined groups
            case 104:
                if (!roomActivity.isLive) break;
                // The push request is sent whenever the room is live, before the checks below, and
                // both its result and error are ignored.
                ApiHelper.getApiService().triggerStartLivePush("triggerStartLivePush", roomActivity.getRoomId(), 0)
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String baseResponse) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                if (roomActivity.roomResponse == null) break;
                if (roomActivity.roomResponse.getExt() == null) break;
                // A non-empty seat list is required because every card uses the first seat's name,
                // sex, age and avatar.
                if (!ListUtil.isNotEmpty(roomActivity.roomResponse.getRoomSeatInfos())) break;
                if (!ListUtil.isNotEmpty(roomActivity.roomResponse.getExt().getJoinGroups())) break;
                // One message per joined group, each with its own map of card fields; with three
                // groups, three cards with the same content are sent, differing only in the target
                // group.
                for (int i = 0; i < roomActivity.roomResponse.getExt().getJoinGroups().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cardTitle", roomActivity.roomResponse.getTitle());
                    map.put("cardIcon", roomActivity.roomResponse.getExt().getLiveIcon());
                    map.put("cardDes", roomActivity.roomResponse.getExt().getLiveDesc());
                    map.put("cardTip", "进入相亲房间");
                    map.put("cardGoto", roomActivity.roomResponse.getExt().getLiveGoto());
                    MessageUtils.sendGroupModeMessage(roomActivity.roomResponse.getExt().getJoinGroups().get(i)
                            , roomActivity.roomResponse.getRoomSeatInfos().get(0).getName()
                            , roomActivity.roomResponse.getRoomSeatInfos().get(0).getSex()
                            , roomActivity.roomResponse.getRoomSeatInfos().get(0).getAge() + ""
                            , roomActivity.roomResponse.getRoomSeatInfos().get(0).getAvatar() + ""
                            , roomActivity.roomResponse.getExt().getLiveText()
                            , map
                            , null);
                }
                break;
        }
    }
}
