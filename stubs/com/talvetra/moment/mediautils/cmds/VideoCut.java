// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): a cut of a media file.
package com.talvetra.moment.mediautils.cmds;

public class VideoCut {
    private long start;
    private long end;
    private String media;

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getMedia() {
        return media;
    }
}
