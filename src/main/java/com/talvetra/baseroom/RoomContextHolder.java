/*
 * Process-wide holder for the application context and the HTTP client that RoomHandler reads on
 * each request.
 */
package com.talvetra.baseroom;

import android.content.Context;

import com.pelrotia.matchmaker.http.HttpClient;

public class RoomContextHolder {

    private static final RoomContextHolder INSTANCE = new RoomContextHolder();

    private Context context;

    private HttpClient http;

    public static RoomContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the application context rather than the context passed in, so an Activity is not held
     * here; context must not be null.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setHttp(HttpClient http) {
        this.http = http;
    }

    /**
     * setRoomHttp and setHttpHandler both fill the same single client slot through setHttp.
     */
    public void setRoomHttp(HttpClient http) {
        setHttp(http);
    }

    public void setHttpHandler(HttpClient http) {
        setHttp(http);
    }

    public HttpClient getHttp() {
        return http;
    }
}
