/*
 * Declares the Retrofit endpoints of the gift backend: Alipay authorisation and binding, recharge
 * and its status check, sending gifts, account and recharge-item lookups, a generic call chosen by
 * endpoint name, and a file download. Reactive callers get Observables and blocking callers get
 * Calls, and the typed replies are wrapped in BaseResponse. The download is marked @Streaming, so
 * its body is not buffered in memory and the caller must read and close it.
 */
package com.pelrotia.matchmaker.net.request;

import com.pelrotia.matchmaker.bean.GiftRechargeResponse;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.MyAccountInfo;
import com.pelrotia.matchmaker.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface GiftService {

    /**
     * Test and release base URLs. The absolute paths below replace any path on whichever host the
     * Retrofit instance is built with.
     */
    String DEBUG_GIFT_HOST = "https://test-gift-api.example/";
    String RELEASE_GIFT_HOST = "https://gift-api.example/";
    String PAY_URL = "https://test-pay.example/vgift/my/ajaxDoWXRecharge";

    int CATEGORY = 1001;


    /**
     * 获取支付宝授权信息
     */

    @POST("/v1/vgift/service/getAliAuth")
    Observable<String> getAliAuth();

    /**
     * 绑定支付宝
     */
    @FormUrlEncoded
    @POST("/v1/vgift/service/bindAli")
    Observable<String> bindAli(@Field("auth_code") String authCode);

    /**
     * 支付接口
     */
    @FormUrlEncoded
    @POST("/v1/vgift/service/doRecharge")
    Observable<String> doRecharge(@Field("product_id") String productId, @Field("pay_type") String payType, @Field("ext") String ext);


    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit appends it to the base
     * URL's path instead of the host root. With the hosts above, which end in a bare slash, both
     * forms give the same URL.
     */
    @FormUrlEncoded
    @POST("v1/vgift/service/checkRecharge")
    Observable<String> checkRecharge(@Field("order_id") String orderId);


    //按接口名请求礼物服务
    @FormUrlEncoded
    @POST("/v1/vgift/service/{id}")
    Call<String> getTasks(@Path("id") String id,@FieldMap Map<String,Object> map);

    /**
     * 发送礼物
     */
    @FormUrlEncoded
    @POST("/v1/vgift/service/sendGift")
    Observable<BaseResponse<GiftSendResponse>> sendGift(@FieldMap Map<String,Object> map);

    /**
     * 按接口路径发送礼物相关请求
     */
    @FormUrlEncoded
    @POST("/v1/vgift/service/{path}")
    Observable<BaseResponse<GiftSendResponse>> getLastRepeat(@Path("path")  String path, @FieldMap Map<String,Object> map);


    /**
     * 获取账户信息
     */
    @POST("/v1/vgift/my/getAccountInfo")
    Observable<BaseResponse<MyAccountInfo>> getAccountInfo();

    /**
     * 获取充值明细
     */
    @POST("/v1/vgift/my/getRechargeItems")
    Observable<BaseResponse<GiftRechargeResponse>> getRechargeItems();

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

}
