// Stand-in for the MM media SDK's camera size helper (camera; not served): with no camera to ask, the target size is the match.
package com.mm.mediasdk.utils;

import android.content.Context;

import com.core.glcore.config.PreviewSize;

public final class CameraSizeUtil {
    private CameraSizeUtil() {
    }

    public static PreviewSize selectMatchSize(Context context, PreviewSize target, int cameraIndex, float aspectRatio) {
        return target;
    }
}
