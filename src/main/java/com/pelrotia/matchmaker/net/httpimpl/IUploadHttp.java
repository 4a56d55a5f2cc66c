/*
 * Sends form fields plus multipart file parts in one blocking Retrofit call and returns the reply
 * as text. A missing body or an I/O failure gives an empty string.
 */
package com.pelrotia.matchmaker.net.httpimpl;

import android.annotation.SuppressLint;

import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class IUploadHttp {

    @SuppressLint("CheckResult")
    public static  String doPost(Map<String,String> params,Map<String,RequestBody> files) {
        try {
            Call<ResponseBody> task = ApiHelper.getApiService().uploadVideoTasks(params,files);
            ResponseBody s = task.execute().body();
            // string() reads the whole body into memory and closes it, so the body cannot be read
            // a second time.
            return s == null ? "" : s.string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds an Observable that unwraps the enterRoom envelope through
     * ResponseTransformer.handleResult and then applies TheadHelper's schedulers.
     */
    private Observable<String> doPost1(Map<String,String> params) {
        return ApiHelper.getApiService().enterRoom(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers());
    }
}
