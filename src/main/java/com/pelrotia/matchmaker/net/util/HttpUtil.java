/*
 * Lazily created singleton that downloads a file through the app's shared OkHttp client and
 * streams the response body straight to disk.
 */
package com.pelrotia.matchmaker.net.util;

import com.pelrotia.matchmaker.NetApplication;
import com.pelrotia.matchmaker.net.NetClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HttpUtil instance;

    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads the audio at url into target, replacing what it held; the file is written in full
     * or removed.
     */
    public File downloadAudio(String url, File target) throws IOException {
        // The url goes through NetClient.resolveUrl before the request is built. execute() blocks,
        // so this method must run off the main thread.
        Request request = new Request.Builder().url(NetClient.resolveUrl(url)).get().build();
        // try-with-resources closes the response on every path, which releases the connection.
        try (Response response = NetApplication.getNetClient().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails before target is opened, so its old
            // contents stay intact.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            File parent = target.getParentFile();
            // Missing parent directories are created, and mkdirs returning false counts as a
            // failure.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A read or write failure removes the partial file before the exception is
                // rethrown. The result of delete is ignored.
                target.delete();
                throw e;
            }
        }
        return target;
    }
}
