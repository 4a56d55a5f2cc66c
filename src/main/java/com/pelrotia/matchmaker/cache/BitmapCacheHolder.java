/*
 * Static slot for one BitmapCache; getInstance returns null until setInstance has been called.
 */
package com.pelrotia.matchmaker.cache;

public class BitmapCacheHolder {
	private static BitmapCache instance;
	public static BitmapCache getInstance() {
		return instance;
	}

	public static void setInstance(BitmapCache instance) {
		BitmapCacheHolder.instance = instance;
	}
}
