/*
 * Static toolkit around one application Context, from which it serves system services, package
 * metadata, user-agent strings, signature hashes, device facts and small parsing helpers. init
 * must run first: almost every method reads appContext, and calling them before init dereferences
 * null. Several values (package name, content resolver, inflater, external dir, user agent) are
 * computed once and then reused from static fields. The signature path tries PackageManager first
 * and falls back to parsing the APK reflectively, and the hash is built on top of that. Public
 * volatile maps hold shared configuration that other code fills in and reads.
 */
package com.pelrotia.matchmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.FileProvider;

import com.cosmos.mdlog.MDLog;
import com.google.gson.internal.LinkedTreeMap;
import com.talvetra.framework.base.ActivityStepMonitor;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.OsUtils;
import com.talvetra.mmutil.device.DeviceInfo;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.device.DeviceUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class MomoKit {
    /**
     * Its string form "1" is the initial value of flavor.
     */
    public static final int DEFAULT_FLAG = 0x1;
    /*集成的SDK版本*/
    private static final String KIT_VERSION = "1.0.0";
    /**
     * MIME type meant as the type argument of installApk.
     */
    public static final String APK_MIME_TYPE = "application/vnd.android" +
            ".package-archive";
    /**
     * Filled with the package name by getExternalDataDir, giving a path relative to the external
     * storage root.
     */
    private static final String EXTERNAL_DATA_PATH_FORMAT = "Android/data/%s";

    /**
     * -1 means no main process id has been recorded yet, so isMainProcess returns false until some
     * caller assigns it.
     */
    public static int mainPid = -1;
    public static String extraInfo;
    public static boolean isDebug = false;
    public static String flavor = DEFAULT_FLAG + "";
    public static int loadCount;

    /**
     * Set once by init and never reassigned; all Context-backed helpers here depend on it.
     */
    private static Context appContext = null;
    private static ContentResolver contentResolver = null;
    /**
     * Holds the package name with any ":process" suffix stripped; computed lazily by
     * getPackageName3.
     */
    private static String cachedPackageName = null;
    private static File externalDataDir = null;
    private static LayoutInflater layoutInflater = null;

    @Deprecated
    public static String pendingValue = "";

    /**
     * These volatile fields are written and read across threads by other code; volatile only makes
     * each reference swap visible and does not guard the maps' contents.
     */
    public static volatile LinkedTreeMap cachedConfig;
    public static volatile String cachedToken;
    public static volatile Map<String, Object> configMap;
    public static volatile Map<String, Object> abInfo;
    public static volatile Map<String, Object> abParams;
    private static Bitmap defaultBitmap = null;
    private static Bitmap secondaryBitmap = null;
    private static Bitmap tertiaryBitmap = null;

    /*设备是否需要兼容的一些设置*/
    public static boolean isLegacyDevice = false;

    static {
        /*针对三星模式进行兼容*/
        if ("GT-I9100".equals(DeviceUtils.getModel())) {
            // Either of the two matched model strings marks the device as needing compatibility
            // handling; any other model leaves the flag false.
            isLegacyDevice = true;
        } else if ("GT-I9100G".equals(DeviceUtils.getModel())) {
            isLegacyDevice = true;
        }
    }

    /**
     * Cache for buildUserAgent; null or empty triggers a rebuild on the next call.
     */
    public static String userAgent = null;

    /*标记可用*/
    private static boolean enabled = false;

    /**
     * get AudioManager
     *
     * @return AudioManager
     */
    public static AudioManager getAudioManager() {
        // Fails with a NullPointerException if init has not been called.
        return (AudioManager) appContext.getSystemService(Context
                .AUDIO_SERVICE);
    }

    /**
     * 获得外置存储的缓存Data路径 不保证可用
     *
     * @return File
     */
    public static File getExternalDataDir() {
        // The path is built once and cached; it is not checked against mount state, so callers
        // should use isExternalStorageMounted before reading or writing.
        if (externalDataDir == null) {
            externalDataDir = new File(Environment.getExternalStorageDirectory
                    (), String.format(Locale.US, EXTERNAL_DATA_PATH_FORMAT, getPackageName3()));
        }
        return externalDataDir;
    }

    /**
     * 是否可用
     *
     * @return boolean
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 获得外置存储是否可用
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; read-only mounts and every other state return false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Register a BroadcastReceiver on the application context.
     *
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter   Selects the Intent broadcasts to be received.
     */
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        appContext.registerReceiver(receiver, filter);
    }

    /**
     * 加载动画
     *
     * @param animID int
     * @return Animation
     */
    public static Animation loadAnimation(int animID) {
        return AnimationUtils.loadAnimation(appContext, animID);
    }

    /**
     * 获得 LayoutInflater
     *
     * @return LayoutInflater
     */
    @Deprecated
    public static LayoutInflater getLayoutInflater() {
        // Created lazily from the application context, so it carries no activity theme.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(appContext);
        }
        return layoutInflater;
    }

    /**
     * Check if there is any Google Maps libraries on the device.
     *
     * @return True if there are google maps libraries present.
     */
    public static boolean hasGoogleMaps() {
        try {
            // Loading succeeds only when the Maps library classes are on the classpath; any
            // failure, including ClassNotFoundException, yields false.
            Class.forName("com.google.android.maps.MapActivity");
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    public static Object getSystemService(String label) {
        return appContext.getSystemService(label);
    }

    /**
     * 解析图片
     *
     * @param resourceID int
     * @return Bitmap
     */
    public static Bitmap decodeResource(int resourceID) {
        // Decodes with the Resources returned by DisplayUtils.getResources2 rather than with
        // appContext.
        return BitmapFactory.decodeResource(DisplayUtils.getResources2(), resourceID);
    }

    /**
     * 相当于context
     *
     * @return Context
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 取消注册广播
     *
     * @param receiver BroadcastReceiver
     * @return boolean
     */
    public static boolean unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException;
            // it is caught here and reported as false instead.
            appContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 初始化工具类
     */
    public static void init(Context context) {
        // First call wins; later calls with another Context are ignored, so the stored Context
        // stays the same for the life of the process.
        if (appContext != null) {
            return;
        }
        appContext = context;
    }

    /**
     * 获得 ContentResolver
     *
     * @return ContentResolver
     */
    public static ContentResolver getContentResolver() {
        // Fetched once from appContext and reused afterwards.
        if (contentResolver == null) {
            contentResolver = appContext.getContentResolver();
        }
        return contentResolver;
    }

    /**
     * get package name
     *
     * @return String
     */
    public static String getPackageName3() {
        if (cachedPackageName == null) {
            // A process-suffixed name is cut at its last colon, e.g. "com.example.app:push"
            // becomes "com.example.app".
            cachedPackageName = appContext.getPackageName();
            // 针对包名之后加后缀的
            if (cachedPackageName.contains(":")) {
                cachedPackageName = cachedPackageName.substring(0,
                        cachedPackageName.lastIndexOf(':'));
            }
        }
        return cachedPackageName;
    }

    /**
     * 获得父activity
     *
     * @param ac Activity
     * @return Activity
     */
    public static Activity getRootActivity(Activity ac) {
        // Walks up the getParent chain one level per recursive call until an activity with no
        // parent is found; a top-level activity returns itself.
        Activity parent = ac.getParent();
        if (parent == null) {
            return ac;
        } else {
            return getRootActivity(parent);
        }
    }

    /**
     * 将文本复制到系统剪贴板
     *
     * @param r
     */
    @SuppressLint("NewApi")
    public static void copyToClipboard(CharSequence r) {
        try {
            // API 11 and later use the ClipData clipboard with an empty label; older releases fall
            // back to the deprecated text clipboard. Any failure is swallowed, so copying may
            // silently do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clip = (ClipboardManager) appContext.getSystemService(Activity
                        .CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("", r);
                clip.setPrimaryClip(data);
            } else {
                android.text.ClipboardManager clip = (android.text.ClipboardManager)
                        appContext.getSystemService(Activity.CLIPBOARD_SERVICE);
                clip.setText(r);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置可用
     *
     * @param enable boolean
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static String getKitUserAgent() {
        // The "hnVersion/2200" and "momoKit/" parts are joined with no space between them,
        // followed by one space and the WebView agent.
        return "hnVersion/2200" + "momoKit/" + KIT_VERSION + " " +
                buildWebViewUserAgent();
    }

    public static String getWebViewUserAgent() {
        // Removing the prefix leaves only the bare version name at the start, e.g.
        // "momoWebView/8.2.1 android/1(...)" becomes "8.2.1 android/1(...)".
        return buildWebViewUserAgent().replace("momoWebView/", "");
    }

    public static String buildWebViewUserAgent() {
        // Recomputed on every call, so the netType field (1 on Wi-Fi, 0 otherwise) tracks the
        // current network, unlike the cached buildUserAgent. Shape: "momoWebView/<version>
        // android/1(<model>;android <os>;<lang>_<country>;<market>;netType/<0|1>)".
        return "momoWebView/" + getAppVersionName() + " " + "android/" +
                getProtocolVersion() + "("
                + DeviceUtils.getModel()
                + ";" + "android " + OsUtils.getOsVersion() + ";" + DeviceInfo.getLanguage() + "_" +
                DeviceInfo.getCountry() + ";" + getGameMarket() + ";" + "netType/" + (NetUtils.isWifi() ? 1 : 0)
                + ")";
    }

    public static String buildUserAgent() {
        // Built only when the cache is empty; after that the first result is returned even if
        // language or market change.
        if (StringUtils2.isEmpty(userAgent)) {
            StringBuilder builder = new StringBuilder();
            builder.append("MomoGame/" + getAppVersionName()).append(" ")
                    .append("Android/" +
                            getProtocolVersion());
            builder.append(" ").append("(").append(DeviceUtils.getModel() +
                    ";");
            builder.append(" ").append("Android " + OsUtils.getOsVersion() + ";");
            // The Gapps field is 1 when the Maps library class can be loaded, otherwise 0.
            builder.append(" ").append("Gapps " + (MomoKit.hasGoogleMaps() ? 1 : 0) + ";");
            builder.append(" ").append(DeviceInfo.getLanguage() + "_" + DeviceInfo.getCountry() +
                    ";");
            builder.append(" ").append(getGameMarket() + ";");
            builder.append(" ").append(DeviceUtils.getManufacturer());
            builder.append(")");
            try {
                // Encodes with the platform default charset and decodes the bytes as UTF-8; if
                // that throws, the raw builder text is cached.
                userAgent = new String(builder.toString().getBytes(),
                        StandardCharsets.UTF_8);
            } catch (Exception e) {
                userAgent = builder.toString();
            }
        }
        return userAgent;
    }

    public static String getGameMarket() {
        String market = "";
        try {
            // Reads the SP_GAME_MARKET manifest meta-data. A missing key makes String.valueOf
            // return the text "null", while a missing meta-data bundle throws inside the try and
            // leaves the empty string.
            Bundle metaData = appContext.getPackageManager().getApplicationInfo(getPackageName3(),
                    PackageManager.GET_META_DATA).metaData;
            Object object = metaData.get("SP_GAME_MARKET");
            market = String.valueOf(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return market;
    }


    /**
     * get version name
     *
     * @return String
     */
    public static String getAppVersionName() {
        String r = "";
        try {
            // Any lookup failure is logged and yields an empty string instead of throwing.
            r = MomoKit.getContext().getPackageManager()
                    .getPackageInfo(MomoKit.getContext().getPackageName(),
                            PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
        return r;
    }

    /**
     * @hide get version name
     * @return String
     */
    public static String getBaseVersionName() {
        String baseVersionName = "";
        try {
            baseVersionName = MomoKit.getContext().getPackageManager()
                    .getPackageInfo(MomoKit.getContext().getPackageName(),
                            PackageManager.GET_CONFIGURATIONS).versionName;
            // A null version name is returned as null, not as an empty string.
            if (baseVersionName == null) {
                return baseVersionName;
            }
            if (!baseVersionName.contains("_")) {
                return baseVersionName;
            }
            // Keeps the part before the first underscore, e.g. "8.2.1_beta_3" gives "8.2.1".
            return baseVersionName.split("_")[0];
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
            baseVersionName = "";
        }
        return baseVersionName;
    }

    /**
     * get protocol version
     *
     * @return int
     */
    public static int getProtocolVersion() {
        // Fixed at 1; both user-agent builders embed it after "android/" or "Android/".
        return 1;
    }

    /**
     * get version code
     *
     * @return int
     */
    public static int getVersionCode() {
        int code = 0;
        try {
            code = MomoKit.getContext().getPackageManager()
                    .getPackageInfo(MomoKit.getContext().getPackageName(),
                            PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
        return code;
    }

    /**
     * get kit version code
     *
     * @return int
     */
    public static int getKitBuildNumber() {
        int code = 0;
        try {
            // Constant 2200, the same number written into getKitUserAgent; the catch cannot fire.
            code = 2200;
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
        return code;
    }


    public static boolean installApk(Context context, File file, String type) {
        try {
            // A missing file returns false without starting anything.
            if (file.exists()) {
                Intent intent = new Intent();
                //执行动作
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                //执行的数据类型
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(context, MomoKit.getFileProviderAuthority(), file);
                    intent.setDataAndType(apkUri, type);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(file), type);
                }
                // NEW_TASK lets this start from a non-activity Context; a failure to start is
                // logged and reported as false.
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            MDLog.printErrStackTrace("matchMaker", e);
            return false;
        }
    }

    public static Signature getAppSignature() throws Exception {
        // Passes the installed APK path, which is only read if the PackageManager lookup fails.
        return resolveSignature(getContext().getApplicationInfo().publicSourceDir);
    }

    /**
     * 获取 signature
     * 优先通过 PackageManager 获取，失败时通过 PackageParser 解析 apk 获取
     */
    public static Signature resolveSignature(String packagePath) throws Exception {
        Signature signature = null;
        try {
            // A PackageManager result counts as success even when it is null, so the APK fallback
            // runs only when the lookup throws. If the fallback throws too, that second exception
            // is logged and rethrown.
            signature = getSignatureFromPackageManager();
        } catch (Exception ignored) {
            try {
                signature = getSignatureFromApk(packagePath);
            } catch (Exception e) {
                MDLog.printErrStackTrace("matchMaker", e);
                throw e;
            }
        }
        return signature;
    }

    @SuppressWarnings("ConstantConditions")
    public static Signature getSignatureFromApk(String packagePath) throws Exception {
        Signature signature = null;
        // Uses the hidden PackageParser class reflectively; if the class, constructor, methods or
        // the mSignatures field are not available on a platform, the reflective call throws and
        // the exception propagates to resolveSignature.
        Class packageParserClass = Class.forName("android.content.pm.PackageParser");
        Method parsePackage = packageParserClass.getMethod("parsePackage", File.class, String.class,
                DisplayMetrics.class, int
                        .class);
        Constructor packageParserConstructor =
                packageParserClass.getConstructor(String.class);
        final Object PackageParser = packageParserConstructor.newInstance("");
        // Parses the APK at packagePath with the app's display metrics and the given flag value;
        // collectCertificates must run on the parsed package before mSignatures is read.
        Object pkg = parsePackage.invoke(PackageParser, new File(packagePath), null, MomoKit
                .getContext().getResources()
                .getDisplayMetrics(), 0x00000004);
        Method collectCertificates =
                packageParserClass.getMethod("collectCertificates",
                        Class.forName("android.content.pm.PackageParser$Package"), int.class);

        collectCertificates.invoke(PackageParser, pkg, 0x00000040);
        Field mSignature = pkg.getClass().getField("mSignatures");
        Signature[] signatures = (Signature[]) mSignature.get(pkg);
        // Only the first certificate is used; an empty array yields null.
        if (signatures.length > 0) {
            signature = signatures[0];
        }
        return signature;
    }

    public static Signature getSignatureFromPackageManager() throws Exception {
        Signature signature = null;
        PackageManager packageManager = MomoKit
                .getContext().getPackageManager();
        Signature[] signatures = packageManager.getPackageInfo(MomoKit.getContext()
                        .getPackageName(),
                PackageManager.GET_SIGNATURES).signatures;
        // Only the first signing certificate is returned; an empty array gives null.
        if (signatures.length > 0) {
            signature = signatures[0];
        }
        return signature;
    }

    public static String getAppSign() throws Exception {
        return getSignatureHash();
    }

    public static String getSignatureHash() throws Exception {
        try {
            Signature appSignature = getAppSignature();
            if (appSignature != null) {
                // The hex text from toCharsString is passed to StringUtils2.hash; a null signature
                // makes the method return null.
                return StringUtils2.hash(appSignature.toCharsString());
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("matchMaker", e);
            throw e;
        }
        return null;
    }

    public static boolean hasLaunchableActivity(String appPackage) {
        // A null launch intent means the package is absent or has no launcher entry, so false is
        // returned before any query.
        Intent appIntent = getContext().getPackageManager().getLaunchIntentForPackage
                (appPackage);
        if (appIntent == null) {
            return false;
        }
        List<ResolveInfo> homeInfo = getContext().getPackageManager().queryIntentActivities
                (appIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return homeInfo != null && !homeInfo.isEmpty();
    }

    public static long getTotalMemoryMb() {
        // When the API is available, totalMem bytes are converted to megabytes by dividing by
        // 1024*1024.
        if (OsUtils.hasTotalMemApi()) {
            ActivityManager manager =
                    (ActivityManager) MomoKit.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem / (1024 * 1024);
        }
        String line;
        String[] parts;
        long initial_memory = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // The fallback reads only the first line of /proc/meminfo, the MemTotal line in kB:
            // "MemTotal: 3901252 kB" splits into "MemTotal:", "3901252", "kB", and 3901252 / 1024
            // gives 3809 MB. An empty file returns 0, and any read or parse error returns -1.
            line = bufferedReader.readLine();
            if (line != null) {
                parts = line.split("\\s+");
                initial_memory = Integer.parseInt(parts[1]) / 1024;
            }
            bufferedReader.close();
        } catch (Exception e) {
            return -1;
        }
        return initial_memory;
    }

    public static Bitmap createVideoThumbnail(String videoPath, int desiredWidth, int
            desiredHeight, int kind) {
        Bitmap bitmap;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame once it has been scaled and cropped
        // to the requested size, so only the returned bitmap stays valid.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, desiredWidth, desiredHeight,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    public static String getFileProviderAuthority() {
        // Must match the FileProvider authority used by installApk and declared in the manifest.
        return getPackageName3() + ".fileprovider";
    }

    public static int parseColorOrDefault(String color) {
        // Falls back to rgb(52, 98, 255) when the string is empty or unparseable.
        return parseColor(color, Color.rgb(52, 98, 255));
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String ColorStr = color;
        // Expects decimal "r,g,b", e.g. "52,98,255". Fewer than three parts or a non-number throws
        // inside the try and returns defaultColor; parts after the third are ignored.
        String[] RGB = ColorStr.split(",");
        int[] iRGB = new int[3];
        try {
            iRGB[0] = Integer.parseInt(RGB[0]);
            iRGB[1] = Integer.parseInt(RGB[1]);
            iRGB[2] = Integer.parseInt(RGB[2]);
            return Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    public static String getDeviceFingerprint() {
        String finger = Build.FINGERPRINT;
        // Drops the text after the last colon, then keeps the last two slash-separated pieces.
        // "brand/prod/dev:11/ABC.123/456:user/release-keys" becomes
        // "brand/prod/dev:11/ABC.123/456", splits into five parts, and gives "ABC.123/456". With
        // no colon, or two or fewer parts, the full fingerprint is returned.
        int index = finger.lastIndexOf(':');
        if (index > 0) {
            String[] strs = finger.substring(0, index).split("/");
            if (strs.length > 2) {
                finger = strs[strs.length - 2] + "/" + strs[strs.length - 1];
            }
        }
        return finger;
    }

    public static String getHost2(String hostUrl) {
        try {
            // A malformed URL logs its message and returns an empty string.
            return new URL(hostUrl).getHost();
        } catch (Exception e) {
            MDLog.e("MKKit", e.getMessage());
            return "";
        }
    }

    /**
     * 检查 json 正确性
     *
     * @param json
     * @return
     */
    public static boolean isValidJson(String json) {
        try {
            // Only a JSON object passes; a top-level array or bare value fails the constructor and
            // returns false.
            JSONObject jsonObject = new JSONObject(json);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isCharging(Context context) {
        boolean charging = false;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver just returns the current sticky battery broadcast without
        // keeping any registration.
        Intent batteryStatus = context.registerReceiver(null, filter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging; the -1 default for a missing status falls
        // through to false.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            charging = true;
        }
        else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            charging = true;
        }
        return charging;
    }

    public static boolean isMainProcess(){
        // Compares with the pid recorded in mainPid; while it is still -1 the result is false.
        return MomoKit.mainPid == android.os.Process.myPid();
    }

    /**
     * 获取页面关系
     *
     * @return
     */
    public static String getPageStackPath() {
        StringBuilder sb = new StringBuilder();
        // Output is comma-separated records: class name, "**" if restored, "(extraInfo)" if
        // present, then the child chain in brackets. Records A (restored) and B (extra "x", child
        // C) give "A**,B(x)[C]".
        List<ActivityStepMonitor.StepRecord> stepRecords = ActivityStepMonitor.snapshot();
        for (ActivityStepMonitor.StepRecord record : stepRecords) {
            // The empty builder means this is the first record, so no separating comma is written.
            if (TextUtils.isEmpty(sb)) {
            }
            else {
                sb.append(",");
            }
            sb.append(record.className);
            if (record.restored) {
                sb.append("**");
            }
            if (TextUtils.isEmpty(record.extraInfo)) {
            }
            else {
                sb.append("(");
                sb.append(record.extraInfo);
                sb.append(")");
            }
            if (record.child != null) {
                sb.append("[");
                ActivityStepMonitor.StepRecord temp = record.child;
                int type = 0;
                // Follows the child links to the end of the chain; the counter only controls
                // commas, and children never receive the "**" restored marker.
                while (temp != null) {
                    if (type > 0) {
                        sb.append(",");
                    }
                    sb.append(temp.className);
                    if (TextUtils.isEmpty(temp.extraInfo)) {
                    }
                    else {
                        sb.append("(");
                        sb.append(temp.extraInfo);
                        sb.append(")");
                    }
                    temp = temp.child;
                    type++;
                }
                sb.append("]");
            }
        }
        return sb.toString();
    }


    /**
     * 返回当前线程的堆栈
     */
    public static String getStackTraceString() {
        // The captured frames include getStackTrace and this method itself, one line per frame in
        // the form "class(file:line)".
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append("\nStack info, thread:" + Thread.currentThread().getName() + "\n");
        if (stackElements != null) {
            for (StackTraceElement stackElement : stackElements) {
                builder.append(stackElement.getClassName()).append("(")
                        .append(stackElement.getFileName())
                        .append(":").append(stackElement.getLineNumber())
                        .append(")").append("\n");
            }
        }
        return builder.toString();
    }
}
