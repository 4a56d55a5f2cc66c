// Stand-in for the Momo media ext SDK's ByteDance beauty set-up (GPU effects, not served): keeps the licence and model paths.
package com.talvetra.momomediaext.filter.beauty;

public final class ByteDanceHelper {
    private static String licensePath;
    private static String modelPath;

    private ByteDanceHelper() {
    }

    public static void setLicensePath(String path) {
        licensePath = path;
    }

    public static void setModelPath(String path) {
        modelPath = path;
    }
}
