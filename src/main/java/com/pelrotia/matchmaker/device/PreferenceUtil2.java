/*
 * Keeps one cached PreferenceStore wrapper per store name in a static map, and offers static typed
 * read and write helpers for three targets: a fixed default store, a switchable current store and
 * any named store. Each call first finds its wrapper through a class-synchronized lookup, which
 * opens the store on first use with the application context, and then passes the key and value or
 * default straight to that store. The current store is driven by shared static state. activate
 * records the name, caches its wrapper and raises the enabled flag, while reset drops that name's
 * wrapper, clears the name and lowers the flag. Current-store calls check the flag first, so
 * activate must run before them; default-store and named-store calls ignore the flag.
 */
package com.pelrotia.matchmaker.device;

import android.content.ContentValues;
import android.content.Context;

import com.talvetra.mmutil.app.AppContext;

import java.util.Date;
import java.util.HashMap;

public class PreferenceUtil2 {

    /**
     * Maps each store name to its wrapper and is shared by all three store kinds. It is created
     * lazily on the first lookup, and it is read and changed only inside class-synchronized
     * methods. The lock covers the lookup only; the store operation that follows runs outside it.
     */
    private static HashMap<String, PreferenceUtil2> instances;

    private static final String DEFAULT_PREFERENCE_NAME = "app_preference";

    /**
     * The store name used by the current-store methods. activate or setCurrentName sets it and
     * reset clears it. setCurrentName alone does not raise the enabled flag; the wrapper for the
     * name is opened lazily by getCurrentInstance.
     */
    private static String currentName = "";

    private PreferenceStore store;

    /**
     * Gates only the current-store methods. It starts false, so current-store reads return the
     * caller's default until activate runs.
     */
    private static boolean enabled = false;

    /**
     * Only getInstance calls this, so each name has at most one wrapper while its entry stays in
     * the map.
     */
    private PreferenceUtil2(Context context, String name) {
        this.store = PreferenceStore.open(context, name);
    }

    /****************************** 注意, 以下是应用级 *********************************************/

    /**
     * 初始化默认的
     */
    public static void initDefault(Context context) {
        // The returned wrapper is discarded; the call exists only to open and cache the default
        // store. If that store is already cached, the context is not used.
        getInstance(context, DEFAULT_PREFERENCE_NAME);
    }


    /**
     * This is the only method that creates instances, and it holds the class lock. Context is
     * used only when a name is not yet cached.
     */
    private static synchronized PreferenceUtil2 getInstance(Context context, String name) {
        if (instances == null) {
            instances = new HashMap<String, PreferenceUtil2>(10);
        }
        // A name that maps to null counts as absent and gets a fresh wrapper.
        if (!instances.containsKey(name) || instances.get(name) == null) {
            instances.put(name, new PreferenceUtil2(context, name));
        }
        return instances.get(name);
    }

    private static synchronized PreferenceUtil2 getDefaultInstance() {
        // initDefault runs while this method holds the class lock; its nested synchronized
        // getInstance call reenters the same lock.
        if (instances == null || instances.get(DEFAULT_PREFERENCE_NAME) == null) {
            initDefault(getAppContext());
        }
        return instances.get(DEFAULT_PREFERENCE_NAME);
    }

    private static Context getAppContext() {
        return AppContext.getContext();
    }

    public static void setCurrentName(String name) {
        currentName = name;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtil2.enabled = enabled;
    }

    /**
     * 移除当前存储文件的实例, 并停用当前存储文件
     */
    public static synchronized void reset() {
        if (instances != null) {
            // Only the current name's wrapper is dropped; the default and named stores stay
            // cached. If the current name equals the default store's name, the default store is
            // reopened the next time it is used.
            instances.remove(currentName);
        }
        currentName = "";
        setEnabled(false);
    }


    /**
     * private method
     */
    private void putObject(String key, Object value) {
        store.put(key, value);
    }

    private boolean contains(String key) {
        return store.contains(key);
    }

    private void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    private void putString(String key, String value) {
        // Strings and ints go through the commit path with sync false, while the other types call
        // the store's put methods directly. Callers that need the sync choice or the store's
        // boolean result use commitString or commitInt.
        commitString(key, value, false);
    }

    private void putInt(String key, int value) {
        commitInt(key, value, false);
    }

    private void putLong(String key, long value) {
        store.putLong(key, value);
    }

    private void putFloat(String key, float value) {
        store.putFloat(key, value);
    }

    private void putValues(ContentValues values) {
        store.putAll(values);
    }


    private Object readObject(String key, Object defaultVal) {
        return store.get(key, defaultVal);
    }

    /**
     * 读取Date值
     */
    private Date readDate(String key, Date defaultVal) {
        return store.getDate(key, defaultVal);
    }

    private String readString(String key, String defaultVal) {
        return store.getString(key, defaultVal);
    }

    private int readInt(String key, int defaultVal) {
        return store.getInt(key, defaultVal);
    }

    private long readLong(String key, long defaultVal) {
        return store.getLong(key, defaultVal);
    }

    private float readFloat(String key, float defaultVal) {
        return store.getFloat(key, defaultVal);
    }

    /**
     * 读取boolean值
     */
    private boolean readBoolean(String key, boolean defaultVal) {
        return store.getBoolean(key, defaultVal);
    }

    /**
     * 从本存储文件删除一个值
     */
    private void remove(String key) {
        store.remove(key);
    }

    /**
     * The sync flag and the store's boolean result pass through unchanged; putInt and
     * putCurrentInt drop that result.
     */
    private boolean commitInt(String key, int value, boolean sync) {
        return store.saveInt(key, value, sync);
    }

    private boolean commitString(String key, String value, boolean sync) {
        return store.saveString(key, value, sync);
    }

    /***************************** 默认文件 *******************************************************/

    /**
     * 判断预设的默认文件中是否包含key
     */
    public static boolean containsDefault(String key) {
        return getDefaultInstance().contains(key);
    }

    /**
     * 保存Object到预设的默认文件
     */
    public static void putDefaultObject(String key, Object value) {
        getDefaultInstance().putObject(key, value);
    }

    /**
     * 保存String到预设的默认文件
     */
    public static void putDefaultString(String key, String val) {
        // The commit result is dropped here; call commitDefaultString to read it or to request a
        // synchronous save.
        commitDefaultString(key, val, false);
    }

    /**
     * 保存String到预设的默认文件
     *
     * @param sync 是否同步存储到文件
     */
    public static boolean commitDefaultString(String key, String val, boolean sync) {
        return getDefaultInstance().commitString(key, val, sync);
    }

    /**
     * 保存boolean到预设的默认文件
     */
    public static void putDefaultBoolean(String key, boolean value) {
        getDefaultInstance().putBoolean(key, value);
    }

    /**
     * 保存int到预设的默认文件
     */
    public static void putDefaultInt(String key, int value) {
        // Same path as the string case: sync is false and the result is ignored.
        commitDefaultInt(key, value, false);
    }

    /**
     * 保存int到预设的默认文件
     *
     * @param sync 是否同步存储到文件
     */
    public static boolean commitDefaultInt(String key, int value, boolean sync) {
        return getDefaultInstance().commitInt(key, value, sync);
    }

    /**
     * 保存Long到预设的默认文件
     */
    public static void putDefaultLong(String key, long value) {
        getDefaultInstance().putLong(key, value);
    }

    /**
     * 保存Float到预设的默认文件
     */
    public static void putDefaultFloat(String key, float value) {
        getDefaultInstance().putFloat(key, value);
    }

    /**
     * 保存Values到预设的默认文件
     */
    public static void putDefaultValues(ContentValues values) {
        getDefaultInstance().putValues(values);
    }

    /**
     * 从预设的默认文件读取Object值
     */
    public static Object getDefaultObject(String key, Object defaultObj) {
        return getDefaultInstance().readObject(key, defaultObj);
    }

    /**
     * 从预设的默认文件读取String值
     */
    public static String getDefaultString(String key, String defaultVal) {
        return getDefaultInstance().readString(key, defaultVal);
    }

    /**
     * 从预设的默认文件读取Integer值
     */
    public static int getDefaultInt(String key, int defaultVal) {
        return getDefaultInstance().readInt(key, defaultVal);
    }

    /**
     * 从预设的默认文件读取Long值
     */
    public static long getDefaultLong(String key, long defaultVal) {
        return getDefaultInstance().readLong(key, defaultVal);
    }

    /**
     * 从预设的默认文件读取Float值
     */
    public static float getDefaultFloat(String key, float defaultVal) {
        return getDefaultInstance().readFloat(key, defaultVal);
    }

    /**
     * 从预设的默认文件读取boolean值
     */
    public static boolean getDefaultBoolean(String key, boolean defaultVal) {
        return getDefaultInstance().readBoolean(key, defaultVal);
    }

    /**
     * 从预设的默认文件删除一个值
     */
    public static void removeDefault(String key) {
        getDefaultInstance().remove(key);
    }

    /************************** 当前存储文件 ********************************************************************/

    /**
     * 从当前存储文件删除一个值
     */
    public static void removeCurrent(String key) {
        // While disabled, the key is left in the store file untouched.
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().remove(key);
    }

    /**
     * 判断存储文件中是否包含key
     */
    public static boolean containsCurrent(String key) {
        // Returns false while disabled, even if the key exists in the store file.
        if (!isEnabled()) {
            return false;
        }
        return getCurrentInstance().contains(key);
    }

    /**
     * 保存Object到存储文件
     */
    public static void putCurrentObject(String key, Object value) {
        // While disabled, every put*Current call is dropped without error and every current-store
        // getter returns the caller's default.
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putObject(key, value);
    }

    /**
     * 保存String到存储文件
     */
    public static void putCurrentString(String key, String val) {
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putString(key, val);
    }

    /**
     * 保存int到存储文件
     */
    public static void putCurrentInt(String key, int val) {
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putInt(key, val);
    }

    /**
     * 保存long到存储文件
     */
    public static void putCurrentLong(String key, long val) {
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putLong(key, val);
    }

    /**
     * 保存boolean到存储文件
     */
    public static void putCurrentBoolean(String key, boolean value) {
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putBoolean(key, value);
    }

    /**
     * 保存Float到存储文件
     */
    public static void putCurrentFloat(String key, float val) {
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putFloat(key, val);
    }

    /**
     * 保存Values到存储文件
     */
    public static void putCurrentValues(ContentValues values) {
        if (!isEnabled()) {
            return;
        }
        getCurrentInstance().putValues(values);
    }

    /**
     * 从存储文件读取Object值
     */
    public static Object getObject(String key, Object defaultObj) {
        if (!isEnabled()) {
            return defaultObj;
        }
        return getCurrentInstance().readObject(key, defaultObj);
    }

    /**
     * 从存储文件读取String值
     */
    public static String getString(String key, String defaultVal) {
        if (!isEnabled()) {
            return defaultVal;
        }
        return getCurrentInstance().readString(key, defaultVal);
    }

    /**
     * 从存储文件读取Integer值
     */
    public static int getInt(String key, int defaultVal) {
        if (!isEnabled()) {
            return defaultVal;
        }
        return getCurrentInstance().readInt(key, defaultVal);
    }

    /**
     * 从存储文件读取Long值
     */
    public static long getLong(String key, long defaultVal) {
        if (!isEnabled()) {
            return defaultVal;
        }
        return getCurrentInstance().readLong(key, defaultVal);
    }

    public static float getFloat(String key, float defaultVal) {
        if (!isEnabled()) {
            return defaultVal;
        }
        return getCurrentInstance().readFloat(key, defaultVal);
    }

    /**
     * Date reads exist only for the current store; the default and named helpers have no Date
     * variant.
     */
    public static Date getDate(String key, Date defaultVal) {
        if (!isEnabled()) {
            return defaultVal;
        }
        return getCurrentInstance().readDate(key, defaultVal);
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        if (!isEnabled()) {
            return defaultVal;
        }
        return getCurrentInstance().readBoolean(key, defaultVal);
    }

    /**
     * 获取当前存储文件的实例, 不存在时重新激活当前文件
     */
    private static synchronized PreferenceUtil2 getCurrentInstance() {
        // Example: after activate(ctx, "user_a"), then reset, then setEnabled(true), the map has
        // no entry for the cleared name. The next line reactivates it with the application
        // context, which caches a wrapper under that name and keeps enabled true. When an entry
        // exists, the name is returned without calling activate.
        try {
            if (instances == null) {
                activate(getAppContext(), currentName);
            } else if (instances.get(currentName) == null) {
                activate(getAppContext(), currentName);
            }
            return instances.get(currentName);
        }catch (Exception e){
            // If the try block throws, activate is tried again when the map is missing, the name
            // is null or empty, or the entry is absent; otherwise the cached wrapper is returned.
            // An exception thrown here reaches the caller.
            if (instances == null) {
                activate(getAppContext(), currentName);
            } else if (currentName == null) {
                activate(getAppContext(), currentName);
            } else if (currentName.isEmpty()) {
                activate(getAppContext(), currentName);
            } else if (instances.get(currentName) == null) {
                activate(getAppContext(), currentName);
            }
            return instances.get(currentName);
        }
    }

    /**
     * 激活当前文件
     */
    public static void activate(Context context, String storeName) {
        // The order matters. The name is set before the lookup so the wrapper is cached under it,
        // and the flag is raised last. When getCurrentInstance calls this, it runs under the class
        // lock; direct callers do not hold the lock across the three steps.
        setCurrentName(storeName);
        getInstance(context, storeName);
        setEnabled(true);
    }

    /************************* 特定存储文件 *****************************************************************/

    public static Object getObjectIn(String storeName, String key, Object defaultObj) {
        // The named-store helpers skip the enabled check and never change currentName. Each call
        // opens and caches the named wrapper on first use, and the wrapper stays cached until
        // reset removes it as the current name.
        return getInstance(getAppContext(), storeName).readObject(key, defaultObj);
    }

    public static void putObjectIn(String storeName, String key, Object val) {
        getInstance(getAppContext(), storeName).putObject(key, val);
    }

    public static String getStringIn(String storeName, String key, String defaultVal) {
        return getInstance(getAppContext(), storeName).readString(key, defaultVal);
    }

    public static void putStringIn(String storeName, String key, String val) {
        getInstance(getAppContext(), storeName).putString(key, val);
    }

    public static int getIntIn(String storeName, String key, int defVal) {
        return getInstance(getAppContext(), storeName).readInt(key, defVal);
    }

    public static void putIntIn(String storeName, String key, int val) {
        getInstance(getAppContext(), storeName).putInt(key, val);
    }

    public static long getLongIn(String storeName, String key, long defVal) {
        return getInstance(getAppContext(), storeName).readLong(key, defVal);
    }

    public static void putLongIn(String storeName, String key, long val) {
        getInstance(getAppContext(), storeName).putLong(key, val);
    }

    public static float getFloatIn(String storeName, String key, float defVal) {
        return getInstance(getAppContext(), storeName).readFloat(key, defVal);
    }

    public static void putFloatIn(String storeName, String key, float val) {
        getInstance(getAppContext(), storeName).putFloat(key, val);
    }

    public static boolean getBooleanIn(String storeName, String key, boolean defVal) {
        return getInstance(getAppContext(), storeName).readBoolean(key, defVal);
    }

    public static void putBooleanIn(String storeName, String key, boolean val) {
        getInstance(getAppContext(), storeName).putBoolean(key, val);
    }

    /**
     * Writes the whole set through the store's putAll in one call, with no per-key type dispatch
     * in this class.
     */
    public static void putValuesIn(String storeName, ContentValues contentValues) {
        getInstance(getAppContext(), storeName).putValues(contentValues);
    }

    public static boolean containsIn(String storeName, String key) {
        return getInstance(getAppContext(), storeName).contains(key);
    }

    /**
     * Removes only from the named store and opens that store first if it is not yet cached.
     */
    public static void removeFrom(String storeName, String key) {
        getInstance(getAppContext(), storeName).remove(key);
    }
}
