// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): the minified player and its video listener.
package com.talvetra.moment.k;

public class d_2 {
    public interface VideoListener {
    }
}
