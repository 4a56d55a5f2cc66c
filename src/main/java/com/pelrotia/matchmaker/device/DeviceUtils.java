/*
 * Reads device facts for the rest of the app: phone type, model and manufacturer text, screen
 * size, permission state, process name, and whether the ro.miui keys or a notch flag are set.
 * Property lookups go through getSystemProperty or getBuildProperty. Both use reflection on
 * android.os.SystemProperties on newer releases, and getBuildProperty parses build.prop under the
 * system root directory on older ones. isMiui and hasNotch keep their answers in static tri-state
 * ints, so later calls skip the probing, and isMiui also saves a positive answer through
 * PreferenceUtil2. Device id and IMEI strings are stored in the match_maker_config preferences
 * file through SharedPreferencesUtil. Almost every failure is caught and turned into a default
 * value.
 */
package com.pelrotia.matchmaker.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.BaseDeviceUtils;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Properties;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DeviceUtils extends BaseDeviceUtils {
    /**
     * Coverage probe array shared by every method in this class; $jacocoInit fills it lazily, and
     * each method writes fixed probe indexes into it.
     */
    private static transient boolean[] $jacocoData;

    
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_1_ALT = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_2_ALT = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_3_ALT = 3;
    private static final String miuiFlagKey = "is_mi_ui";
    private static final String miuiStorageKey = "ro.miui.internal.storage";
    private static final String miuiVersionCodeKey = "ro.miui.ui.version.code";
    private static final String miuiVersionNameKey = "ro.miui.ui.version.name";
    /**
     * Tri-state cache for isMiui: -1 means not yet probed, 1 means yes and 0 means no.
     */
    private static int miuiState = -1;
    /**
     * Tri-state cache for hasNotch with the same meaning; hasNotch treats any value of 0 or more
     * as settled.
     */
    private static int notchState = -1;
    private static int cachedPhoneType = -1;
    /**
     * getModel returns this value instead of Build.MODEL whenever it is non-empty, and
     * getManufacturer does the same with cachedManufacturer.
     */
    public static String cachedModel = null;
    public static String cachedManufacturer = null;

    static {
        // Marks the class-initialization probe, which is slot 149 and the last of the 150 slots.
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[149] = true;
    }

    public DeviceUtils() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Percent-encodes the text as UTF-8, so the character é becomes %C3%A9. Any exception returns
     * the fixed fallback string instead of throwing.
     */
    private static String urlEncode(String data) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            String result = URLEncoder.encode(data, "UTF-8");
            $jacocoInit[22] = true;
            return result;
        } catch (Exception e) {
            $jacocoInit[23] = true;
            return "acme";
        }
    }

    /** True when the text contains a control character or a non-ASCII character. */
    private static boolean hasNonPrintableChar(String data) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean hasNonPrintable = false;
        $jacocoInit[24] = true;
        // Null or empty input skips the scan and returns false.
        if (TextUtils.isEmpty(data)) {
            $jacocoInit[25] = true;
        } else {
            $jacocoInit[26] = true;
            char[] chars = data.toCharArray();
            $jacocoInit[27] = true;
            // Stops at the first char at or below 31, or at or above 127, so DEL counts as well.
            // Chars from 32 to 126 continue the loop, so "Pixel 7" returns false.
            for (char c : chars) {
                if (c <= 31) {
                    $jacocoInit[29] = true;
                } else if (c < 127) {
                    $jacocoInit[32] = true;
                    continue;
                } else {
                    $jacocoInit[30] = true;
                }
                $jacocoInit[31] = true;
                hasNonPrintable = true;
                break;
            }
            if (!hasNonPrintable) {
                $jacocoInit[28] = true;
            }
        }
        $jacocoInit[33] = true;
        return hasNonPrintable;
    }

    /**
     * Returns the TelephonyManager phone type constant, or -1 when the telephony service from the
     * app context is null.
     */
    public static int getPhoneType() {
        boolean[] $jacocoInit = $jacocoInit();
        TelephonyManager myTelephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (myTelephonyManager != null) {
            $jacocoInit[34] = true;
            int i = myTelephonyManager.getPhoneType();
            $jacocoInit[35] = true;
            return i;
        }
        $jacocoInit[36] = true;
        return -1;
    }

    /**
     * Checks whether any of the ro.miui version code, version name or internal storage properties
     * is non-empty, then caches the answer in miuiState. A true answer is also saved as a default
     * preference, so a later process can answer from PreferenceUtil2 without probing.
     */
    public static boolean isMiui() {
        int val;
        boolean[] $jacocoInit = $jacocoInit();
        boolean miui = true;
        // A settled cache answers at once: 1 gives true and any other settled value gives false.
        if (miuiState != -1) {
            if (miuiState == 1) {
                $jacocoInit[37] = true;
            } else {
                $jacocoInit[38] = true;
                miui = false;
            }
            $jacocoInit[39] = true;
            return miui;
        } else if (PreferenceUtil2.containsDefault(miuiFlagKey)) {
            miuiState = 1;
            $jacocoInit[40] = true;
            return true;
        } else {
            // Above N_MR1 (API 26 onward) the keys are read through SystemProperties reflection;
            // older releases parse build.prop under the system root directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                $jacocoInit[41] = true;
                String versionCode = getSystemProperty(miuiVersionCodeKey, null);
                if (!StringUtils.isEmpty(versionCode)) {
                    $jacocoInit[42] = true;
                    $jacocoInit[47] = true;
                    val = 1;
                } else {
                    $jacocoInit[43] = true;
                    if (!StringUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", null))) {
                        $jacocoInit[44] = true;
                        $jacocoInit[47] = true;
                        val = 1;
                    } else {
                        $jacocoInit[45] = true;
                        if (StringUtils.isEmpty(getSystemProperty(miuiStorageKey, null))) {
                            $jacocoInit[48] = true;
                            val = 0;
                        } else {
                            $jacocoInit[46] = true;
                            $jacocoInit[47] = true;
                            val = 1;
                        }
                    }
                }
                $jacocoInit[49] = true;
            } else {
                Properties prop = new Properties();
                try {
                    $jacocoInit[50] = true;
                    try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                        prop.load(in);
                    }
                } catch (IOException e) {
                    // A build.prop that cannot be read counts as no, and that 0 stays cached for
                    // the rest of the process.
                    $jacocoInit[51] = true;
                    e.printStackTrace();
                    miuiState = 0;
                    $jacocoInit[52] = true;
                    return false;
                }
                if (!StringUtils.isEmpty(prop.getProperty("ro.miui.ui.version.code", null))) {
                    $jacocoInit[53] = true;
                    $jacocoInit[58] = true;
                    val = 1;
                } else {
                    $jacocoInit[54] = true;
                    if (!StringUtils.isEmpty(prop.getProperty(miuiVersionNameKey, null))) {
                        $jacocoInit[55] = true;
                        $jacocoInit[58] = true;
                        val = 1;
                    } else {
                        $jacocoInit[56] = true;
                        if (StringUtils.isEmpty(prop.getProperty(miuiStorageKey, null))) {
                            $jacocoInit[59] = true;
                            val = 0;
                        } else {
                            $jacocoInit[57] = true;
                            $jacocoInit[58] = true;
                            val = 1;
                        }
                    }
                }
                $jacocoInit[60] = true;
            }
            // val is set on every branch above. A positive result is saved to preferences before
            // miuiState becomes 1.
            if (val != 0) {
                $jacocoInit[61] = true;
                PreferenceUtil2.putDefaultBoolean(miuiFlagKey, true);
                miuiState = 1;
                $jacocoInit[62] = true;
            } else {
                miuiState = 0;
                $jacocoInit[63] = true;
            }
            if (miuiState == 1) {
                $jacocoInit[64] = true;
            } else {
                $jacocoInit[65] = true;
                miui = false;
            }
            $jacocoInit[66] = true;
            return miui;
        }
    }

    /**
     * Calls the static SystemProperties.get(key, default) by reflection. Any lookup or invocation
     * failure prints the stack trace and returns defaultValue, so callers never see an exception
     * from here.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            $jacocoInit[67] = true;
            Method method = spClz.getMethod("get", String.class, String.class);
            $jacocoInit[68] = true;
            // Passing the class object as receiver has no effect because the invoked method is
            // static.
            String value = (String) method.invoke(spClz, key, defaultValue);
            $jacocoInit[69] = true;
            return value;
        } catch (Exception e) {
            $jacocoInit[70] = true;
            e.printStackTrace();
            $jacocoInit[71] = true;
            return defaultValue;
        }
    }

    /**
     * Reads ro.miui.notch once. Only the exact string "1" means a notch, while an empty value, a
     * missing value or any other value such as "0" caches 0.
     */
    public static boolean hasNotch() {
        boolean[] $jacocoInit = $jacocoInit();
        boolean notch = true;
        if (notchState >= 0) {
            if (notchState == 1) {
                $jacocoInit[72] = true;
            } else {
                $jacocoInit[73] = true;
                notch = false;
            }
            $jacocoInit[74] = true;
            return notch;
        }
        String notchFlag = getBuildProperty("ro.miui.notch", null);
        $jacocoInit[75] = true;
        if (TextUtils.isEmpty(notchFlag)) {
            $jacocoInit[76] = true;
            notchState = 0;
            $jacocoInit[79] = true;
        } else if ("1".equals(notchFlag)) {
            notchState = 1;
            $jacocoInit[78] = true;
        } else {
            $jacocoInit[77] = true;
            notchState = 0;
            $jacocoInit[79] = true;
        }
        if (notchState == 1) {
            $jacocoInit[80] = true;
        } else {
            $jacocoInit[81] = true;
            notch = false;
        }
        $jacocoInit[82] = true;
        return notch;
    }

    /**
     * From API 26 onward the lookup goes through readProperty with the one-argument
     * SystemProperties.get, so the value comes back lower-cased, and an empty or missing value
     * falls back to defaultValue. Older releases load build.prop and return the stored value or
     * defaultValue. Reflection and read errors are logged through MDLog and also return
     * defaultValue.
     */
    public static String getBuildProperty(String key, String defaultValue) {
        boolean[] $jacocoInit = $jacocoInit();
        // On the reflection path this Properties object is never loaded, so readProperty finds
        // nothing in it and calls the reflective getter.
        Properties prop = new Properties();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            $jacocoInit[83] = true;
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                $jacocoInit[89] = true;
                Method getter = clazz.getDeclaredMethod("get", String.class);
                $jacocoInit[90] = true;
                String value = readProperty(prop, getter, key);
                $jacocoInit[91] = true;
                if (TextUtils.isEmpty(value)) {
                    $jacocoInit[93] = true;
                } else {
                    defaultValue = value;
                    $jacocoInit[92] = true;
                }
                $jacocoInit[94] = true;
                return defaultValue;
            } catch (Exception e) {
                $jacocoInit[95] = true;
                MDLog.printErrStackTrace("DeviceUtils", e);
                $jacocoInit[96] = true;
            }
            $jacocoInit[97] = true;
            return defaultValue;
        }
        try {
            $jacocoInit[84] = true;
            // try-with-resources closes the stream even when load throws.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                prop.load(in);
            }
            $jacocoInit[85] = true;
            // Unlike the reflection path, this value is not lower-cased, so a stored "True" comes
            // back as "True".
            String property = prop.getProperty(key, defaultValue);
            $jacocoInit[86] = true;
            return property;
        } catch (IOException e) {
            $jacocoInit[87] = true;
            MDLog.printErrStackTrace("DeviceUtils", e);
            $jacocoInit[88] = true;
            $jacocoInit[97] = true;
            return defaultValue;
        }
    }

    @Nullable
    private static String readProperty(Properties prop, Method getter, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        // Checks the Properties first and invokes the static getter with a null receiver only when
        // the key is absent. An invocation failure leaves ret null.
        String ret = prop.getProperty(key);
        if (ret != null) {
            $jacocoInit[98] = true;
        } else {
            try {
                $jacocoInit[99] = true;
                ret = (String) getter.invoke(null, key);
                $jacocoInit[100] = true;
            } catch (Exception e) {
                $jacocoInit[101] = true;
                e.printStackTrace();
                $jacocoInit[102] = true;
            }
        }
        if (ret == null) {
            $jacocoInit[103] = true;
        } else {
            // Lower-casing applies to either source, so "True" becomes "true"; a null result is
            // returned as null.
            ret = ret.toLowerCase();
            $jacocoInit[104] = true;
        }
        $jacocoInit[105] = true;
        return ret;
    }

    /**
     * Support for status bar dark mode is taken to be the isMiui result.
     */
    public static boolean supportsStatusBarDarkMode() {
        return isMiui();
    }

    /** Switches the MIUI status bar dark mode through the MIUI window extra flags. */
    public static boolean setStatusBarDarkMode(final Activity activity, boolean dark) {
        boolean[] $jacocoInit = $jacocoInit();
        if (!isMiui()) {
            $jacocoInit[106] = true;
        } else {
            // When isMiui is false, or the release is below LOLLIPOP, the method returns false
            // without touching the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<? extends Window> clazz = activity.getWindow().getClass();
                try {
                    $jacocoInit[109] = true;
                    $jacocoInit[110] = true;
                    // Looks up the vendor LayoutParams class and reads its static dark-mode flag
                    // value. If the class, the field or setExtraFlags is missing on a build, the
                    // lookup throws and the catch returns false.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    $jacocoInit[111] = true;
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    $jacocoInit[112] = true;
                    int darkModeFlag = field.getInt(layoutParams);
                    $jacocoInit[113] = true;
                    Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                    $jacocoInit[114] = true;
                    Window window = activity.getWindow();
                    Object[] objArr = new Object[2];
                    int i;
                    // Dark passes the flag as the first argument and light passes 0; the second
                    // argument is always the flag itself. With a flag of 16, dark calls
                    // setExtraFlags(16, 16) and light calls setExtraFlags(0, 16).
                    if (dark) {
                        $jacocoInit[115] = true;
                        i = darkModeFlag;
                    } else {
                        i = 0;
                        $jacocoInit[116] = true;
                    }
                    objArr[0] = Integer.valueOf(i);
                    objArr[1] = Integer.valueOf(darkModeFlag);
                    extraFlagField.invoke(window, objArr);
                    $jacocoInit[117] = true;
                    return true;
                } catch (Exception e) {
                    $jacocoInit[118] = true;
                    e.printStackTrace();
                    $jacocoInit[119] = true;
                    return false;
                }
            }
            $jacocoInit[107] = true;
        }
        $jacocoInit[108] = true;
        return false;
    }

    /**
     * Width and height joined with a hyphen, or an empty string when either one is unknown.
     */
    public static String getScreenResolution() {
        boolean[] $jacocoInit = $jacocoInit();
        String formatScreenResolution = formatScreenResolution("-");
        $jacocoInit[120] = true;
        return formatScreenResolution;
    }

    /**
     * With width 1080, height 2340 and separator "x", the result is "1080x2340". A width or height
     * of 0 or less returns "" instead of a partial value.
     */
    public static String formatScreenResolution(String separator) {
        String bw;
        boolean[] $jacocoInit = $jacocoInit();
        int screenWidth = DisplayUtils.getScreenWidth();
        $jacocoInit[121] = true;
        int screenHeight = DisplayUtils.getScreenHeight();
        if (screenWidth <= 0) {
            $jacocoInit[122] = true;
        } else if (screenHeight <= 0) {
            $jacocoInit[123] = true;
        } else {
            $jacocoInit[124] = true;
            bw = screenWidth + separator + screenHeight;
            $jacocoInit[125] = true;
            $jacocoInit[126] = true;
            return bw;
        }
        bw = "";
        $jacocoInit[126] = true;
        return bw;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void initWebViewDataSuffix(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        // Gives each non-main process its own WebView data directory by using the process name as
        // the suffix. For a package pkg running a process named pkg:remote, the suffix becomes
        // pkg:remote. The main process, whose name equals the package name, and an unknown name
        // are left alone. The call must come before the process first uses WebView, and any
        // exception is printed and swallowed.
        try {
            String procName = getProcessName(context);
            $jacocoInit[127] = true;
            String pkgName = context.getPackageName();
            $jacocoInit[128] = true;
            if (!StringUtils.isNotEmpty(procName)) {
                $jacocoInit[129] = true;
            } else if (pkgName.equals(procName)) {
                $jacocoInit[130] = true;
            } else {
                $jacocoInit[131] = true;
                WebView.setDataDirectorySuffix(procName);
                $jacocoInit[132] = true;
            }
        } catch (Exception e) {
            $jacocoInit[134] = true;
            e.printStackTrace();
            $jacocoInit[135] = true;
            $jacocoInit[136] = true;
            return;
        }
        $jacocoInit[133] = true;
        $jacocoInit[136] = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static String getProcessName(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        if (context != null) {
            try {
                $jacocoInit[137] = true;
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                $jacocoInit[139] = true;
                // Returns the name of the running process whose pid matches this process. No match
                // returns null, and a null process list throws inside the try, where it is caught
                // and also gives null.
                Iterator it = manager.getRunningAppProcesses().iterator();
                $jacocoInit[140] = true;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                    $jacocoInit[141] = true;
                    if (processInfo.pid == android.os.Process.myPid()) {
                        $jacocoInit[143] = true;
                        return processInfo.processName;
                    }
                    $jacocoInit[142] = true;
                    $jacocoInit[144] = true;
                }
                $jacocoInit[145] = true;
            } catch (Exception e) {
                $jacocoInit[146] = true;
                e.printStackTrace();
                $jacocoInit[147] = true;
            }
        } else {
            // A null context skips the lookup.
            $jacocoInit[138] = true;
            return null;
        }
        $jacocoInit[148] = true;
        return null;
    }

    public static String getCurrentDeviceId() {
        boolean[] $jacocoInit = $jacocoInit();
        // Reads current_device_id from the match_maker_config preferences file; an unset value
        // comes back as the empty string.
        String string = SharedPreferencesUtil.getString(MomoKit.getContext(), "current_device_id", "", "match_maker_config");
        $jacocoInit[3] = true;
        return string;
    }

    public static void setCurrentDeviceId(String deviceId) {
        boolean[] $jacocoInit = $jacocoInit();
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_device_id", deviceId, "match_maker_config");
        $jacocoInit[4] = true;
    }

    public static String getCurrentDeviceImei() {
        boolean[] $jacocoInit = $jacocoInit();
        // The getter and setter share the key current_device_imeii spelled exactly this way.
        // Changing it in one place but not the other would leave stored values unread.
        String string = SharedPreferencesUtil.getString(MomoKit.getContext(), "current_device_imeii", "", "match_maker_config");
        $jacocoInit[1] = true;
        return string;
    }

    public static void setCurrentDeviceImei(String imei) {
        boolean[] $jacocoInit = $jacocoInit();
        SharedPreferencesUtil.putString(MomoKit.getContext(), "current_device_imeii", imei, "match_maker_config");
        $jacocoInit[2] = true;
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true without checking.
     * On newer releases each check logs the permission and its raw result code before comparing it
     * with PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String permission) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean granted = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            $jacocoInit[5] = true;
            return true;
        }
        int permissionCheckFlag = ContextCompat.checkSelfPermission(AppContext.getContext(), permission);
        $jacocoInit[6] = true;
        Log4Android.getInstance().log("jdoe hasPermission " + permission + " :" + permissionCheckFlag);
        if (permissionCheckFlag == PackageManager.PERMISSION_GRANTED) {
            $jacocoInit[7] = true;
        } else {
            $jacocoInit[8] = true;
            granted = false;
        }
        $jacocoInit[9] = true;
        return granted;
    }

    /**
     * Returns, in order of priority, a non-empty cachedModel, then "unknown" for an empty
     * Build.MODEL, then Build.MODEL itself. Build.MODEL is URL-encoded only when it has a char
     * outside 32 to 126. The result is not written back to cachedModel.
     */
    public static String getModel() {
        boolean[] $jacocoInit = $jacocoInit();
        if (!TextUtils.isEmpty(cachedModel)) {
            String cached = cachedModel;
            $jacocoInit[10] = true;
            return cached;
        } else if (TextUtils.isEmpty(Build.MODEL)) {
            $jacocoInit[11] = true;
            return "unknown";
        } else {
            String model;
            if (hasNonPrintableChar(Build.MODEL)) {
                model = urlEncode(Build.MODEL);
                $jacocoInit[12] = true;
            } else {
                model = Build.MODEL;
                $jacocoInit[13] = true;
            }
            $jacocoInit[14] = true;
            return model;
        }
    }

    /**
     * Follows the same order as getModel, except that an empty Build.MANUFACTURER becomes the
     * fixed "unknow manufacturer" text. That text then goes through the same non-printable check
     * and comes out unchanged.
     */
    public static String getManufacturer() {
        boolean[] $jacocoInit = $jacocoInit();
        if (!TextUtils.isEmpty(cachedManufacturer)) {
            String cached = cachedManufacturer;
            $jacocoInit[15] = true;
            return cached;
        }
        String manufacturer = Build.MANUFACTURER;
        $jacocoInit[16] = true;
        if (!TextUtils.isEmpty(manufacturer)) {
            $jacocoInit[17] = true;
        } else {
            $jacocoInit[18] = true;
            manufacturer = "unknow manufacturer";
        }
        if (hasNonPrintableChar(manufacturer)) {
            manufacturer = urlEncode(manufacturer);
            $jacocoInit[19] = true;
        } else {
            $jacocoInit[20] = true;
        }
        $jacocoInit[21] = true;
        return manufacturer;
    }

    /**
     * Fetches the probe array from the JaCoCo offline runtime on first use and caches it in
     * $jacocoData. The count of 150 sets the array size, so every probe index in this class must
     * stay between 0 and 149.
     */
    private static boolean[] $jacocoInit() {
        boolean[] result = $jacocoData;
        if (result != null) {
            return result;
        }
        boolean[] result2 = Offline.getProbes(-2281167790372334550L, "com/pelrotia/matchmaker/framework/utils/DeviceUtils", 150);
        $jacocoData = result2;
        return result2;
    }
}
