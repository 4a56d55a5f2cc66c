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
        // The key is only the file name, so two paths ending in the same name get the same key.
        key = new File(this.path).getName();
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
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap;
    }
}
