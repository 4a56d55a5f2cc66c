/*
 * Supplies APNG data from a raw resource. The entry name becomes the cache key, fetchFile copies
 * the raw bytes into the given file, and createFirstFrame decodes the resource as a bitmap.
 */
package com.pelrotia.matchmaker.apng.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.StreamUtils;

import java.io.File;
import java.io.InputStream;

/**
 * An ApngInfoCache By a res
 */
public class ApngInfoResCache extends ApngInfoCache {
    private int resId;

    public ApngInfoResCache(Context context, int resId,boolean byteEnabled) {
        super(byteEnabled);
        this.resId = resId;

        // The entry name carries no package or type, so equal names from different resource types
        // give equal keys.
        key = context.getResources().getResourceEntryName(resId);
        init();
    }

    @Override
    protected void fetchFile(File file) throws Exception {
        AssistUtil.copyRawResource(resId, file);
    }

    @Override
    protected Bitmap createFirstFrame() {
        InputStream in = DisplayUtils.getResources2().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Runs even when decoding throws.
            StreamUtils.closeQuietly(in);
        }
    }
}
