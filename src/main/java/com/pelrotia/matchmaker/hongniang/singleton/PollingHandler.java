/*
 * Runs each periodic job on the looper given at construction, choosing the job by message code.
 * Most cases first remove queued copies of their own code, so repeated starts leave a single
 * chain, and many then repost with a delay. The look-me, robot-message and follow-jump cases
 * capture stopGeneration when their request starts, and their response callbacks repost only if it
 * is unchanged. The room report measures the time between reports through owner.lastReportTime and
 * logs it with the room state that interval belonged to.
 */
package com.pelrotia.matchmaker.hongniang.singleton;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.internal.LinkedTreeMap;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.json.JSONObject;

/**
 * 自动定时任务的 Handler
 */
class PollingHandler extends Handler {
    
    /**
     * Holds the job methods and the room state; this handler only dispatches and schedules.
     */
    final AutoPollingInstance owner;
    
    /** Raised by stop-all so that callbacks of requests started before it do not reschedule. */
    private volatile int stopGeneration = 0;
    
    PollingHandler(AutoPollingInstance owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    
    static final int MSG_SPAM_FETCH  = 0;
    static final int MSG_AB_TEST     = 1;
    static final int MSG_ROOM_REPORT  = 2;
    static final int MSG_ROOM_REPORT_RESET = 3;
    static final int MSG_LOOKME = 4;
    static final int MSG_LOOKME_RECHECK = 5;
    static final int MSG_ROBOT_MSG = 6;
    static final int MSG_FOLLOW_JUMP = 7;
    static final int MSG_VIDEO_RECOMMEND = 8;
    static final int MSG_STOP_ALL = 11;
    
    @SuppressLint("CheckResult")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SPAM_FETCH: {
                // The repost here is synchronous, so stop-all removes it without any generation
                // check.
                removeMessages(MSG_SPAM_FETCH);
                owner.fetchSpamUsers();
                sendEmptyMessageDelayed(MSG_SPAM_FETCH, AutoPollingInstance.HEARTBEAT_INTERVAL_MS);
                break;
            }
            case MSG_AB_TEST: {
                removeMessages(MSG_AB_TEST);
                ApiHelper.getApiService().getABTestConfig("getABTestConfig")
                        .compose(ResponseTransformer.handleNoToast())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(response -> {
                            // Only a map response replaces the cached config, and its ab_strategy
                            // entry is cast to String.
                            if (!(response instanceof LinkedTreeMap)) {
                                return;
                            }
                            MomoKit.cachedConfig = (LinkedTreeMap) response;
                            ApiHelper.setabStrategy((String) MomoKit.cachedConfig.get("ab_strategy"));
                        }, Throwable::printStackTrace);
                // Queued right away, so the 5-minute cycle continues whether or not the request
                // succeeds.
                sendEmptyMessageDelayed(MSG_AB_TEST, AutoPollingInstance.AB_TEST_INTERVAL_MS);
                break;
            }
            case MSG_ROOM_REPORT: {
                removeMessages(MSG_ROOM_REPORT);
                // The first report after a reset only starts the clock. Its bundle is still applied.
                if (owner.lastReportTime == 0L) {
                    owner.lastReportTime = System.currentTimeMillis();
                } else {
                    // Counts whole seconds, truncated: 61 500 ms logs 61, under one second logs
                    // nothing, and a blank state skips the log. The logged values are the ones
                    // from before this message's bundle, so they describe the interval that just
                    // ended.
                    int reportSeconds = (int) ((System.currentTimeMillis() - owner.lastReportTime) / 1000L);
                    if (reportSeconds > 0 && StringUtils2.isNotBlank(owner.state)) {
                        LogEventUtils.logAutoPolling(
                                reportSeconds + "",
                                owner.roomId, owner.hostId, owner.state, owner.class1, owner.ownerSignId,
                                owner.signId, owner.ownerGuildId, owner.guildId, owner.micPosition);
                    }
                    owner.lastReportTime = System.currentTimeMillis();
                }
                // Only reportRoomState* messages set arg1 = 1. The 60-second self-repost has arg1
                // 0, so the same state is logged again each minute until a new report arrives.
                if (msg.arg1 == 1) {
                    Bundle extra = msg.getData();
                    owner.roomId = extra.getString("roomId");
                    owner.hostId = extra.getString("hostId");
                    owner.state = extra.getString("state");
                    owner.class1 = extra.getString("class1");
                    owner.ownerSignId = extra.getString("ownerSignId");
                    owner.signId = extra.getString("signId");
                    owner.ownerGuildId = extra.getString("ownerGuildId");
                    owner.guildId = extra.getString("guildId");
                    owner.micPosition = extra.getString("micPosition");
                }
                // For example, a report at 0 s starts the clock, the repost at 60 s logs 60, and a
                // new bundle at 90 s logs 30 and then replaces the state.
                sendEmptyMessageDelayed(MSG_ROOM_REPORT, AutoPollingInstance.CHECK_INTERVAL_MS);
                break;
            }
            case MSG_ROOM_REPORT_RESET: {
                // Drops the queued report and zeroes the clock, so the next report only restarts
                // the clock and no log spans the gap.
                removeMessages(MSG_ROOM_REPORT);
                owner.lastReportTime = 0L;
                break;
            }
            case MSG_LOOKME: {
                removeMessages(MSG_LOOKME);
                // If stop-all runs while the request is in flight, the generations differ and no
                // repost follows. An ec of 10013 also ends the chain, and errors are only printed,
                // which ends it as well.
                final int lookMeGen = stopGeneration;
                ApiHelper.getApiService().checkLookMe("checkLookMe")
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(body -> {
                            JSONObject json = new JSONObject(body);
                            if (json.optInt("ec") == 10013) {
                            } else {
                                if (lookMeGen == stopGeneration) sendEmptyMessageDelayed(MSG_LOOKME, AutoPollingInstance.CHECK_INTERVAL_MS);
                            }
                        }, Throwable::printStackTrace);
                break;
            }
            case MSG_ROBOT_MSG: {
                removeMessages(MSG_ROBOT_MSG);
                final int robotGen = stopGeneration;
                // Sends owner.robotSendCount, which success and error both raise. An error, or any
                // ec other than 10014, reposts in 60 seconds.
                ApiHelper.getApiService().sendRobotMsg("sendRobotMsg", String.valueOf(owner.robotSendCount))
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(body -> {
                            owner.robotSendCount += 1;
                            JSONObject json = new JSONObject(body);
                            if (json.optInt("ec") == 10014) {
                            } else {
                                if (robotGen == stopGeneration) sendEmptyMessageDelayed(MSG_ROBOT_MSG, AutoPollingInstance.CHECK_INTERVAL_MS);
                            }
                        }, error -> {
                            owner.robotSendCount += 1;
                            if (robotGen == stopGeneration) sendEmptyMessageDelayed(MSG_ROBOT_MSG, AutoPollingInstance.CHECK_INTERVAL_MS);
                        });
                break;
            }
            case MSG_FOLLOW_JUMP: {
                removeMessages(MSG_FOLLOW_JUMP);
                final int followGen = stopGeneration;
                ApiHelper.getApiService().getRoomFollowJump(String.valueOf(17))
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleNoToast())
                        .subscribe(response -> {
                            if (response instanceof LinkedTreeMap) {
                                // A missing "result" entry sets the field to null.
                                owner.followJumpResult = (Boolean) ((LinkedTreeMap) response).get("result");
                            }
                            // Success and error both repost in 15 seconds, so the chain ends only
                            // through stop-all, or through cancelFollowJump while no request is in
                            // flight.
                            if (followGen == stopGeneration) sendEmptyMessageDelayed(MSG_FOLLOW_JUMP, AutoPollingInstance.FOLLOW_JUMP_RETRY_MS);
                        }, error -> {
                            if (followGen == stopGeneration) sendEmptyMessageDelayed(MSG_FOLLOW_JUMP, AutoPollingInstance.FOLLOW_JUMP_RETRY_MS);
                        });
                break;
            }
            case MSG_VIDEO_RECOMMEND: {
                removeMessages(MSG_VIDEO_RECOMMEND);
                // Rescheduling happens inside pollVideoRecommend, which checks no generation.
                owner.pollVideoRecommend();
                break;
            }
            case MSG_STOP_ALL: {
                // Raised first so that callbacks holding the old value stop reposting; the room
                // fields and lastReportTime keep their values.
                stopGeneration++;
                removeMessages(MSG_SPAM_FETCH);
                removeMessages(MSG_AB_TEST);
                removeMessages(MSG_ROOM_REPORT);
                removeMessages(MSG_LOOKME);
                removeMessages(MSG_LOOKME_RECHECK);
                removeMessages(MSG_ROBOT_MSG);
                removeMessages(MSG_FOLLOW_JUMP);
                removeMessages(MSG_VIDEO_RECOMMEND);
                removeMessages(AutoPollingInstance.MSG_BALANCE_CHECK);
                break;
            }
            case AutoPollingInstance.MSG_BALANCE_CHECK: {
                removeMessages(AutoPollingInstance.MSG_BALANCE_CHECK);
                // Runs once per scheduleBalanceCheck, and nothing reposts it.
                owner.checkReward();
                break;
            }
        }
    }
}
