/*
 * Output-size helpers for video: a default size of 720x1280, or 480x640 below Lollipop, returned
 * as a new array on each call, and a fit of the media's aspect ratio into a reference box that
 * swaps width and height for 90 or 270 degree rotation.
 */
package com.pelrotia.matchmaker.util;

import android.os.Build;

import com.pelrotia.matchmaker.bean.Photo;

public class VideoUtils {

    public static final int[] getDefaultSize() {
        int[] DEFAULT_OUTPUT_SIZE;
        DEFAULT_OUTPUT_SIZE = new int[]{720, 1280};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            DEFAULT_OUTPUT_SIZE = new int[]{480, 640};
        }
        return DEFAULT_OUTPUT_SIZE;
    }


    /**
     * The shorter raw side maps to referSize[0] and the longer to referSize[1]. Example: 1920x1080
     * at 90 degrees into {720,1280}: i=1, rawRatio=0.5625, not above ratio, so result[0]=1280,
     * result[1]=720, then the swap gives {720,1280}.
     */
    public static final int[] computeScaledSize(Photo media, int degree, int[] referSize) {
        int[] result = new int[2];
        int[] rawSize = {media.width, media.height};
        float ratio = (float) referSize[0] / referSize[1];
        int i = 0;
        int cmp = 1;
        if (rawSize[0] > rawSize[1]) {
            i = 1;
            cmp = 0;
        }
        float rawRatio = (float) rawSize[i] / (float) rawSize[cmp];
        if (rawRatio > ratio) {
            result[i] = referSize[0];
            result[cmp] = (int) (result[i] / rawRatio);
        } else {
            result[cmp] = referSize[1];
            result[i] = (int) (result[cmp] * rawRatio);
        }
        // 180 degrees, like any other unlisted angle, leaves the order unchanged.
        if (90 == degree) {
            int t = result[0];
            result[0] = result[1];
            result[1] = t;
        } else if (180 == degree) {

        } else if (270 == degree) {
            int t = result[0];
            result[0] = result[1];
            result[1] = t;
        }
        return result;
    }


}
