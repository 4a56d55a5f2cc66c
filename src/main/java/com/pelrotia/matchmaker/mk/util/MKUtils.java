/*
 * Glue between the app and the MK web library: it configures the library, starts its preparation
 * work, and handles cache files and image data. initMk builds an MKConfig with directories, image
 * loader, feature switches and user id and user agent providers, then registers it with the
 * application. prepareServices hands MKPrepareService a task that registers a launch download
 * handler and initializes MKEnvironment, then triggers preloading. touchCacheFile maps a folder
 * and file name to a digest-named cache file and rewrites it with the current time on a background
 * thread. The two compress methods shrink images to JPEG, encode the bytes into JSON tagged with
 * the caller's guid, and delete the file passed as cacheFolder.
 */
package com.pelrotia.matchmaker.mk.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.DigestUtils;
import com.talvetra.mmutil.EncodeUtils;
import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.IOUtils;
import com.talvetra.mmutil.app.DeviceInfo;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.WebApplication;
import com.pelrotia.matchmaker.mk.image.MKImageLoader;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.ImageUtil;
import com.pelrotia.matchmaker.util.StreamUtils;

import app.build.config.BuildFlags;
import talvetra.com.mklibrary.core.config.MKCacheFiles;
import talvetra.com.mklibrary.core.config.MKConfig;
import talvetra.com.mklibrary.core.utils.MKFeatureSwitch;
import talvetra.com.mklibrary.core.utils.MKPreloader;
import talvetra.com.mklibrary.core.utils.MKUserIdProvider;
import talvetra.com.mklibrary.env.MKEnvironment;
import talvetra.com.mklibrary.fep.FepManager;
import talvetra.com.mklibrary.fep.download.FepDownloadHandler;
import talvetra.com.mklibrary.service.MKPrepareService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MKUtils {
    /**
     * 请求MK服务
     */
    public static void prepareServices() {
        // These runnables are passed to MKPrepareService.start instead of running here, so the
        // handler registration and environment init happen when the service runs them.
        List<Runnable> runnable = new ArrayList<>();
        runnable.add(() -> {
            FepManager.getInstance().register("launch", new FepDownloadHandler());
            MKEnvironment.init(DeviceInfo.getContext());
        });
        MKPrepareService.start(WebApplication.getAppContext(), runnable);
        MKPreloader.preload();
    }

    /**
     * 初始化MK
     */
    public static void initMk(Application application) {
        MKConfig builder = new MKConfig();
        // The root is the absolute path of the app-private directory named mk (mode 0 is
        // MODE_PRIVATE); debug follows BuildFlags.DEBUG and logging is turned off.
        MKConfig builder2 = builder.setRootDir(DeviceInfo.getContext().getDir("mk", 0).getAbsolutePath())
                .setMkDir("MatchMaker/mk")
                .setAppDir("MatchMaker/ShanPei")
                .setDebug(BuildFlags.DEBUG)
                .setImageLoader(new MKImageLoader())
                .setFeatureSwitch(new MKFeatureSwitch() {
            // The feature switch never blocks, and always checks for updates, caches and preloads.
            @Override
            public boolean shouldBlock() {
                return false;
            }

            @Override
            public boolean shouldCheckUpdate() {
                return true;
            }

            @Override
            public boolean shouldCache() {
                return true;
            }

            @Override
            public boolean shouldPreload() {
                return true;
            }
        }).setUserIdProvider(new MKUserIdProvider() {
            @Nullable
            @Override
            public String getUserId() {
                // The user id is the current user's id reported by HiGameKitInvoker, and may be
                // null as annotated.
                return HiGameKitInvoker.getInstance().getCurrentUserHiId();
            }
        }).setLogEnabled(false)
                .setSafetyListener(new AllowAllSafetyListener());
        // The user agent is fetched from MomoKit.getKitUserAgent each time the provider is asked,
        // not captured once.
        builder2.setUserAgentProvider(() -> MomoKit.getKitUserAgent());
        MKConfig.init(application, builder);
    }

    /**
     * 将文件最后时间，变成操作时间
     *
     * @param folder 文件所在目录
     * @param file   文件名
     */
    public static void touchCacheFile(final String folder, final String file) {
        // Runs the disk work through ThreadUtils so the caller does not block; any exception is
        // only logged.
        ThreadUtils.execute(3, new Runnable() {
            @Override
            public void run() {
                try {
                    File cf = buildCacheFile(DeviceInfo.getContext(), file, folder);
                    // A null result means the file name was empty, so there is nothing to touch.
                    if (cf == null) {
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // An existing file is deleted and written again, so its modification time
                    // becomes now; if now is 5000, the file ends up holding the text 5000.
                    if (cf.exists()) {
                        cf.delete();
                    } else {
                        cf.createNewFile();
                    }
                    FileUtil.writeStr(cf, now + "");
                } catch (Exception e) {
                    MDLog.printErrStackTrace("MkUtils", e);
                }
            }
        });
    }

    /**
     * Maps a folder and file name to a cache file whose directory and name are digests of them; an
     * empty file name yields null, while an empty or null folder is digested as the empty string.
     */
    private static File buildCacheFile(Context context, String file, String folder) {
        //通过摘要值获得文件名
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        if (TextUtils.isEmpty(folder)) {
            folder = "";
        }
        String directory = DigestUtils.digest(folder);
        if (TextUtils.isEmpty(file)) {
            file = "";
        }
        String md5FileName = DigestUtils.digest(file);
        //获得缓存路径
        return MKCacheFiles.getCacheFile(context, directory, md5FileName);
    }

    /**
     * 将图片压缩后写入JSON
     *
     * @return JSONArray
     */
    public static JSONArray compressImagesToJson(ArrayList<String> images, File cacheFolder, int maxWidth, int maxHeight, String guid) {
        // One JSON object is added per input string, in order, even when loading or compression
        // fails; such entries carry only guid. For example, three images where the second cannot
        // be decoded give three objects, the middle one holding just guid, and a toast is shown.
        JSONArray array = new JSONArray();
        JSONObject json;
        File tempImage = cacheFolder;
        int size = images.size();
        for (int i = 0; i < size; i++) {
            json = new JSONObject();
            try {
                json.put("guid", guid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.parse(images.get(i));
            try {
                // Decodes the URI scaled to the given max width and height; a null bitmap leads to
                // a toast instead of image data.
                Bitmap bitmap = ImageUtil.loadUriThumbnail(uri, MomoKit.getContext(), maxWidth, maxHeight);
                if (bitmap != null) {
                    // The temporary name is the current milliseconds plus a .jpg_ suffix in the
                    // app cache directory; it is deleted once its bytes are in the JSON.
                    File outFile = new File(MomoKit.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg_");
                    FileOutputStream out = new FileOutputStream(outFile);
                    // JPEG quality 85 on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.close();
                    putImageIntoJson(outFile, json);
                    outFile.delete();
                    bitmap.recycle();

                } else {
                    ToastUtil.show("图片压缩失败");
                }
            } catch (Exception e) {
                ToastUtil.show("图片生成失败");
            }
            // 传入的文件只在第一次循环时删除
            if (tempImage != null) {
                if (tempImage.exists()) {
                    tempImage.delete();
                }
                // Clearing the reference is what limits deletion to the first pass; with an empty
                // list the loop never runs and cacheFolder is left in place.
                tempImage = null;
            }
            array.put(json);
        }
        return array;
    }

    /**
     * 将图片压缩后写入JSON
     *
     * @return JSONObject
     */
    public static JSONObject compressImageToJson(String imageurl, File cacheFolder, int maxWidth, int maxHeight, String guid) {
        // Single-image form of compressImagesToJson, with the same guid, image and size keys and a
        // guid-only result plus a toast on failure.
        JSONObject json = new JSONObject();
        try {
            json.put("guid", guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(imageurl);
        try {
            Bitmap bitmap = ImageUtil.loadUriThumbnail(uri, MomoKit.getContext(), maxWidth, maxHeight);
            if (bitmap != null) {
                File outFile = new File(MomoKit.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg_");
                FileOutputStream out = new FileOutputStream(outFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                out.close();
                putImageIntoJson(outFile, json);
                outFile.delete();
                bitmap.recycle();
            } else {
                ToastUtil.show("图片压缩失败");
            }
        } catch (Exception e) {
            ToastUtil.show("图片生成失败");
        }
        // The cacheFolder file is deleted whether or not compression succeeded.
        if (cacheFolder != null) {
            if (cacheFolder.exists()) {
                cacheFolder.delete();
            }
        }
        return json;
    }

    /**
     * Reads the whole file into memory, stores its EncodeUtils encoding under image and the file's
     * byte length under size, so size is the JPEG length rather than the encoded text length. A
     * failure shows a toast and leaves unwritten keys absent, and the stream is closed in every
     * case.
     */
    private static void putImageIntoJson(File image, JSONObject json) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(image);
            byte[] fileBytes = StreamUtils.toBytes(in);
            String encoded = EncodeUtils.encode(fileBytes);
            json.put("image", encoded);
            json.put("size", image.length());
        } catch (Exception e) {
            ToastUtil.show("图片回写失败");
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * 提取intent传输的数据，目前始终返回空字符串
     */

    public static String extractIntentData(Intent intent) {
        return "";
    }
}
