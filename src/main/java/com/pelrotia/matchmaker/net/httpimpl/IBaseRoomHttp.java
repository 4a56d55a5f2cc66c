/*
 * Implements HttpClient for room and gift traffic with blocking Retrofit calls. doPost goes to the
 * main API service, doGiftPost chooses between two gift services by endpoint id, and download
 * fetches a URL through the gift service. On an I/O error the string methods return "" and
 * download returns null, while doGet always returns null.
 */
package com.pelrotia.matchmaker.net.httpimpl;

import android.annotation.SuppressLint;

import com.pelrotia.matchmaker.http.HttpClient;
import com.pelrotia.matchmaker.net.ApiHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class IBaseRoomHttp implements HttpClient{
    @SuppressLint("CheckResult")
    @Override
    public String doPost(Map<String,String> params) {
        try {
            Call<String> task = ApiHelper.getApiService().getTasks(params);
            return task.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String doGiftPost(String id,Map<String, Object> params) {
        try {
            Call<String> task ;
            // Only the id getGiftTabList goes to the V2 gift service, whose getTasks takes just
            // the map; every other id is passed as the first argument to the gift service's
            // getTasks.
            if("getGiftTabList".equals(id)){
                task = ApiHelper.getGiftV2Service().getTasks(params);
                return task.execute().body();
            }
            task = ApiHelper.getGiftService().getTasks(id,params);
            return task.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String doGet(String id, Map<String, Object> params) {
        return null;
    }

    @Override
    public ResponseBody download(String url) {
        Call<ResponseBody> call = ApiHelper.getGiftService().download(url);
        try {
           Response<ResponseBody> response = call.execute();
           // Retrofit's body() is null for an unsuccessful HTTP status, so callers cannot tell an
           // HTTP error from an I/O failure by the result alone.
           return  response.body();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
