/*
 * Requests the first-recharge popup switch and the recharge item list together, then reports
 * whether to show the first-recharge gift and which item it is. The two requests are zipped, so
 * the handler runs once, only after both return, and the switch data is attached to the item list.
 * The combined result is checked by ResponseTransformer, moved by TheadHelper's schedulers, and
 * then scanned for a first-charge item. The callback runs once on success or on error, and it
 * never runs when the early checks return.
 */
package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GiftRechargeResponse;
import com.pelrotia.matchmaker.bean.ShowRecharge;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

/**
 * 同时请求首充弹窗开关和充值商品列表，回调是否显示首充礼包以及首充商品。
 */
public class FirstRechargeUtil {

    public interface RechargeCallback {
        void onResult(boolean showFirst, GiftGiftRechargeItem item);
    }


    /**
     * Neither early return calls the callback, so callers must not wait on it when the API service
     * is missing or the current user id is empty.
     */
    public static void checkFirstRecharge(RechargeCallback callback) {
        if (ApiHelper.getApiService() == null) {
            return;
        }
        if ("".equals(HiGameKit.getInstance().getCurrentUserHiID())) {
            return;
        }
        Observable<BaseResponse<ShowRecharge>> observable = ApiHelper.getApiService().showEnter("xx");
        Observable<BaseResponse<GiftRechargeResponse>> rechargeObservable = ApiHelper.getGiftService().getRechargeItems();

        Observable.zip(observable, rechargeObservable, new BiFunction<BaseResponse<ShowRecharge>, BaseResponse<GiftRechargeResponse>, BaseResponse<GiftRechargeResponse>>() {
            @NonNull
            @Override
            public BaseResponse<GiftRechargeResponse> apply(@NonNull BaseResponse<ShowRecharge> showRechargeBaseResponse, @NonNull BaseResponse<GiftRechargeResponse> giftRechargeResponseBaseResponse) throws Exception {
                // Stores the switch payload on the recharge payload so that the single emitted
                // response carries both pieces for the subscriber.
                giftRechargeResponseBaseResponse.getData().mShowRecharge = showRechargeBaseResponse.getData();
                return giftRechargeResponseBaseResponse;
            }
        })
        .compose(ResponseTransformer.handleResult())
        .compose(TheadHelper.applySchedulers())
        .subscribe(response -> {
            GiftGiftRechargeItem item = null;
            boolean firstChargeReward = false;
            // Takes the first item whose first_charge is 1. For example, flags [0, 1, 1] select
            // index 1 and leave the loop. An empty or null list leaves item null and the reward
            // flag false.
            if (response != null && response.items != null) {
                for (int i = 0; i < response.items.size(); i++) {
                    if (response.items.get(i).first_charge == 1) {
                        firstChargeReward = true;
                        item = response.items.get(i);
                        break;
                    }
                }
            }
            if (firstChargeReward) {
                LogEventUtils.logEventSimple("p_room_firstrecharge");
            }
            boolean showFirst = false;
            if (firstChargeReward) {
                // The switch is read only after a first-charge item was found, so showFirst needs
                // both the item and isShow == 1.
                if (response.mShowRecharge.isShow == 1) {
                    showFirst = true;
                }
            }
            callback.onResult(showFirst, item);
        }, error -> {
            // A failure in either request or in the combining step ends the stream here and
            // reports (false, null).
            callback.onResult(false, null);
        });
    }
}
