/*
 * Walks a directory tree depth-first and deletes empty files, names starting with a dot or ending
 * in .tmp, and subdirectories left empty, while keeping the top directory.
 */
package com.talvetra.sodownload.model

import java.io.File

class FileCleaner {

    fun clean(dir: File) {
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                clean(file)
                if (file.list().isNullOrEmpty()) {
                    file.delete()
                }
            } else if (file.length() == 0L || file.name.startsWith(".") || file.name.endsWith(".tmp")) {
                file.delete()
            }
        }
    }
}
