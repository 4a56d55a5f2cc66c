package com.pelrotia.matchmaker.http;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Plain synchronous calls to the app's servers: the raw body text of a post or get, or a download.
 */
public interface HttpClient {

    String doPost(Map<String, String> params);

    String doGiftPost(String id, Map<String, Object> params);

    String doGet(String id, Map<String, Object> params);

    ResponseBody download(String url);
}
