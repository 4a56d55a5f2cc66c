/*
 * File helpers for library packages: deleting files, zipping and unzipping archives, reading one
 * zip entry as text, and reporting free space on the data partition. Both unzip paths go through
 * extract. It walks every entry, rejects any entry that would resolve outside the destination,
 * creates directory entries, and writes only the files that the given filter accepts.
 */
package com.talvetra.sodownload.util

import android.os.Environment
import android.os.StatFs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object SoFileUtils {

    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        // A null or missing file counts as already deleted.
        if (file == null || !file.exists()) {
            return true
        }
        return file.deleteRecursively()
    }

    @JvmStatic
    fun unzip(zipPath: String, destDir: String): Boolean {
        return try {
            extract(zipPath, destDir) { true }
            true
        } catch (e: IOException) {
            // Only IOException becomes false. Other exceptions still reach the caller.
            false
        }
    }

    @JvmStatic
    fun unzipFiles(zipPath: String, destDir: String, deleteZip: Boolean, files: Map<String, String>) {
        // Entries are matched by their last path segment against the map's keys. For example,
        // "lib/arm64/a.so" is written when "a.so" is a key. An extraction error propagates, and
        // the zip is then not deleted.
        extract(zipPath, destDir) { entryName -> files.containsKey(File(entryName).name) }
        if (deleteZip) {
            File(zipPath).delete()
        }
    }

    @JvmStatic
    fun readZipEntry(zipPath: String, entryName: String): String? {
        val zipFile = File(zipPath)
        if (!zipFile.isFile) {
            return null
        }
        return try {
            // A missing entry returns null, just as a missing or unreadable archive does. The
            // entry is decoded as UTF-8.
            ZipFile(zipFile).use { zip ->
                val entry = zip.getEntry(entryName) ?: return null
                zip.getInputStream(entry).use { String(it.readBytes(), Charsets.UTF_8) }
            }
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun getAvailableSize(): Long {
        return try {
            // Free bytes are available blocks times block size. If StatFs fails, usableSpace of
            // the same directory is used instead.
            val stat = StatFs(Environment.getDataDirectory().path)
            stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            Environment.getDataDirectory().usableSpace
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun zipFiles(files: List<File>, zipPath: String) {
        val target = File(zipPath)
        target.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(target)).use { zip ->
            for (file in files) {
                // Non-files are skipped, and so is the output zip itself, compared by canonical
                // path so it is never read while it is being written.
                if (!file.isFile || file.canonicalPath == target.canonicalPath) {
                    continue
                }
                // Only the file name becomes the entry name, so the folder structure of the inputs
                // is dropped.
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { input -> input.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }

    private fun extract(zipPath: String, destDir: String, accept: (String) -> Boolean) {
        val dest = File(destDir)
        // The trailing separator makes the prefix check exact. With a destination of /data/x, an
        // entry that resolves to /data/xy/a does not pass.
        val destPath = dest.canonicalPath + File.separator
        ZipFile(File(zipPath)).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val out = File(dest, entry.name)
                // An entry such as "../a.so" resolves outside the destination and aborts the whole
                // extraction with IOException.
                if (!out.canonicalPath.startsWith(destPath)) {
                    throw IOException("bad zip entry " + entry.name)
                }
                // Directory entries are created even when the filter would reject them.
                if (entry.isDirectory) {
                    out.mkdirs()
                    continue
                }
                if (!accept(entry.name)) {
                    continue
                }
                // Parent folders are created here because a file entry can come before its
                // directory entry, or without one.
                out.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input ->
                    FileOutputStream(out).use { output -> input.copyTo(output) }
                }
            }
        }
    }
}
