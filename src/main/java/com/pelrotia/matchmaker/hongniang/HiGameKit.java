/*
 * A lazily created singleton that holds the signed-in user's state for the whole process. The user
 * is cached in memory and also kept as JSON in the "match_maker_config" preferences, alongside the
 * app token, the CSRF token and device ids. An in-memory session map is sliced by each Session's
 * relation code to feed the message lists. saveLoginData fills this state and
 * logoutAndGoToLoginPage empties it, along with databases, polling, calls and sockets.
 * startMainTabPostion chains an AB-config fetch, a location report, a polling restart and a
 * home-config fetch, then opens MainTabActivity and finishes every other activity.
 */
package com.pelrotia.matchmaker.hongniang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.push.PhotonPushManager;
import com.google.gson.Gson;
import com.talvetra.mmutil.StringHelper;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.ActivityLifecycleMonitor;
import com.pelrotia.matchmaker.bean.AuctionConfig;
import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.bean.EmptyBean;
import com.pelrotia.matchmaker.bean.Home;
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.OnLocationCallBack;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode;
import com.pelrotia.matchmaker.bean.eventbean.UpLoadLatEvent;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity;
import com.pelrotia.matchmaker.hongniang.activity.WelcomeLoginActivity;
import com.pelrotia.matchmaker.hongniang.bean.HiGameConfig;
import com.pelrotia.matchmaker.hongniang.bean.HiGameUser;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.db.service.InteractDBService;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.db.service.UsersDBService;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper;
import com.pelrotia.matchmaker.hongniang.view.floatview.VideoCallFloatManager;
import com.pelrotia.matchmaker.hongniang.view.floatview.VideoFaceFloatManager;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.LocationCallBackApiHelper;
import com.pelrotia.matchmaker.net.request.ApiService;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.robust.AppInitializer;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.ScaleGrayUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import sdk.report.core.user.UidRecorder;

/**
 * Static fields are process-wide flags that callers read without the instance; instance fields are
 * reached through getInstance() and live as long as the process does.
 */
public class HiGameKit {
    /**
     * Created by the first getInstance() call and never replaced or cleared in this class.
     */
    private static HiGameKit mInstance;
    public static MomMessage message;
    public static MomMessage messageForMatching;
    /**
     * Set in the private constructor, so static helpers that read it (getMarketSource, getApp,
     * goMaintabActivity's fallback) need getInstance() to have run at least once, or they see
     * null.
     */
    private static Context applicationContext;
    /**
     * In-memory copy of the signed-in user; getUser refills it from the persisted JSON whenever
     * it, its profile or its account is missing.
     */
    private User mUser;
    private static final String UUID_KEY = "uuid_key";

    /**
     * Logout resets this to the empty string.
     */
    public  static String isAuthAudioOrRealPerson = "";
    //是否显示真人弹窗
    public  static boolean isShowRealPersonDialog = false;
    //是否实名认证
    public static boolean isRealPersonAuth = false;
    public static int notify_switch = 0;
    //分享功能开关
    public static int shareSwitch = 0;
    //展示消息功能开关
    public static int showNews = 1;

    public static String zhangning = "0";

    public static boolean isCalling = false;
    public static boolean isRealAuthing = false;
    public static boolean isBreakRedManUpDialog = false;

    public static boolean isCallStart = false;

    /**
     * Logout sets this to null through setHiGameUser.
     */
    private HiGameUser currentUser =null;

    /**
     * Loaded lazily from the "duidui_local_data_config" preference by getDataConfigBean;
     * getLocationRemindText reads the field directly and so sees null until that loader or the
     * setter has run.
     */
    private DataConfigBean dataConfigBean =null;

    /**
     * isHaveInitConfig treats a null value here as not yet initialised.
     */
    public HiGameConfig hiGameConfig;
    public String mainTab = "";
    //存储所有消息的会话，包括消息未和已读的消息
    private HashMap<String, Session> sessionMap = new HashMap<>();
    /**
     * The getters return this map and FamilyMap themselves, not copies, so callers change the
     * shared maps directly.
     */
    private HashMap<String, UsersBean> userMap = new HashMap<>();
    private HashMap<String, UsersBean> FamilyMap = new HashMap<>();

    /**
     * getHomeConfig clears this list and refills it on every successful fetch; on failure the
     * previous contents stay.
     */
    public List<Home> homeConfigList = new ArrayList<>();

    public int faceScoreSquareEntrySwitch;// 颜值广场入口开关
    /**
     * Logout restores these three filters to -2, -1 and -1.
     */
    public  int provinceId= -2; //地区筛选id
    public  int minAge = -1; //年龄下限，不筛选传-1
    public  int maxAge = -1;//年龄上限，不筛选传-1

    public int imFeeSwitch = 0;
    public int replyNumGuide = 0;
    public boolean isInRoom = false;
    public boolean isInSweet = false; //是否在甜心房间内
    public boolean isInMatching = false; //是否进入速配功能
    public boolean isInMatchingReceive = false; //是否进入速配接收状态
    public boolean isShowingRelieve = false;//是否正在展示解除速配弹框
    public boolean isShowVideoMatchDialog = false;//是正在展示速配功能蒙层弹框
    public boolean isShowVideoGuideDialog = false;//是否正在展示视频引导弹框
    /**
     * Held only in memory; saveLoginData sets it, cleanToken clears it, and isOnline is true only
     * while it is non-empty.
     */
    private String userToken;
    /**
     * Both screen sizes stay 0 until setScreenUtils or the two setters run.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * The getter hands out this same list, so additions by callers are visible to every later
     * caller.
     */
    private List<Bitmap> toPreViewBitmaps = new ArrayList<>();

    //是否需要发送UpLoadLatEvent
    private boolean isNeedUpLat = true;

    public static @Nullable
    AuctionConfig auctionConfig = null;
    /**
     * Captures the application context when the singleton is first built; every static use of
     * applicationContext depends on this having happened.
     */
    private HiGameKit() {
        applicationContext = MomoKit.getContext();
    }

    /**
     * Double-checked locking: the unsynchronised test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each building one.
     */
    public static HiGameKit getInstance() {
        if (mInstance == null) {
            synchronized (HiGameKit.class) {
                if (mInstance == null) {
                    mInstance = new HiGameKit();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true only for sex "2"; a missing user, profile or sex gives false. Each getUser()
     * call may re-parse the persisted JSON if the cached user is incomplete.
     */
    public static boolean isWoMan() {
        if (HiGameKit.getInstance().getUser() == null || HiGameKit.getInstance().getUser().userProfile == null || HiGameKit.getInstance().getUser().userProfile.sex == null) {
            return false;
        } else {
            return "2".equals(HiGameKit.getInstance().getUser().userProfile.sex);
        }
    }

    /**
     * Same checks as isWoMan, but matches sex "1".
     */
    public static boolean isMan() {
        if (HiGameKit.getInstance().getUser() == null || HiGameKit.getInstance().getUser().userProfile == null || HiGameKit.getInstance().getUser().userProfile.sex == null) {
            return false;
        } else {
            return "1".equals(HiGameKit.getInstance().getUser().userProfile.sex);
        }
    }

    /**
     * Compares the signed-in uid with the argument; with no user or uid the result is false, and a
     * null argument also gives false because equals(null) is false.
     */
    public static boolean isMyself(String uid) {
        if (HiGameKit.getInstance().getUser() == null || HiGameKit.getInstance().getUser().userAccount == null || HiGameKit.getInstance().getUser().userAccount.uid == null) {
            return false;
        } else {
            return HiGameKit.getInstance().getUser().userAccount.uid.equals(uid);
        }
    }


    /**
     * 是否实名认证
     */
    public static boolean isRealPerson() {
        // Status 1 or 3 counts as verified, and the static isRealPersonAuth flag forces true
        // regardless of status; for example status 2 with the flag false returns false, while
        // status 2 with the flag true returns true.
        User user = HiGameKit.getInstance().getUser();
        if (user == null || HiGameKit.getInstance().getUser().userApproveInfo == null) {
            return false;
        } else {
            int status = HiGameKit.getInstance().getUser().userApproveInfo.realPersonStatus;
            if (status == 1 || status == 3 || isRealPersonAuth) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Clears the in-memory token and both persisted entries, but leaves mUser as it is; clearData
     * is what drops the in-memory user.
     */
    public void cleanToken() {
        setUserToken(null);
        saveCurrentUserTokenToFile("");
        saveCurrentUser("");
    }

    /**
     * Order matters: the in-memory user is nulled and the persisted JSON emptied before ApiHelper
     * is told. getUser then finds mUser null and the stored string empty, returns null, and
     * ApiHelper receives null.
     */
    private void clearData() {
        HiGameKit.getInstance().setUser(null);
        HiGameKit.saveCurrentUser("");
        HiGameKit.saveCurrentUserTokenToFile("");
        HiGameKit.saveUserCsrfToken("");
        ApiHelper.getInstance().setParamWhenUserChanged(HiGameKit.getInstance().getUser());
    }

    /**
     * Returns the cached user when it has both profile and account; otherwise parses the stored
     * JSON. If nothing is stored, whatever mUser holds is returned, which may be null or an
     * incomplete user.
     */
    public User getUser() {
        if (mUser != null && mUser.userProfile != null && mUser.userAccount != null) {
            return mUser;
        }
        String currentUserBean = getCurrentUser();
        if (StringUtils2.isNotEmpty(currentUserBean)) {
            Gson gson = new Gson();
            mUser = gson.fromJson(currentUserBean, User.class);
        }
        return mUser;
    }

    /**
     * Memory only; nothing is written to preferences, so a later getUser on an incomplete user may
     * load the persisted one over it.
     */
    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * Sets the in-memory user, records the uid for reporting when present, persists the user JSON
     * and the token, sets the in-memory token and the CSRF token, and finally passes the resulting
     * user to ApiHelper so later requests carry the new user's parameters.
     */
    public static void saveLoginData(LoginBean loginBean) {
        Gson gson = new Gson();
        String user = gson.toJson(loginBean.user);
        HiGameKit.getInstance().setUser(loginBean.user);
        if (loginBean.user != null && loginBean.user.userAccount != null && !TextUtils.isEmpty(loginBean.user.userAccount.uid)) {
            UidRecorder.record(loginBean.user.userAccount.uid);
        }
        saveCurrentUser(user);
        saveCurrentUserTokenToFile(loginBean.app_token);
        HiGameKit.getInstance().setUserToken(loginBean.app_token);
        saveUserCsrfToken(loginBean.csrf_token);
        ApiHelper.getInstance().setParamWhenUserChanged(HiGameKit.getInstance().getUser());
    }
    /**
     * Updates the in-memory and persisted user only; tokens stay as they are and ApiHelper is not
     * told of the change.
     */
    public static void saveUserData(User user) {
        Gson gson = new Gson();
        String jsonUser = gson.toJson(user);
        HiGameKit.getInstance().setUser(user);
        saveCurrentUser(jsonUser);
    }
    /**
     * Falls back to the empty string when no update tip is set or its URL is empty.
     */
    public String getUpdateUrl() {
        if (updateDetail != null && StringUtils2.isNotEmpty(updateDetail.detail_url)) {
            return updateDetail.detail_url;
        }
        return "";
    }


    /**
     * Raw persisted user JSON; the empty string means no user has been saved.
     */
    public static String getCurrentUser() {
        return SharedPreferencesUtil.getString(MomoKit.getContext(), "current_user_BEAN", "", "match_maker_config");
    }

    public static void saveCurrentUser(String currentUser) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_user_BEAN", currentUser, "match_maker_config");
    }

    public static String readCurrentUserTokenFromFile() {
        return SharedPreferencesUtil.getString(MomoKit.getContext(), "current_user_token", "", "match_maker_config");
    }

    /**
     * Despite the parameter name, upDateLoaction passes the location response JSON here.
     */
    public static void saveLocation(String currentUser) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_user_user_location", currentUser, "match_maker_config");
    }

    /**
     * Returns null when no location has been stored yet, otherwise parses the stored JSON.
     */
    public static LocationResponse getLocation() {
        String currentUser =
                SharedPreferencesUtil.getString(MomoKit.getContext(), "current_user_user_location", "", "match_maker_config");
        if (StringUtils2.isNotEmpty(currentUser)) {
            Gson gson = new Gson();
            return gson.fromJson(currentUser, LocationResponse.class);
        } else {
            return null;
        }
    }

    /**
     * Only reads storage when the in-memory user already has profile and account; it then
     * re-parses the stored JSON over mUser and returns passAvatarUrl. With no full user in memory
     * it returns the empty string even if one is stored.
     */
    public String getCurrentUserAvatar() {
        if (mUser == null || mUser.userProfile == null || mUser.userAccount == null) {
            return "";
        } else {
            String currentUserBean = getCurrentUser();
            if (StringUtils2.isNotEmpty(currentUserBean)) {
                Gson gson = new Gson();
                mUser = gson.fromJson(currentUserBean, User.class);
                if (StringUtils2.isNotEmpty(mUser.userProfile.passAvatarUrl)) {
                    return mUser.userProfile.passAvatarUrl;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    /**
     * Same flow as getCurrentUserAvatar, but returns noPassAvatarUrl.
     */
    public String getMessageCurrentUserAvatar() {
        if (mUser == null || mUser.userProfile == null || mUser.userAccount == null) {
            return "";
        } else {
            String currentUserBean = getCurrentUser();
            if (StringUtils2.isNotEmpty(currentUserBean)) {
                Gson gson = new Gson();
                mUser = gson.fromJson(currentUserBean, User.class);
                if (StringUtils2.isNotEmpty(mUser.userProfile.noPassAvatarUrl)) {
                    return mUser.userProfile.noPassAvatarUrl;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    //获取用户名
    public String getCurrentUserName() {
        // Unlike the avatar getters this needs only mUser and its profile to be present before it
        // re-parses the stored JSON over mUser.
        if (mUser == null || mUser.userProfile == null) {
            return "";
        } else {
            String currentUserBean = getCurrentUser();
            if (StringUtils2.isNotEmpty(currentUserBean)) {
                Gson gson = new Gson();
                mUser = gson.fromJson(currentUserBean, User.class);
                if (StringUtils2.isNotEmpty(mUser.userProfile.userName)) {
                    return mUser.userProfile.userName;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    //获取用户年龄
    public String getCurrentUserAge() {
        // An age of 0 or below is returned as the empty string; for example age 25 gives "25".
        if (mUser == null || mUser.userProfile == null) {
            return "";
        } else {
            String currentUserBean = getCurrentUser();
            if (StringUtils2.isNotEmpty(currentUserBean)) {
                Gson gson = new Gson();
                mUser = gson.fromJson(currentUserBean, User.class);
                if (mUser.userProfile.age > 0) {
                    return mUser.userProfile.age + "";
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }


    //获取用户性别
    public String getCurrentUserSex() {
        // Returns the stored sex text, or the empty string when any step is missing.
        if (mUser == null || mUser.userProfile == null) {
            return "";
        } else {
            String currentUserBean = getCurrentUser();
            if (StringUtils2.isNotEmpty(currentUserBean)) {
                Gson gson = new Gson();
                mUser = gson.fromJson(currentUserBean, User.class);
                if (StringUtils2.isNotEmpty(mUser.userProfile.sex)) {
                    return mUser.userProfile.sex;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    //获取用户是否男
    public boolean getCurrentUserIsMan() {
        // True only when the sex text is exactly "1"; the empty string from a missing user gives
        // false.
        String sex = getCurrentUserSex();
        return StringUtils2.isEqual("1", sex);
    }

    /**
     * Goes through getUser, so it can reload the user from preferences; returns the empty string
     * when there is no user or account.
     */
    public synchronized String getCurrentUserHiID() {
        User user = getUser();
        if (user == null || user.userAccount == null) {
            return "";
        }
        return user.userAccount.uid;
    }

    //获取公会ID
    public synchronized String getCurrentUserGuildID() {
        // Both this and getCurrentUserSign return the empty string when the user or its base info
        // is missing, otherwise the raw field, which may itself be null.
        User user = getUser();
        if (user == null || user.userBaseInfo == null) {
            return "";
        }
        return user.userBaseInfo.guildId;
    }

    //获取个性签名
    public synchronized String getCurrentUserSign() {
        User user = getUser();
        if (user == null || user.userBaseInfo == null) {
            return "";
        }
        return user.userBaseInfo.sign;
    }

    /**
     * 获取渠道
     */
    public static String getMarketSource() {
        // Reads the "SP_GAME_MARKET" entry from the application meta-data. String.valueOf turns a
        // missing entry into the text "null"; any exception, such as a missing meta-data bundle,
        // gives the empty string.
        try {
            ApplicationInfo info = applicationContext.getPackageManager().getApplicationInfo(MomoKit.getPackageName3(), PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get("SP_GAME_MARKET"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 当前Activity
     */
    public static Activity getTopActivity() {
        // Looks up the record stored under the monitor's current key; returns null when there is
        // no key or no matching record.
        Activity activity = null;
        if (ActivityLifecycleMonitor.currentActivityKey != null) {
            ActivityLifecycleMonitor.ActivityLifecycleRecord activityLifecycleRecord = ActivityLifecycleMonitor.records.get(ActivityLifecycleMonitor.currentActivityKey);
            if (activityLifecycleRecord != null)
                activity = activityLifecycleRecord.activity;
        }
        return activity;
    }

    /**
     * Casts the captured context, so it works only when that context is the GameApplication.
     */
    public static GameApplication getApp() {
        return (GameApplication) applicationContext;
    }

    /**
     * Keeps only relation 5 sessions and deep-copies each one, so callers can edit the results
     * without touching sessionMap; an empty sessionMap gives null rather than an empty map.
     */
    public synchronized Map<String, Session> getFamilySession() {
        if (MapUtil.isNotEmpty(sessionMap)) {
            Map<String, Session> data = new HashMap<>();
            //筛选家族会话
            for (Map.Entry<String, Session> entry : sessionMap.entrySet()) {
                if (entry.getValue().relation == 5) {
                    data.put(entry.getKey(), MapUtil.deepCopySession(entry.getValue()));
                }
            }
            return data;
        } else {
            return null;
        }
    }

    public synchronized boolean isSessionMapEmpty() {
        if (sessionMap == null)
            return true;
        return sessionMap.isEmpty();
    }

    public synchronized boolean containsSession(String key) {
        if (sessionMap == null) {
            return false;
        }
        return sessionMap.containsKey(key);
    }

    /**
     * Deep-copies the whole map first, then keeps relations 0, 1, 3 and 4; for example a relation
     * 5 family session is left out. The returned sessions are copies, not the live ones.
     */
    public synchronized Map<String, Session> getNormalSessionMap() {
        Map<String, Session> data = new HashMap<>();
        if (MapUtil.isNotEmpty(sessionMap)) {
            HashMap<String, Session> sessionMapCopy;
            sessionMapCopy = (HashMap<String, Session>) MapUtil.deepCopyMap(sessionMap);
            if (MapUtil.isNotEmpty(sessionMapCopy)) {
                Iterator<Map.Entry<String, Session>> entries = sessionMapCopy.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, Session> entry = entries.next();
                    int relation = entry.getValue().relation;
                    if (relation == 0 || relation == 1 ||
                            relation == 3 || relation == 4
                    ) {
                        data.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return data;
    }


    //可以筛选有效session
    public synchronized Map<String, Session> getSourceSessionMap(int entry) {
        // The entry value picks the slice: any negative value returns only the who-sees-me
        // session, 3, 4 and 5 return that exact relation, 999 returns relations 0 and 1, and
        // anything else returns relations 0, 1 and -2 to -5. The returned Session objects are the
        // live ones.
        HashMap<String, Session> data = new HashMap<>();

        if (MapUtil.isNotEmpty(sessionMap)) {
            // Returns early, so the feed_show removal below never runs for negative entries; the
            // value stored may be null if that session is absent.
            if (entry < 0) {//-1 -2 -3 -4
                data.put("msg_" + EventLocal.WhoSeeMeMessage.eventId, sessionMap.get("msg_" + EventLocal.WhoSeeMeMessage.eventId));
                return data;
            } else if (entry == 3) {
                //寻找未回复的撩人的消息
                for (Map.Entry<String, Session> entries : sessionMap.entrySet()) {
                    if (entries.getValue().relation == 3) {
                        data.put(entries.getKey(), entries.getValue());
                    }
                }
            } else if (entry == 4) {//被我拍过
                for (Map.Entry<String, Session> entries : sessionMap.entrySet()) {
                    if (entries.getValue().relation == 4) {
                        data.put(entries.getKey(), entries.getValue());
                    }
                }
            } else if (entry == 5) {//家族消息
                for (Map.Entry<String, Session> entries : sessionMap.entrySet()) {
                    if (entries.getValue().relation == 5) {
                        data.put(entries.getKey(), entries.getValue());
                    }
                }
            } else {
                if (entry == 999) {   //过滤无效消息
                    for (Map.Entry<String, Session> entries : sessionMap.entrySet()) {
                        if (entries.getValue().relation == 0 || entries.getValue().relation == 1) {
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else {
                    // Default slice, used for example by entry 0; relation 3, 4 and 5 sessions are
                    // not included.
                    for (Map.Entry<String, Session> entries : sessionMap.entrySet()) {
                        int relation = entries.getValue().relation;
                        if (relation == 0 ||
                                relation == 1 ||
                                relation == -2 ||
                                relation == -3 ||
                                relation == -4
                                ||
                                relation == -5
                        ) {
                            // A relation -3 session whose name equals the who-sees-me message text
                            // is left out of this slice.
                            if (relation == -3 && StringUtils2.isEqual(EventLocal.WhoSeeMeMessage.message, entries.getValue().name)) {
                                continue;
                            }
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                }
            }
        }
        // When the "feed_show" preference is false, the interaction session is removed from every
        // slice except the early-returned negative one.
        if (!SpUtil.getBoolean(GameApplication.getContext(), "feed_show", true)) {
            data.remove("msg_" + EventLocal.InteractMessage.eventId);
        }
        return data;
    }

    /**
     * Returns the live map itself, which is why it stays private behind the synchronised
     * accessors.
     */
    private synchronized Map<String, Session> getSessionMap() {
        return sessionMap;
    }

    public HiGameUser getHiGameUser() {
        return currentUser;
    }

    public void setHiGameUser(HiGameUser user) {
        this.currentUser = user;
    }

    /**
     * Parses the stored config only while the field is null; if nothing is stored it stays null,
     * and every later call reads preferences again.
     */
    public synchronized DataConfigBean getDataConfigBean() {
        if (dataConfigBean == null) {
            String dataConfig = SpUtil.getString(GameApplication.getContext(), "duidui_local_data_config", "");
            if (StringUtils2.isNotEmpty(dataConfig)) {
                DataConfigBean dataConfigBean = new Gson().fromJson(dataConfig, DataConfigBean.class);
                setDataConfigBean(dataConfigBean);
            }
        }
        return dataConfigBean;
    }

    public synchronized void setDataConfigBean(DataConfigBean bean) {
        dataConfigBean = bean;
    }

    public static void saveCurrentUserTokenToFile(String token) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_user_token", token, "match_maker_config");
    }

    /**
     * Persisted alongside the app token; logout writes the empty string here.
     */
    public static void saveCurrentUserIMToken(String token) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_user_im_token", token, "match_maker_config");
    }

    /**
     * Uses the system Android ID unless it is empty or equals one of the two listed strings. In
     * that case a random number is stored once under "device_imei_for_bug" and reused on later
     * calls. Any exception returns whatever was assigned so far, possibly the empty string.
     */
    public static String getAndroidId() {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(GameApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils2.isEmpty(androidId) || "9774d56d682e549c".equals(androidId) || "unknown".equals(androidId)) {
                String imeiForBug = SpUtil.getString(GameApplication.getContext(), "device_imei_for_bug", "");
                if (!StringUtils2.isEmpty(imeiForBug)) {
                    //取出已保存的
                    androidId = imeiForBug;
                } else {
                    Random random = new Random();
                    // nextInt(1000000000) yields 0 to 999999999; the value is stored and returned
                    // as decimal text, so 42 becomes "42".
                    int num = random.nextInt(1000000000);
                    //存进去本地
                    SpUtil.putString3(GameApplication.getContext(), "device_imei_for_bug", num + "");
                    androidId = num + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 延时跳转首页
     */
    public static void startMainTabPostion(final WithLifeCycleContextWrapper wrapper) {
        // Waits 500 ms on the scheduler from TheadHelper, then runs the full version with tab 0,
        // no feed menu and no sub-tab indexes; timer errors are ignored.
        Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }


                    @Override
                    public void onNext(Object o) {
                        startMainTabPostion(wrapper, 0, false, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void startMainTabPostion(final WithLifeCycleContextWrapper wrapper, final int defaultTab, boolean showFeedMenu, String tabIndexIndex, String tabIndexSubIndex) {
        // status becomes 1 only when a profile exists and both avatar URLs are empty; with no user
        // or profile it stays 0.
        int status = 0;
        User user = getInstance().getUser();
        if (user != null && user.userProfile != null) {
            //头像为空
            if (StringUtils2.isEmpty(user.userProfile.noPassAvatarUrl) && StringUtils2.isEmpty(user.userProfile.passAvatarUrl)) {
                status = 1;
            }
        }

        // When the per-user isVivoFirst flag is set and the user has no avatar, the avatar page
        // opens instead and nothing else in this method runs: no config fetch, no location, no
        // polling.
        if (isVivoFirst() && status != 0) {
            Context context = wrapper.getContext();
            if (context == null) {
                context = applicationContext;
            }
            Intent singleTop = new Intent(context, UserAvatarActivity.class);
            // An Activity can start the page directly, with overridePendingTransition(0, 0)
            // removing the animation; any other context needs FLAG_ACTIVITY_NEW_TASK, which
            // Android requires outside an activity.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivity(singleTop);
                activity.overridePendingTransition(0, 0);
            } else {
                singleTop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(singleTop);
            }
            return;
        }
        // The AB config is fetched first. On success the location is reported, polling restarts
        // and the home config is loaded. On error the location and polling steps are skipped and
        // the home config is loaded directly.
        ApiHelper.getApiService().clientGetABTestConfig("clientGetABTestConfig").compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((Object o) -> {
                    if (o instanceof Map) {
                        // The "configs" entry goes to ScaleGrayUtil, and "signin_tip" is stored
                        // only when it is a string.
                        ScaleGrayUtil.INSTANCE.setConfigs((Map) ((Map<?, ?>) o).get("configs"));
                        Object tipText = ((Map<?, ?>) o).get("signin_tip");
                        if (tipText instanceof String) {
                            SpUserUtil.putString2("signin_tip", (String) tipText);
                        }
                    }

                    // Navigation continues only when the location helper calls back;
                    // upDateLoaction passes a response or null, and either way this lambda runs.
                    upDateLoaction(response -> {
                        // Stopping first makes the following start calls run with no earlier
                        // pollers still active.
                        AutoPollingInstance.getInstance().stopAllPolling();
                        //1.轮询
                        AutoPollingInstance.getInstance().startAutoPolling();
                        AutoPollingInstance.getInstance().scheduleLookMeCheck();
                        AutoPollingInstance.getInstance().startFollowJumpPolling();
                        //2.获取配置
                        getHomeConfig(wrapper, defaultTab, showFeedMenu, tabIndexIndex, tabIndexSubIndex);
                    });
                }, throwable -> {
                    getHomeConfig(wrapper, defaultTab, showFeedMenu, tabIndexIndex, tabIndexSubIndex);
                });
    }

    @SuppressLint("CheckResult")
    private static void getHomeConfig(WithLifeCycleContextWrapper wrapper, int defaultTab, boolean showFeedMenu, String tabIndexIndex, String tabIndexSubIndex) {
        // Both outcomes open the main page: success updates homeConfigList and
        // faceScoreSquareEntrySwitch first, while an error keeps their previous values.
        ApiService apiService = ApiHelper.getApiService();
        apiService.getHomeConfig()
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe(homeConfigBean -> {
                    // Clearing before addAll leaves only the latest server list, with no
                    // duplicates left over from an earlier fetch.
                    getInstance().homeConfigList.clear();
                    getInstance().homeConfigList.addAll(homeConfigBean.getHomeList());
                    getInstance().faceScoreSquareEntrySwitch = homeConfigBean.getFaceScoreSquareEntrySwitch();
                    goMaintabActivity(wrapper.getContext(), defaultTab, showFeedMenu, tabIndexIndex, tabIndexSubIndex);
                }, e -> {
                    goMaintabActivity(wrapper.getContext(), defaultTab, showFeedMenu, tabIndexIndex, tabIndexSubIndex);
                });
    }

    /**
     * A null context falls back to the application context; a context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK so startActivity is allowed.
     */
    private static void goMaintabActivity(Context context, int defaultTab, boolean showFeedMenu, String tabIndexIndex, String tabIndexSubIndex) {
        MDLog.i("HiGameKit",
                "startMainTabPostion:defaultTab=" + defaultTab);
        if (context == null) {
            context = applicationContext;
        }
        Intent intent = new Intent(context, MainTabActivity.class);
        if (!(context instanceof Activity))
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //不支持滑动返回
        intent.putExtra("isSupportSwipeBack", false);
        // The tab index, feed-menu flag and the two sub-index strings are passed through
        // unchanged; the sub-indexes may be null.
        intent.putExtra("EXTRA_TAB_INDEX", defaultTab);
        intent.putExtra("EXTRA_SHOW_FEED_MENU", showFeedMenu);
        intent.putExtra("EXTRA_TAB_INDEX_INDEX", tabIndexIndex);
        intent.putExtra("EXTRA_TAB_INDEX_SUB_INDEX", tabIndexSubIndex);
        context.startActivity(intent);
        //延时关闭除首页以外的页面
        Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }


                    @Override
                    public void onNext(Long aLong) {
                        // Runs 100 ms after startActivity. Because the exclusion is by class name,
                        // every MainTabActivity instance survives, including older ones already in
                        // the stack.
                        exitAllActivityExclude(MainTabActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 退出除指定界面以外的所有Activity
     */
    public static void exitAllActivityExclude(Class cls) {
        // Matches by canonical class name, so subclasses of cls are still finished. Null records,
        // null activities and activities that are already finishing are skipped.
        Map<String, ActivityLifecycleMonitor.ActivityLifecycleRecord> map = ActivityLifecycleMonitor.records;
        if (map == null) {
            return;
        }
        //遍历所有的Activity，不包含Fragment
        if (map.size() > 0) {
            Iterator<ActivityLifecycleMonitor.ActivityLifecycleRecord> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                final ActivityLifecycleMonitor.ActivityLifecycleRecord activityLifecycleRecord = iterator.next();
                if (activityLifecycleRecord == null) {
                    continue;
                }
                Activity activity = activityLifecycleRecord.activity;
                if (activity == null) {
                    continue;
                }
                if (!activity.isFinishing() && !activity.getClass().getCanonicalName().equals(cls.getCanonicalName())) {
                    activityLifecycleRecord.activity.finish();
                }
            }
        }
    }


    //关闭网页
    public static void exitAllWebActivity() {
        // Finishes only activities whose class is exactly MomoMKWebActivity, not subclasses, and
        // skips those already finishing.
        Map<String, ActivityLifecycleMonitor.ActivityLifecycleRecord> map = ActivityLifecycleMonitor.records;
        if (map == null) {
            return;
        }
        //遍历所有的Activity，不包含Fragment
        if (map.size() > 0) {
            Iterator<ActivityLifecycleMonitor.ActivityLifecycleRecord> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                final ActivityLifecycleMonitor.ActivityLifecycleRecord activityLifecycleRecord = iterator.next();
                if (activityLifecycleRecord == null) {
                    continue;
                }
                Activity activity = activityLifecycleRecord.activity;
                if (activity == null) {
                    continue;
                }
                if (!activity.isFinishing()) {
                    if (activity.getClass().getCanonicalName().equals(MomoMKWebActivity.class.getCanonicalName())) {
                        activityLifecycleRecord.activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Compares simple class names, for example "MainTabActivity", against each recorded activity.
     */
    public static boolean isRecordContains(String activityName) {
        for (ActivityLifecycleMonitor.ActivityLifecycleRecord command : ActivityLifecycleMonitor.records.values()) {
            if (StringUtils2.isEqual(command.activity.getClass().getSimpleName(), activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key is suffixed with the current uid, so the flag is kept per account; with no user the
     * suffix is empty and all logged-out calls share one key.
     */
    public static boolean isVivoFirst() {
        return SpUtil.getBoolean(GameApplication.getContext(), "is_vivo_first" + HiGameKit.getInstance().getCurrentUserHiID(), false);
    }

    public static void setIsVivoFirst(boolean b) {
        SpUtil.putBoolean3(GameApplication.getContext(), "is_vivo_first" + HiGameKit.getInstance().getCurrentUserHiID(), b);
    }

    /**
     * Always returns false in this code.
     */
    public static boolean isVivoChannel() {
        return false;
    }

    /**
     * Works out the location permission state, then builds a listener and registers it with one of
     * two location back ends; the listener reports the location to the server and finally calls
     * callBack.
     */
    @SuppressLint("CheckResult")
    public static void upDateLoaction(OnLocationCallBack callBack) {
        // Sets is_agree from the top activity's fine-location permission, or to true before API 23
        // where runtime permission does not apply. It is never set back to false, so once true it
        // stays true for the process.
        Activity topActivity = getTopActivity();
        if (topActivity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int check = ContextCompat.checkSelfPermission(topActivity, Manifest.permission.ACCESS_FINE_LOCATION);
                if (check == PackageManager.PERMISSION_GRANTED) {
                    is_agree = true;
                }
            } else {
                is_agree = true;
            }
        }

        // Each listener callback logs its code and message, posts UpLoadLatEvent the first time
        // code is 0 or -200, and then reports the location whatever the code.
        LocationCallBackApiHelper locationHelper = new LocationCallBackApiHelper() {
            @Override
            public void onLocationListner(int code, String message) {
                LogEventUtils.logClickWithTarget("loc_error", code + "", message);

                if (getInstance().isNeedUpLat && (code == 0 || code == -200)) {
                    getInstance().isNeedUpLat = false;
                    EventBus.getDefault().post(new UpLoadLatEvent());
                }

                ApiService apiService = ApiHelper.getApiService();
                // Sends 1 or 0 depending on is_agree. A success saves the response JSON and then
                // sends updateUserCity with only the non-null city, province and region ids and
                // names; a failure calls back with null.
                apiService.locationUpdate(is_agree ? 1 : 0)
                        .compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe((LocationResponse response) -> {
                            Gson gson = new Gson();
                            saveLocation(gson.toJson(response));
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("action", "updateUserCity");
                            if (response.city != null) {
                                if (response.city.id != null) {
                                    params.put("cityId", response.city.id);
                                }
                                if (response.city.name != null) {
                                    params.put("cityName", response.city.name);
                                }
                            }
                            if (response.province != null) {
                                if (response.province.id != null) {
                                    params.put("provinceId", response.province.id);
                                }
                                if (response.province.name != null) {
                                    params.put("provinceName", response.province.name);
                                }
                            }
                            if (response.region != null) {
                                if (response.region.id != null) {
                                    params.put("regionId", response.region.id);
                                }
                                if (response.region.name != null) {
                                    params.put("regionName", response.region.name);
                                }
                            }
                            // The callback receives the location response whether updateUserCity
                            // succeeds or fails, so callers are not held up by that second call.
                            ApiHelper.getApiService().updateUserCity(params).compose(ResponseTransformer.handleNoToast()).compose(TheadHelper.applySchedulers())
                                    .subscribe(o -> {
                                        if (callBack != null) {
                                            callBack.onCallBack(response);
                                        }
                                    }, e -> {
                                        if (callBack != null) {
                                            callBack.onCallBack(response);
                                        }
                                    });
                        }, e -> {
                            if (callBack != null) {
                                callBack.onCallBack(null);
                            }
                        });
            }
        };

        // isBDLocation picks the back end; its fallback for missing config or bad numbers is true,
        // which selects setBDLocation.
        if (getInstance().isBDLocation()) {
            LogEventUtils.logEventSimple("location_bd");
            ApiHelper.getInstance().setBDLocation(locationHelper);
        } else {
            LogEventUtils.logEventSimple("location_gd");
            ApiHelper.getInstance().setLocation(locationHelper);
        }
    }

    private static boolean is_agree = false;

    /**
     * Get, put and remove share the instance lock with the other session methods, so they never
     * overlap a filter loop running on another thread.
     */
    public synchronized Session getSession(String id) {
        if (sessionMap == null) return null;
        return sessionMap.get(id);
    }

    public synchronized void putSession(String key, Session session) {
        if (sessionMap == null) return;
        sessionMap.put(key, session);
    }

    public synchronized void removeSession(String id) {
        if (sessionMap == null) return;
        sessionMap.remove(id);
    }

    /**
     * 获取撩我消息未读数
     */
    public synchronized Session getLikeMeUnReadNum() {
        // Sums unreadCount over relation 3 sessions and takes the name of the newest one; for
        // example unread counts 2 and 3 give 5. With no sessions the returned Session has default
        // values.
        Session session = new Session();
        if (MapUtil.isNotEmpty(sessionMap)) {
            int count = 0;
            Map<String, Session> data = new HashMap<>();
            //寻找未回复的撩人的消息
            for (Map.Entry<String, Session> entry : sessionMap.entrySet()) {
                if (entry.getValue().relation == 3) {
                    count += entry.getValue().unreadCount;
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            List<Session> sessions = new ArrayList<>(data.values());
            //按时间倒序
            Collections.sort(sessions, new Comparator<Session>() {
                @Override
                public int compare(Session o1, Session o2) {
                    return orderByDate(o1, o2);
                }

                private int orderByDate(Session o1, Session o2) {
                    // Sorts in descending timestamp order, so a session at 200 comes before one at
                    // 100 and index 0 is the newest.
                    if (o1.timestamp > o2.timestamp) {
                        return -1;
                    } else if (o1.timestamp < o2.timestamp) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            if (ListUtil.isNotEmpty(sessions)) {
                session.name = sessions.get(0).name;
            }
            session.unreadCount = count;
        }
        return session;
    }

    /**
     * Returns a deep copy, so callers cannot change the stored session; returns null when the map
     * is empty or has no who-sees-me entry.
     */
    public synchronized Session getWhoSeeMeSession() {
        if (MapUtil.isNotEmpty(sessionMap)) {
            if (sessionMap.containsKey("msg_" + EventLocal.WhoSeeMeMessage.eventId)) {
                Session session = sessionMap.get("msg_" + EventLocal.WhoSeeMeMessage.eventId);
                return MapUtil.deepCopySession(session);
            }
        }
        return null;
    }

    /**
     * 重置撩我消息未读数
     */
    public void resetLikeMeUnReadNum() {
        // Zeroes the unread count of relation 3 sessions in place under the lock. It then deletes
        // them through MessageDistributor and schedules an unread refresh outside the lock, using
        // each session's sessionid field rather than its map key.
        if (MapUtil.isNotEmpty(sessionMap)) {
            List<String> ids = new ArrayList<>();
            //寻找未回复的撩人的消息
            synchronized (this) {
                for (Map.Entry<String, Session> entry : sessionMap.entrySet()) {
                    if (entry.getValue().relation == 3) {
                        ids.add(entry.getValue().sessionid);
                        entry.getValue().unreadCount = 0;
                    }
                }
            }
            if (!ids.isEmpty()) {
                MessageDistributor.getInstance().deleteSessions(ids);
                MessageUtils.scheduleUnreadRefresh();
            }
        }
    }

    /**
     * Asks the server to log out with "1". On success it runs the full local logout and shows a
     * toast; on failure only the progress dialog is dismissed and the user stays signed in.
     */
    @SuppressLint("CheckResult")
    public static void unReigster() {
        // The progress dialog is dismissed on success and on failure.
        ProgressUtils.show(MomoKit.getContext());
        ApiHelper.getApiService().logout("1")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<EmptyBean>() {
                    @Override
                    public void accept(EmptyBean response) {
                        ProgressUtils.dismiss();
                        logoutAndGoToLoginPage();
                        ToastUtil.show("注销成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ProgressUtils.dismiss();
                    }
                });
    }

    public static void logoutAndGoToLoginPage() {
        // All teardown runs on a ThreadUtils background thread, so callers return at once and the
        // steps run in the order written.
        ThreadUtils.execute(1, new Runnable() {
            @Override
            public void run() {
                // The room-mode event is posted before anything is cleared.
                EventBus.getDefault().post(new CheckRoomMode("ssss"));
                AppInitializer.INSTANCE.reset();
                SpUserUtil.clear();
                // The uid is read before cleanToken and clearData run, because after them
                // getCurrentUserHiID returns the empty string and unAlias would get no id.
                String hiId = HiGameKit.getInstance().getCurrentUserHiID();
                PhotonPushManager.getInstance().unAlias(hiId);
                HiGameKit.getInstance().setHiGameUser(null);
                HiGameKit.getInstance().cleanToken();
                LogEventUtils.collectDeviceInfo("logout");
                saveUserCsrfToken("");
                saveCurrentUserIMToken("");
                HiGameKit.getInstance().clearData();
                //返回登录页，要新建task
                Intent intent = new Intent(MomoKit.getContext(), WelcomeLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MomoKit.getContext().startActivity(intent);
                // The login page is started before the others are finished, so the app is never
                // left without a screen; every WelcomeLoginActivity instance is kept.
                HiGameKit.exitAllActivityExclude(WelcomeLoginActivity.class);
                // Databases are closed and the repositories released only after the UI has moved
                // to the login page.
                HiGameKit.getApp().closeMessageDB();
                HiGameKit.getApp().closeUserDB();
                ChatRecordRepository.reset();
                UsersDBService.release();
                SessionDBService.release();
                InteractDBService.destroy();
                // These three filters and the auth flag go back to their initial values so the
                // next account starts clean.
                HiGameKit.getInstance().provinceId = -2;
                HiGameKit.getInstance().minAge = -1;
                HiGameKit.getInstance().maxAge = -1;
                HiGameKit.isAuthAudioOrRealPerson = "";
                AutoPollingInstance.getInstance().stopAllPolling();
                // Leaves the room with "3", then releases the view only if one is still attached
                // after leaving.
                if (VChatRoomHandlerInstance.Companion.getInstance().getRoomView() != null) {
                    VChatRoomHandlerInstance.Companion.getInstance().leaveRoom("3");
                    if (VChatRoomHandlerInstance.Companion.getInstance().getRoomView() != null) {
                        VChatRoomHandlerInstance.Companion.getInstance().getRoomView().release();
                    }
                }
                AudioHelper.hide(MomoKit.getContext());
                VideoCallFloatManager.dismiss(MomoKit.getContext(), true);
                VideoFaceFloatManager.dismiss(MomoKit.getContext());
                // Socket shutdown and clearing the location registration come last in the
                // sequence.
                stopGameSocket();
                ApiHelper.getInstance().clearLocRegister();
            }
        });
    }

    // 校验签名，不一致时结束进程
    public static void checkAppSign() {
        // On a background thread, compares the app signature with the flavor signature. When it is
        // empty or different, the process is killed and System.exit(0) is called on the main
        // thread. An exception while reading the signature is only printed, and the process keeps
        // running.
        ThreadUtils.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    String sign = MomoKit.getAppSign();
                    if (TextUtils.isEmpty(sign) || !TextUtils.equals(sign, FlavorNameUtil.getFlavorSign())) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MDLog.i("HiGameKit", "end app not crash");
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void stopGameSocket() {
        // All three calls share one try block, so an exception in an earlier one skips the later
        // ones.
        try {
            RoomImManager.getInstance().stopHeartbeats();
            PhotonIMClient.getInstance().logout();
            PhotonIMClient.getInstance().detachUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the map and rebuilds it keyed by sessionid. For duplicate ids the first Session
     * object is kept and changed in place: unread counts add up and name and avatar come from the
     * later entry; for example counts 1 then 4 give 5.
     */
    public synchronized void fillSessionMap(List<Session> sessions) {
        sessionMap.clear();
        for (Session session : sessions) {
            Session tempSession = sessionMap.get(session.sessionid);
            if (tempSession == null) {
                sessionMap.put(session.sessionid, session);
            } else {
                tempSession.unreadCount += session.unreadCount;
                tempSession.name = session.name;
                tempSession.avatar = session.avatar;
            }
        }
    }

    public Map<String, UsersBean> getUserMap() {
        return userMap;
    }

    public Map<String, UsersBean> getFamilyMap() {
        return FamilyMap;
    }


    /**
     * The imei and device-id pairs read and write plain strings in the "match_maker_config" file,
     * and getters return the empty string when nothing is stored.
     */
    public void saveImei(String imei) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_device_imeii", imei, "match_maker_config");
    }

    public String getImei() {
        return SharedPreferencesUtil.getString(MomoKit.getContext(), "current_device_imeii", "", "match_maker_config");
    }

    public String getDeviceId() {
        return SharedPreferencesUtil.getString(MomoKit.getContext(), "current_device_id", "", "match_maker_config");
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_device_id", deviceId, "match_maker_config");
    }

    /**
     * Generates a random UUID only when none is stored, so the value stays the same across calls
     * until the preference is cleared.
     */
    public static String getDeviceIdFirst() {
        String uuid = SpUtil.getString(GameApplication.getContext(), UUID_KEY, "");
        if (StringUtils2.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtil.putString3(GameApplication.getContext(), UUID_KEY, uuid);
        }
        return uuid;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Reads the default display's metrics in pixels and stores height and width; it must be given
     * a live Activity.
     */
    public void setScreenUtils(Activity context) {
        WindowManager windowManager = context.getWindowManager();
        DisplayMetrics dMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dMetrics);
        this.screenHeight = dMetrics.heightPixels;
        this.screenWidth = dMetrics.widthPixels;
    }

    public List<Bitmap> getToPreViewBitmaps() {
        return toPreViewBitmaps;
    }

    /**
     * Forwards location results to the wrapped callback until the owner's ON_DESTROY, then drops
     * the reference so late results reach no destroyed screen. If registering the observer throws,
     * the callback is never cleared.
     */
    public static class OnLocationCallBackWithLifeCycleWrapper implements OnLocationCallBack, LifecycleObserver {

        public OnLocationCallBackWithLifeCycleWrapper(FragmentActivity activity, OnLocationCallBack callBack) {
            this.callBack = callBack;
            try {
                activity.getLifecycle().addObserver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public OnLocationCallBackWithLifeCycleWrapper(Fragment fragment, OnLocationCallBack callBack) {
            this.callBack = callBack;
            try {
                fragment.getLifecycle().addObserver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private OnLocationCallBack callBack;

        @Override
        public void onCallBack(LocationResponse response) {
            if (callBack != null) {
                callBack.onCallBack(response);
            }
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            callBack = null;
        }
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }


    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String token) {
        this.userToken = token;

    }

    /**
     * True only while the in-memory token is non-empty; after a restart it stays false until
     * setUserToken runs again.
     */
    public boolean isOnline() {
        return StringUtils2.isNotEmpty(userToken);
    }

    /**
     * The key is spelled "current_user_csrt_token"; the getter must use exactly the same text.
     */
    public static void saveUserCsrfToken(String token) {
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_user_csrt_token", token, "match_maker_config");
    }

    public String getUserCsrfToken() {
        return SharedPreferencesUtil.getString(MomoKit.getContext(), "current_user_csrt_token", "", "match_maker_config");
    }

    /**
     * Reads the persisted JSON directly and ignores mUser; Gson returns null for an empty string,
     * so with nothing stored the result is false. A non-empty userName gives true.
     */
    public boolean isFinishInformation() {
        String currentUserBean = getCurrentUser();
        Gson gson = new Gson();
        User user = gson.fromJson(currentUserBean, User.class);
        if (user == null || user.userProfile == null) {
            return false;
        } else {
            boolean userName = StringHelper.isNotEmpty(user.userProfile.userName);
            if (userName) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Not synchronised, unlike the other session accessors; returns the live Session or null.
     */
    public Session getSessionMap(String sessionFamily) {
        if (MapUtil.isNotEmpty(sessionMap)) {
            return sessionMap.get(sessionFamily);
        }
        return null;
    }

    /**
     * True only when a config object exists and reports itself initialised.
     */
    public boolean isHaveInitConfig() {
        if (hiGameConfig != null && hiGameConfig.isHaveInitConfig()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same slices as getSourceSessionMap, plus 888 and 777, which split relations 0, 1 and -2 to
     * -5 by isReplyNew. For example relation -2 with isReplyNew "1" appears under 777 but not 888.
     */
    public synchronized Map<String, Session> getSessionMap(int entry) {
        Map<String, Session> data = new HashMap<>();

        if (MapUtil.isNotEmpty(sessionMap)) {
            // An alias for the live map, not a copy, so the returned sessions are the stored
            // objects.
            HashMap<String, Session> sessionMapLv = sessionMap;
            if (MapUtil.isNotEmpty(sessionMapLv)) {
                if (entry < 0) {//-1 -2 -3 -4
                    data.put("msg_" + EventLocal.WhoSeeMeMessage.eventId, sessionMapLv.get("msg_" + EventLocal.WhoSeeMeMessage.eventId));
                    return data;
                } else if (entry == 3) {
                    //寻找未回复的撩人的消息
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        if (entries.getValue().relation == 3) {
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else if (entry == 4) {//被我拍过
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        if (entries.getValue().relation == 4) {
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else if (entry == 5) {//家族消息
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        if (entries.getValue().relation == 5) {
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else if (entry == 888) {//有效拍(未读)
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        if (entries.getValue().relation == 0 || entries.getValue().relation == 1 || entries.getValue().relation == -2 || entries.getValue().relation == -3 || entries.getValue().relation == -4
                                || entries.getValue().relation == -5) {
                            // Only sessions whose isReplyNew is not "1" pass, including null or
                            // "0".
                            if (!StringUtils2.isEqual("1", entries.getValue().isReplyNew))
                                data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else if (entry == 777) {//有效拍(已读)
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        if (entries.getValue().relation == 0 || entries.getValue().relation == 1 || entries.getValue().relation == -2 || entries.getValue().relation == -3 || entries.getValue().relation == -4
                                || entries.getValue().relation == -5) {
                            if (StringUtils2.isEqual("1", entries.getValue().isReplyNew))
                                data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else if (entry == 999) {//有效拍(已读未读)
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        if (entries.getValue().relation == 0 || entries.getValue().relation == 1) {
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                } else {
                    for (Map.Entry<String, Session> entries : sessionMapLv.entrySet()) {
                        int relation = entries.getValue().relation;
                        if (relation == 0 ||
                                relation == 1 ||
                                relation == -2 ||
                                relation == -3 ||
                                relation == -4
                                ||
                                relation == -5
                        ) {
                            if (relation == -3 && StringUtils2.isEqual(EventLocal.WhoSeeMeMessage.message, entries.getValue().name)) {
                                continue;
                            }
                            data.put(entries.getKey(), entries.getValue());
                        }
                    }
                }
            }
        }
        if (!SpUtil.getBoolean(GameApplication.getContext(), "feed_show", true)) {
            data.remove("msg_" + EventLocal.InteractMessage.eventId);
        }
        return data;
    }

    /**
     * Buckets users by uid mod 100. For example bdLocation "30" with uid 12345 gives 45 < 30,
     * false, so the other back end is used. Missing config or an empty value gives true, and so
     * does a failed parse, such as the empty uid when logged out.
     */
    public Boolean isBDLocation() {
        try {
            if (getDataConfigBean() == null) {
                return true;
            }
            if (getDataConfigBean().conf == null) {
                return true;
            }
            if (StringUtils2.isNotEmpty(getDataConfigBean().conf.bdLocation)) {
                int bdLocation = Integer.parseInt(getDataConfigBean().conf.bdLocation);
                long hiId = Long.parseLong(getCurrentUserHiID());
                return hiId % 100 < bdLocation;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same bucketing rule as isBDLocation, driven by downloadChangeType; the result is also logged
     * with the uid.
     */
    public Boolean getIsMMDown() {
        try {
            if (getDataConfigBean() == null) {
                return true;
            }
            if (getDataConfigBean().conf == null) {
                return true;
            }
            if (StringUtils2.isNotEmpty(getDataConfigBean().conf.downloadChangeType)) {
                int bdLocation = Integer.parseInt(getDataConfigBean().conf.downloadChangeType);
                long hiId = Long.parseLong(getCurrentUserHiID());
                MDLog.i("SoDownLoad", hiId + ":::" + "用mm下载" + (hiId % 100 < bdLocation));
                return hiId % 100 < bdLocation;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Uses a per-uid "register_time_" preference; a missing or non-positive time gives false,
     * otherwise TimeUtil decides whether it is more than one day old.
     */
    public boolean isNewUserAfter24H() {
        long time = SpUtil.getLong(GameApplication.getContext(), "register_time_" + getInstance().getCurrentUserHiID(), 0L);

        if (time <= 0) {
            return false;
        }

        return TimeUtil.isOlderThanDays(time, 1);
    }


    /**
     * Chooses the male or female text by sex "1"; other values, including an empty sex, use the
     * female branch. The server text is used when set, otherwise the built-in default.
     */
    public String getLocationRemindText() {
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            if (getInstance().dataConfigBean == null || getInstance().dataConfigBean.conf == null
                    || !StringUtils2.isNotEmpty(getInstance().dataConfigBean.conf.maleLocationRemindText)) {
                return "打开地理位置权限，解锁更多附近的人。";
            } else {
                return getInstance().dataConfigBean.conf.maleLocationRemindText;
            }
        } else {
            if (getInstance().dataConfigBean == null || getInstance().dataConfigBean.conf == null
                    || !StringUtils2.isNotEmpty(getInstance().dataConfigBean.conf.femaleLocationRemindText)) {
                return "打开地理位置权限，即享收益翻倍。";
            } else {
                return getInstance().dataConfigBean.conf.femaleLocationRemindText;
            }
        }
    }

    /**
     * Runs only while "is_new_user_for_rigest" is true and clears it on success, so the call is
     * made once; on error the flag stays set and the next call tries again.
     */
    public static void registerCallBack() {
        boolean isRegistr = SpUtil.getBoolean(GameApplication.getContext(), "is_new_user_for_rigest", false);
        if (!isRegistr) {
            return;
        }
        ApiHelper.getApiService().registerAdCall("call")
                .compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                    SpUtil.putBoolean3(GameApplication.getContext(), "is_new_user_for_rigest", false);
                }, throwable -> {

                });
    }

    /**
     * Builds eight '#'-separated slots: fine location, location service, storage, camera, audio,
     * phone state, notifications and GPS, each filled only when granted or enabled. Location and
     * GPS alone give "ACCESS_FINE_LOCATION#######GPS".
     */
    public static void logPermisson(MainTabActivity activity1) {
        RxPermissions rxPermissions = new RxPermissions(activity1);
        StringBuilder p = new StringBuilder();
        final boolean position = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (position) {
            p.append("ACCESS_FINE_LOCATION");
        }
        p.append("#");

        //判断定位服务开关
        if (PermissionManager.getInstance().isLocationServiceEnabled(activity1)) {
            p.append("LOCATION_SERVICE");
        }
        p.append("#");

        final boolean readExternalStorage = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readExternalStorage) {
            p.append("READ_EXTERNAL_STORAGE");
        }
        p.append("#");

        final boolean camera = rxPermissions.isGranted(Manifest.permission.CAMERA);
        if (camera) {
            p.append("CAMERA");
        }
        p.append("#");

        final boolean recordAudio = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
        if (recordAudio) {
            p.append("RECORD_AUDIO");
        }
        p.append("#");


        final boolean read_phone_state = rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE);
        if (read_phone_state) {
            p.append("READ_PHONE_STATE");
        }
        p.append("#");

        //是否开启了通知权限
        boolean isNotifi = PermissionManager.isNotificationEnabled(activity1);
        if (isNotifi) {
            p.append("NOTIFICATION");
        }
        p.append("#");

        try {
            LocationManager locationManager = (LocationManager) activity1.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsEnable) {
                p.append("GPS");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogEventUtils.logEventWithInner("10-11", p.toString());
        // "location_ip" is logged only when fine-location permission is granted but GPS is not
        // enabled.
        if (p.toString().contains("GPS")) {
            //GPS已开启时不记录
        } else if (p.toString().contains("ACCESS_FINE_LOCATION")) {
            LogEventUtils.logEventSimple("location_ip");
        }

        // When notifications are enabled, the server is told once per call; both outcomes are
        // ignored.
        if (PermissionManager.isNotificationEnabled(activity1)) {
            ApiHelper.getApiService().bonusTaskNotify("bonusTaskNotify").compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers()).subscribe(o -> {

            }, throwable -> {

            });
        }
    }

    /**
     * Returns null if the singleton has not captured a context.
     */
    public String getPackageName() {
        if (applicationContext == null) {
            return null;
        }
        return applicationContext.getPackageName();
    }


    /**
     * True only when the config's room_monitor_log is exactly "1"; missing config gives false.
     */
    public boolean isRoomMonitorLog() {
        if (getDataConfigBean() == null || getDataConfigBean().conf == null)
            return false;
        return StringUtils2.isEqual("1", getDataConfigBean().conf.room_monitor_log);

    }

    /**
     * Removes both sex tags, then sets the current one and the province name. A sex other than "1"
     * or "2" sets the empty tag. It needs a signed-in user with profile and account, because these
     * are used without checks.
     */
    public static void registerPush(String sex) {
        String pushTag = "";
        if ("1".equals(sex)) {
            pushTag = "Male";
        } else if ("2".equals(sex)) {
            pushTag = "Female";
        }

        String provinceName = HiGameKit.getInstance().getUser().userProfile.provinceName;
        PhotonPushManager.getInstance().removeTagToAlias(HiGameKit.getInstance().getUser().userAccount.uid, "Male");
        PhotonPushManager.getInstance().removeTagToAlias(HiGameKit.getInstance().getUser().userAccount.uid, "Female");
        PhotonPushManager.getInstance().setTagToAlias(HiGameKit.getInstance().getUser().userAccount.uid, pushTag);
        PhotonPushManager.getInstance().setTagToAlias(HiGameKit.getInstance().getUser().userAccount.uid, provinceName);

    }

    /**
     * These server-provided settings are stored for other screens; within this class only
     * updateDetail is read, by getUpdateUrl.
     */
    public int showChatExtRewardSwitch;
    public int chatExtRewardSwitch;
    public String androidDownloadUrl;
    public String androidInnerVersion;
    public String androidOuterVersion;
    public int balanceNotEnough;
    public int firstNoDivideSwitch;
    public String intervalPopTime;
    public boolean needShowLoveTask;
    public String predestinedCallTimesReward;
    public String predestinedCallTimesText;
    public String predestinedCallingTimeReward;
    public String predestinedCallingTimeText;
    public int showRedBag;
    public List<String> squareHeadList;
    public int super_room_switch;
    public int unReadNum;
    public UpDataVersionResponse.updateTip updateDetail;
    public int versionDisplay;
    public long videoGuidePopUpIntervalTime;
    public int youngModeSwitch;
}
