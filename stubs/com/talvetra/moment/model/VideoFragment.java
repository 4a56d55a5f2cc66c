// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): one recorded segment.
package com.talvetra.moment.model;

public class VideoFragment {
    public String path;
    public long duration;
}
