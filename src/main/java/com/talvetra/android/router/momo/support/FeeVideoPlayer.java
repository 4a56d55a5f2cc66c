/*
 * Empty class whose only member is an empty static nested class.
 */
package com.talvetra.android.router.momo.support;

public class FeeVideoPlayer {

    public static class VideoInfo {
    }
}
