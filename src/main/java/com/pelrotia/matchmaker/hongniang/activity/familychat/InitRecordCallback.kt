/*
 * Provides a RecordListener whose only working callback creates the recording's file through
 * MediaFileUtil.getAudioFile. The close, data and error callbacks do nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import com.talvetra.momo.audio.RecordListener
import com.pelrotia.matchmaker.util.MediaFileUtil
import java.io.File
import java.io.IOException

class InitRecordCallback : RecordListener {

    /**
     * An IOException from getAudioFile is not caught here and reaches the recorder.
     */
    @Throws(IOException::class)
    override fun createAudioFile(filename: String): File {
        return MediaFileUtil.getAudioFile(filename)
    }

    override fun onFileClosed(fileName: String) {}

    override fun onDataWritten(key: String, buffer: ByteArray) {}

    override fun onRecordError(errorType: Int) {}
}
