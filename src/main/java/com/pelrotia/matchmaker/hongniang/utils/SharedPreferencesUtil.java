/*
 * Reads and writes key/value pairs in Android SharedPreferences files opened in private mode. The
 * file is named by the caller, or fixed for ad parameters and for a gender setting. Each typed
 * put/get pair opens the named file, then writes with commit or apply and reads with the caller's
 * default when the key is absent. Objects are stored by Java-serializing them and Base64-encoding
 * the bytes into a string, and are read back by reversing both steps. Only putString, getString,
 * getSerializable and the gender methods return early on a null Context.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cosmos.mdlog.MDLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPreferencesUtil {

    public static final String CONFIG_FILE_KEY = "MatchMakerConfig.configFile";
    public static final String CERTIFY_VIDEO_KEY = "MatchMakerConfig.startCommon.certify_video";
    private static final String AD_PARAMS_FILE = "ad_params";
    private static final String GAME_CONFIG_NAME = "GameConfig";
    private static final String GAME_CONFIG_GENDER_KEY = "GameConfig.gender";

    /**
     * The ad helpers send every value to the one ad parameters file, which clearAdParams empties
     * in a single step.
     */
    public static void putAdString(Context context, String key, String value) {
        putString(context, key, value, AD_PARAMS_FILE);
    }
    public static void putAdInt(Context context, String key, int value) {
        putInt(context, key, value, AD_PARAMS_FILE);
    }
    public static void putAdBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, AD_PARAMS_FILE);
    }
    public static String getAdString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue, AD_PARAMS_FILE);
    }
    public static int getAdInt(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue, AD_PARAMS_FILE);
    }
    public static boolean getAdBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue, AD_PARAMS_FILE);
    }

    public static void putString(Context context, String key, String value, String file) {
        // This log runs before the null check, so the key and value are logged even when nothing
        // is saved.
        MDLog.i("SharedPreferencesUtil","saveValueTOFile 1 key = " + key + ",value = " + value);
        if(context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        MDLog.i("SharedPreferencesUtil","saveValueTOFile key = " + key + ",value = " + value);
        sp.edit().putString(key, value).commit();
    }
    public static String getString(Context context, String key, String default_ , String file) {
        if(context == null) {
            // With a null Context this returns an empty string, not default_.
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // default_ is returned only when the key is absent. A key holding another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, default_);
    }

    public static void putInt(Context context, String key, int value, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        MDLog.i("SharedPreferencesUtil","saveValueTOFile key = " + key + ",value = " + value);
        // Unlike the other writers, apply updates the in-memory map at once, writes to disk in the
        // background, and reports no result.
        sp.edit().putInt(key, value).apply();
    }
    public static int getInt(Context context, String key, int default_ , String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getInt(key, default_);
    }

    public static void putLong(Context context, String key, long value, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // commit blocks until the disk write finishes. Its boolean result is ignored here.
        sp.edit().putLong(key, value).commit();
    }
    public static long getLong(Context context, String key, long default_ , String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getLong(key, default_);
    }

    public static void putFloat(Context context, String key, float value, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        sp.edit().putFloat(key, value).commit();
    }
    public static float getFloat(Context context, String key, float default_ , String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getFloat(key, default_);
    }

    public static void putBoolean(Context context, String key, boolean value, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }
    public static boolean getBoolean(Context context, String key, boolean default_ , String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getBoolean(key, default_);
    }

    /**
     * Removes every key in the named file and returns whether the commit succeeded.
     */
    public static boolean clearPreferences(Context context,String fileName){
        SharedPreferences token = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return token.edit().clear().commit();
    }
    /**
     * 清空某个具体文件的内容
     * */
    public static boolean clearAdParams(Context context){
        SharedPreferences adParams = context.getSharedPreferences(AD_PARAMS_FILE, Context.MODE_PRIVATE);
        return adParams.edit().clear().commit();
    }

    public static boolean removeValue(Context context, String key, String fileName){
        SharedPreferences preferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // Removing a key that is not present still commits and can return true.
        boolean committed = editor.commit();
        MDLog.i("SharedPreferencesUtil", "清空token");
        return committed;
    }

    /**
     * 根据key存储任意类型的对象
     * */
    public static void putSerializable(Context context, String key, String fileName, Object object) {
        SharedPreferences sp = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Kept outside the try so the finally block can close it, and null-checked there in case
        // the constructor threw.
        ObjectOutputStream oos = null;
        try {
            // 然后通过将字对象进行64位编码来存储字符串
            oos = new ObjectOutputStream(baos);
            // A non-Serializable object or field throws NotSerializableException, an IOException.
            // It is caught below, and nothing is stored.
            oos.writeObject(object);
            // Base64.DEFAULT wraps output lines, and decoding with DEFAULT accepts them. An object
            // that serializes to 300 bytes becomes about 400 characters plus line breaks.
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectStr);
            // The editor is committed synchronously, and any earlier value under the key is
            // replaced.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据key获取任意类型的对象
     * */
    public static <T> T getSerializable(Context context, String key, String fileName) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Storing a null string through SharedPreferences removes the key, so a present key here
        // always holds a non-null string.
        if (sp.contains(key)) {
            String objectVal = sp.getString(key, null);
            // Malformed Base64 makes decode throw IllegalArgumentException, which none of the
            // catches below handle, so it reaches the caller.
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked. A stored object of another type surfaces as
                // ClassCastException where the caller assigns the result.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getGender(Context context) {
        if (context == null) {
            // A null Context gives null, while a missing gender key gives an empty string.
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(GAME_CONFIG_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(GAME_CONFIG_GENDER_KEY, "");
    }

    public static void setGender(Context context, String gender) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(GAME_CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(GAME_CONFIG_GENDER_KEY, gender);
        // The gender setting is written synchronously to its own fixed file, apart from the
        // caller-named files.
        editor.commit();
    }
}
