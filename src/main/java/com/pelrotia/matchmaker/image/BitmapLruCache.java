/*
 * Holds decoded bitmaps in an Android LruCache whose size is counted in bytes, so an insertion
 * past the budget evicts the least recently used entries.
 */
package com.pelrotia.matchmaker.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded pictures kept in memory up to a byte budget; the least recently used go first.
 */
public class BitmapLruCache {

    private final LruCache<String, Bitmap> cache;

    public BitmapLruCache(int maxBytes) {
        // The budget is clamped to at least 1 because LruCache rejects a maximum size of zero or
        // less.
        cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount();
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && !bitmap.isRecycled()) {
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
