/*
 * Gives the rest of the app access to a HiGameKit class that it reaches only by reflection, with
 * no compile-time reference to it. Each bridge method looks the class up by its full name, usually
 * fetches its singleton through a static getInstance, then calls one named method or reads one
 * field and checks the type of what comes back. Any exception, or a result of the wrong type,
 * becomes a default: an empty string, false or null. isGiftEnabled and finishAllActivities skip
 * reflection and work on app classes directly. Most methods also set numbered flags in a shared
 * coverage array obtained from $jacocoInit.
 */
package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.ActivityLifecycleMonitor;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import android.app.Activity;

import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.bean.OnLocationCallBack;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.bean.RecentGame;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class HiGameKitInvoker {
    /**
     * Lazily created shared instance, assigned once inside the lock in getInstance and never reset
     * afterwards.
     */
    private static HiGameKitInvoker instance;
    /**
     * Coverage flag array shared by the whole class and filled on first use by $jacocoInit; each
     * index is one flag that is set when its code path runs.
     */
    private static transient boolean[] probes;

    /**
     * Double-checked creation: the unlocked test skips the lock once instance is set, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * object.
     */
    public static HiGameKitInvoker getInstance() {
        boolean[] $jacocoInit;
        $jacocoInit = $jacocoInit();
        if (instance == null) {
            synchronized (HiGameKitInvoker.class) {
                $jacocoInit[2] = true;
                // Another thread may have created the instance while this one was waiting for the
                // lock, so the first check alone is not enough.
                if (instance != null) {
                    $jacocoInit[3] = true;
                } else {
                    $jacocoInit[4] = true;
                    instance = new HiGameKitInvoker();
                    $jacocoInit[5] = true;
                }
            }
            $jacocoInit[6] = true;
        } else {
            $jacocoInit[1] = true;
        }
        HiGameKitInvoker hiGameKitInvoker = instance;
        $jacocoInit[8] = true;
        return hiGameKitInvoker;
    }

    /**
     * Private so that getInstance is the only way to obtain an object of this class.
     */
    private HiGameKitInvoker() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Asks the kit singleton for the current user's sign. A null or non-String result gives "",
     * and so does any failure in lookup or call, so callers cannot tell a missing value from an
     * error.
     */
    public String getCurrentUserSign() {
        String value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            // The class is resolved by name on every call, not cached; if it cannot be found, the
            // ClassNotFoundException lands in the catch below.
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[9] = true;
            // getMethod finds public methods only, inherited ones included; a missing or renamed
            // target throws NoSuchMethodException, which is also caught.
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[10] = true;
            // Null receiver because getInstance is called as a static method; the object it
            // returns becomes the receiver of the next call.
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[11] = true;
            Method targetMethod = cls.getMethod("getCurrentUserSign");
            $jacocoInit[12] = true;
            // An exception thrown inside the target method arrives wrapped in
            // InvocationTargetException and is handled by the same catch.
            Object result = targetMethod.invoke(kit);
            // instanceof is false for null, so a null result also takes the "" path below.
            if (result instanceof String) {
                value = (String) result;
                $jacocoInit[13] = true;
                return value;
            }
            $jacocoInit[14] = true;
            $jacocoInit[17] = true;
            return "";
        } catch (Exception e) {
            $jacocoInit[15] = true;
            e.printStackTrace();
            $jacocoInit[16] = true;
            $jacocoInit[17] = true;
            return "";
        }
    }

    /**
     * Same lookup as getCurrentUserSign, but calls getCurrentUserGuildID on the kit; "" on null,
     * wrong type or failure.
     */
    public String getCurrentUserGuildId() {
        String value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[18] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[19] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[20] = true;
            Method targetMethod = cls.getMethod("getCurrentUserGuildID");
            $jacocoInit[21] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof String) {
                value = (String) result;
                $jacocoInit[22] = true;
                return value;
            }
            $jacocoInit[23] = true;
            $jacocoInit[26] = true;
            return "";
        } catch (Exception e) {
            $jacocoInit[24] = true;
            e.printStackTrace();
            $jacocoInit[25] = true;
            $jacocoInit[26] = true;
            return "";
        }
    }

    /**
     * Reads getCurrentUserHiID from the singleton the same way; "" on null, wrong type or failure.
     */
    public String getCurrentUserHiId() {
        String value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[27] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[28] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[29] = true;
            Method targetMethod = cls.getMethod("getCurrentUserHiID");
            $jacocoInit[30] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof String) {
                value = (String) result;
                $jacocoInit[31] = true;
                return value;
            }
            $jacocoInit[32] = true;
            $jacocoInit[35] = true;
            return "";
        } catch (Exception e) {
            $jacocoInit[33] = true;
            e.printStackTrace();
            $jacocoInit[34] = true;
            $jacocoInit[35] = true;
            return "";
        }
    }

    /**
     * Same pattern for the current user's name; "" means either an empty name or no answer.
     */
    public String getCurrentUserName() {
        String value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[36] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[37] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[38] = true;
            Method targetMethod = cls.getMethod("getCurrentUserName");
            $jacocoInit[39] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof String) {
                value = (String) result;
                $jacocoInit[40] = true;
                return value;
            }
            $jacocoInit[41] = true;
            $jacocoInit[44] = true;
            return "";
        } catch (Exception e) {
            $jacocoInit[42] = true;
            e.printStackTrace();
            $jacocoInit[43] = true;
            $jacocoInit[44] = true;
            return "";
        }
    }

    /**
     * Calls getCurrentUserIsMan. A Boolean result is unboxed; null, another type or any failure
     * gives false, so false means either a false answer or no answer at all.
     */
    public boolean isCurrentUserMan() {
        boolean booleanValue;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[63] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[64] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[65] = true;
            Method targetMethod = cls.getMethod("getCurrentUserIsMan");
            $jacocoInit[66] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof Boolean) {
                $jacocoInit[67] = true;
                booleanValue = ((Boolean) result).booleanValue();
                $jacocoInit[68] = true;
                return booleanValue;
            }
            $jacocoInit[69] = true;
            $jacocoInit[72] = true;
            return false;
        } catch (Exception e) {
            $jacocoInit[70] = true;
            e.printStackTrace();
            $jacocoInit[71] = true;
            $jacocoInit[72] = true;
            return false;
        }
    }

    /**
     * Returns the kit's top Activity or null; since failure and absence both give null, callers
     * must check before using the result.
     */
    public Activity getTopActivity() {
        Activity activity;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[73] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[74] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[75] = true;
            Method targetMethod = cls.getMethod("getTopActivity");
            $jacocoInit[76] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof Activity) {
                activity = (Activity) result;
                $jacocoInit[77] = true;
                return activity;
            }
            $jacocoInit[78] = true;
            $jacocoInit[81] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[79] = true;
            e.printStackTrace();
            $jacocoInit[80] = true;
            $jacocoInit[81] = true;
            return null;
        }
    }

    /**
     * Fetches the kit's DataConfigBean; null when it is absent, of another type, or when the call
     * fails.
     */
    public DataConfigBean getDataConfigBean() {
        DataConfigBean dataConfigBean;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[82] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[83] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[84] = true;
            Method targetMethod = cls.getMethod("getDataConfigBean");
            $jacocoInit[85] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof DataConfigBean) {
                dataConfigBean = (DataConfigBean) result;
                $jacocoInit[86] = true;
                return dataConfigBean;
            }
            $jacocoInit[87] = true;
            $jacocoInit[90] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[88] = true;
            e.printStackTrace();
            $jacocoInit[89] = true;
            $jacocoInit[90] = true;
            return null;
        }
    }

    /**
     * Passes entry straight through to the kit's getSessionMap and returns the raw Map it gives
     * back, or null.
     */
    public Map getSessionMap(int entry) {
        Map map;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[91] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[92] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[93] = true;
            // Integer.TYPE is the primitive int class, so this matches a parameter declared as
            // int; Integer.class would match only an Integer parameter. The boxed argument passed
            // below is unboxed by reflection.
            Method targetMethod = cls.getMethod("getSessionMap", Integer.TYPE);
            $jacocoInit[94] = true;
            Object result = targetMethod.invoke(kit, Integer.valueOf(entry));
            if (result instanceof Map) {
                map = (Map) result;
                $jacocoInit[95] = true;
                return map;
            }
            $jacocoInit[96] = true;
            $jacocoInit[99] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[97] = true;
            e.printStackTrace();
            $jacocoInit[98] = true;
            $jacocoInit[99] = true;
            return null;
        }
    }

    /**
     * Returns the kit's family Map, or null on absence, wrong type or failure.
     */
    public Map getFamilyMap() {
        Map map;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[100] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[101] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[102] = true;
            Method targetMethod = cls.getMethod("getFamilyMap");
            $jacocoInit[103] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof Map) {
                map = (Map) result;
                $jacocoInit[104] = true;
                return map;
            }
            $jacocoInit[105] = true;
            $jacocoInit[108] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[106] = true;
            e.printStackTrace();
            $jacocoInit[107] = true;
            $jacocoInit[108] = true;
            return null;
        }
    }

    /**
     * Returns the kit's family session Map, or null on absence, wrong type or failure.
     */
    public Map getFamilySession() {
        Map map;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[109] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[110] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[111] = true;
            Method targetMethod = cls.getMethod("getFamilySession");
            $jacocoInit[112] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof Map) {
                map = (Map) result;
                $jacocoInit[113] = true;
                return map;
            }
            $jacocoInit[114] = true;
            $jacocoInit[117] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[115] = true;
            e.printStackTrace();
            $jacocoInit[116] = true;
            $jacocoInit[117] = true;
            return null;
        }
    }

    /**
     * Hands the callback to the kit's location update and returns nothing. This method never calls
     * the callback itself, so when the lookup or call fails the callback is not notified here.
     */
    public void updateLocation(OnLocationCallBack onLocationCallBack) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[118] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[119] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[120] = true;
            // Looked up by the exact name upDateLoaction with one OnLocationCallBack parameter; a
            // different name or parameter type on the target throws NoSuchMethodException.
            Method targetMethod = cls.getMethod("upDateLoaction", OnLocationCallBack.class);
            $jacocoInit[121] = true;
            targetMethod.invoke(kit, onLocationCallBack);
            $jacocoInit[122] = true;
            $jacocoInit[125] = true;
        } catch (Exception e) {
            $jacocoInit[123] = true;
            e.printStackTrace();
            $jacocoInit[124] = true;
            $jacocoInit[125] = true;
        }
    }

    /**
     * Unlike most bridges here, calls a static isRecordContains(String) directly with no
     * getInstance step. A Boolean result is returned; null, another type or an exception falls
     * through to the final false.
     */
    public boolean isRecordContains(String activityName) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[151] = true;
            Method method = cls.getMethod("isRecordContains", String.class);
            $jacocoInit[152] = true;
            // Null receiver: this call treats the target as a static method.
            Object result = method.invoke(null, activityName);
            $jacocoInit[153] = true;
            if (result instanceof Boolean) {
                return ((Boolean) result).booleanValue();
            }
        } catch (Exception e) {
            $jacocoInit[154] = true;
            e.printStackTrace();
            $jacocoInit[155] = true;
        }
        $jacocoInit[156] = true;
        return false;
    }

    /**
     * Calls the static unReigster with no arguments and no singleton lookup; errors are printed
     * and otherwise ignored.
     */
    public void unregister() {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[157] = true;
            Method method = cls.getMethod("unReigster");
            $jacocoInit[158] = true;
            // The empty array supplies zero arguments to the varargs invoke.
            method.invoke(null, new Object[0]);
            $jacocoInit[159] = true;
            $jacocoInit[162] = true;
        } catch (Exception e) {
            $jacocoInit[160] = true;
            e.printStackTrace();
            $jacocoInit[161] = true;
            $jacocoInit[162] = true;
        }
    }

    /**
     * Gets the kit's RecentGame for the current user, or null on absence, wrong type or failure.
     */
    public RecentGame getHiGameUser() {
        RecentGame recentGame;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[136] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[137] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[138] = true;
            Method targetMethod = cls.getMethod("getHiGameUser");
            $jacocoInit[139] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof RecentGame) {
                recentGame = (RecentGame) result;
                $jacocoInit[140] = true;
                return recentGame;
            }
            $jacocoInit[141] = true;
            $jacocoInit[144] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[142] = true;
            e.printStackTrace();
            $jacocoInit[143] = true;
            $jacocoInit[144] = true;
            return null;
        }
    }

    /**
     * Calls the static exitAllWebActivity; like unregister it returns nothing and only prints
     * failures.
     */
    public void exitAllWebActivity() {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[145] = true;
            Method method = cls.getMethod("exitAllWebActivity");
            $jacocoInit[146] = true;
            method.invoke(null, new Object[0]);
            $jacocoInit[147] = true;
            $jacocoInit[150] = true;
        } catch (Exception e) {
            $jacocoInit[148] = true;
            e.printStackTrace();
            $jacocoInit[149] = true;
            $jacocoInit[150] = true;
        }
    }

    /**
     * Reads getUpdateUrl from the singleton; "" on null, wrong type or failure.
     */
    public String getUpdateUrl() {
        String value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[45] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[46] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[47] = true;
            Method targetMethod = cls.getMethod("getUpdateUrl");
            $jacocoInit[48] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof String) {
                value = (String) result;
                $jacocoInit[49] = true;
                return value;
            }
            $jacocoInit[50] = true;
            $jacocoInit[53] = true;
            return "";
        } catch (Exception e) {
            $jacocoInit[51] = true;
            e.printStackTrace();
            $jacocoInit[52] = true;
            $jacocoInit[53] = true;
            return "";
        }
    }

    /**
     * Returns the kit's User, or null on absence, wrong type or failure.
     */
    public User getUser() {
        User user;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[54] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[55] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[56] = true;
            Method targetMethod = cls.getMethod("getUser");
            $jacocoInit[57] = true;
            Object result = targetMethod.invoke(kit);
            if (result instanceof User) {
                user = (User) result;
                $jacocoInit[58] = true;
                return user;
            }
            $jacocoInit[59] = true;
            $jacocoInit[62] = true;
            return null;
        } catch (Exception e) {
            $jacocoInit[60] = true;
            e.printStackTrace();
            $jacocoInit[61] = true;
            $jacocoInit[62] = true;
            return null;
        }
    }

    /**
     * Reads a public field named isInRoom from the singleton instead of calling a method; getField
     * finds public fields only.
     */
    public boolean isInRoom() {
        boolean booleanValue;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            Class<?> cls = Class.forName("com.pelrotia.matchmaker.hongniang.HiGameKit");
            $jacocoInit[126] = true;
            Method instanceMethod = cls.getMethod("getInstance");
            $jacocoInit[127] = true;
            Object kit = instanceMethod.invoke(null);
            $jacocoInit[128] = true;
            Field field = cls.getField("isInRoom");
            $jacocoInit[129] = true;
            // For a primitive boolean field, Field.get returns the value boxed, so the Boolean
            // check below matches it.
            Object value = field.get(kit);
            if (value instanceof Boolean) {
                $jacocoInit[130] = true;
                booleanValue = ((Boolean) value).booleanValue();
                $jacocoInit[131] = true;
                return booleanValue;
            }
            $jacocoInit[132] = true;
            $jacocoInit[135] = true;
            return false;
        } catch (Exception e) {
            $jacocoInit[133] = true;
            e.printStackTrace();
            $jacocoInit[134] = true;
            $jacocoInit[135] = true;
            return false;
        }
    }

    /**
     * Returns the shared flag array, asking the JaCoCo Offline agent for it on first use with this
     * class's id, its internal name and a flag count of 163; later calls reuse the stored array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = probes;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] zArr = Offline.getProbes(3147720389181793511L, "com/pelrotia/matchmaker/util/HiGameKitInvoker", 163);
        probes = zArr;
        return zArr;
    }

    /**
     * Gifts count as enabled exactly when YoungModeUtil does not report the recharge entry as
     * hidden; no reflection is involved.
     */
    public boolean isGiftEnabled() {
        return !YoungModeUtil.INSTANCE.isHideRechargeEnter();
    }

    /**
     * Calls finish on every recorded activity that is present and not already finishing.
     */
    public void finishAllActivities() {
        // Holds the records map's lock for the whole loop, so code that also locks it cannot
        // change the map mid-iteration.
        synchronized (ActivityLifecycleMonitor.records) {
            for (ActivityLifecycleMonitor.ActivityLifecycleRecord record : ActivityLifecycleMonitor.records.values()) {
                // Skips null records, records whose activity is null, and activities already
                // finishing, so this loop does not call finish twice on the same one.
                if (record != null && record.activity != null && !record.activity.isFinishing()) {
                    record.activity.finish();
                }
            }
        }
    }
}
