/*
 * Builds an OkHttpClient with fixed timeouts and hands out Retrofit services on it, caching one
 * Retrofit per base URL. Every request passes three interceptors in order: a host rewrite toward
 * the server named by the matchmaker.server system property, common headers from ApiHelper, then
 * logging. Each service returns String results as raw reply text and parses other result types
 * with Gson. resolveUrl applies the same host rewrite to a URL string and falls back to
 * EnvSwitcher when the property is unset or the URL cannot be parsed.
 */
package com.pelrotia.matchmaker.net;

import android.content.Context;
import android.text.TextUtils;

import com.pelrotia.matchmaker.net.interceptor.HnHttpLoggingInterceptor;
import com.pelrotia.matchmaker.testenvironment.EnvSwitcher;
import com.pelrotia.matchmaker.util.BuildConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClient {

    /**
     * A base URL such as http://127.0.0.1:8089/ ; when set, every request of this client goes to
     * that server instead of the host the code names.
     */
    public static final String SERVER_PROPERTY = "matchmaker.server";

    /**
     * Applied separately to connect, read and write, so one slow call can run longer than 20
     * seconds in total; no overall call timeout is set here.
     */
    private static final int TIMEOUT_SECONDS = 20;

    private final Context context;

    private final OkHttpClient okHttpClient;

    /**
     * Keyed by the exact base URL string, so two spellings of one server, such as with and without
     * a trailing slash, build two Retrofits; only touched inside the synchronized create.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public NetClient(Context context) {
        this.context = context;
        HnHttpLoggingInterceptor logging = new HnHttpLoggingInterceptor();
        // Body logging only when BuildConfig.LOG_ENABLED is set; at NONE the logging interceptor
        // passes requests straight through.
        logging.setLevel(BuildConfig.LOG_ENABLED ? HnHttpLoggingInterceptor.Level.BODY : HnHttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order added: the host is rewritten first, common
        // headers are added to the rewritten request, and logging runs last, so it prints the
        // final URL and the body that is actually sent.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new ServerInterceptor())
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(logging)
                .build();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Requests made directly on this client still pass through all three interceptors.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Synchronized because the HashMap is shared between callers. A base URL Retrofit rejects,
     * such as one whose path does not end in '/', throws before anything is cached. Each call
     * returns a new service proxy, even when the Retrofit is reused.
     */
    public synchronized <T> T create(String baseUrl, Class<T> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // StringConverterFactory goes before Gson because Retrofit takes the first factory
            // that returns a converter and Gson's accepts every type. Only a bare String result
            // bypasses Gson; BaseResponse<String> is still parsed by Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * The URL to call for one the code names: on the server of {@link #SERVER_PROPERTY} when it is
     * set, else through the test-environment switch.
     */
    public static String resolveUrl(String url) {
        HttpUrl local = localServer();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // Both must be present. With the property unset, or with a null or unparseable url, the
        // switch decides and receives the original string unchanged, null included.
        if (local != null && parsed != null) {
            // Only scheme, host and port change: a url with path /v1/x and query a=1 comes back on
            // the property's server with that same path and query, and any path in the property
            // value is ignored.
            return onServer(parsed, local).toString();
        }
        return EnvSwitcher.getInstance().switchUrl(url);
    }

    /**
     * Read on every call, so setting or clearing the property takes effect on the next request
     * without rebuilding the client; an empty or unparseable value gives null and turns the
     * rewrite off.
     */
    private static HttpUrl localServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
    }

    private static HttpUrl onServer(HttpUrl url, HttpUrl server) {
        // HttpUrl.port() reports 80 or 443 when the URL names none, so an explicit default port
        // and an omitted one compare equal. Scheme is not compared, so a URL already on the
        // server's host and port keeps its own scheme.
        if (url.host().equals(server.host()) && url.port() == server.port()) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * Applies the resolveUrl rewrite to each request sent through the client, so URLs built with
     * the usual host still reach the property's server; with the property unset the request goes
     * on unchanged.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = localServer();
            if (server != null) {
                request = request.newBuilder().url(onServer(request.url(), server)).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Fetches ApiHelper's common headers afresh for every request, so changes show up on the next
     * call. header() replaces any header of the same name already present, and null or empty
     * values are skipped rather than sent blank.
     */
    private static class CommonParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            for (Map.Entry<String, String> header : ApiHelper.getInstance().commonHeaders().entrySet()) {
                if (!TextUtils.isEmpty(header.getValue())) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        }
    }

    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Identity check against the exact String class; for any other type it returns null,
            // so Retrofit asks the next factory. ResponseBody.string() reads the whole body into
            // memory, decoding it with the Content-Type charset, or UTF-8 when none is given.
            if (type != String.class) {
                return null;
            }
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
    }
}
