/*
 * Pairs a play flag with a video URL, both given to the only constructor.
 */
package com.pelrotia.matchmaker.bean;

public class VideoPlayBean {
    public boolean isPlayVideo;
    public String videoUrl;

    public VideoPlayBean(boolean isPlayVideo, String videoUrl) {
        this.isPlayVideo = isPlayVideo;
        this.videoUrl = videoUrl;
    }
}
