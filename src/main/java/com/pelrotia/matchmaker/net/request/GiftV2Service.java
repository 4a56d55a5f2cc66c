package com.pelrotia.matchmaker.net.request;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftV2Service {

    @FormUrlEncoded
    @POST("/v2/vgift/service/getGiftTabList")
    Call<String> getTasks(@FieldMap Map<String, ?> map);
}
