/*
 * Wraps one SharedPreferences file opened in multi-process mode, with typed getters that fall back
 * to a default and writers that commit each change at once. put and get choose the typed method
 * from the runtime type of the value or the default, and values of other types are stored as their
 * toString text. Write failures are dropped without notice and read failures return the default.
 * Each method also sets numbered flags in a coverage array from $jacocoInit.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class SharedPreferencesUtil {
    private static final String PREFERENCE_NAME = "preference";
    private static transient boolean[] probes;
    /**
     * Set once in the constructor and used by every read and write of this wrapper.
     */
    private SharedPreferences preferences;
    private String name;

    /**
     * Each call builds a new wrapper. fileName names the preferences file.
     */
    public static SharedPreferencesUtil create(Context context, String fileName) {
        boolean[] $jacocoInit = $jacocoInit();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, fileName);
        $jacocoInit[2] = true;
        return sharedPreferencesUtil;
    }

    private SharedPreferencesUtil(Context context, String fileName) {
        boolean[] $jacocoInit;
        $jacocoInit = $jacocoInit();
        this.preferences = null;
        $jacocoInit[0] = true;
        // MODE_MULTI_PROCESS asks Android to check the file on disk for changes made by other
        // processes when it is loaded.
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
        this.name = fileName;
        $jacocoInit[1] = true;
    }

    public SharedPreferences getPreferences() {
        boolean[] $jacocoInit = $jacocoInit();
        SharedPreferences sharedPreferences = this.preferences;
        $jacocoInit[78] = true;
        return sharedPreferences;
    }

    /**
     * Removes every key in this file and writes at once; commit blocks until the write finishes
     * and its boolean result is ignored.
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

    /**
     * Deletes one key with a synchronous commit; a key that is not present is not an error.
     */
    public void remove(String key) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[14] = true;
            edit.remove(key);
            $jacocoInit[15] = true;
            edit.commit();
            $jacocoInit[16] = true;
        } catch (Exception e) {
            $jacocoInit[17] = true;
        }
        $jacocoInit[18] = true;
    }

    /**
     * Chooses the typed writer from the value's runtime type: put("count", 5) goes to putInt,
     * put("flag", true) to putBoolean. A null value writes nothing and leaves any old entry in
     * place.
     */
    public void put(String key, Object value) {
        boolean[] $jacocoInit = $jacocoInit();
        if (value != null) {
            $jacocoInit[34] = true;
            try {
                if (value instanceof Long) {
                    $jacocoInit[36] = true;
                    putLong(key, ((Long) value).longValue());
                    $jacocoInit[37] = true;
                } else if (value instanceof Float) {
                    $jacocoInit[38] = true;
                    putFloat(key, ((Float) value).floatValue());
                    $jacocoInit[39] = true;
                } else if (value instanceof String) {
                    $jacocoInit[40] = true;
                    putString(key, (String) value);
                    $jacocoInit[41] = true;
                } else if (value instanceof Integer) {
                    $jacocoInit[42] = true;
                    putInt(key, ((Integer) value).intValue());
                    $jacocoInit[43] = true;
                } else if (value instanceof Boolean) {
                    $jacocoInit[44] = true;
                    putBoolean(key, ((Boolean) value).booleanValue());
                    $jacocoInit[45] = true;
                } else {
                    // Other types are saved as text: a Double 1.5 is stored as the string "1.5".
                    // Reading it back through get with a Float default then fails inside getFloat
                    // and returns the default.
                    putString(key, value.toString());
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
     * Picks the typed reader from defaultValue's type, so the default also fixes the expected
     * stored type: get("count", 0) reads an int, get("count", 0L) a long. Reading an int entry
     * with a Long default makes the platform throw ClassCastException, which getLong catches,
     * returning the default.
     */
    public Object get(String key, Object defaultValue) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            $jacocoInit[50] = true;
            if (defaultValue instanceof Long) {
                $jacocoInit[51] = true;
                Object longValue = Long.valueOf(getLong(key, (Long) defaultValue));
                $jacocoInit[52] = true;
                $jacocoInit[62] = true;
                return longValue;
            } else if (defaultValue instanceof Float) {
                $jacocoInit[53] = true;
                Object floatValue = Float.valueOf(getFloat(key, (Float) defaultValue));
                $jacocoInit[54] = true;
                $jacocoInit[62] = true;
                return floatValue;
            } else if (defaultValue instanceof String) {
                $jacocoInit[55] = true;
                Object stringValue = getString(key, (String) defaultValue);
                $jacocoInit[56] = true;
                $jacocoInit[62] = true;
                return stringValue;
            } else if (defaultValue instanceof Integer) {
                $jacocoInit[57] = true;
                Object intValue = Integer.valueOf(getInt(key, (Integer) defaultValue));
                $jacocoInit[58] = true;
                $jacocoInit[62] = true;
                return intValue;
            } else if (defaultValue instanceof Boolean) {
                $jacocoInit[59] = true;
                Object booleanValue = Boolean.valueOf(getBoolean(key, (Boolean) defaultValue));
                $jacocoInit[60] = true;
                $jacocoInit[62] = true;
                return booleanValue;
            } else {
                // If this key holds a non-String value, the read throws and the catch below
                // returns defaultValue.
                String rawString = this.preferences.getString(key, null);
                $jacocoInit[61] = true;
                return rawString;
            }
        } catch (Exception e) {
            $jacocoInit[63] = true;
            return defaultValue;
        }
    }

    /**
     * True when the key has an entry of any type.
     */
    public boolean contains(String key) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean contains = this.preferences.contains(key);
        $jacocoInit[3] = true;
        return contains;
    }

    /**
     * Returns the stored boolean, or the default when the key is absent or holds another type.
     * Needs a non-null defaultValue, which is unboxed on both paths.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        boolean booleanValue;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            booleanValue = this.preferences.getBoolean(key, defaultValue.booleanValue());
            $jacocoInit[75] = true;
        } catch (Exception e) {
            $jacocoInit[76] = true;
            booleanValue = defaultValue.booleanValue();
            $jacocoInit[77] = true;
        }
        return booleanValue;
    }

    /**
     * A null default is allowed here; an entry of another type makes the read fail and returns the
     * default.
     */
    public String getString(String key, String defaultValue) {
        String value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            value = this.preferences.getString(key, defaultValue);
            $jacocoInit[64] = true;
        } catch (Exception e) {
            $jacocoInit[65] = true;
            value = defaultValue;
        }
        return value;
    }

    /**
     * Same fallback rules as getBoolean: an absent key or a non-long entry gives the default,
     * which must not be null.
     */
    public long getLong(String key, Long defaultValue) {
        long longValue;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            longValue = this.preferences.getLong(key, defaultValue.longValue());
            $jacocoInit[66] = true;
        } catch (Exception e) {
            $jacocoInit[67] = true;
            longValue = defaultValue.longValue();
            $jacocoInit[68] = true;
        }
        return longValue;
    }

    /**
     * Same fallback rules for floats: an absent key or a non-float entry gives the default, which
     * must not be null.
     */
    public float getFloat(String key, Float defaultValue) {
        float value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            value = this.preferences.getFloat(key, defaultValue.floatValue());
            $jacocoInit[69] = true;
        } catch (Exception e) {
            $jacocoInit[70] = true;
            value = defaultValue.floatValue();
            $jacocoInit[71] = true;
        }
        return value;
    }

    /**
     * Same fallback rules for ints: an absent key or a non-int entry gives the default, which must
     * not be null.
     */
    public int getInt(String key, Integer defaultValue) {
        int value;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            value = this.preferences.getInt(key, defaultValue.intValue());
            $jacocoInit[72] = true;
        } catch (Exception e) {
            $jacocoInit[73] = true;
            value = defaultValue.intValue();
            $jacocoInit[74] = true;
        }
        return value;
    }

    /**
     * Writes one string and commits synchronously; by the platform's rules a null value removes
     * the key instead.
     */
    public void putString(String key, String value) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[9] = true;
            edit.putString(key, value);
            $jacocoInit[10] = true;
            edit.commit();
            $jacocoInit[11] = true;
        } catch (Exception e) {
            $jacocoInit[12] = true;
        }
        $jacocoInit[13] = true;
    }

    /**
     * Each typed writer opens its own editor and commits it, so one call is one disk write; any
     * exception is swallowed and callers never learn that a write failed.
     */
    public void putLong(String key, long value) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[29] = true;
            edit.putLong(key, value);
            $jacocoInit[30] = true;
            edit.commit();
            $jacocoInit[31] = true;
        } catch (Exception e) {
            $jacocoInit[32] = true;
        }
        $jacocoInit[33] = true;
    }

    /**
     * Same single-key synchronous write for a float value.
     */
    public void putFloat(String key, float value) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[24] = true;
            edit.putFloat(key, value);
            $jacocoInit[25] = true;
            edit.commit();
            $jacocoInit[26] = true;
        } catch (Exception e) {
            $jacocoInit[27] = true;
        }
        $jacocoInit[28] = true;
    }

    /**
     * Same single-key synchronous write for an int value.
     */
    public void putInt(String key, int value) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[4] = true;
            edit.putInt(key, value);
            $jacocoInit[5] = true;
            edit.commit();
            $jacocoInit[6] = true;
        } catch (Exception e) {
            $jacocoInit[7] = true;
        }
        $jacocoInit[8] = true;
    }

    /**
     * Same single-key synchronous write for a boolean value.
     */
    public void putBoolean(String key, boolean value) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            $jacocoInit[19] = true;
            edit.putBoolean(key, value);
            $jacocoInit[20] = true;
            edit.commit();
            $jacocoInit[21] = true;
        } catch (Exception e) {
            $jacocoInit[22] = true;
        }
        $jacocoInit[23] = true;
    }

    /**
     * Same lazy lookup as in HiGameKitInvoker, here for this class with a flag count of 84.
     */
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
