// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the video and audio encode settings.
package com.dorviria.pipline.config;

public class VideoConfig2 {
    public int width;
    public int height;
    public int videoBitrate;
    public int audioBitrate;
    public int audioSampleRate;
}
