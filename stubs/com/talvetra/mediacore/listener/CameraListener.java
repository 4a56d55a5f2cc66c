// Stand-in for the media core SDK (push/stream engine on device codecs; not served): a listener type the app's push interfaces name.
package com.talvetra.mediacore.listener;

public interface CameraListener {
}
