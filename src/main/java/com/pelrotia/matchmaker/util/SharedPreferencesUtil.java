package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Wraps one named SharedPreferences file. Every write calls commit() synchronously, ignores the
 * boolean it returns, and swallows exceptions, so a failed write leaves no trace.
 */
public class SharedPreferencesUtil {
    private static final String PREFERENCE_NAME = "preference";
    private static transient boolean[] probes;
    private SharedPreferences preferences;
    private String name;

    /**
     * Each call builds a new wrapper. str names the preferences file.
     */
    public static SharedPreferencesUtil create(Context context, String str) {
        boolean[] $jacocoInit = $jacocoInit();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, str);
        $jacocoInit[2] = true;
        return sharedPreferencesUtil;
    }

    private SharedPreferencesUtil(Context context, String str) {
        boolean[] $jacocoInit;
        $jacocoInit = $jacocoInit();
        this.preferences = null;
        $jacocoInit[0] = true;
        // 4 is Context.MODE_MULTI_PROCESS.
        this.preferences = context.getSharedPreferences(str, 4);
        this.name = str;
        $jacocoInit[1] = true;
    }

    public SharedPreferences getPreferences() {
        boolean[] $jacocoInit = $jacocoInit();
        SharedPreferences sharedPreferences = this.preferences;
        $jacocoInit[78] = true;
        return sharedPreferences;
    }

    /**
     * Removes every key in this file, not only keys written through this wrapper.
     */
    public void clear() {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[79] = true;
            edit.clear();
            $jacocoInit[80] = true;
            edit.commit();
            $jacocoInit[81] = true;
        } catch (Exception e) {
            $jacocoInit[82] = true;
        }
        $jacocoInit[83] = true;
    }

    public void remove(String str) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[14] = true;
            edit.remove(str);
            $jacocoInit[15] = true;
            edit.commit();
            $jacocoInit[16] = true;
        } catch (Exception e) {
            $jacocoInit[17] = true;
        }
        $jacocoInit[18] = true;
    }

    /**
     * A null value is ignored: nothing is written, and any existing entry for the key is kept
     * rather than removed.
     */
    public void put(String str, Object obj) {
        boolean[] $jacocoInit = $jacocoInit();
        if (obj != null) {
            $jacocoInit[34] = true;
            try {
                if (obj instanceof Long) {
                    $jacocoInit[36] = true;
                    putLong(str, ((Long) obj).longValue());
                    $jacocoInit[37] = true;
                } else if (obj instanceof Float) {
                    $jacocoInit[38] = true;
                    putFloat(str, ((Float) obj).floatValue());
                    $jacocoInit[39] = true;
                } else if (obj instanceof String) {
                    $jacocoInit[40] = true;
                    putString(str, (String) obj);
                    $jacocoInit[41] = true;
                } else if (obj instanceof Integer) {
                    $jacocoInit[42] = true;
                    putInt(str, ((Integer) obj).intValue());
                    $jacocoInit[43] = true;
                } else if (obj instanceof Boolean) {
                    $jacocoInit[44] = true;
                    putBoolean(str, ((Boolean) obj).booleanValue());
                    $jacocoInit[45] = true;
                } else {
                    // Any other type is stored as its toString(), so it can only be read back as a
                    // String. For example, put("k", 2.5d) with a Double stores "2.5".
                    putString(str, obj.toString());
                    $jacocoInit[46] = true;
                }
                $jacocoInit[47] = true;
            } catch (Exception e) {
                $jacocoInit[48] = true;
            }
            $jacocoInit[49] = true;
            return;
        }
        $jacocoInit[35] = true;
    }

    /**
     * The runtime type of the default chooses which typed getter is used. A null default, or one
     * of an unlisted type, reads the key as a String with a null default. For example, a key
     * holding int 5 read with get("k", 0L) gives 0L, because the typed getter catches the type
     * mismatch and returns the default.
     */
    public Object get(String str, Object obj) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[50] = true;
            if (obj instanceof Long) {
                $jacocoInit[51] = true;
                Object valueOf = Long.valueOf(getLong(str, (Long) obj));
                $jacocoInit[52] = true;
                $jacocoInit[62] = true;
                return valueOf;
            } else if (obj instanceof Float) {
                $jacocoInit[53] = true;
                Object valueOf2 = Float.valueOf(getFloat(str, (Float) obj));
                $jacocoInit[54] = true;
                $jacocoInit[62] = true;
                return valueOf2;
            } else if (obj instanceof String) {
                $jacocoInit[55] = true;
                Object string = getString(str, (String) obj);
                $jacocoInit[56] = true;
                $jacocoInit[62] = true;
                return string;
            } else if (obj instanceof Integer) {
                $jacocoInit[57] = true;
                Object valueOf3 = Integer.valueOf(getInt(str, (Integer) obj));
                $jacocoInit[58] = true;
                $jacocoInit[62] = true;
                return valueOf3;
            } else if (obj instanceof Boolean) {
                $jacocoInit[59] = true;
                Object valueOf4 = Boolean.valueOf(getBoolean(str, (Boolean) obj));
                $jacocoInit[60] = true;
                $jacocoInit[62] = true;
                return valueOf4;
            } else {
                // If this key holds a non-String value, the read throws and the catch below
                // returns obj.
                String string2 = this.preferences.getString(str, null);
                $jacocoInit[61] = true;
                return string2;
            }
        } catch (Exception e) {
            // Any failure returns the caller's default unchanged.
            $jacocoInit[63] = true;
            return obj;
        }
    }

    public boolean contains(String str) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean contains = this.preferences.contains(str);
        $jacocoInit[3] = true;
        return contains;
    }

    /**
     * On a failed read, for example a key stored with another type, the default is returned. The
     * default is unboxed, so it must be non-null.
     */
    public boolean getBoolean(String str, Boolean bool) {
        boolean booleanValue;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            booleanValue = this.preferences.getBoolean(str, bool.booleanValue());
            $jacocoInit[75] = true;
        } catch (Exception e) {
            $jacocoInit[76] = true;
            booleanValue = bool.booleanValue();
            $jacocoInit[77] = true;
        }
        return booleanValue;
    }

    /**
     * Unlike the other getters, this one accepts a null default and returns it when the key is
     * missing or unreadable.
     */
    public String getString(String str, String str2) {
        String str3;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            str3 = this.preferences.getString(str, str2);
            $jacocoInit[64] = true;
        } catch (Exception e) {
            $jacocoInit[65] = true;
            str3 = str2;
        }
        return str3;
    }

    /**
     * The default is unboxed in both paths, so it must be non-null.
     */
    public long getLong(String str, Long l) {
        long longValue;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            longValue = this.preferences.getLong(str, l.longValue());
            $jacocoInit[66] = true;
        } catch (Exception e) {
            $jacocoInit[67] = true;
            longValue = l.longValue();
            $jacocoInit[68] = true;
        }
        return longValue;
    }

    public float getFloat(String str, Float f) {
        float f2;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            f2 = this.preferences.getFloat(str, f.floatValue());
            $jacocoInit[69] = true;
        } catch (Exception e) {
            $jacocoInit[70] = true;
            f2 = f.floatValue();
            $jacocoInit[71] = true;
        }
        return f2;
    }

    public int getInt(String str, Integer num) {
        int i;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            i = this.preferences.getInt(str, num.intValue());
            $jacocoInit[72] = true;
        } catch (Exception e) {
            $jacocoInit[73] = true;
            i = num.intValue();
            $jacocoInit[74] = true;
        }
        return i;
    }

    /**
     * commit() writes to storage before returning, so this blocks the calling thread for the
     * duration of the write.
     */
    public void putString(String str, String str2) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[9] = true;
            edit.putString(str, str2);
            $jacocoInit[10] = true;
            edit.commit();
            $jacocoInit[11] = true;
        } catch (Exception e) {
            $jacocoInit[12] = true;
        }
        $jacocoInit[13] = true;
    }

    public void putLong(String str, long j) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[29] = true;
            edit.putLong(str, j);
            $jacocoInit[30] = true;
            edit.commit();
            $jacocoInit[31] = true;
        } catch (Exception e) {
            $jacocoInit[32] = true;
        }
        $jacocoInit[33] = true;
    }

    public void putFloat(String str, float f) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[24] = true;
            edit.putFloat(str, f);
            $jacocoInit[25] = true;
            edit.commit();
            $jacocoInit[26] = true;
        } catch (Exception e) {
            $jacocoInit[27] = true;
        }
        $jacocoInit[28] = true;
    }

    public void putInt(String str, int i) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[4] = true;
            edit.putInt(str, i);
            $jacocoInit[5] = true;
            edit.commit();
            $jacocoInit[6] = true;
        } catch (Exception e) {
            $jacocoInit[7] = true;
        }
        $jacocoInit[8] = true;
    }

    public void putBoolean(String str, boolean z) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[19] = true;
            edit.putBoolean(str, z);
            $jacocoInit[20] = true;
            edit.commit();
            $jacocoInit[21] = true;
        } catch (Exception e) {
            $jacocoInit[22] = true;
        }
        $jacocoInit[23] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = probes;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] zArr = Offline.getProbes(-5006237268020089511L, "com/pelrotia/matchmaker/util/SharedPreferencesUtil", 84);
        probes = zArr;
        return zArr;
    }
}
