/*
 * Static shortcuts: getContext returns MomoKit's context, and openFile passes the file and MIME
 * type to MomoKit.installApk.
 */
package com.pelrotia.matchmaker;

import android.content.Context;

import java.io.File;

public class App {

    public static Context getContext() {
        return MomoKit.getContext();
    }

    public static boolean openFile(Context context, File file, String mimeType) {
        return MomoKit.installApk(context, file, mimeType);
    }
}
