// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): a time range played at a speed.
package com.talvetra.moment.mediautils.cmds;

public class TimeRangeScale {
    public final long start;
    public final long end;
    public final float speed;

    public TimeRangeScale(long start, long end, float speed) {
        this.start = start;
        this.end = end;
        this.speed = speed;
    }
}
