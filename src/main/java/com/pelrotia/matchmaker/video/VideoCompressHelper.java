/*
 * Uploads a video file as a multipart part through the API service and reports progress and the
 * resulting url through callbacks. The Callback overload adapts its callback to CompressCallback
 * and delegates. Each upload first disposes any earlier one still held in the static current,
 * which the synchronized methods guard. ProgressBody streams the file into the request and posts
 * whole-percent progress to the main thread. The subscriber then clears current and reports the
 * url (or guid), or a failure.
 */
package com.pelrotia.matchmaker.video;

import android.os.Handler;
import android.os.Looper;

import com.pelrotia.matchmaker.bean.UpLoadImg;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class VideoCompressHelper {

    public interface Callback {
        void onFailure();

        void onProgress(float progress);

        void onUpload(String url);
    }

    public interface CompressCallback {
        void onProgress(float progress);

        void onSuccess(String url);

        void onError();
    }

    /**
     * writeTo runs on the thread that sends the request, so progress is posted through this
     * handler to reach callbacks on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The subscription of the upload in flight, or null when idle.
     */
    private static Disposable current;

    public static void upload(String action, String path, final Callback callback) {
        upload(action, path, new CompressCallback() {
            @Override
            public void onProgress(float progress) {
                if (callback != null) callback.onProgress(progress);
            }

            @Override
            public void onSuccess(String url) {
                if (callback != null) callback.onUpload(url);
            }

            @Override
            public void onError() {
                if (callback != null) callback.onFailure();
            }
        });
    }

    public static synchronized void upload(String action, String path, final CompressCallback callback) {
        // An earlier upload is disposed before anything else, so even a call rejected below stops
        // it.
        cancel();
        final File file = StringUtils.isEmpty(path) ? null : new File(path);
        // A missing path, a path that is not a file, or no API service fails at once via onError,
        // on the caller's thread.
        if (file == null || !file.isFile() || ApiHelper.getApiService() == null) {
            if (callback != null) callback.onError();
            return;
        }
        HashMap<String, RequestBody> parts = new HashMap<>();
        // For clip.mp4 the key is file"; filename="clip.mp4 with no closing quote. Wrapped in a
        // quoted part name, this reads name="file"; filename="clip.mp4".
        parts.put("file\"; filename=\"" + file.getName(), new ProgressBody(file, callback));
        current = ApiHelper.getApiService()
                .upLoadVoice(StringUtils.isEmpty(action) ? "video" : action,
                        HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, parts)
                .compose(ResponseTransformer.<UpLoadImg>handleNoToast())
                .compose(TheadHelper.<UpLoadImg>applySchedulers())
                .subscribe(result -> {
                    // current is cleared before the callbacks, so an upload started from inside
                    // onSuccess is not wiped afterwards.
                    clear();
                    // The url falls back to guid when the url field is empty; a null result, or
                    // both fields empty, reports onError.
                    String url = result == null ? null
                            : StringUtils.isEmpty(result.url) ? result.guid : result.url;
                    if (callback == null) return;
                    if (StringUtils.isEmpty(url)) {
                        callback.onError();
                    } else {
                        // Reports 100 explicitly before onSuccess, independent of the percentages
                        // ProgressBody posts.
                        callback.onProgress(100f);
                        callback.onSuccess(url);
                    }
                }, throwable -> {
                    // Any error clears current first and then reports onError.
                    clear();
                    if (callback != null) callback.onError();
                });
    }

    public static synchronized void cancel() {
        // Disposing stops further subscriber callbacks, though progress already posted to the main
        // thread can still arrive. current is reset to null either way.
        if (current != null && !current.isDisposed()) {
            current.dispose();
        }
        current = null;
    }

    private static synchronized void clear() {
        // Only drops the reference to a subscription that has already finished, without disposing
        // it.
        current = null;
    }

    private static class ProgressBody extends RequestBody {
        private final File file;
        private final CompressCallback callback;

        ProgressBody(File file, CompressCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("video/mp4");
        }

        @Override
        public long contentLength() {
            // Matches the bytes writeTo sends, as long as the file does not change between the two
            // calls.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    written += n;
                    // Whole percent of the bytes written, and a zero-length file reports 100.
                    // written * 100 is long arithmetic, so large files do not overflow: 4 MiB of 8
                    // MiB gives 50.
                    final int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    // A post is made only when the whole percent changes, so each writeTo call
                    // makes at most 101 posts rather than one per 8 KiB buffer.
                    if (percent != lastPercent && callback != null) {
                        lastPercent = percent;
                        MAIN.post(() -> callback.onProgress(percent));
                    }
                }
            }
        }
    }
}
