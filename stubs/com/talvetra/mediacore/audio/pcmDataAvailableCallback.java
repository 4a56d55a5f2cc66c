// Stand-in for the media core SDK (push/stream engine on device codecs; not served): the PCM audio callback type the app's push interfaces name.
package com.talvetra.mediacore.audio;

public interface pcmDataAvailableCallback {
}
