/*
 * Contract for a bitmap cache keyed by string; extending CacheConstants gives implementers those
 * constants unqualified.
 */
package com.pelrotia.matchmaker.cache;

import android.graphics.Bitmap;

public interface BitmapCache extends CacheConstants {

	public Bitmap get(String key);
	public Bitmap getScaled(String key,int ThumbnailSize);
	public void put(String key, Bitmap bitmap);
	public Bitmap decode(String uri, int type);
}
