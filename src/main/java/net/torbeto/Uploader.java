/*
 * Sends a fixed payload as a form-encoded POST to a fixed URL and passes the response body to a
 * callback under the key "upload". The call blocks the calling thread until the body is read or a
 * 10-second connect or read timeout expires. Any failure is logged and reported as an empty
 * string, so a non-null callback is invoked on success and on failure alike.
 */
package net.torbeto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.KeyValueCallback;
import app.util.Logger;
import telemetry.info.DeviceInfo;

public class Uploader {
    public static final String KEY_RESULT = "upload";

    private final String url;
    private final String payload;

    public Uploader(String url, String payload) {
        this.url = url;
        this.payload = payload;
    }

    public void upload(DeviceInfo deviceInfo, KeyValueCallback callback) {
        String result;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The appId header is added only when device info with a non-null app id is given.
            if (deviceInfo != null && deviceInfo.getAppId() != null) {
                connection.setRequestProperty("appId", deviceInfo.getAppId());
            }
            try (OutputStream out = connection.getOutputStream()) {
                // A null payload sends an empty body.
                out.write(payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for a status of 400 or above, so an error response reaches the
            // callback as an empty string.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            result = new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.logException(e);
            result = "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The callback runs after the connection has been closed.
        if (callback != null) {
            callback.onResult(KEY_RESULT, result);
        }
    }
}
