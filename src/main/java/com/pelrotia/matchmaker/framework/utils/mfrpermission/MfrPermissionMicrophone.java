/*
 * Detects microphone access by trying to record mono 16-bit PCM at 22050 Hz and seeing whether
 * recording starts; any exception counts as denied, and the recorder is always released.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

class MfrPermissionMicrophone extends AbsMfrPermission {

    @Override
    public boolean check(Context context) {
        int SAMPLE_RATE_IN_HZ = 22050;
        AudioRecord audioRecord = null;
        try {
            // If this size query fails it returns a negative error code, and the AudioRecord
            // constructor then throws; that lands in the catch as false.
            int bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            audioRecord.startRecording();
            // Still being in the stopped state after startRecording means the start was refused.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // The finally block runs after either return, so the recorder is freed whichever
            // result is given.
            try {
                if (audioRecord != null) {
                    audioRecord.release();
                }
            } catch (Exception e) {
                // a failed release does not change the result
            }
        }
    }

}
