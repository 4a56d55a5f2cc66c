/*
 * Turns an SVGA animation URL into a local file path for the player. A URL whose path does not end
 * in .svga fails at once through the callback, and so does any exception thrown here. Otherwise it
 * reuses a file already in the SVGA directory or downloads it under that same name. The file's
 * path then goes to onResLoadSuccess. Failures and downloads over 1 MiB are logged as statistics
 * events.
 */
package com.pelrotia.matchmaker;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.talvetra.svgaplayer.adapter.SVGAResLoadAdapter;
import com.talvetra.svgaplayer.adaptercallback.SVGAResLoadCallBack;
import com.pelrotia.matchmaker.downloader.OkHttpDownloadUtil;
import com.pelrotia.matchmaker.util.FileUtil;
import com.pelrotia.matchmaker.util.StatisticsUtil;

import java.io.File;

import e.k.e.g_2;

public class SVGAResLoadAdapterImpl implements SVGAResLoadAdapter {

    public static final String SVGA_SUFFIX = ".svga";

    @Override
    public void loadSVGARes(boolean isHigh, @Nullable String url, SVGAResLoadCallBack callBack) {
        try {
            Uri uri = Uri.parse(url);
            boolean isSvga = uri.getPath() == null ? false : uri.getPath().endsWith(SVGA_SUFFIX);
            if (isSvga) {
                // 判断文件是否已经在本地缓存
                final File cacheFile = getCacheFile(url);
                // Any existing file under the derived name counts as cached; its size and content
                // are not checked.
                if (!cacheFile.exists()) {

                    /**文件没在在本地缓存，下载文件，并进行回调 */
                    OkHttpDownloadUtil.getInstance().downloadAsync(url, FileUtil.getSvgaDir(), cacheFile.getName(), new OkHttpDownloadUtil.DownloadCallback() {

                        @Override
                        public void onError(@Nullable Exception exception) {
                            // With no callback, the failure is not logged either.
                            if (callBack == null) {
                                return;
                            }
                            callBack.onResLoadFail();
                            StatisticsUtil.logEvent("SVGA_LOG", "资源下载失败：" + url);
                        }

                        @Override
                        public void onProgress(int percent) {

                        }

                        @Override
                        public void onStart() {

                        }


                        @Override
                        public void onSuccess(File file) {
                            if (callBack == null) {
                                return;
                            }
                            // 1024 * 1024 = 1,048,576 bytes; a 2,000,000-byte file is logged but
                            // still reported as a success.
                            int maxSize = 1024 * 1024; //采集最大值
                            long size = file.length();
                            if (size > maxSize) {
                                StatisticsUtil.logEvent("Big size Svga", "SVGA size: " + size + "  url: " + url + "  isHigh: " + isHigh + " ");
                            }
                            // The download was saved under cacheFile's name in the SVGA directory,
                            // so cacheFile's path is reported, not the path of the file argument.
                            callBack.onResLoadSuccess(cacheFile.getPath());
                        }

                    });

                } else {
                    /**
                     * 文件在本地已经缓存起来了，直接进行回调
                     */
                    if (callBack != null) {
                        callBack.onResLoadSuccess(cacheFile.getPath());
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.onResLoadFail();
                }
                StatisticsUtil.logEvent("SVGA_LOG", "当前资源不是svga资源：" + url);
                return;
            }
        } catch (Exception e) {
            // Catches failures from parsing, the cache lookup or starting the download; the
            // callback gets onResLoadFail and the exception message is logged.
            if (callBack != null) {
                callBack.onResLoadFail();
            }
            StatisticsUtil.logEvent("SVGA_LOG", "资源处理或者下载时异常：" + e.getMessage());
        }
    }

    private File getCacheFile(String url) {
        // The file name comes from g_2.f applied to the URL, with the .svga suffix added.
        return new File(FileUtil.getSvgaDir(), g_2.f(url) + SVGA_SUFFIX);
    }
}
