/*
 * File helpers that run a block inside a temporary-file lifecycle or over an output stream that
 * can be gzip-compressed.
 */
package com.talvetra.mmstatistics.helper

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.zip.GZIPOutputStream

/**
 * Any existing file is deleted and a fresh empty one is created before block runs. The finally
 * step deletes it again even if block throws.
 */
inline fun File.useFile(mode: UseMode, block: (File) -> Unit) {
    when (mode) {
        UseMode.CreateThenDelete -> {
            try {
                if (this.exists()) {
                    this.delete()
                }
                this.createNewFile()
                if (this.exists()) {
                    block(this)
                }
            } catch (e: Exception) {
                throw e
            } finally {
                try {
                    this.delete()
                } catch (e: Exception) {
                    throw e
                }
            }
        }
    }
}

inline fun File.writeRaw(mode: CompressMode = CompressMode.None, block: (os: OutputStream) -> Unit) {
    val os = when (mode) {
        CompressMode.None -> FileOutputStream(this)
        CompressMode.GZIP -> GZIPOutputStream(FileOutputStream(this))
    }
    // Closing the GZIP wrapper writes the gzip trailer and closes the underlying FileOutputStream.
    os.use {
        block(it)
    }
}
