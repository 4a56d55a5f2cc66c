/*
 * Lazily creates and caches the service interfaces for the API, gift, gift v2 and recharge hosts.
 * It also keeps the device, user and location values that commonHeaders turns into request
 * headers. Hosts are chosen once, when the class loads, by BuildConfig.TEST_ENABLED. Device values
 * are static and shared by all callers, while oaid, trace id, uid and coordinates live on the
 * singleton, so they must be set through getInstance(). setLocation fills the coordinates from the
 * freshest last-known fix and reports the outcome to the registered callback.
 */
package com.pelrotia.matchmaker.net;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.pelrotia.matchmaker.NetApplication;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.net.request.ApiService;
import com.pelrotia.matchmaker.net.request.GiftService;
import com.pelrotia.matchmaker.net.request.GiftV2Service;
import com.pelrotia.matchmaker.net.request.RechargeService;
import com.pelrotia.matchmaker.util.BuildConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiHelper {

    private static final String API_URL = "https://" + (BuildConfig.TEST_ENABLED
            ? BuildConfig.MARRY_API_TEST_HOST : BuildConfig.VEST_API_HOST) + "/";

    private static final String GIFT_URL = BuildConfig.TEST_ENABLED
            ? GiftService.DEBUG_GIFT_HOST : GiftService.RELEASE_GIFT_HOST;

    private static final String GIFT_V2_URL = BuildConfig.TEST_ENABLED
            ? BuildConfig.INTERNAL_CREDIT_API_URL : BuildConfig.CREDIT_API_URL;

    private static final String RECHARGE_URL = BuildConfig.TEST_ENABLED
            ? RechargeService.DEBUG_GIFT_HOST : RechargeService.RELEASE_GIFT_HOST;

    /**
     * Preferences file and key from which readToken reads the token each time the headers are
     * built.
     */
    private static final String USER_CONFIG = "match_maker_config";

    private static final String USER_TOKEN = "current_user_token";

    /**
     * Result codes sent to the location callback: 0 on success; -1 when there is no context or no
     * fix; -200 when neither location permission is granted or a SecurityException is thrown.
     */
    public static final int LOCATION_OK = 0;

    public static final int LOCATION_FAILED = -1;

    public static final int LOCATION_NO_PERMISSION = -200;

    public static String device_id = "";

    public static String channel_key = BuildConfig.CHANNEL;

    public static ApiService apiService;

    private static String imei = "";

    private static String androidId = "";

    private static String abStrategy = "";

    private static volatile ApiHelper instance;

    private static GiftService giftService;

    private static GiftV2Service giftV2Service;

    private static RechargeService rechargeService;

    private String oaid = "";

    private String parentTraceId = "";

    private String uid = "";

    private double latitude;

    private double longitude;

    private LocationCallBackApiHelper locationCallBack;

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the second check
     * stops two threads that both saw null from each creating one. The field is volatile so other
     * threads see a fully built object.
     */
    public static ApiHelper getInstance() {
        if (instance == null) {
            synchronized (ApiHelper.class) {
                if (instance == null) {
                    instance = new ApiHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the class, so concurrent first callers create the service only once, and
     * later calls return the cached one. The gift, gift v2 and recharge getters repeat this
     * pattern.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = NetApplication.getNetClient().create(NetClient.resolveUrl(API_URL), ApiService.class);
        }
        return apiService;
    }

    public static synchronized GiftService getGiftService() {
        if (giftService == null) {
            giftService = NetApplication.getNetClient().create(NetClient.resolveUrl(GIFT_URL), GiftService.class);
        }
        return giftService;
    }

    public static synchronized GiftV2Service getGiftV2Service() {
        if (giftV2Service == null) {
            giftV2Service = NetApplication.getNetClient().create(NetClient.resolveUrl(GIFT_V2_URL), GiftV2Service.class);
        }
        return giftV2Service;
    }

    public static synchronized RechargeService getRechargeService() {
        if (rechargeService == null) {
            rechargeService = NetApplication.getNetClient().create(NetClient.resolveUrl(RECHARGE_URL), RechargeService.class);
        }
        return rechargeService;
    }

    public static void setDeviceId(String deviceId) {
        device_id = deviceId == null ? "" : deviceId;
    }

    public static void setImei(String value) {
        imei = value == null ? "" : value;
    }

    public static void setAndroidId(String value) {
        androidId = value == null ? "" : value;
    }

    public static void setabStrategy(String strategy) {
        abStrategy = strategy == null ? "" : strategy;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    public void setParentTraceId(String parentTraceId) {
        this.parentTraceId = parentTraceId == null ? "" : parentTraceId;
    }

    /**
     * Takes the uid from user.userAccount and falls back to an empty string when the user, its
     * account or the uid is null.
     */
    public void setParamWhenUserChanged(User user) {
        uid = user != null && user.userAccount != null && user.userAccount.uid != null ? user.userAccount.uid : "";
    }

    /**
     * For example, major 3 and suffix 12 on Android 13 with maker X and model Y gives
     * "Matchmaker/3.12 (Android 13; X Y)". commonHeaders later replaces any non-printable or
     * non-ASCII characters in it.
     */
    public String getUserAgent() {
        return "Matchmaker/" + BuildConfig.VERSION_MAJOR + "." + BuildConfig.VERSION_SUFFIX_CODE
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /**
     * The callback is stored before any check so that every outcome, including the early failures,
     * reaches it through notifyLocation. Either fine or coarse permission is enough to continue.
     */
    public void setLocation(LocationCallBackApiHelper callBack) {
        locationCallBack = callBack;
        Context context = NetApplication.getAppContext();
        if (context == null) {
            notifyLocation(LOCATION_FAILED, "no context");
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            notifyLocation(LOCATION_NO_PERMISSION, "no location permission");
            return;
        }
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                // Only enabled providers are asked. Among their last-known fixes the newest wins:
                // a fix with time 1000 loses to one with time 2000.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                notifyLocation(LOCATION_NO_PERMISSION, e.getMessage());
                return;
            }
        }
        if (best == null) {
            notifyLocation(LOCATION_FAILED, "no location");
            return;
        }
        // Only a successful lookup overwrites the coordinates, so a failed call leaves the
        // previous fix in place.
        latitude = best.getLatitude();
        longitude = best.getLongitude();
        notifyLocation(LOCATION_OK, "ok");
    }

    public void setBDLocation(LocationCallBackApiHelper callBack) {
        setLocation(callBack);
    }

    /**
     * Clearing the callback stops later results from reaching the old caller; the stored
     * coordinates are kept.
     */
    public void clearLocRegister() {
        locationCallBack = null;
    }

    private void notifyLocation(int code, String message) {
        LocationCallBackApiHelper callBack = locationCallBack;
        if (callBack != null) {
            callBack.onLocationListner(code, message);
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the headers are sent in the order they are put. The
     * token is read again from preferences on every call.
     */
    Map<String, String> commonHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", ascii(getUserAgent()));
        headers.put("token", readToken());
        headers.put("uid", uid);
        headers.put("deviceId", device_id);
        headers.put("channelKey", channel_key);
        headers.put("imei", imei);
        headers.put("androidId", androidId);
        headers.put("oaid", oaid);
        headers.put("abStrategy", abStrategy);
        headers.put("parentTraceId", parentTraceId);
        // The location headers are left out while both coordinates are still 0, as they are before
        // any successful fix; a fix lying exactly at 0,0 is treated the same way.
        if (latitude != 0 || longitude != 0) {
            headers.put("lat", String.valueOf(latitude));
            headers.put("lng", String.valueOf(longitude));
        }
        // Every value, not only the user agent, passes through ascii, because header values must
        // be printable ASCII. Calling setValue on the entry during iteration is allowed.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            header.setValue(ascii(header.getValue()));
        }
        return headers;
    }

    private static String readToken() {
        Context context = NetApplication.getAppContext();
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(USER_TOKEN, "");
    }

    /**
     * Null or empty input gives an empty string. Each char outside 0x20 to 0x7E, such as a tab or
     * an accented letter, becomes '_', so "Mi 9é" turns into "Mi 9_".
     */
    private static String ascii(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            builder.append(c >= 0x20 && c < 0x7f ? c : '_');
        }
        return builder.toString();
    }
}
