/*
 * Keeps session cookies for embedded web pages in three places: a static in-memory list, an
 * AES-encrypted JSON file per user, and the system WebView cookie store. Reads check memory first,
 * then the file; saving updates both. syncCookiesToWebView copies the file's cookies into the
 * WebView store. When cookies are missing or any one is invalid, a refresh runs on a background
 * thread, fetches cookies from the web API and saves them.
 */
package com.pelrotia.matchmaker.mk.base;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.FileNameUtil;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.s.BackgroundExecutor;
import com.pelrotia.matchmaker.mk.api.MKWebApi;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;

import talvetra.com.mklibrary.core.c.MKCookie;
import talvetra.com.mklibrary.core.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 管理H5的Session 的有效性，提供获取的方法
 */
public class MKWebSessionHandler {
    private static final String TAG = MKWebSessionHandler.class.getSimpleName();
    /**
     * Volatile, so a list saved by the background refresh is visible to other threads; null means
     * not loaded, so the next read goes to the file.
     */
    private static volatile ArrayList<MKCookie> sessionCache = null;

    /**
     * Puts the stored session cookies into the web view's cookie store, or fetches them when
     * none are stored.
     */
    public static void init(Context context) {
        // The refresh is queued in the background, so init returns before any fetched cookies are
        // saved.
        if (!syncCookiesToWebView(context)) {
            refreshCookies();
        }
    }

    /**
     * 判断session是否有效
     */
    public static boolean isSessionValid(ArrayList<MKCookie> cachedCookies) {
        // Null or empty counts as invalid, as does any single entry whose isValid() is false.
        if (cachedCookies == null || cachedCookies.isEmpty()) {
            return false;
        }
        for (MKCookie mkCookie : cachedCookies) {
            if (!mkCookie.isValid()) {
                LogUtils.error(TAG, "kai-----session过期");
                return false;
            }
        }
        return true;
    }

    public static boolean clearWebSession(Context context) {

        LogUtils.debug(TAG, "kai------清除WebSession");
        File file = getCacheFile();

        if (file != null && file.exists()) {
            file.delete();
        }
        sessionCache = null;
        removeSessionCookies(context);
        return true;
    }

    /**
     * 获取缓存的cookie string，session无效时去网络刷新
     */
    public static String getWebSessionCookies() {
        ArrayList<MKCookie> cookies = getCachedCookies();
        boolean isSessionValid = isSessionValid(cookies);
        String result;
        if (cookies == null) {
            result = "";
        } else {
            // The string is built from whatever is cached, even when the session is invalid:
            // cookies a=1 and b=2 give "a=1;b=2;".
            StringBuilder sb = new StringBuilder();
            for (MKCookie cookie : cookies) {
                sb.append(cookie.name).append("=").append(cookie.value).append(";");
            }
            result = sb.toString();
        }
        // The refresh is asynchronous, so this call still returns the old string; fresh cookies
        // show up only in later calls.
        if (!isSessionValid) {
            // 如果session无效，则去网络拿一次，
            LogUtils.debug(TAG, "kai------没有websession，去网络获取一次");
            refreshCookies();
        }
        return result;
    }

    /**
     * 从缓存或者本地文件读取cookie
     */
    public static ArrayList<MKCookie> getCachedCookies() {

        if (sessionCache != null) {
            return sessionCache;
        }
        // A null result is stored as null, so each later call reads the file again until cookies
        // are saved.
        sessionCache = readCookiesFromFile();
        return sessionCache;
    }

    public static File getCacheFile() {
        // The file name is per user: this prefix plus the current user's id when there is one,
        // passed through FileNameUtil.safeFileName. Returns null when the directory is unavailable.
        String userFileName = "mk_cache_1997";
        // If getting the user id throws, the error is logged and the bare prefix is used as the
        // name.
        try {
            String hiId = HiGameKitInvoker.getInstance().getCurrentUserHiId();
            if (!TextUtils.isEmpty(hiId)) {
                userFileName = userFileName + hiId;
            }
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
        File dir = talvetra.com.mklibrary.core.h.MKDirUtils.getSessionDir();
        if (dir != null) {
            File file = new File(dir, FileNameUtil.safeFileName(userFileName));
            return file;
        }
        return null;
    }

    /**
     * 从缓存文件读取session
     */
    private static ArrayList<MKCookie> readCookiesFromFile() {
        try {
            File cacheFile = getCacheFile();
            if (cacheFile == null) {
                return null;
            }
            if (!cacheFile.exists()) {
                return null;
            }
            ArrayList<MKCookie> cookieList = new ArrayList<>();
            byte[] sessionEncryptData = FileUtil.readBytesIfExists(cacheFile);
            // An existing file whose bytes come back null gives an empty list, not null;
            // isSessionValid treats both as invalid.
            if (sessionEncryptData == null) {
                return cookieList;
            }
            String cookieStr = AESUtils.decrypt(sessionEncryptData, "");
            JSONArray cookieArr = new JSONArray(cookieStr);
            // Entries that fromJson turns into null are skipped, so the list can be shorter than
            // the JSON array.
            for (int i = 0; i < cookieArr.length(); i++) {
                MKCookie mkCookie = MKCookie.fromJson(cookieArr.getJSONObject(i));
                if (mkCookie == null) {
                    continue;
                }
                cookieList.add(mkCookie);
            }
            return cookieList;
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
        return null;
    }

    public static boolean syncCookiesToWebView(Context context) {
        System.currentTimeMillis();
        // Reads the file rather than the memory cache, so cookies held only in memory are not
        // copied.
        ArrayList<MKCookie> cookies = readCookiesFromFile();
        if (cookies == null || cookies.size() == 0) {
            return false;
        }
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (MKCookie cookie : cookies) {
                // This one cookie is set without httpOnly so page scripts can read it. Every
                // cookie is given Max-Age 86400, which is one day.
                if (TextUtils.equals("momo_csrf_token", cookie.name)) {
                    cookieManager.setCookie("web.example", cookie.name + "=" + cookie.value + ";Max-Age=86400;Domain=web.example;Path=/;");
                } else {
                    cookieManager.setCookie("web.example", cookie.name + "=" + cookie.value + ";Max-Age=86400;Domain=web.example;Path=/;httpOnly");
                }
            }
            if (context != null) {
                CookieSyncManager.getInstance().sync();
            }
            return true;
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
        return false;
    }


    /**
     * Null or empty input returns false and leaves memory and file untouched. The memory copy is
     * replaced before any file work, so it keeps the new cookies even if writing the file fails.
     */
    static boolean saveCookies(ArrayList<MKCookie> cookies) {
        if (cookies == null || cookies.size() == 0) {
            return false;
        }
        try {
            sessionCache = new ArrayList<>(cookies);

            File file = getCacheFile();
            if (file == null) {
                return false;
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            JSONArray cookieList = new JSONArray();
            for (MKCookie mkCookie : cookies) {
                JSONObject cookieObj = MKCookie.toJson(mkCookie);
                if (cookieObj == null) {
                    continue;
                }
                cookieList.put(cookieObj);
            }
            String memory = cookieList.toString();
            byte[] encryptData = AESUtils.encrypt(memory, "");

            boolean result = FileUtil.writeFile(encryptData, file);
            return result;
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }

        return false;
    }

    public static boolean refreshCookies() {
       return refreshCookiesWithCallback(null);
    }

    public static boolean refreshCookiesWithCallback(final SessionCallback callback) {
        // With no current user, nothing is queued; true means only that the task was queued, not
        // that cookies were fetched.
        if (HiGameKitInvoker.getInstance().getHiGameUser() == null) {
            return false;
        }
        BackgroundExecutor.execute(2, new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<MKCookie> cookies = MKWebApi.getInstance().getCookies();
                        // The result of saveCookies is ignored, so onFinished runs even when
                        // nothing was saved; onError runs only if something in the try throws,
                        // including onFinished itself.
                        saveCookies(cookies);
                        if (callback != null) {
                            callback.onFinished();
                        }
                    } catch (Exception e) {
                        Log4Android.getInstance().logException(e);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }
        });
        return true;
    }

    /**
     * removeSessionCookie clears only cookies with no expiry; a null context does nothing.
     */
    private static void removeSessionCookies(Context context) {
        if (context == null) {
            return;
        }
        try {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
        } catch (Throwable e) {
            MDLog.printErrStackTrace("LogTag", e);
        }
    }

    /**
     * Both methods are called on the background thread that runs the refresh, not on the caller's
     * thread.
     */
    public interface SessionCallback {

        void onFinished();

        void onError();

    }
}
