/*
 * Supplies the Robust hot-fix framework with at most one patch, built from AppInitializer's stored
 * patch info, and checks that patch before it is applied. fetchPatchList turns the patch info into
 * a Patch that points at the downloaded file. verifyPatch then checks the app hash, and
 * ensurePatchExist checks that the file exists and matches the configured MD5. A failed version,
 * hash or MD5 check calls AppInitializer.clearPatch.
 */
package com.pelrotia.matchmaker.robust

import android.content.Context

import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.utils.FileUtil
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import com.meituan.robust.RobustApkHashUtils
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2

import base.util.digest.MD5Util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 补丁管理
 */
class PatchManipulateImpl : PatchManipulate() {
    // 返回patch列表
    override fun fetchPatchList(context: Context?): MutableList<Patch> {
        // An empty list means nothing is patched on this launch, and every early return below
        // hands it back empty.
        val list = mutableListOf<Patch>()
        val patchInfo = AppInitializer.getPatchInfo()
        if (patchInfo == null) {
            MDLog.i("robust", "fetchPatchList: no hotfix patch")
            return list
        }

        // Only two fixed version strings are accepted. Any other version blanks the stored
        // robust_hotfix_patch value and clears the patch before returning.
        if (!StringUtils2.isEqual(patchInfo.version, "2200") && !StringUtils2.isEqual(patchInfo.version, "2192")) {
            SpUtil.putString3(context, "robust_hotfix_patch", "")
            AppInitializer.clearPatch()
            MDLog.i("robust", "fetchPatchList: patch app version mismatch")
            return list
        }
        // A missing status or a status of "0" skips the patch for now without clearing anything.
        if (StringUtils2.isEmpty(patchInfo.status) || StringUtils2.isEqual(patchInfo.status, "0")) {
            return list
        }

        // The file is expected in the patch directory under the patch's own name, for example
        // dir/name. Both localPath and tempPath point there.
        val patchDownPath = AppInitializer.getPatchDir()+ File.separator+patchInfo.name
        val patch = Patch()
        patch.name = patchInfo.name //补丁名name
        patch.md5 =  patchInfo.md5Hash// MD5
        patch.appHash = RobustApkHashUtils.readRobustApkHash(GameApplication.getContext()) //appHash
        patch.localPath = patchDownPath //补丁文件已经下载到本地的全路径名字
        patch.tempPath = patchDownPath //也是补丁下载到本地的全路径，这里和localPath一样

        // 补丁copy操作
        copyFile(patch.localPath, patch.tempPath)
        // 此处写死，实现类名是一定是PatchesInfoImpl
        patch.patchesInfoImplClassFullName = "com.pelrotia.matchmaker.robust.patch.PatchesInfoImpl"
        // At most one patch is ever returned.
        list.add(patch)
        return list
    }

    override fun verifyPatch(context: Context?, patch: Patch?): Boolean {
        // 此处仅校验 appHash
        val valid = patch?.appHash?.contains(RobustApkHashUtils.readRobustApkHash(GameApplication.getContext()), ignoreCase = false) == true
        // The patch is valid only when its stored appHash contains the hash read from the
        // installed APK right now. A null patch or null hash counts as invalid and also clears the
        // patch.
        if (valid) {
            MDLog.i("robust", "verifyPatch: patch md5 valid")
        } else {
            MDLog.i("robust", "verifyPatch: patch md5 invalid")
            AppInitializer.clearPatch()
        }
        return valid
    }

    protected override fun ensurePatchExist(patch: Patch?): Boolean {
        // The MD5 of the file at tempPath must equal patch.md5 as an exact string comparison.
        val fileExist = FileUtil.isFileExist(patch?.tempPath)
        val configPatchMd5 = patch?.md5
        val expectedLocalMD5 = if (fileExist) {
            val file = File(patch?.tempPath ?: "")
            MD5Util.getFileMD5(file)
        } else ""
        val md5Valid = fileExist && expectedLocalMD5 == configPatchMd5
        // A missing file returns false without clearing, while a file whose MD5 differs also
        // clears the patch.
        val result = if (!fileExist) {
            false // 补丁文件不存在
        } else if (!md5Valid) {
            AppInitializer.clearPatch()
            false // md5 校验失败
        } else {
            true // 文件校验通过
        }
        MDLog.i(
            "robust",
            "ensurePatchExist result=$fileExist md5Valid=$md5Valid patchFileMd5=$expectedLocalMD5 configPatchMd5=$configPatchMd5 tempPath=${patch?.tempPath}"
        )
        return result
    }

    /**
     *java版本copy file
     * （sourcePatch为原文件)
     */
   fun copyFile(sourcePatch: String?, tarPatch: String?) {
        // Throws if either path is null or the source file is missing. Because fetchPatchList
        // calls this, a missing patch file makes that call throw.
        val sourcefile = File(sourcePatch!!)
        if (!sourcefile.exists()) {
             throw RuntimeException("source patch does not exist ")
        }
        val patch = File(tarPatch!!)
        var parentFile = patch.getParentFile()

        // The parent directory is created before the same-file check, so it exists even when no
        // copy happens.
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        // 源文件与目标文件相同时无需拷贝，否则打开输出流会清空补丁文件
        if (sourcefile.canonicalPath == patch.canonicalPath) {
            // fetchPatchList passes the same path as both arguments, so it takes this early
            // return.
            return
        }
        val inputStream = FileInputStream(sourcefile)
        try {
            val fileOutputStream = FileOutputStream(patch)
            try {
                // Copies in 1 KB chunks until read stops returning a positive count. Both streams
                // are closed in finally blocks even if a write throws.
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } > 0) {
                    fileOutputStream.write(buf, 0, len)
                }
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
    }
}
