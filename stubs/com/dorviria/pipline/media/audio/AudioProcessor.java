// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the audio processor and its callback types.
package com.dorviria.pipline.media.audio;

public class AudioProcessor {
    public interface AudioCallback {
    }

    public interface MixListener {
    }

    public static class MusicInfo {
    }
}
