package com.pelrotia.matchmaker.util;

import android.content.Context;

import java.io.File;

/**
 * Where an update package is saved by the download service: the app's external files folder
 * named after the app, file name the MD5 of the url plus ".apk".
 */
public class DownloadFileUtil {

    /** The path, or "" when url is empty or there is no external storage. */
    public static String getSavePath(Context context, String url) {
        if (context == null || StringUtils2.isEmpty(url)) {
            return "";
        }
        File dir = context.getExternalFilesDir(FlavorNameUtil.getAppName());
        if (dir == null) {
            return "";
        }
        return new File(dir, StringUtils2.toFileName(url) + ".apk").getAbsolutePath();
    }
}
