/*
 * Returns a new absolute path for a recording in the base directory's audio folder, creating the
 * folder if needed. The file itself is not created.
 */
package com.talvetra.baseroom.utils;

import com.pelrotia.matchmaker.AppDirs;

import java.io.File;

public class AudioFileUtil {

    static final String AUDIO_DIR = "audio";

    private AudioFileUtil() {
    }

    public static String newAudioPath() {
        File dir = new File(AppDirs.getBaseDir(), AUDIO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, RecordNameUtils.createRecordName()).getAbsolutePath();
    }
}
