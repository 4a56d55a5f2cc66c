package com.pelrotia.matchmaker.apng.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvetra.mmutil.FileUtil;

import java.io.File;

/**
 * An ApngInfoCache By a file path
 */
public class ApngInfoPathCache extends ApngInfoCache {
    private String path;

    public ApngInfoPathCache(String path,boolean byteEnabled){
        super(byteEnabled);
        this.path = path;
        // The key combines a hash of the absolute path with the file name, so files in different
        // folders get different keys.
        File source = new File(this.path);
        key = Integer.toHexString(source.getAbsolutePath().hashCode()) + "_" + source.getName();
        init();
    }

    @Override
    public void cancel() {
        release();
    }

    @Override
    protected void fetchFile(File file) throws Exception {
        FileUtil.copyFile(new File(path),file);
    }

    @Override
    protected Bitmap createFirstFrame() {
        return BitmapFactory.decodeFile(path);
    }
}
