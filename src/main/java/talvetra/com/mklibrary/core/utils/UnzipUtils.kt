/*
 * Unpacks archives into a destination directory and checks that an unpacked offline package
 * matches its signed manifest. unzipFile sends ".7z" files to FileUtil.extract7z and all other
 * files to safeUnzip, which wraps extractZip and turns any exception into a (false, error) pair
 * instead of throwing. extractZip walks the entries, rejects names or resolved paths that leave
 * the destination, and reports progress for each entry. isPackageValid first checks the signature
 * over the manifest with checkPackageSignature, then recomputes the SHA-1 of every file the
 * manifest lists; both checks must pass.
 */
package talvetra.com.mklibrary.core.utils

import android.text.TextUtils

import com.cosmos.mdlog.MDLog

import talvetra.com.mklibrary.core.NDKWrapper
import talvetra.com.mklibrary.core.offlinepackage.OfflinePackage
import talvetra.com.mklibrary.core.offlinepackage.PackageFileHelper
import talvetra.com.mklibrary.core.offlinepackage.SignatureHelper
import talvetra.com.mklibrary.core.offline.gameres.ProgressListener

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Enumeration
import java.util.Formatter
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import org.json.JSONObject

object UnzipUtils {
    /**
     * The suffix test is case-sensitive, so "a.7Z" takes the zip path. On the 7z path the
     * throwable is always null, and needDirLock and listener are not passed on.
     */
    @JvmStatic
    fun unzipFile(
        tag: String?,
        zipFile: File,
        destinationDir: String?,
        needDirLock: Boolean,
        listener: ProgressListener?
    ): Pair<Boolean, Throwable?> {
        return if (zipFile.name.endsWith(".7z")) {
            Pair(FileUtil.extract7z(zipFile, destinationDir), null)
        } else {
            safeUnzip(tag, zipFile.absolutePath, destinationDir, needDirLock, listener)
        }
    }
        /**
         * Passes needDirLock as false, so no ".nomedia" files are created during extraction.
         */
        fun unzipWithoutNoMedia(
        tag: String?,
        zipFile: File,
        destinationDir: String?,
        listener: ProgressListener?
    ): Pair<Boolean, Throwable?> {
        return unzipFile(tag, zipFile, destinationDir, false, listener)
    }

    /**
     * Exceptions never escape this method: the first value is true only when extractZip returned
     * normally. Files written before a failure stay on disk.
     */
    fun safeUnzip(
            tag: String?,
            zipPath: String?,
            destinationDir: String?,
            needDirLock: Boolean,
            listener: ProgressListener?
    ): Pair<Boolean, Throwable?> {
        var success = false
        var throwable: Throwable? = null
        try {
            extractZip(tag, zipPath, destinationDir, needDirLock, listener)
            success = true
        } catch (e: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, e)
            throwable = e
        }
        return Pair(success, throwable)
    }

    @Throws(IOException::class)
    fun extractZip(
        tag: String?,
        zipFilePath: String?,
        destinationDir: String?,
        needDirLock: Boolean,
        listener: ProgressListener?
    ) {
        // totalDirFileSize counts entries, not bytes.
        var currentDirProgress: Long = 0
        var inputStream: InputStream? = null
        var outStream: BufferedOutputStream? = null
        var totalDirFileSize = 0
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(zipFilePath)
            totalDirFileSize = zipFile.size()
            val enumeration: Enumeration<*> = zipFile.entries()
            while (enumeration.hasMoreElements()) {
                // Progress is reported before an entry is checked. With 3 entries the listener
                // sees 1, 2 and 3 of 3, even if the third entry is then rejected.
                listener?.onProgress(tag, 1, 0, totalDirFileSize, ++currentDirProgress)
                val entry = enumeration.nextElement() as ZipEntry
                val name = entry.name
                // This is a substring test, not a prefix test, so "a/../b" and "x~/y" are both
                // rejected. Forms not in the list are left to the canonical-path check below.
                if (!isSafeEntryName(name)) {
                    throw IllegalArgumentException("unsecurity zipfile!")
                }
                inputStream = zipFile.getInputStream(entry)
                val outFile = File(destinationDir, name)
                val canonicalPath = outFile.canonicalPath
                // Canonical paths resolve ".." and symbolic links before the comparison. For
                // example, with destination /d, an entry that resolves to /dx/f fails, because the
                // required prefix is "/d/".
                if (!isInsideDir(canonicalPath, File(destinationDir!!).canonicalPath)) {
                    onUnsafePath()
                    throw IllegalArgumentException("unsecurity zipfile!")
                }
                if (entry.isDirectory) {
                    if (!outFile.exists()) {
                        outFile.mkdirs()
                    }
                } else {
                    // The parent is created for every file because an archive may have no entry
                    // for a file's directory.
                    val parentFile = File(outFile.parent)
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // When needDirLock is set, each directory that receives a file also gets an
                    // empty ".nomedia" file. On Android this marks the folder to be skipped by the
                    // media scanner.
                    if (needDirLock) {
                        val noMedia = File(parentFile, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                    }
                    try {
                        val fileOutputStream: OutputStream = FileOutputStream(outFile)
                        outStream = BufferedOutputStream(fileOutputStream, 4096)
                        val buffer = ByteArray(8192)
                        var len: Int
                        while (inputStream.read(buffer, 0, 4096).also { len = it } != -1) {
                            outStream.write(buffer, 0, len)
                        }
                        outStream.flush()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        throw e
                    } finally {
                        com.talvetra.mmutil.IOUtils.closeQuietly(inputStream)
                        com.talvetra.mmutil.IOUtils.closeQuietly(outStream)
                    }
                    // Extracted files get the current time as their modification time, not the
                    // time stored in the archive.
                    outFile.setLastModified(System.currentTimeMillis())
                }
            }
        } catch (e: IOException) {
            MDLog.printErrStackTrace("MK", e)
            throw e
        } finally {
            // This runs on failure too, so the destination's timestamp is updated even when
            // extraction aborts.
            File(destinationDir).setLastModified(System.currentTimeMillis())
            com.talvetra.mmutil.IOUtils.closeAllQuietly(zipFile, outStream)
        }
    }


    /**
     * Equal paths count as inside. Otherwise a separator is appended to the directory first, so
     * "/data/pkg2/x" does not pass as inside "/data/pkg".
     */
    private fun isInsideDir(canonicalPath: String, canonicalDir: String): Boolean {
        if (canonicalPath == canonicalDir) {
            return true
        }
        val prefix = if (canonicalDir.endsWith(File.separator)) canonicalDir else canonicalDir + File.separator
        return canonicalPath.startsWith(prefix)
    }

    private val UNSAFE_PATH_PREFIXES = arrayOf("../", "~/")
    private fun isSafeEntryName(entryName: String): Boolean {
        for (prefix in UNSAFE_PATH_PREFIXES) {
            if (entryName.contains(prefix)) {
                return false
            }
        }
        return true
    }

    private val LOG_TAG = "UnzipUtils"

    /**
     * Uses one of two schemes. For external packages, the raw manifest text is verified against
     * the external sign file with the verify key. For other packages, the sign file is decrypted
     * with the decrypt key and compared to the manifest's digest. A missing manifest or sign file,
     * or a null decryption result, gives false.
     */
    @Throws(IOException::class)
    fun checkPackageSignature(packageDir: String?, external: Boolean): Boolean {
        val indexFile = PackageFileHelper.getVerifyFile(packageDir)
        val cmdFile = if (external) PackageFileHelper.getExternalSignFile(packageDir) else PackageFileHelper.getSignFile(packageDir)
        if (indexFile.exists() && cmdFile.exists()) {
            val signBytes = com.talvetra.mmutil.FileUtil.readBytes(cmdFile)
            if (external) {
                val indexJsonRaw = com.talvetra.mmutil.FileUtil.readText(indexFile)
                return SignatureHelper.verify(indexJsonRaw, signBytes, NDKWrapper.getVerifyKey())
            }
            val sha1Expected = PackageFileHelper.getFileDigest(indexFile)
            val decryptedSha1 = SignatureHelper.decrypt(signBytes, NDKWrapper.getDecryptKey())
            if (decryptedSha1 != null && decryptedSha1 == sha1Expected) {
                return true
            }
        }
        return false
    }

    /**
     * The expected value is looked up in shaMap using relativePath as the key. Empty arguments, a
     * missing key, a missing file or any exception give false.
     */
    fun verifyFileSha1(
        packageDir: String?,
        relativePath: String?,
        shaMap: JSONObject?
    ): Boolean {
        if (TextUtils.isEmpty(packageDir) || TextUtils.isEmpty(relativePath) || shaMap == null) {
            return false
        }
        var stream: FileInputStream? = null
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            val expectedSha1 = shaMap.optString(relativePath)
            val target = File(packageDir, relativePath)
            if (TextUtils.isEmpty(expectedSha1) || !target.exists()) return false
            stream = FileInputStream(target)
            val buffer = ByteArray(100 * 1024)
            var len: Int
            // The file is hashed in 100 KB chunks. An empty file skips the loop, and the SHA-1 of
            // empty input is compared.
            while (stream.read(buffer).also { len = it } > 0) {
                digest.update(buffer, 0, len)
            }
            stream.close()
            stream = null
            val digestBytes = digest.digest()
            val formatter = Formatter()
            for (b in digestBytes) {
                // Each byte becomes two lowercase hex digits (0x0A gives "0a"), so manifest values
                // must be 40 lowercase hex characters to match.
                formatter.format("%02x", b)
            }
            val match = expectedSha1 == formatter.toString()
            formatter.close()
            match
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            com.talvetra.mmutil.IOUtils.closeQuietly(stream)
        }
    }

    /**
     * Stops at the first file that fails. An empty iterator returns true, so a manifest with no
     * keys passes.
     */
    private fun verifyAllEntries(
        packageDir: String?,
        fileList: Iterator<String>?,
        shaMap: JSONObject?
    ): Boolean {
        if (TextUtils.isEmpty(packageDir) || fileList == null || shaMap == null) {
            return false
        }
        while (fileList.hasNext()) {
            val entryName = fileList.next()
            if (!verifyFileSha1(packageDir, entryName, shaMap)) {
                return false
            }
        }
        return true
    }

    /**
     * The manifest is a JSON object mapping each relative path to its expected SHA-1. A missing
     * file or unparseable JSON gives false.
     */
    private fun verifyPackageManifest(packageDir: String?): Boolean {
        val manifestFile = PackageFileHelper.getVerifyFile(packageDir)
        if (!manifestFile.exists()) {
            return false
        }

        return try {
            val text = com.talvetra.mmutil.FileUtil.readText(manifestFile)
            val shaMap = JSONObject(text)
            verifyAllEntries(packageDir, shaMap.keys(), shaMap)
        } catch (e: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, e)
            false
        }
    }

    /**
     * Requires that the package file exists and that config is non-null. The signature is checked
     * before the hashes, so the hashes are only compared after the manifest that holds them has
     * passed the signature check.
     */
    @Throws(IOException::class)
    fun isPackageValid(pkg: OfflinePackage): Boolean {
        val packageDir = pkg.getPackageDir()
        val compressedFile = pkg.packageFile
        val config = pkg.config
        if (compressedFile.exists() && config != null) {
            val signatureValid = checkPackageSignature(packageDir, pkg.isExternal())
            if (!signatureValid) {
                return false
            }
            return verifyPackageManifest(packageDir)
        }
        return false
    }

    private fun onUnsafePath() {
        // 这里可以做异常处理，或记录日志
    }
}
