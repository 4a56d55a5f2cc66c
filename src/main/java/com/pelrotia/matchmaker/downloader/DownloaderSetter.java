/*
 * Connects the MMDownloader library to one shared OkHttp client: init builds the client and
 * registers requestSync as the downloader's request function, along with the download directory
 * and the file provider authority. Each request the library makes through that function then runs
 * synchronously on the static client, which stays null until init has run.
 */
package com.pelrotia.matchmaker.downloader;

import com.talvetra.file.mmdownloader.MMDownloader;
import com.talvetra.file.mmdownloader.config.DownloaderConfig;
import com.talvetra.file.mmdownloader.response.ResponseWrapper;
import com.talvetra.mmdns.MMOkHttpDns;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.net.ApiHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloaderSetter {
    private static OkHttpClient client;

    public static void init() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                .readTimeout(30_000, TimeUnit.MILLISECONDS)
                .writeTimeout(30_000, TimeUnit.MILLISECONDS)
                .dns(new MMOkHttpDns())
                .build();

        DownloaderConfig config = new DownloaderConfig()
                .requester((url, headers, headOnly) -> requestSync(url, headers, headOnly))
                .downloadPath(AppDirectories.downloadPath)
                .fileProviderAuthority(MomoKit.getFileProviderAuthority());
        MMDownloader.init(config);
    }

    private static ResponseWrapper requestSync(String url, Map<String, String> headers, boolean headOnly) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);

        // Every request asks the server to close the connection after replying, and caller headers
        // go through addHeader, so a repeated name is sent twice instead of replacing these.
        builder.addHeader("Connection", "close");
        builder.addHeader("User-Agent", ApiHelper.getInstance().getUserAgent());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (headOnly) {
            builder.head();
        }
        Request request = builder.build();
        // execute blocks the calling thread, and the open Response is passed to ResponseWrapper
        // without being closed here.
        Response response = client.newCall(request).execute();
        return new ResponseWrapper(response);
    }
}
