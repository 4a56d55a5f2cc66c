/*
 * Runs the message screen: three tab fragments built by onLoadTabs, with header widgets for daily
 * picks, a recommended-user strip, a secretary cool-down banner, a red task entry and a location
 * guide. onFragmentResume is the main refresh path. It reloads the robot icon, and for non-male
 * users the cool-down status and daily picks, then refreshes sessions. It then hides the location
 * guide, or shows it plus at most one location dialog per calendar day, and requests recommended
 * users. Network calls go through ApiHelper with RxJava and update views in their success
 * callbacks, while throttle times and shown-alert records live in SpUserUtil and SpUtil
 * preferences. MessageDistributor pushes unread counts into tab subtitles, and EventBus events
 * dismiss the daily-picks dialog or hide the cool-down banner.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.framework.base.BaseScrollTabGroupFragment;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tabinfo.TabInfo;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.FemaleSecretaryStatusBean;
import com.pelrotia.matchmaker.bean.TopModelUserInfo;
import com.pelrotia.matchmaker.bean.UpdateSecretaryStatus;
import com.pelrotia.matchmaker.bean.eventbean.DissableDailyEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.ContactActivity;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.MessageHeaderListAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.DailyPicksDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MsgAlertForFemaleDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SecretaryDialog;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgFragment;
import com.pelrotia.matchmaker.hongniang.fragment.intimaterelation.IntimateRelationFragment;
import com.pelrotia.matchmaker.hongniang.fragment.latelycall.LatelyCallFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.LocationPermissionDialog;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.DragViewLayout;
import com.pelrotia.matchmaker.view.HomeSayHelloButtonViewForUrl;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseScrollTabGroupFragment
        implements View.OnClickListener, MessageDistributor.PageListener {
    private static final String TAG = "MessageFragment";
    /**
     * Preference key for the time the red task entry was closed; initViews keeps the entry
     * invisible when that time falls on today's date.
     */
    private static final String RED_TIME_KEY = "time_red";
    /**
     * Preference key for the time the red task entry was tapped; initViews hides llTip when that
     * time falls on today's date.
     */
    private static final String REP_POP_TIME_KEY = "time_rep_pop";
    private DailyPicksDialog dailyPickDialog;
    private View dailyPickRoot;
    /**
     * Package-private so DailyPickCountDown can write ticks and the finish text into it.
     */
    TextView dailyPickTime;
    /**
     * The single running daily-picks countdown; startCountDown replaces it, loadDailyPicks cancels
     * and clears it, and onDetach cancels it.
     */
    private CountDownTimer countDownTimer;
    private DragViewLayout llMessageRoot;
    private ImageView llClearRedDot;
    private LinearLayout ivShareDrag;
    private ImageView ivFriend;
    private ImageView ivSecretary;
    private TextView tvRedType;
    private View ivRedClose;
    private PermissionWidgetManager permissionWidgetManager = null;
    private View rlCool;
    private TextView removeCoolText;
    /**
     * Set only when a status with cool-down 1 arrives; replyPendingMessages needs it and returns
     * early while it is null, and hideSecretaryEntry clears it.
     */
    private FemaleSecretaryStatusBean secretaryStatus;
    /**
     * False until the first onFragmentResume has passed, so that resume does not load the
     * secretary status a second time.
     */
    private boolean secretaryInitDone = false;
    /**
     * Time of the last requestRecUsers call that got past the two-second throttle; 0 means no call
     * yet.
     */
    private long lastRecRequestTime;
    private RecyclerView userList;
    private MessageHeaderListAdapter headerAdapter;
    private HomeSayHelloButtonViewForUrl dailyPicksView;
    /**
     * Uid list from the previous recommendation response, compared with the next one to decide
     * whether leading users are animated in.
     */
    private String[] recUids = new String[0];
    private View llTip;

    /**
     * Package-private so RedBgAnimListener can set its background after the animation ends.
     */
    MomoSVGAImageView svgaRedBg;
    /**
     * Preference key for the time the last female alert dialog was shown, compared against
     * DIALOG_INTERVAL_MS.
     */
    private static final String preferenceDialogShowTimeKey = "Message_dialog_show_Interval";
    /**
     * Preference key for the map of uid to the time that user's alert was shown, written by
     * recordDialogShown and read by loadDialogShownUids.
     */
    private static final String MessageDialogShownUids = "Message_dialog_show_uids";
    /**
     * 2 × 60 × 60 × 1000 = 7200000 ms, the minimum gap between two female alert dialogs.
     */
    private static int DIALOG_INTERVAL_MS = 2 * 60 * 60 * 1000;
    /**
     * 86400000 ms; findUnshownUser skips a user whose alert was recorded within this span.
     */
    private static int ONE_DAY_MS = 24 * 60 * 60 * 1000;
    /**
     * Key for the time the location dialog was last shown; shouldShowLocationDialog compares its
     * calendar day with today.
     */
    private static final String LOCATION_DIALOG_TIME_KEY = "message_location_dialog";
    private View locationGuideLayout;
    private TextView tvNoticeContent;
    /**
     * Set when the user taps the dialog's or the guide's open-location action, so the next resume
     * that finds location on reports success once with the matching value (2 or 3) and then clears
     * the flag.
     */
    private boolean locationConfirmClicked = false;
    private boolean locationGuideClicked = false;
    private PermissionWidgetHelper permissionRequestHelper = null;

    /**
     * Records the start of the two-hour gap checked by showFemaleAlertDialog.
     */
    private void saveDialogShowTime() {
        SpUserUtil.putLong2(preferenceDialogShowTimeKey, System.currentTimeMillis());
    }

    /**
     * Cancels any running countdown first, so an old timer cannot keep overwriting the label while
     * the new state loads. Errors are ignored, leaving the section as it was.
     */
    private void loadDailyPicks() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        ApiHelper.getApiService().dailyPicksIndex()
		.compose(ResponseTransformer.handleResult())
		.compose(TheadHelper.applySchedulers())
		.subscribe(dailyIndex -> {
			// The section becomes visible on any successful response. The time label is hidden
			// when unlocking is not possible, shows the refresh text when a refresh is due, and
			// otherwise counts down.
			dailyPickRoot.setVisibility(View.VISIBLE);
			if (!dailyIndex.isCanUnlock()) {
				dailyPickTime.setVisibility(View.GONE);
			} else if (dailyIndex.isNeedRefresh()) {
				dailyPickTime.setVisibility(View.VISIBLE);
				dailyPickTime.setText(dailyIndex.getRefreshText());
			} else {
				dailyPickTime.setVisibility(View.VISIBLE);
				// The server value is multiplied by 1000 into the timer's milliseconds; e.g. 3600
				// gives 3600000 ms and the label starts near 01:00:00.
				startCountDown(dailyIndex.getNextRefreshTime()*1000L, dailyIndex.getRefreshText());
			}
			// The avatar strip is replaced and restarted only when the list is non-null; otherwise
			// the previous avatars stay.
			if (dailyIndex.getAvatarList() != null) {
				dailyPicksView.setUrls(dailyIndex.getAvatarList());
				dailyPicksView.start();
			}
		}
		, throwable -> {
		});
    }

    /**
     * Returns the stored time of the last alert dialog, or 0 when none was recorded.
     */
    private long getDialogShowInterval() {
        return SpUserUtil.getLong(preferenceDialogShowTimeKey, 0L);
    }

    /**
     * An empty stored value or any exception while parsing yields an empty map, so a broken entry
     * resets the record instead of failing the caller.
     */
    private Map<String, Long> loadDialogShownUids() {
        Map<String, Long> map = new HashMap<>();
        String string = SpUserUtil.getString(MessageDialogShownUids, "");
        try {
            if (StringUtils.isNotEmpty(string)) {
                map = (Map<String, Long>) new Gson().fromJson(string, new ShownUidsTypeToken(this).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Allows at most one call per 2000 ms. It first fetches the recommended uid list and notes
     * whether the leading uids changed since the last response, then fetches those users' info and
     * rebuilds the horizontal header list.
     */
    @SuppressLint("CheckResult")
    private void requestRecUsers() {
        // at most one request every two seconds
        if (this.lastRecRequestTime > 0) {
            // E.g. with the last call at 10000 ms, a call at 12000 returns (difference 2000) and
            // one at 12001 proceeds.
            if (System.currentTimeMillis() - this.lastRecRequestTime <= 2000) {
                return;
            }
        }
        this.lastRecRequestTime = System.currentTimeMillis();
        // Written in the first step and read in the subscriber; true means the leading users
        // changed and are added later with animation.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ApiHelper.getApiService().queryRecUidList("xx").flatMap(baseResponse -> {
            // An empty uid list leaves recUids and the flag untouched, but user info is still
            // queried with that string.
            if (!StringUtils.isNotEmpty(baseResponse.getData().getRecUidList())) {
			// nothing to compare
		} else if (this.recUids.length > 0) {
			String[] newUids = baseResponse.getData().getRecUidList().split(",");
			// Comparison runs only when the new list has more than two uids, over positions below
			// the shorter length and below five. E.g. old [a,b,c] and new [a,x,c,d] give min 3;
			// index 1 differs, so the flag is set.
			if (newUids.length > 2) {
				int newLength = newUids.length;
				int oldLength = this.recUids.length;
				int min = Math.min(oldLength, newLength);
				int i = 0;
				while (true) {
					if (i >= min) {
						break;
					} else if (i >= 5) {
						break;
					} else {
						if (StringUtils.isEqual(newUids[i], this.recUids[i])) {
							i++;
						} else {
							atomicBoolean.set(true);
							break;
						}
					}
				}
			}
			// The new list replaces the old one whether or not it differed, so the next response
			// is compared with this one.
			this.recUids = newUids;
		} else {
			// First non-empty response: the list is only remembered and the flag stays false, so
			// nothing is animated.
			this.recUids = baseResponse.getData().getRecUidList().split(",");
		}
		// The raw comma-separated string is passed on, not the split array.
		return ApiHelper.getApiService().queryRecUsersInfo(baseResponse.getData().getRecUidList());
		}
).compose(ResponseTransformer.handleNoToast())
		.compose(TheadHelper.applySchedulers())
		.subscribe(topModelUserInfoList -> {
			if (!ListUtil.isNotEmpty(topModelUserInfoList.getTopModelUserInfoList())) {
				this.userList.setVisibility(View.GONE);
			} else {
				StatsReporter.reportEvent("msglist_top_chatarea_show");
				this.userList.setVisibility(View.VISIBLE);
				List<TopModelUserInfo> headerItems = new ArrayList<>();
				// Every rebuilt list starts with this fixed item of type 2, ahead of the users.
				headerItems.add(new TopModelUserInfo(2, null, "", null, null, null, null, null, null, null, null, null, null, null, null));
				int size = topModelUserInfoList.getTopModelUserInfoList().size();
				TopModelUserInfo secondUser = null;
				TopModelUserInfo firstUser;
				// When changed, the first two users are held back and the rest follow the fixed
				// item. E.g. with 5 users, users 2 to 4 appear now, user 1 is added after 500 ms
				// and user 0 after 1500 ms. With one user, nothing follows the fixed item and user
				// 0 is added after 500 ms.
				if (atomicBoolean.get()) {
					firstUser =
							topModelUserInfoList.getTopModelUserInfoList().get(0);
					int startIndex = 2;
					if (size >= 2) {
						secondUser =
								topModelUserInfoList.getTopModelUserInfoList().get(1);
					} else {
						startIndex = 1;
					}
					if (size > startIndex) {
						while (startIndex < topModelUserInfoList.getTopModelUserInfoList().size()) {
							headerItems.add(topModelUserInfoList.getTopModelUserInfoList().get(startIndex));
							startIndex++;
						}
					}
				} else {
					// Unchanged: every user is listed at once and nothing is added later.
					headerItems.addAll(topModelUserInfoList.getTopModelUserInfoList());
					firstUser = null;
				}
				this.headerAdapter.getExposureSet().clear();
				this.headerAdapter.setNewData(headerItems);
				if (secondUser != null && firstUser != null) {
					RecyclerView recyclerView = this.userList;
					TopModelUserInfo finalSecondUser = secondUser;
					Runnable secondUserRunnable = () -> {
						this.headerAdapter.addNewDate(finalSecondUser);
					};
					recyclerView.postDelayed(secondUserRunnable, 500);
					TopModelUserInfo finalFirstUser = firstUser;
					Runnable firstUserRunnable = () -> {
						this.headerAdapter.addNewDate(finalFirstUser);
					};
					recyclerView.postDelayed(firstUserRunnable, 1500);
				} else if (firstUser != null) {
					RecyclerView recyclerView = this.userList;
					TopModelUserInfo finalFirstUser = firstUser;
					recyclerView.postDelayed(() -> {
						this.headerAdapter.addNewDate(finalFirstUser);
					},500);
				}
				// The alert check receives the full list, including users held back for animation.
				showFemaleAlertDialog(topModelUserInfoList.getTopModelUserInfoList());
			}
		}, throwable -> {
			// Any failure in either request hides the strip.
			this.userList.setVisibility(View.GONE);
		});
    }

    /**
     * Updates the view only when cool-down status is 1; any other value leaves both the banner and
     * secretaryStatus as they were. The button text set here decides the click action in onClick:
     * the first label when high-level status is 1 and exemptions remain, otherwise the reply
     * label.
     */
    @SuppressLint("CheckResult")
    private void loadSecretaryStatus() {
        ApiHelper.getApiService().querySecretaryStatus()
		.compose(TheadHelper.applySchedulers())
		.compose(ResponseTransformer.handleResult())
		.subscribe(femaleSecretaryStatusBean -> {
			if (femaleSecretaryStatusBean.getCoolDownStatus() == 1) {
				this.rlCool.setVisibility(View.VISIBLE);
				if (femaleSecretaryStatusBean.getHighLevelStatus() == 1
						&& femaleSecretaryStatusBean.getRemainExemptCount() > 0) {
					this.removeCoolText.setText("继续推荐");
					StatsReporter.reportEventWithValue("p_coolingTips", "2");
				} else {
					this.removeCoolText.setText("立即回复");
					StatsReporter.reportEventWithValue("p_coolingTips", "1");
				}
				this.secretaryStatus = femaleSecretaryStatusBean;
			}
		}, throwable -> {
			if (throwable instanceof ApiException) {
				MDLog.i(TAG, ((ApiException) throwable).toString());
			}
		});
    }

    /**
     * Asks the server to lift the cool-down. When the returned remaining count is 0 or more it
     * toasts that count and hides the banner; secretaryStatus is left as it was.
     */
    @SuppressLint("CheckResult")
    private void clearSecretaryCoolDown() {
        StatsReporter.reportEvent("c_coolingRemove");
        ApiHelper.getApiService().clearSecretaryCoolStatus()
		.compose(TheadHelper.applySchedulers())
		.compose(ResponseTransformer.handleResult())
		.subscribe(femaleSecretaryStatusBean -> {
			if (femaleSecretaryStatusBean.getRemainExemptCount() >= 0) {
				ToastUtil.show(String.format("消息推荐已回复，今天还可手动解除%s次", Integer.valueOf(femaleSecretaryStatusBean.getRemainExemptCount())));
				this.rlCool.setVisibility(View.GONE);
			}
		}
, throwable -> {
		});
    }

    /**
     * Shows at most one alert, only for non-male users, only when two hours have passed since the
     * last one, and only for a listed user not alerted within the last day. Both the per-user time
     * and the global time are saved before the dialog is shown. The subtitle joins age, area and
     * distance, then room-mode text or else last-online text, skipping empty parts.
     */
    private void showFemaleAlertDialog(List<TopModelUserInfo> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        if (HiGameKit.isMan()) {
            return;
        }
        long dialogShowInterval = getDialogShowInterval();
        // A stored 0 means no alert yet, so the gap check is skipped.
        if (dialogShowInterval > 0) {
            if (System.currentTimeMillis() - dialogShowInterval < DIALOG_INTERVAL_MS) {
                return;
            }
        }
        TopModelUserInfo findUnshownUser = findUnshownUser(list);
        if (findUnshownUser == null) {
            return;
        }
        recordDialogShown(findUnshownUser.getUid(), Long.valueOf(System.currentTimeMillis()));
        saveDialogShowTime();
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(findUnshownUser.getAge())) {
            sb.append(findUnshownUser.getAge());
            sb.append("岁  ");
        }
        if (StringUtils.isNotEmpty(findUnshownUser.getArea())) {
            sb.append(findUnshownUser.getArea());
            sb.append("  ");
        }
        if (StringUtils.isNotEmpty(findUnshownUser.getDistance())) {
            sb.append(findUnshownUser.getDistance());
            sb.append("  ");
        }
        if (StringUtils.isNotEmpty(findUnshownUser.getRoomMode())) {
            sb.append(RoomModeTipUtils.INSTANCE.getRoomModeText(findUnshownUser.getRoomMode()));
        } else if (StringUtils.isNotEmpty(findUnshownUser.getLastOnlineTimeString())) {
            sb.append(findUnshownUser.getLastOnlineTimeString());
        }
        MsgAlertForFemaleDialog.newInstance(findUnshownUser.getUid(), findUnshownUser.getAvatar(), findUnshownUser.getUsername(), findUnshownUser.getSex(), sb.toString()).show(getChildFragmentManager());
    }

    /**
     * Compares calendar days in the default time zone, not 24-hour spans: a dialog shown at 23:50
     * allows another at 00:10 the next day. No stored time returns true.
     */
    private boolean shouldShowLocationDialog() {
        long lastShownTime = SpUtil.getLong(getActivity(), LOCATION_DIALOG_TIME_KEY, 0L);
        if (lastShownTime > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String lastShownDay = simpleDateFormat.format(Long.valueOf(lastShownTime));
            String today = simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
            return !StringUtils.isEqual(today, lastShownDay);
        }
        return true;
    }

    /**
     * Keeps a single countdown: the old one is cancelled before the new one is stored and started.
     * The value is handed to the timer as its total milliseconds, with a tick every 1000 ms.
     */
    private void startCountDown(long totalSec, String finishText) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        CountDownTimer countDownTimer = new DailyPickCountDown(this, totalSec, 1000L, finishText);
        this.countDownTimer = countDownTimer;
        countDownTimer.start();
    }

    /**
     * With secretaryStatus cleared, replyPendingMessages returns early until loadSecretaryStatus
     * sets it again.
     */
    private void hideSecretaryEntry() {
        this.rlCool.setVisibility(View.GONE);
        this.secretaryStatus = null;
    }

    /**
     * When the request reports false, opens location settings if location services are off, then
     * app settings if fine location is still not granted; both can open one after the other.
     */
    private void requestLocationPermission() {
        this.permissionRequestHelper.requestLocationPermission(flag -> {
            if (!flag) {
                if (!PermissionManager.getInstance().isLocationEnabled(getActivity())) {
                    PermissionManager.openLocationSettings(getActivity());
                }
                if (!new RxPermissions(requireActivity()).isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                    PermissionManager.openAppSettings(getActivity());
                }
            }
            return null;
        });
    }

    /**
     * Reloads the stored map, adds or overwrites this uid's time, and writes the map back as its
     * toString() text.
     */
    private void recordDialogShown(String uid, Long timeMs) {
        Map<String, Long> loadDialogShownUids = loadDialogShownUids();
        loadDialogShownUids.put(uid, timeMs);
        SpUserUtil.putString2(MessageDialogShownUids, loadDialogShownUids.toString());
    }

    /**
     * Returns the first user with no recorded time, or with a positive time more than ONE_DAY_MS
     * old; returns null when no user qualifies. The stored map is reloaded on every step.
     */
    private TopModelUserInfo findUnshownUser(List<TopModelUserInfo> list) {
        int i = 0;
        while (i < list.size()) {
            Long shownTime = loadDialogShownUids().get(list.get(i).getUid());
            if (shownTime != null) {
                // A recorded time of 0 or less counts as shown, so such a user is skipped rather
                // than treated as new.
                if (shownTime <= 0L) {
                    i++;
                    continue;
                }
                if (System.currentTimeMillis() - shownTime <= ONE_DAY_MS) {
                    i++;
                    continue;
                }
            }
            return list.get(i);
        }
        return null;
    }

    /**
     * Its positive button goes to LocationPermissionListener, which opens settings or requests the
     * permission.
     */
    private void showLocationPermissionDialog() {
        AlertUtil.showDialogHiddenClose(getActivity(), getString(R.string.user_location_info), getString(R.string.permission_desc_location), "允许", "稍后看看", new LocationPermissionListener());
    }

    /**
     * Opens a chat with one session: the first after sortSessionsByTimestamp among unanswered uids
     * that still have unread messages, or else the first of all sessions. isEmpty[0] ends true
     * when the session map is empty or the fallback was used. The exemptions-used toast appears
     * only after an unanswered session opens while high-level status is positive and no exemptions
     * remain.
     */
    private void replyPendingMessages() {
        StatsReporter.reportEvent("c_coolingReply");
        if (this.secretaryStatus == null) {
            return;
        }
        Session session = null;
        Map<String, Session> sessionMap = HiGameKit.getInstance().getSessionMap(999);
        boolean[] isEmpty = {!MapUtil.isNotEmpty(sessionMap)};
        if (!isEmpty[0]) {
            List<Session> sessions = new ArrayList<>();
            if (ListUtil.isNotEmpty(this.secretaryStatus.getUnansweredList())) {
                for (String uid : this.secretaryStatus.getUnansweredList()) {
                    // Session map keys are the uid prefixed with "msg_".
                    Session currentSession = sessionMap.get("msg_" + uid);
                    if (currentSession != null && currentSession.unreadCount > 0) {
                        sessions.add(currentSession);
                    }
                }
            }
            // no unanswered session with unread messages: fall back to all sessions
            if (sessions.isEmpty()) {
                for (Map.Entry<String, Session> entry : sessionMap.entrySet()) {
                    sessions.add(entry.getValue());
                }
                isEmpty[0] = true;
            }
            // Non-empty here unless the session map itself had no entries.
            if (!sessions.isEmpty()) {
                MessageUtils.sortSessionsByTimestamp(sessions);
                session = sessions.get(0);
            }
        }
        if (session != null) {
            ChatActivity.startChatWithInviteOptions(getActivity(), session.fromid, session.name, session.avatar, session.type, "chatTab", "p_message", 0, 0, 0, 1, 0);
            if (isEmpty[0]) {
                // nothing to tell
            } else if (this.secretaryStatus.getHighLevelStatus() <= 0) {
                // nothing to tell
            } else if (this.secretaryStatus.getRemainExemptCount() <= 0) {
                ToastUtil.show("解除次数已用完，回复消息才能恢复推荐");
            }
        } else {
            // Reached only when no session was picked, meaning the session map was empty.
            ToastUtil.show("及时回复消息，才能获得更多推荐");
        }
    }

    /**
     * Sets the tab's subtitle from a count: above 999 shows "999+" (e.g. 1500), 1 to 999 shows the
     * number, and 0 or less clears it. Indexes beyond the tab list are ignored.
     */
    private void setTabBadge(int tabIndex, int count) {
        if (ListUtil.isNotEmpty(getTabInfoList()) && getTabInfoList().size() > tabIndex) {
            TextUnNumTabInfo textUnNumTabInfo = (TextUnNumTabInfo) getTabInfoList().get(tabIndex);
            if (textUnNumTabInfo == null) {
                return;
            } else if (count > 0) {
                if (count > 999) {
                    textUnNumTabInfo.setSubtitle(999 + "+");
                } else {
                    textUnNumTabInfo.setSubtitle(String.valueOf(count));
                }
            } else {
                textUnNumTabInfo.setSubtitle(null);
            }
        }
    }

    private void loadSecretaryRobotStatus() {
        ApiHelper.getApiService().getRobotInfo(HiGameKit.getInstance().getCurrentUserHiID())
		.compose(ResponseTransformer.handleNoToast())
		.compose(TheadHelper.applySchedulers())
		.subscribe(robotInfoBean -> {
			if (robotInfoBean != null) {
				if (robotInfoBean.getRobotStatus() == 1) {
					this.ivSecretary.setImageResource(R.drawable.icon_secretary_open);
				} else {
					this.ivSecretary.setImageResource(R.drawable.icon_secretary_close);
				}
			}
		}, throwable -> {
			throwable.printStackTrace();
		});
    }

    /**
     * "0", "1" and "2" select the tab with that index; any other value leaves the current tab
     * unchanged.
     */
    public void selectTabByType(String type) {
        if (StringUtils.isEqual("0", type)) {
            setCurrentTab(0);
        } else if (StringUtils.isEqual("1", type)) {
            setCurrentTab(1);
        } else if (StringUtils.isEqual("2", type)) {
            setCurrentTab(2);
        }
    }

    public MessageFragment() {
    }

    /**
     * May be called off the main thread, so the badge write is posted to the UI thread. Badges
     * change only while this fragment is the host's current fragment, and the host must be a
     * MainTabActivity for the casts to succeed.
     */
    @Override
    public void onPageUpdated(int index, int newMessageCount) {
        final int finalNewMessageCount = newMessageCount;
        final int finalIndex = index;
        if (finalIndex < 0) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (((MainTabActivity) getActivity()).getCurrentFragment() == null) {
            return;
        }
        if (((MainTabActivity) getActivity()).getCurrentFragment() instanceof MessageFragment) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageFragment.this.setTabBadge(finalIndex, finalNewMessageCount);
                }
            });
        }
    }

    /**
     * The location check ends in one of two branches, and both call requestRecUsers, so the header
     * strip refreshes on every resume.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The cast requires the host to be a MainTabActivity.
        MainTabActivity activity = (MainTabActivity) getActivity();
        activity.refreshMessageTab();
        // Each resume restarts the animation from a transparent background; RedBgAnimListener sets
        // the static background once the single play finishes.
        if (this.svgaRedBg != null) {
            this.svgaRedBg.stopAnimCompletely();
            this.svgaRedBg.setBackgroundResource(R.drawable.transparent);
            this.svgaRedBg.startSVGAAnimWithListener("msg_red_pager.svga", 1, new RedBgAnimListener(this));
        }
        if (this.svgaRedBg != null && this.svgaRedBg.getVisibility() == View.VISIBLE) {
            StatsReporter.reportEvent("p_chatListTaskEntry");
        }
        loadSecretaryRobotStatus();
        if (!HiGameKit.isMan()) {
            // the first resume comes right after initViews, which already loaded the status
            if (this.secretaryInitDone) {
                loadSecretaryStatus();
            } else {
                this.secretaryInitDone = true;
            }
            loadDailyPicks();
        } else {
            this.dailyPickRoot.setVisibility(View.GONE);
        }
        MessageUtils.refreshSessions();
        // With the permission granted and location on, pending success reports are sent, the guide
        // is hidden and recommended users load at once.
        boolean hasLocationPermission = PermissionManager.getInstance().hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
        if (hasLocationPermission && PermissionManager.getInstance().isLocationEnabled(activity)) {
            if (this.locationConfirmClicked) {
                StatsReporter.reportEventWithValue("open_location_success", "2");
                this.locationConfirmClicked = false;
            }
            if (this.locationGuideClicked) {
                StatsReporter.reportEventWithValue("open_location_success", "3");
                this.locationGuideClicked = false;
            }
            this.locationGuideLayout.setVisibility(View.GONE);
            requestRecUsers();
            return;
        }
        this.locationGuideLayout.setVisibility(View.VISIBLE);
        this.tvNoticeContent.setText(HiGameKit.getInstance().getLocationRemindText());
        // The guide stays visible below; the dialog appears at most once per calendar day on top
        // of it.
        if (shouldShowLocationDialog()) {
            LocationPermissionDialog locationDialog = new LocationPermissionDialog(getActivity(), " ", HiGameKit.getInstance().getLocationRemindText());
            locationDialog.setConfirmText("开启定位");
            locationDialog.setCancelable(true);
            locationDialog.setCallback(new LocationPermissionDialog.Callback() {
                @Override
                public void onConfirm() {
                    MessageFragment.this.locationConfirmClicked = true;
                    StatsReporter.reportEventWithValue("open_location_click", "2");
                    locationDialog.dismiss();
                    MessageFragment.this.showLocationPermissionDialog();
                }

                @Override
                public void onCancel() {
                }
            });
            locationDialog.show();
            // The time is stored when the dialog is shown, so cancelling still uses up that day's
            // dialog.
            SpUtil.putLong(getActivity(), LOCATION_DIALOG_TIME_KEY, System.currentTimeMillis());
        }
        requestRecUsers();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    /**
     * Binds views, registers as a page listener, wires click handlers and sets each entry's
     * visibility for today. Non-male users get the secretary icon and an initial status load,
     * which the first resume then skips.
     */
    @Override
    protected void initViews(View view) {
        // Top padding equal to the status-bar height keeps the content below the status bar.
        view.findViewById(R.id.ll_message_root).setPadding(0, DisplayUtil.getStatusBarHeight(MomoKit.getContext()), 0, 0);
        this.llMessageRoot = (DragViewLayout) findView(R.id.ll_message_root);
        this.llClearRedDot = (ImageView) findView(R.id.ll_clear_red_dot);
        this.ivFriend = (ImageView) findView(R.id.iv_friend);
        this.ivSecretary = (ImageView) findView(R.id.iv_secretary);
        this.tvRedType = (TextView) findView(R.id.tv_red_type);
        this.ivRedClose = findView(R.id.iv_red_close);
        this.rlCool = findView(R.id.rl_cool);
        this.removeCoolText = (TextView) findView(R.id.tv_remove_cool_state);
        this.svgaRedBg = (MomoSVGAImageView) findView(R.id.svga_red_bg);
        this.llTip = findView(R.id.ll_tip);
        View everyDayPick = findView(R.id.every_day_pick);
        this.dailyPickRoot = findView(R.id.daily_pick_root);
        this.dailyPickTime = (TextView) findView(R.id.daily_pick_time);
        this.dailyPicksView = (HomeSayHelloButtonViewForUrl) findView(R.id.iv_daily_picks);
        this.userList = (RecyclerView) findView(R.id.ry_user_list);
        this.locationGuideLayout = findView(R.id.locationGuideLayout);
        TextView locationGuideOpen = (TextView) findView(R.id.locationGuideOpen);
        this.tvNoticeContent = (TextView) findView(R.id.tv_notice_content);
        // Throws at once if the layout lacks any of these clickable views.
        Objects.requireNonNull(locationGuideOpen).setOnClickListener(this);
        MessageDistributor.getInstance().addPageListener(this);
        Objects.requireNonNull(this.ivFriend).setOnClickListener(this);
        Objects.requireNonNull(this.ivSecretary).setOnClickListener(this);
        Objects.requireNonNull(this.ivRedClose).setOnClickListener(this);
        Objects.requireNonNull(this.svgaRedBg).setOnClickListener(this);
        Objects.requireNonNull(this.llClearRedDot).setOnClickListener(this);
        Objects.requireNonNull(this.removeCoolText).setOnClickListener(this);
        Objects.requireNonNull(everyDayPick).setOnClickListener(this);
        this.ivShareDrag = (LinearLayout) findView(R.id.iv_share_drag);
        // The draggable root falls back to a 74 × 74 dp size.
        this.llMessageRoot.setFallbackSize(DisplayUtils.dpToPixel(74.0f), DisplayUtils.dpToPixel(74.0f));
        if (HiGameKit.getInstance().getCurrentUserSex().equals("2")) {
            this.tvRedType.setText("现金红包");
        }
        // With nothing stored, time 0 formats as a 1970 date, which never equals today, so the
        // entry shows.
        long redClosedTime = SpUserUtil.getLong(RED_TIME_KEY, 0L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String today = simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
        String redClosedDay = simpleDateFormat.format(Long.valueOf(redClosedTime));
        if (!StringUtils.isEqual(today, redClosedDay)) {
            this.ivShareDrag.setVisibility(View.VISIBLE);
        } else {
            this.ivShareDrag.setVisibility(View.INVISIBLE);
        }
        if (HiGameKit.isMan()) {
            this.ivSecretary.setVisibility(View.GONE);
        } else {
            this.ivSecretary.setVisibility(View.VISIBLE);
            this.ivFriend.setVisibility(View.GONE);
            loadSecretaryStatus();
        }
        // Same daily rule for llTip, keyed on the last task-entry tap.
        long lastPopTime = SpUserUtil.getLong(REP_POP_TIME_KEY, 0L);
        String lastPopDay = simpleDateFormat.format(Long.valueOf(lastPopTime));
        if (!StringUtils.isEqual(today, lastPopDay)) {
            this.llTip.setVisibility(View.VISIBLE);
        } else {
            this.llTip.setVisibility(View.GONE);
        }
        this.permissionWidgetManager = new PermissionWidgetManager(getActivity());
        this.permissionWidgetManager.setViewEnter((RelativeLayout) findView(R.id.rl_widget_entry_message));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.headerAdapter = new MessageHeaderListAdapter(getActivity(), new ArrayList<>());
        this.userList.setLayoutManager(linearLayoutManager);
        this.userList.setAdapter(this.headerAdapter);
        ViewGroup.LayoutParams layoutParams = this.userList.getLayoutParams();
        // The header strip is 132 dp tall for male users and 150 dp otherwise.
        if (HiGameKit.isMan()) {
            layoutParams.height = DensityUtil.dpToPx(132.0f);
        } else {
            layoutParams.height = DensityUtil.dpToPx(150.0f);
        }
        this.userList.setLayoutParams(layoutParams);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // A 1000 ms add animation plays when requestRecUsers inserts held-back users.
        defaultItemAnimator.setAddDuration(1000);
        this.userList.setItemAnimator(defaultItemAnimator);
        // Needed by requestLocationPermission; created last, after the root view is ready.
        this.permissionRequestHelper = new PermissionWidgetHelper(requireActivity(), (ViewGroup) view);
    }

    /**
     * Removes the selected-tab indicator and sets the normal and selected tab text colours.
     */
    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getTabLayout().setSelectedTabSlidingIndicator(null);
        this.tabLayout.setTabTextColors(Color.parseColor("#A8ACBD"), Color.parseColor("#34384C"));
    }

    /**
     * Most cases return inside the switch. iv_friend and iv_secretary break out to the shared
     * tail, which opens the secretary dialog after a fast-click check and only while attached to
     * an activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.every_day_pick:
                if (getActivity() != null) {
                    this.dailyPickDialog = new DailyPicksDialog(getActivity());
                    this.dailyPickDialog.show();
                    // Dismissing the dialog, including through DissableDailyEvent, reloads daily
                    // picks and restarts the countdown.
                    this.dailyPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            MessageFragment.this.loadDailyPicks();
                        }
                    });
                }
                return;
            case R.id.iv_friend:
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), ContactActivity.class);
                intent.putExtra("innerSource", "p_message");
                startActivity(intent);
                // continues with the secretary entry below the switch
                break;
            case R.id.iv_red_close:
                if (!SingleClickUtil.isFastClick()) {
                    StatsReporter.reportEvent("c_chatListTaskEntryClose");
                    this.ivShareDrag.setVisibility(View.INVISIBLE);
                    // The stored time keeps the entry invisible for the rest of today in later
                    // initViews calls.
                    SpUserUtil.putLong2(RED_TIME_KEY, System.currentTimeMillis());
                }
                return;
            case R.id.iv_secretary:
                break;
            case R.id.ll_clear_red_dot:
                StatsReporter.reportEvent("c_chatList_ignore_tip");
                AlertUtil.showCommonDialog(getActivity(), "忽略未读", "消息红点会清除，但消息不会消失，对方聊天框内也不会显示“已读”", "确认", "取消", new AlertUtil.DialogListener() {
                    @Override
                    public void negativeClick() {
                        StatsReporter.reportEvent("c_chatList_ignore_tip_alert_cancel");
                    }

                    @Override
                    public void positiveClick() {
                        StatsReporter.reportEvent("c_chatList_ignore_tip_alert_confirm");
                        MessageUtils.markAllSessionsRead();
                        if (MessageFragment.this.getCurrentFragment() instanceof AllMsgFragment) {
                            ((AllMsgFragment) MessageFragment.this.getCurrentFragment()).clearUnreadCounts();
                        } else if (MessageFragment.this.getCurrentFragment() instanceof IntimateRelationFragment) {
                            ((IntimateRelationFragment) MessageFragment.this.getCurrentFragment()).clearUnreadCounts();
                        }
                    }
                });
                return;
            case R.id.locationGuideOpen:
                StatsReporter.reportEventWithValue("open_location_click", "3");
                this.locationGuideClicked = true;
                showLocationPermissionDialog();
                return;
            case R.id.svga_red_bg:
                if (!SingleClickUtil.isFastClick()) {
                    StatsReporter.reportEvent("c_chatListTaskEntry");
                    // The stored time keeps llTip hidden for the rest of today in later initViews
                    // calls; the current llTip hides 500 ms after the web page opens.
                    SpUserUtil.putLong2(REP_POP_TIME_KEY, System.currentTimeMillis());
                    ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.TASK_ENTRY_URL).navigation();
                    this.svgaRedBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageFragment.this.llTip.setVisibility(View.GONE);
                        }
                    }, 500);
                }
                return;
            case R.id.tv_remove_cool_state:
                // The action follows the label chosen in loadSecretaryStatus, so the label and the
                // action stay in step.
                if (StringUtils.isEqual(this.removeCoolText.getText().toString(), "继续推荐")) {
                    clearSecretaryCoolDown();
                } else {
                    replyPendingMessages();
                }
                return;
            default:
                return;
        }
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SecretaryDialog.Companion.show(getActivity());
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Undoes the addPageListener call made in initViews.
        MessageDistributor.getInstance().removePageListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Stops ticks from writing to the label once the fragment leaves its activity.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onMessageEvent(DissableDailyEvent event) {
        if (this.dailyPickDialog != null) {
            this.dailyPickDialog.dismiss();
        }
    }

    @Override
    protected void onLoad() {
        // Exceptions from the base load are printed and swallowed, so refresh does not throw from
        // here.
        try {
            super.onLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<? extends TabInfo> onLoadTabs() {
        // Tab indexes 0, 1 and 2 follow this order and must match selectTabByType and
        // onTabChanged.
        return Arrays.asList(new TextUnNumTabInfo("消息", AllMsgFragment.class), new TextUnNumTabInfo("密友", IntimateRelationFragment.class), new TextUnNumTabInfo("通话", LatelyCallFragment.class));
    }

    public void refresh() {
        onLoad();
    }

    /**
     * The clear-unread button shows only on tab 0. The friend icon shows on tabs 0 and 1 for male
     * users only. Tab 1 reports page value "3" and tab 2 reports "2".
     */
    @Override
    protected void onTabChanged(int i, BaseTabOptionFragment baseTabOptionFragment) {
        if (i == 0) {
            this.llClearRedDot.setVisibility(View.VISIBLE);
            if (HiGameKit.isMan()) {
                this.ivFriend.setVisibility(View.VISIBLE);
            } else {
                this.ivFriend.setVisibility(View.GONE);
            }
            StatsReporter.reportPageTab("p_message", "1");
        } else if (i == 1) {
            this.llClearRedDot.setVisibility(View.GONE);
            if (HiGameKit.isMan()) {
                this.ivFriend.setVisibility(View.VISIBLE);
            } else {
                this.ivFriend.setVisibility(View.GONE);
            }
            StatsReporter.reportPageTab("p_message", "3");
        } else if (i == 2) {
            this.llClearRedDot.setVisibility(View.GONE);
            this.ivFriend.setVisibility(View.GONE);
            StatsReporter.reportPageTab("p_message", "2");
        }
    }

    /**
     * Status 0 reloads the robot icon, while 1 and 2 both hide the cool-down banner; other values
     * do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onMessageEvent(UpdateSecretaryStatus event) {
        if (event.getStatus() == 0) {
            loadSecretaryRobotStatus();
        } else if (event.getStatus() == 1) {
            hideSecretaryEntry();
        } else if (event.getStatus() == 2) {
            hideSecretaryEntry();
        }
    }

    /**
     * Positive button of the location dialog: opens location settings when location services are
     * off, otherwise requests the permission. The negative button does nothing.
     */
    class LocationPermissionListener implements AlertUtil.DialogListener {

        @Override
        public void positiveClick() {
            if (!PermissionManager.getInstance().isLocationEnabled(MessageFragment.this.getActivity())) {
                PermissionManager.openLocationSettings(MessageFragment.this.getActivity());
            } else {
                MessageFragment.this.requestLocationPermission();
            }
        }

        @Override
        public void negativeClick() {
        }
    }
}
