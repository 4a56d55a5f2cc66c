/*
 * Implements the HttpClient contract with only doGet doing work: it runs a blocking Retrofit call
 * through the shared API service by endpoint id and returns the raw body text. doPost, doGiftPost
 * and download return null.
 */
package com.pelrotia.matchmaker.net.httpimpl;

import com.pelrotia.matchmaker.http.HttpClient;
import com.pelrotia.matchmaker.net.ApiHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class IBaseLoadHttp implements HttpClient{
    @Override
    public String doPost(Map<String,String> params) {
        return null;
    }

    @Override
    public String doGiftPost(String id,Map<String, Object> params) {
        return null;
    }

    @Override
    public String doGet(String id, Map<String, Object> params) {
        try {
            // The cast requires callers to pass a HashMap; any other Map implementation fails here
            // with ClassCastException, which the IOException handler does not catch.
            Call<String> task = ApiHelper.getApiService().requestCommonGet
                    (id, (HashMap<String,Object>)params);
            // execute blocks the calling thread, and body() is null for a non-2xx reply, so
            // callers may get null as well as "".
            return task.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public ResponseBody download(String url) {
        return null;
    }
}
