/*
 * Retrofit interface for the gift endpoints, both sent as form-encoded POSTs.
 */
package com.pelrotia.matchmaker.net.request;

import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftV2Service {

    /**
     * Fetches the gift list for one category as an Observable of the app's BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/v2/vgift/service/getGiftList")
    Observable<BaseResponse<GiftListResponse>> getGiftList(@Field("category") int category);

    /**
     * Sends any form fields from the map and returns a Call typed as String, which the caller must
     * execute itself.
     */
    @FormUrlEncoded
    @POST("/v2/vgift/service/getGiftTabList")
    Call<String> getTasks(@FieldMap Map<String, ?> map);
}
