/*
 * Posts a multipart form with an optional file and string fields to a URL on the calling thread,
 * and returns the response text on success or null otherwise.
 */
package com.mm.coverage.network;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 代表上传文件的文件域其field name就是file。
 */
public class HttpUploader {

    /**
     * A new client with these timeouts is built on every upload call: 8 s to connect, 15 s per
     * read and 30 s per write.
     */
    public static OkHttpClient createClient() throws Exception {
        // default certificate and hostname verification of the platform
        return new OkHttpClient.Builder()
                .connectTimeout(8000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
    }

    public static String upload(String url, Map<String, String> paramsMap, File file) throws Exception {
        OkHttpClient client = createClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is named file and carries the file's own name. Its body is sent as
            // multipart/form-data.
            multipartBodyBuilder.addFormDataPart("file", file.getName(), fileBody);
        }
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                // String.valueOf turns a null key or value into the text null rather than failing.
                multipartBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBodyBuilder.build())
                .build();

        // Blocks until the server answers. Network failures surface as exceptions to the caller.
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {

            // Reading the whole body as a string also closes it, so only the non-success path
            // needs the explicit close.
            String result = response.body().string();
            CoverageLog.e(result);
            return result;

        }
        response.close();
        return null;
    }
}
