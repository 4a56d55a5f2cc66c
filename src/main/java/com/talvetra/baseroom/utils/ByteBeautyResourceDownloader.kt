/*
 * Decides whether the beauty feature is on, and fetches its resources: a zip of model and resource
 * folders, plus a license file. Settings come from a JSON config string kept in preferences and
 * parsed once into the shared config field. Hardcoded or flavor-based fallbacks apply whenever an
 * entry is missing or reading fails. downloadResources starts background downloads for whatever is
 * absent, and isResourceReady later checks the same paths, so both must build names from the same
 * URLs. Turning the feature on needs both the local preference and the server switch.
 */
package com.talvetra.baseroom.utils

import com.google.gson.Gson
import com.talvetra.mmutil.FileUtil
import com.talvetra.mmutil.Md5Util
import com.talvetra.mmutil.task.ThreadUtils
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.resdownloader.ResourceDownloadProxy
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.DataConfigBean
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil
import com.pelrotia.matchmaker.util.FlavorNameUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import java.io.File

/**
 * @Desc 字节美颜资源下载器
 */
object ByteBeautyResourceDownloader {

    /**
     * Cached for the object's lifetime. It stays null while the stored string is empty, so each
     * later call tries loading again.
     */
    private var config: DataConfigBean? = null

    /**
     * 是否打开了服务端字节美颜开关，未配置时视为打开
     */
    private fun isServerSwitchOpen(): Boolean {
        return try {
            if (loadDataConfig()?.conf == null) {
                true
            } else if (StringUtils2.isNotEmpty(loadDataConfig()?.conf?.isByteBeautyOpen)) {
                // "1" gives true and "0" gives false. A non-numeric value throws, and the catch
                // below turns that into true.
                loadDataConfig()?.conf?.isByteBeautyOpen?.let { Integer.parseInt(it) } == 1
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    private fun getUrl(): String? {
        // Used when there is no config, when its URL entry is empty, or when reading the config
        // throws.
        val defaultUrl = "https://cdn.example/s1/u/iieabcaec/byte_beauty_trim_resource_241031.zip"
        return try {
            if (loadDataConfig()?.conf != null) {
                val url = loadDataConfig()?.conf?.byteBeautyAndroidResourceUrl
                if (StringUtils2.isNotEmpty(url)
                ) loadDataConfig()?.conf?.byteBeautyAndroidResourceUrl
                else defaultUrl
            } else {
                defaultUrl
            }
        } catch (e: Exception) {
            defaultUrl
        }
    }

    private fun getLicenseUrl(): String? {
        return try {
            if (loadDataConfig()?.conf != null) {
                val url: String?
                // 构建渠道
                val flavor = "xinpei"
                // With the flavor fixed, only the xinpei branch runs. Each branch returns its
                // config entry if that entry is non-empty, else the URL from FlavorNameUtil.
                when (flavor) {
                    "yilian" -> {
                        url = loadDataConfig()?.conf?.byteBeautyLicUrlYiLian
                        if (StringUtils2.isNotEmpty(url)) loadDataConfig()?.conf?.byteBeautyLicUrlYiLian
                        else FlavorNameUtil.getLicenseUrl()
                    }
                    "xintian" -> {
                        url = loadDataConfig()?.conf?.byteBeautyLicUrlXinTian
                        if (StringUtils2.isNotEmpty(url)) loadDataConfig()?.conf?.byteBeautyLicUrlXinTian
                        else FlavorNameUtil.getLicenseUrl()
                    }
                    "xinpei" -> {
                        url = loadDataConfig()?.conf?.byteBeautyLicUrlXinPei
                        if (StringUtils2.isNotEmpty(url)) loadDataConfig()?.conf?.byteBeautyLicUrlXinPei
                        else FlavorNameUtil.getLicenseUrl()
                    }
                    else -> FlavorNameUtil.getLicenseUrl()
                }
            } else {
                FlavorNameUtil.getLicenseUrl()
            }
        } catch (e: Exception) {
            FlavorNameUtil.getLicenseUrl()
        }
    }

    private fun loadDataConfig(): DataConfigBean? {
        if (config == null) {
            // Reads the JSON stored under this key. The empty default means nothing is parsed and
            // null is returned.
            val confStr = SpUtil.getString(
                MomoKit.getContext(), "duidui_local_data_config", ""
            )
            if (StringUtils2.isNotEmpty(confStr)) {
                // Malformed JSON makes Gson throw here, and the callers' catch blocks then fall
                // back to their defaults.
                config = Gson().fromJson(
                    confStr, DataConfigBean::class.java
                )
            }
        }
        return config
    }

    private fun getBaseDir(): File {
        val baseFile =
            File(MomoKit.getContext().getFilesDir(), "bytebeauty")
        // Created on demand so every path built from it has an existing parent.
        if (!baseFile.exists()) {
            baseFile.mkdirs()
        }
        return baseFile
    }

    private fun getModelDir(): File {
        val modelFile =
            File(getBaseDir(), Md5Util.fileName2Md5(getUrl()))
        if (!modelFile.exists()) {
            modelFile.mkdirs()
        }
        return modelFile
    }

    /**
     * 获取 license 文件
     */
    fun getLicenseFile(): File {
        // Must match the name downloadResources builds, or isResourceReady would not find the
        // downloaded license.
        val licenseName = "${Md5Util.fileName2Md5(getLicenseUrl())}" + ".licbag"
        return File(getBaseDir(), licenseName)
    }

    fun getBdModelDir(): File {
        // Its existence marks the zip as extracted. downloadResources and isResourceReady both
        // test it.
        return File(getModelDir(), "mmcv_android_bd_model")
    }

    fun getBdResourceDir(): File {
        return File(getModelDir(), "mmcv_android_bd_resource")
    }

    private fun downloadAndUnzip(filename: String, file: File, dir: File) {
        try {
            EventLogUtil.log("bytebeauty: resourceDownload $filename Runnable，::${Thread.currentThread().name}")
            var totalNumTemp = 0L
            val client = ResourceDownloadProxy()
            client.setProgressListener { completeNum, totalNum ->
                EventLogUtil.log("bytebeauty: resourceDownload completeNum:$completeNum  :: totalNum:$totalNum")
                // Keeps the last reported total for the size log. For example, 3145728 is logged
                // as 3072 kb.
                totalNumTemp = totalNum.toLong()
            }
            val downloadResult = client.download(
                getUrl(), file.absolutePath, filename
            )
            // On failure nothing is extracted, so the model folder stays missing and the next
            // downloadResources call tries again.
            if (!downloadResult.success) {
                EventLogUtil.log("bytebeauty: resourceDownload ERROR_TYPE_DOWN_FULL down load full error, reason:" + downloadResult.reason)
                return
            }
            FileUtil.unzip(
                file.absolutePath, dir.absolutePath
            )
            // The zip is removed only after unzip returns. If unzip throws, this step is skipped
            // and the catch logs the message.
            file.delete()
            EventLogUtil.log("bytebeauty: resourceDownload $filename 解压文件完成，大小：${totalNumTemp / 1024} kb")
        } catch (e: Exception) {
            EventLogUtil.log("bytebeauty: resourceDownload ${e.message}")
        }
    }

    fun downloadResources() {
        val fileName = "${Md5Util.fileName2Md5(getUrl())}.zip"
        val dir = getModelDir()
        val file = File(dir, fileName)
        // Download and extraction run off the calling thread, so this method returns before any
        // files exist. Readiness has to be checked later with isResourceReady.
        if (!getBdModelDir().exists()) {
            ThreadUtils.execute(2, Runnable {
                downloadAndUnzip(fileName, file, dir)
            })
        }
        // 下载 license
        val licenseName = "${Md5Util.fileName2Md5(getLicenseUrl())}" + ".licbag"
        val licFile = File(getBaseDir(), licenseName)
        // License and model are checked and fetched separately, so either one can exist without
        // the other.
        if (!licFile.exists()) {
            ThreadUtils.execute(2, Runnable {
                downloadLicense(fileName, licFile, licenseName)
            })
        }
    }

    private fun downloadLicense(filename: String, licFile: File, licFileName: String) {
        try {
            EventLogUtil.log("bytebeauty: licDownload $filename Runnable，::${Thread.currentThread().name}")
            var totalNumTemp = 0L
            val client = ResourceDownloadProxy()
            client.setProgressListener { completeNum, totalNum ->
                EventLogUtil.log("bytebeauty: licDownload completeNum:$completeNum  :: totalNum:$totalNum")
                totalNumTemp = totalNum.toLong()
            }
            val downloadResult = client.download(
                // 下载 license
                getLicenseUrl(), licFile.absolutePath, licFileName
            )
            if (!downloadResult.success) {
                EventLogUtil.log("bytebeauty: licDownload ERROR_TYPE_DOWN_FULL down load full error, reason:" + downloadResult.reason)
                return
            }
            EventLogUtil.log("bytebeauty: licDownload $filename 下载文件完成，大小：${totalNumTemp / 1024} kb")
        } catch (e: Exception) {
            EventLogUtil.log("bytebeauty: licDownload ${e.message}")
        }
    }

    /**
     * 资源是否准备好了
     */
    fun isResourceReady(): Boolean {
        // Ready only when the URL is non-empty, the license file exists and the extracted model
        // folder exists. The resource folder is not checked.
        return if (getUrl().isNullOrEmpty()) false
        else if (!getLicenseFile().exists()) false
        else getBdModelDir().exists()
    }

    /**
     * 是否开启字节美颜
     */
    fun isByteBeautyEnabled(): Boolean {
            // The local preference defaults to true, and the server switch is consulted only when
            // it is true, so either side can turn the feature off.
            return if (!SharedPreferencesUtil.getAdBoolean(
                    MomoKit.getContext(), "is_byte_beauty_open", true
                )
            ) false
            else isServerSwitchOpen()
    }

    /**
     * 设置字节美颜开关，服务端如果关闭，设置无效
     */
    fun setByteBeautyOpen(isOpen: Boolean) {
        // When the server switch is off, the stored preference is left unchanged and the user only
        // sees the toast.
        if (!isServerSwitchOpen()) {
            ToastUtil.show("请先打开服务端开关配置")
            return
        }
        SharedPreferencesUtil.putAdBoolean(
            MomoKit.getContext(), "is_byte_beauty_open", isOpen
        )
    }
}
