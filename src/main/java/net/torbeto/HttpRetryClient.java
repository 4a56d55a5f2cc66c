/*
 * Sends a form-encoded POST carrying a record and device fields to a server URL through OkHttp,
 * retrying some failures over at most four attempts. execute drives the attempt loop, calls
 * doRequest once per attempt, and reports each stage to an optional KeyValueCallback as JSON built
 * from the device's brand, device id and app id. doRequest checks connectivity, builds the body
 * and headers, and picks one of two lazily created, shared clients: the plain client on the first
 * attempt and the client with a LoggingInterceptor on later ones. A 2xx response is returned with
 * its body open, so the caller owns it and must close it.
 */
package net.torbeto;

import com.talvetra.utils.network.exception.HttpBaseException;
import com.talvetra.utils.network.exception.HttpResponseStatusErrorException;
import com.talvetra.utils.network.exception.NetworkUnavailableException;

import telemetry.info.DeviceInfo;
import telemetry.info.NetworkUtils2;
import app.util.KeyValueCallback;
import app.util.JsonBuilder;
import app.sdk.util.StringDecoder;

import java.net.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class HttpRetryClient {

    private static final String logTag = StringDecoder.decode(new byte[] {});
    private static final int connectTimeoutSeconds = 10;
    private static final int readTimeoutSeconds = 60;
    private static final int maxAttempts = 4;
    /**
     * Measured from the moment before the first attempt, so time spent in timeouts and in the
     * pauses between attempts both count against it.
     */
    private static final long retryWindowMillis = 20000L;
    /**
     * Both clients are static, so every call and thread shares them once they exist; they stay
     * null until their getter first runs.
     */
    private static OkHttpClient plainClient = null;
    private static OkHttpClient interceptedClient = null;

    /**
     * Returns the first response whose status is 2xx and throws in every other outcome. deviceInfo
     * must be non-null because its getters are read before anything else; callback may be null,
     * which only turns off the progress reports.
     */
    public static Response execute(String serverUrl, String record, DeviceInfo deviceInfo, KeyValueCallback callback) throws Exception {
        Response response = null;

        String brand = deviceInfo.getBrand();
        String deviceId = deviceInfo.getDeviceId();
        String appId = deviceInfo.getAppId();

        // Reports the start of the whole exchange once, before any attempt is made.
        if (callback != null) {
            String key = StringDecoder.decode(new byte[] {});
            String value = StringDecoder.decode(new byte[] {});
            String desc = StringDecoder.decode(new byte[] {});
            callback.onResult(key, JsonBuilder.buildJson(value, desc, System.currentTimeMillis(), deviceId, appId, brand, ""));
        }

        long startTime = System.currentTimeMillis();
        int attempt;
        // attempt stays in scope after the loop so the final report can use it; attemptIndex is
        // the one-based number sent in every report.
        for (attempt = 0; attempt < maxAttempts; attempt++) {
            int attemptIndex = attempt + 1;
            // the response is closed on every way out except success and a reported NetworkUnavailableException
            boolean keepResponse = false;
            try {
                if (callback != null) {
                    String key = StringDecoder.decode(new byte[] {});
                    String value = new StringBuilder()
                            .append(StringDecoder.decode(new byte[] {}))
                            .append(attemptIndex)
                            .append(StringDecoder.decode(new byte[]{-42, -54, -112, -46, -18, -9, -39, -26, -80, -48, -36, -9, -41, -35, -83, -33, -50, -47, -42, -41, -77}))
                            .toString();
                    String desc = new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{93, 57, 66, 82, 15, 2, 111, 8, 84, 67, 22, 9, 66, 13, 110, 69, 4, 23, 69, 3, 66, 67, 18, 57, 68, 15, 92, 82, 18, 92}))
                            .append(attemptIndex)
                            .toString();
                    callback.onResult(key, JsonBuilder.buildJson(value, desc, System.currentTimeMillis(), deviceId, appId, brand, ""));
                }

                // Only the first attempt uses the plain client; attempts 2 to 4 go through the
                // client that adds the logging interceptor.
                if (attemptIndex > 1) {
                    response = doRequest(serverUrl, record, deviceInfo, 1);
                } else {
                    response = doRequest(serverUrl, record, deviceInfo, 0);
                }

                int statusCode = response.code();
                // Any status from 200 to 299 counts as success, so 204 is returned, while 301 or
                // 500 falls through to the throw below.
                if (statusCode >= 200 && statusCode <= 299) {
                    if (callback != null) {
                        String key = StringDecoder.decode(new byte[]{99, 35, 114, 104, 50, 34, 123});
                        String desc = new StringBuilder()
                                .append(StringDecoder.decode(new byte[] {}))
                                .append(attemptIndex)
                                .append(StringDecoder.decode(new byte[]{-42, -54, -112, -48, -36, -9, -41, -35, -83, -33, -50, -47, -42, -41, -77, -47, -23, -10, -43, -20, -82}))
                                .toString();
                        String value = new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{93, 57, 110, 89, 4, 18, 71, 9, 67, 92, 62, 20, 85, 23, 68, 82, 18, 18, 111, 21, 68, 84, 2, 3, 67, 21, 87, 66, 13, 57, 68, 15, 92, 82, 18, 92}))
                                .append(attemptIndex)
                                .toString();
                        String logInfo = new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{67, 18, 80, 67, 20, 21, 10}))
                                .append(statusCode)
                                .toString();
                        callback.onResult(key, JsonBuilder.buildJson(desc, value, System.currentTimeMillis(), deviceId, appId, brand, logInfo));
                    }
                    // Setting this before returning stops the finally block from closing the body
                    // the caller is about to read.
                    keepResponse = true;
                    return response;
                }
                // This is caught at once by the first catch clause below, so a non-2xx status is
                // reported and rethrown without any retry.
                throw new HttpResponseStatusErrorException(statusCode);
            } catch (HttpResponseStatusErrorException e) {
                if (callback != null) {
                    String key = StringDecoder.decode(new byte[]{99, 35, 114, 104, 50, 34, 123});
                    String desc = StringDecoder.decode(new byte[]{-41, -54, -99}) + attemptIndex + StringDecoder.decode(new byte[]{-42, -54, -112, -48, -36, -9, -41, -35, -83, -33, -50, -47, -42, -41, -77, -46, -59, -41, -40, -46, -108});
                    String value = StringDecoder.decode(new byte[]{93, 57, 95, 82, 21, 17, 95, 20, 90, 104, 19, 3, 65, 19, 84, 68, 21, 57, 86, 7, 88, 91, 4, 2, 111, 18, 88, 90, 4, 21, 10}) + attemptIndex;
                    String logInfo = new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{120, 18, 69, 71, 51, 3, 67, 22, 94, 89, 18, 3, 99, 18, 80, 67, 20, 21, 117, 20, 67, 88, 19, 35, 72, 5, 84, 71, 21, 15, 95, 8, 11}))
                            .append(e.getMessage())
                            .toString();
                    callback.onResult(key, JsonBuilder.buildJson(desc, value, System.currentTimeMillis(), deviceId, appId, brand, logInfo));
                }
                // A throw from one catch clause is not handled by the sibling catches, so a status
                // error ends execute after a single attempt.
                throw e;
            } catch (NetworkUnavailableException e) {
                if (callback != null) {
                    String key = StringDecoder.decode(new byte[] {});
                    String desc = StringDecoder.decode(new byte[] {})
                            + attemptIndex
                            + StringDecoder.decode(new byte[] {});
                    String value = StringDecoder.decode(new byte[] {}) + attemptIndex;
                    String logInfo = new StringBuilder()
                            .append(StringDecoder.decode(new byte[] {}))
                            .append(e.getMessage())
                            .toString();
                    callback.onResult(key, JsonBuilder.buildJson(desc, value, System.currentTimeMillis(), deviceId, appId, brand, logInfo));
                }
                keepResponse = true;
                throw e;
            } catch (Throwable t) {
                // Gives up when this was the fourth attempt or more than 20000 ms have passed
                // since the start. For example, if a first attempt fails after 21 s of timeouts,
                // the elapsed time is about 21000 ms and the error is rethrown at once.
                if (attemptIndex >= maxAttempts || (System.currentTimeMillis() - startTime) > retryWindowMillis) {
                    if (callback != null) {
                        String key = StringDecoder.decode(new byte[] {});
                        String desc = StringDecoder.decode(new byte[] {});
                        String value = StringDecoder.decode(new byte[] {}) + attemptIndex;
                        String logInfo = StringDecoder.decode(new byte[] {}) + t.getMessage();
                        callback.onResult(key, JsonBuilder.buildJson(desc, value, System.currentTimeMillis(), deviceId, appId, brand, logInfo));
                    }
                    throw t;
                }
                // A failure while the device is offline is not retried; the original throwable is
                // rethrown after the report.
                if (!NetworkUtils2.isConnected()) {
                    if (callback != null) {
                        String key = StringDecoder.decode(new byte[] {});
                        String desc = StringDecoder.decode(new byte[] {});
                        String value = StringDecoder.decode(new byte[] {}) + attemptIndex;
                        String logInfo = StringDecoder.decode(new byte[] {}) + t.getMessage();
                        callback.onResult(key, JsonBuilder.buildJson(desc, value, System.currentTimeMillis(), deviceId, appId, brand, logInfo));
                    }
                    throw t;
                } else {
                    if (callback != null) {
                        String key = StringDecoder.decode(new byte[] {});
                        String desc = StringDecoder.decode(new byte[] {});
                        String value = StringDecoder.decode(new byte[] {}) + attemptIndex;
                        String logInfo = StringDecoder.decode(new byte[] {}) + t.getMessage();
                        callback.onResult(key, JsonBuilder.buildJson(desc, value, System.currentTimeMillis(), deviceId, appId, brand, logInfo));
                    }
                    // Waits one second before the next attempt, and that second counts toward the
                    // 20000 ms window checked above.
                    Thread.sleep(1000L);
                }
            } finally {
                // Closes the body of a response that was received but not handed back, such as a
                // non-2xx reply, so its connection is released.
                if (!keepResponse && response != null) {
                    response.body().close();
                }
            }
        }

        if (callback != null) {
            String key = StringDecoder.decode(new byte[] {});
            String value = StringDecoder.decode(new byte[] {});
            String desc = StringDecoder.decode(new byte[] {}) + (attempt + 1);
            callback.onResult(key, JsonBuilder.buildJson(value, desc, System.currentTimeMillis(), deviceId, appId, brand, ""));
        }
        throw new HttpBaseException(StringDecoder.decode(new byte[] {}));
    }

    private static Response doRequest(String serverUrl, String record, DeviceInfo deviceInfo, int clientType) throws Exception {
        // Checked before any work, so no request is built or sent without a connection.
        if (!NetworkUtils2.isConnected()) {
            throw new NetworkUnavailableException();
        }

        // The form carries four fields: the caller's record, the device brand, a fixed value and
        // the SDK version.
        FormBody body = new FormBody.Builder()
                .add(StringDecoder.decode(new byte[] {}), record)
                .add(StringDecoder.decode(new byte[] {}), deviceInfo.brand)
                .add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
                .add(StringDecoder.decode(new byte[] {}), deviceInfo.sdkVersion)
                .build();

        OkHttpClient client = null;
        // Only 0 and 1 select a client; execute passes 0 for the first attempt and 1 for every
        // later one.
        switch (clientType) {
            case 0:
                client = getPlainClient();
                break;
            case 1:
                client = getInterceptedClient();
                break;
        }

        // The length header is taken from the built body, so it matches the bytes posted, and the
        // last header joins a fixed prefix with the device channel.
        Request request = new Request.Builder()
                .url(serverUrl)
                .header(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
                .header(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
                .header(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
                .header(StringDecoder.decode(new byte[] {}), deviceInfo.model)
                .header(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
                .header(StringDecoder.decode(new byte[] {}), body.contentLength() + "")
                .header(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + deviceInfo.channel)
                .post(body)
                .build();

        // execute is blocking and returns any status code without throwing; I/O failures propagate
        // to the Throwable catch in execute, where they can be retried.
        return client.newCall(request).execute();
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once the client exists, and the
     * second test inside the lock stops two racing threads from both building one.
     */
    private static OkHttpClient getPlainClient() {
        if (plainClient == null) {
            synchronized (HttpRetryClient.class) {
                if (plainClient == null) {
                    // Connect and read timeouts are 10 s and 60 s, HTTP/1.1 and HTTP/2 are
                    // allowed, and Proxy.NO_PROXY sends traffic directly, ignoring any system
                    // proxy.
                    plainClient = new OkHttpClient()
                            .newBuilder()
                            .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                            .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                            .proxy(Proxy.NO_PROXY)
                            .build();
                }
            }
        }
        return plainClient;
    }

    /**
     * Built on the first call that finds the field null and reused afterwards. It matches the
     * plain client's settings except for the LoggingInterceptor, which is created with logTag.
     */
    private static OkHttpClient getInterceptedClient() {
        if (interceptedClient == null) {
            synchronized (HttpRetryClient.class) {
                interceptedClient = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                        .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                        .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                        .addInterceptor(new LoggingInterceptor(logTag))
                        .proxy(Proxy.NO_PROXY)
                        .build();
            }
        }
        return interceptedClient;
    }
}
