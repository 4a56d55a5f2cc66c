/*
 * Holds one BitmapLruCache addressed by string keys; until initCache runs, reads return null and
 * writes and clears do nothing, and empty keys are never read or stored.
 */
package com.pelrotia.matchmaker.image;

import android.graphics.Bitmap;

import com.talvetra.mmutil.StringUtils;

public class UILEngine {
    BitmapLruCache cache;
    public void clearCache() {
        if (cache == null) {
            return;
        }
        cache.clear();
    }
    public Bitmap getBitmap(String key) {
        if (cache == null || StringUtils.isEmpty(key)) {
            return null;
        }
        return cache.getBitmap(key);
    }
    public void initCache() {
        // 5 << 20 = 5,242,880 goes to the BitmapLruCache constructor; each call replaces any
        // earlier cache.
        cache = new BitmapLruCache(5 << 20);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (cache == null) {
            return;
        }
        if (StringUtils.isEmpty(key)) {
            return;
        }
        cache.putBitmap(key, bitmap);
    }
}
