package com.pelrotia.matchmaker.http;

import java.util.Map;

import okhttp3.ResponseBody;

public interface HttpClient {

    String doPost(Map<String, String> params);

    String doGiftPost(String id, Map<String, Object> params);

    String doGet(String id, Map<String, Object> params);

    ResponseBody download(String url);
}
