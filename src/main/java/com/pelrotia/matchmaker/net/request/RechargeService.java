/*
 * Declares one Retrofit endpoint on the credit host that starts a recharge. It posts product,
 * payment type, order type, channel, quantity, stand and extra fields as a form and returns the
 * pay reply inside BaseResponse.
 */
package com.pelrotia.matchmaker.net.request;

import com.pelrotia.matchmaker.bean.WxChatPayRespone;
import com.pelrotia.matchmaker.net.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RechargeService {

    String DEBUG_GIFT_HOST = "https://credit-api-stage.example/";
    String RELEASE_GIFT_HOST = "https://credit-api.example/";
    String PAY_URL = "https://test-pay.example/vgift/my/ajaxDoWXRecharge";

    int CATEGORY = 1001;

    /**
     * Field names here are camelCase (productId, payType), unlike the snake_case product_id and
     * pay_type of GiftService.doRecharge, so the two requests cannot share a parameter map.
     */
    @FormUrlEncoded
    @POST("/platform/pay/stand/doRecharge")
    Observable<BaseResponse<WxChatPayRespone>> majiaDoRecharge(@Field("productId") String productId, @Field("payType") int payType,
                                                               @Field("type") int type, @Field("payChannel") int payChannel, @Field("num") int num,
                                                               @Field("standId") String standId, @Field("ext") String ext);
}
