/*
 * Wraps one named SharedPreferences file with typed getters that return the caller's default on
 * any read error, and setters that each open an editor, write and apply. The Object-typed get and
 * put choose the typed method from the runtime class of the default or value, so a read must use a
 * default of the type that was stored. Dates are kept as epoch-millisecond longs, with -1 meaning
 * no date. Only saveInt and saveString can write synchronously and report success.
 */
package com.pelrotia.matchmaker.device;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class PreferenceStore {
	private SharedPreferences prefs = null;

	private PreferenceStore(Context context, String storeName) {
		prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE
				| Context.MODE_MULTI_PROCESS);
	}

	/**
	 * The constructor is private, so this package-private factory is the only way to get an
	 * instance.
	 */
	static PreferenceStore open(Context context, String storeName) {
		return new PreferenceStore(context, storeName);
	}

	void clearAll() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	boolean contains(String key) {
		return prefs.contains(key);
	}

	float getFloat(String key, Float defValue) {
		float result;
		// If the key holds another type, the read throws ClassCastException, which is caught so
		// the default is returned; the other typed getters follow the same pattern.
		try {
			result = prefs.getFloat(key, defValue);
		} catch (Exception e) {
			return defValue;
		}
		return result;
	}

	int getInt(String key, Integer defValue) {
		int result;
		try {
			result = prefs.getInt(key, defValue);
		} catch (Exception e) {
			return defValue;
		}
		return result;
	}

	long getLong(String key, Long defValue) {
		long result;
		try {
			result = prefs.getLong(key, defValue);
		} catch (Exception e) {
			return defValue;
		}
		return result;
	}

	/**
	 * The default's runtime type decides the read: get(k, 0L) reads a long and get(k, 5) an int.
	 * With a null or unlisted default the key is read as a String with a null fallback, and if it
	 * holds another type the exception reaches the catch below, which returns the default.
	 */
	Object get(String key, Object defValue) {
		Object result = null;

		try {
			if (defValue instanceof Long) {
				result = getLong(key, (Long) defValue);
			} else if (defValue instanceof Float) {
				result = getFloat(key, (Float) defValue);
			} else if (defValue instanceof String) {
				result = getString(key, (String) defValue);
			} else if (defValue instanceof Integer) {
				result = getInt(key, (Integer) defValue);
			} else if (defValue instanceof Boolean) {
				result = getBoolean(key, (Boolean) defValue);
			} else if (defValue instanceof Date) {
				result = getDate(key, (Date) defValue);
			} else {
				result = prefs.getString(key, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = defValue;
		}

		return result;
	}

	String getString(String key, String defValue) {
		String result;
		try {
			result = prefs.getString(key, defValue);
		} catch (Exception e) {
			return defValue;
		}
		return result;
	}

	Date getDate(String key, Date defValue) {
		Date date;
		try {
			// Without a default, both an absent key and a value written by putDate(null) come back
			// as null.
			if (defValue == null) {
				// -1 marks a missing date, see putDate
				long value = prefs.getLong(key, -1L);
				if (value != -1L) {
					date = new Date(value);
				} else {
					return null;
				}
			} else {
				// With a default, an absent key yields a new Date with the default's time, while a
				// stored -1 yields new Date(-1) rather than null.
				date = new Date(prefs.getLong(key, defValue.getTime()));
			}
		} catch (Exception e) {
			return defValue;
		}
		return date;
	}

	boolean getBoolean(String key, Boolean defValue) {
		boolean result;
		try {
			result = prefs.getBoolean(key, defValue);
		} catch (Exception e) {
			return defValue;
		}
		return result;
	}

	SharedPreferences getPrefs() {
		return prefs;
	}

	/**
	 * Mirrors get: the value's runtime type picks the setter, any other object is stored as its
	 * toString() text, and null as a null String.
	 */
	void put(String key, Object value) {
		if (value instanceof Long) {
			putLong(key, (Long) value);
		} else if (value instanceof Float) {
			putFloat(key, (Float) value);
		} else if (value instanceof String) {
			putString(key, (String) value);
		} else if (value instanceof Integer) {
			putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			putBoolean(key, (Boolean) value);
		} else if (value instanceof Date) {
			putDate(key, (Date) value);
		} else {
			putString(key, value == null ? null : value.toString());
		}
	}

	void putFloat(String key, float value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	void putInt(String key, int value) {
		saveInt(key, value, false);
	}

	void putLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	void putString(String key, String value) {
		saveString(key, value, false);
	}

	void putDate(String key, Date value) {
		long time;
		// Null is written as -1 so that getDate with a null default returns null again.
		if (value == null) {
			time = -1;
		} else {
			time = value.getTime();
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, time);
		editor.apply();
	}

	void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * With isCommit the write happens synchronously and commit's success flag is returned;
	 * otherwise apply queues it and true is returned without knowing the outcome. putInt always
	 * takes the apply path.
	 */
	boolean saveInt(String key, int value, boolean isCommit) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		if (isCommit) {
			return editor.commit();
		} else {
			editor.apply();
			return true;
		}
	}

	boolean saveString(String key, String value, boolean isCommit) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		if (isCommit) {
			return editor.commit();
		} else {
			editor.apply();
			return true;
		}
	}

	/**
	 * All entries share one editor and one apply, so they are written together. Long, Float,
	 * String, Integer and Boolean keep their type; any other value, such as a Double 1.5, is
	 * stored as the String "1.5".
	 */
	void putAll(ContentValues contentValues) {
		SharedPreferences.Editor editor = prefs.edit();
		Iterator<Map.Entry<String, Object>> it = contentValues.valueSet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else {
				editor.putString(key, value == null ? null : value.toString());
			}

		}
		editor.apply();
	}

	void remove(String key) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.apply();
	}
}
