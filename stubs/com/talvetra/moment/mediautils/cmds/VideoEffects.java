// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): the cuts and speed ranges of an edit.
package com.talvetra.moment.mediautils.cmds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoEffects {
    private final List<TimeRangeScale> timeRangeScales = new ArrayList<>();
    private final List<VideoCut> videoCuts = new ArrayList<>();

    public void setTimeRangeScales(TimeRangeScale... scales) {
        timeRangeScales.clear();
        timeRangeScales.addAll(Arrays.asList(scales));
    }

    public void setVideoCuts(VideoCut... cuts) {
        videoCuts.clear();
        videoCuts.addAll(Arrays.asList(cuts));
    }

    public List<TimeRangeScale> getTimeRangeScales() {
        return timeRangeScales;
    }

    public List<VideoCut> getVideoCuts() {
        return videoCuts;
    }
}
