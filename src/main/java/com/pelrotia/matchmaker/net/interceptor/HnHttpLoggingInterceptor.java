/*
 * Writes request and response summaries to a Logger at a level that can change while requests are
 * running. At NONE the request passes through untouched. BASIC logs the method and URL, then the
 * status, final URL and elapsed milliseconds. BODY also logs textual request bodies in full and
 * the first 64 KiB of textual response bodies, without consuming them, so the caller still reads
 * the whole response.
 */
package com.pelrotia.matchmaker.net.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class HnHttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Caps logged response bytes only; request bodies are printed whole. A 100 KiB JSON reply logs
     * its first 65536 bytes.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    public enum Level {
        NONE,
        BASIC,
        BODY
    }

    public interface Logger {
        void log(String message);

        Logger DEFAULT = new DefaultLogger();
    }

    private final Logger logger;

    /**
     * volatile so a level set on one thread is seen by requests running on others, without
     * locking.
     */
    private volatile Level level = Level.NONE;

    public HnHttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public HnHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HnHttpLoggingInterceptor setLevel(Level level) {
        // A null level falls back to NONE, so intercept never compares against null.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        logger.log("--> " + request.method() + ' ' + request.url());
        RequestBody requestBody = request.body();
        // The body is written once into a memory buffer for the log and written again when the
        // request goes out; a null content type counts as text.
        if (logBody && requestBody != null && isPlain(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(charset(requestBody.contentType())));
        }
        long start = System.nanoTime();
        Response response;
        try {
            // The exception is rethrown after the failure line, so callers see the same error; no
            // status line is printed for it.
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Measured around chain.proceed, so it covers connection setup, any redirects and reading
        // the response headers, but not reading the body.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request() is the request that produced this response, so after a redirect
        // followed further down the chain the logged URL can differ from the one on the --> line.
        logger.log("<-- " + response.code() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null && isPlain(responseBody.contentType())) {
            BufferedSource source = responseBody.source();
            // request() pulls up to 64 KiB into the source's own buffer without consuming it, and
            // the log reads a clone, so the caller still receives the body from its first byte.
            source.request(MAX_LOGGED_BODY);
            Buffer buffer = source.buffer().clone();
            // The buffer can hold more than was asked for, so the read is capped again: with 80
            // KiB buffered, 65536 bytes are logged.
            long size = Math.min(buffer.size(), MAX_LOGGED_BODY);
            logger.log(buffer.readString(size, charset(responseBody.contentType())));
        }
        return response;
    }

    private static boolean isPlain(MediaType type) {
        if (type == null) {
            return true;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded");
    }

    /**
     * Uses the charset parameter of the content type when it is present and supported, otherwise
     * UTF-8.
     */
    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
