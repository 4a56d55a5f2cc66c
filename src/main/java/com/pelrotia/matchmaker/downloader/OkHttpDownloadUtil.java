/*
 * Downloads a URL into a file through one shared OkHttp client, either asynchronously with
 * listener callbacks or blocking with a boolean result. Both paths stream the body in 2048-byte
 * chunks into a sibling file ending in ".tmp" and then rename it to the final name, so the target
 * name only appears once the copy has finished. The asynchronous path wraps the caller's listener
 * in FileDownloadCallback, which clears the listener after a final success or error report so
 * later reports are skipped.
 */
package com.pelrotia.matchmaker.downloader;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.mmutil.s.UiThreadPoster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDownloadUtil {

    private OkHttpClient client;

    private static volatile OkHttpDownloadUtil instance;

    private OkHttpDownloadUtil() {
        // Built once per singleton, so every download shares an 8-second connect timeout and
        // 15-second read and write timeouts.
        client = new OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).build();
    }

    /**
     * Double-checked locking on the volatile field: only the first caller to find it null under
     * the class lock creates the instance.
     */
    public static OkHttpDownloadUtil getInstance() {
        if (instance == null) {
            synchronized (OkHttpDownloadUtil.class) {
                if (instance == null) {
                    instance = new OkHttpDownloadUtil();
                }
            }
        }
        return instance;
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onError(@Nullable Exception e);

        void onSuccess(File file);
    }

    /**
     * The listener field doubles as a "not yet finished" flag, since both notify methods set it to
     * null after reporting.
     */
    private static class FileDownloadCallback implements Callback {

        private DownloadCallback listener;
        private String dir;
        private String fileName;

        public FileDownloadCallback(String dir, String filename, DownloadCallback l) {
            listener = l;
            this.dir = dir;
            fileName = filename;
        }

        private void notifyFailure(final Exception e) {
            if (listener == null) {
                return;
            }
            // On the main looper the error is delivered at once and the listener cleared, so any
            // later report returns early.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.onError(e);
                listener = null;
            } else {
                // Off the main looper the report is handed to UiThreadPoster.post, and the listener is checked
                // again inside since it may have been cleared first.
                UiThreadPoster.post(() -> {
                    if (listener != null) {
                        listener.onError(e);
                        listener = null;
                    }
                });
            }
        }

        private void notifySuccess(final File file) {
            if (listener == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.onSuccess(file);
                listener = null;
            } else {
                UiThreadPoster.post(() -> {
                    if (listener != null) {
                        listener.onSuccess(file);
                        listener = null;
                    }
                });
            }
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            notifyFailure(e);
        }

        /**
         * onStart and onProgress are called directly on the thread running this callback, not
         * through UiThreadPoster.post.
         */
        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // onStart fires before the response status is checked, so a failed HTTP response still
            // produces onStart followed by onError.
            if (listener != null) {
                listener.onStart();
            }
            File dirFile = new File(dir);
            File dleFile;
            // If the directory cannot be created, opening the FileOutputStream below throws and
            // ends in the catch block.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            dleFile = new File(dirFile, fileName + ".tmp");
            // A leftover temp file from an earlier attempt is removed so the new download starts
            // from zero bytes.
            if (dleFile.exists()) {
                dleFile.delete();
            }

            InputStream is = null;
            byte[] buf = new byte[2048];
            int len;
            FileOutputStream fos = null;
            try {
                // A non-success status closes the response and reports, for example, "HTTP 404";
                // the finally block then finds both streams null.
                if (!response.isSuccessful()) {
                    response.close();
                    notifyFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                is = response.body().byteStream();
                long temp = 0L;//当前已读取的大小
                long apkSize = response.body().contentLength();//总大小
                fos = new FileOutputStream(dleFile);

                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    temp += len;
                    // Truncated percentage of bytes read, e.g. 512000 of 1024000 gives 50; it is
                    // only reported when the length is known, since OkHttp reports -1 when it is
                    // not.
                    int progressCurrent = (int) (temp * 1f / apkSize * 100);
                    if (listener != null && apkSize > 0) {
                        listener.onProgress(progressCurrent);
                    }
                }
                fos.flush();
                // 下载完成
                File file = new File(dirFile, fileName);
                // The rename turns the temp file into the final one; if it fails the listener gets
                // onError with a null exception.
                if (dleFile.renameTo(file)) {
                    notifySuccess(file);
                } else {
                    notifyFailure(null);
                }
            } catch (Exception e) {
                // Errors that follow a cancelled call are not reported to the listener.
                if (!call.isCanceled()) {
                    notifyFailure(e);
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //异步下载文件
    public Call downloadAsync(String url, String dir, String fileName, DownloadCallback listener) {
        // Returns the Call so the caller can cancel it; it stays null when building the request
        // throws, e.g. on a malformed URL, and then onError runs on the calling thread.
        Call ret = null;
        try {
            Request request = new Request.Builder().addHeader("noCommonParams", "1").url(url).build();
            ret = client.newCall(request);
            if (!ret.isExecuted()) {
                // enqueue runs FileDownloadCallback on an OkHttp background thread, not the
                // caller's.
                ret.enqueue(new FileDownloadCallback(dir, fileName, listener));
            } else {
                if (listener != null) {
                    listener.onError(null);
                }
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onError(ex);
            }
        }
        return ret;
    }

    /**
     * Blocks the calling thread in execute(); returns true only when the final rename succeeds,
     * and false for an empty URL, an undeletable existing file, a failed status, a missing body or
     * any exception.
     */
    public boolean downloadToFile(String url, File file) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Request request = new Request.Builder().url(url).build();
        Call ret = client.newCall(request);
        if (ret.isExecuted()) {
            return false;
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // The existing target is deleted before any request is sent; if that fails nothing is
            // downloaded.
            if (file.exists() && !file.delete()) {
                return false;
            }
            Response response = ret.execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return false;
            }
            // The temp path appends ".tmp" to the full target path, e.g. /data/a.apk becomes
            // /data/a.apk.tmp.
            File dleFile = new File(file.getAbsolutePath() + ".tmp");
            byte[] buf = new byte[2048];
            int len;
            fos = new FileOutputStream(dleFile);
            is = body.byteStream();

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // The finally block still closes both streams after this return value is computed.
            return dleFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Gives callers the same configured client, so other requests share its timeouts and
     * connection pool.
     */
    public OkHttpClient getClient() {
        return client;
    }

}
