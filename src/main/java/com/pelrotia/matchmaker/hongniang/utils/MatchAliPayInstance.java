/*
 * Starts an Alipay payment for a recharge package and then polls the server until the order
 * reaches a final state. pay asks the recharge service for an order and stores its orderId in this
 * shared singleton. It then runs the Alipay SDK on a background task, and the SDK's result status
 * goes to the single global PayCallback. On status 9000 a message is posted to the main-thread
 * PayHandler, which calls checkRechargeStatus every two seconds until the server reports a final
 * status or the retry limit is hit. orderId and retryCount are shared by all payments, so a new
 * pay call replaces the order being polled.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.task.TaskExecutor;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.WxChatPayRespone;
import com.pelrotia.matchmaker.hongniang.bean.PayResult;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MatchAliPayInstance {
    /**
     * Counts status checks for the current order: checkRechargeStatus increments it before each
     * request, and scheduleRetry stops once it passes 3, so starting from 1 at most three checks
     * run (2 and 3 retry, 4 stops).
     */
    private int retryCount = 1;

    /**
     * 发起支付的订单号
     */
    private String orderId="";

    /**
     * One global listener; while it is null, because it was never set or clearCallback ran,
     * results are dropped.
     */
    private PayCallback callback;
    /**
     * Bound to the main looper, so each status check starts on the main thread.
     */
    private PayHandler handler;


    public MatchAliPayInstance() {
        handler = new PayHandler();
    }

    private static MatchAliPayInstance instance;
    /**
     * Lazily creates the shared instance, so all callers share orderId, retryCount and callback.
     */
    public static MatchAliPayInstance getInstance() {
        if (instance == null) {
            synchronized (MatchAliPayInstance.class) {
                if (instance == null) {
                    instance = new MatchAliPayInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 设置全局的回调
     *
     * @param callback
     */
    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        callback = null;
    }

    @SuppressLint("CheckResult")
    public void pay(final Activity activity, final String packageId, final String refer, String bannerType, String bannerTypeAlt, String remoteUid, String wishType) {
        // inner_source is always put, even when refer is null, while the other keys are added only
        // when non-empty; a remoteUid also sets sceneType to chat.
        HashMap<String, String> momoTransformMap = new HashMap<>();
        momoTransformMap.put("inner_source", refer);
        if (!TextUtils.isEmpty(bannerType)) {
            momoTransformMap.put("bannerType", bannerType);
        }
        if (!TextUtils.isEmpty(remoteUid)) {
            momoTransformMap.put("remoteUid", remoteUid);
            momoTransformMap.put("sceneType", "chat");
        }
        if (!TextUtils.isEmpty(wishType)) {
            momoTransformMap.put("wishType", wishType);
        }
        if (!TextUtils.isEmpty(bannerTypeAlt)) {
            momoTransformMap.put("banner_type", bannerTypeAlt);
        }
        // Adds the cached A/B strategy only when the config holds a non-empty String under
        // ab_strategy.
        if (MomoKit.cachedConfig != null) {
            Object abStrategy = MomoKit.cachedConfig.get("ab_strategy");
            if (abStrategy != null && abStrategy instanceof String) {
                String abStrategyStr = (String) abStrategy;
                if (StringUtils2.isNotEmpty(abStrategyStr)) {
                    momoTransformMap.put("_ab_strategy_", abStrategyStr);
                }
            }
        }


        ApiHelper.getRechargeService().majiaDoRecharge(packageId, 2, 1, 0, 1, FlavorNameUtil.getPlatformType(), new Gson().toJson(momoTransformMap))
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((WxChatPayRespone wxChatPayRespone) -> {
                    //支付宝准备支付订单
                    String orderInfo = wxChatPayRespone.ali_pay_message;
                    // Stored before the SDK runs so the later polling knows which order to check;
                    // it overwrites any order still being polled.
                    orderId = wxChatPayRespone.orderId;
                    // payV2 blocks until the Alipay flow ends, so it is run on the background
                    // executor.
                    TaskExecutor.execute("match_maker", new AliPayTask(activity, orderInfo));
                }, (Throwable throwable) -> {
                    // Request failures reach the callback as status -1 with the exception message.
                    if (null != callback) {
                        callback.onResult("-1", throwable.getMessage());
                    }
                });
    }

    /**
     * call alipay sdk pay. 调用支付宝支付
     */
    private class AliPayTask extends TaskExecutor.BackgroundTask<PayResult> {
        private String orderInfo;
        private Activity activity;
        public AliPayTask(Activity activity, String orderInfo) {
            this.orderInfo = orderInfo;
            this.activity = activity;
        }

        @Override
        protected PayResult executeTask(Object[] params) throws Exception {
            PayTask alipay = new PayTask(activity);
            // The true flag asks the SDK to show its loading UI; the returned map is wrapped in
            // PayResult to read status and message.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            MDLog.i("match_maker", "aliPay result = " + result.toString());
            return new PayResult(result);
        }

        @Override
        protected void onTaskSuccess(PayResult result) {
            handleResult(result);
        }

        @Override
        protected void onTaskError(Exception e) {
            if (null != callback) {
                callback.onResult("-1", e.getMessage());
            }
        }

        private void handleResult(PayResult result) {
            String resultStatus = result.getResultStatus();
            String resultMsg = result.getResult();
            // Only 9000 gets the fixed success message and starts server polling two seconds later
            // through message 0.
            if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                if (null != callback) {
                    callback.onResult(resultStatus, "支付成功");
                }

                if (handler!=null) {
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            } else {
                //其他结果直接返回，例如：支付确认中/支付失败，等都直接返回
                if (null != callback) {
                    callback.onResult(resultStatus, resultMsg);
                }
            }
        }
    }


    /**
     * 支付结果回调接口, 通过new实例化方式来实现重写
     */
    public interface PayCallback {
        /**
         * 回调方法
         * @param resultStatus 结果码，9000支付成功
         * @param resultMsg
         */
        void onResult(String resultStatus, String resultMsg);
    }

    @SuppressLint("HandlerLeak")
    class  PayHandler extends Handler {
        public PayHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 runs one status check, and removing queued 0 messages first keeps at most
            // one check pending; message 1 cancels a queued check.
            switch (msg.what) {
                case 0: // 查询状态
                    removeMessages(0);
                    checkRechargeStatus();
                    break;
                case 1://结束
                    removeMessages(0);
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void checkRechargeStatus() {
        // After a final status has cleared orderId, a queued check makes no request.
        if (StringUtils.isNotEmpty(orderId)) {
            retryCount++;
            ApiHelper.getGiftService().checkRecharge(orderId).compose(TheadHelper.applySchedulers())
                    .subscribe(t -> {
                        JSONObject json = new JSONObject(t);
                        // ec 0 means the response carries data; status 2, 5 or 6 is final, and any
                        // other status or error schedules another check.
                        if (json.optInt("ec") == 0) {
                            JSONObject data = json.optJSONObject("data");
                            int status = data.optInt("status");
                            boolean isEnd = false;
                            if (status == 2) {
                                isEnd = true;
                            } else if (status == 5) {
                                isEnd = true;
                            } else if (status == 6) {
                                isEnd = true;
                            }
                            if (isEnd) {
                                // Clearing orderId ends polling and readies the fields for the
                                // next payment.
                                retryCount = 1;
                                orderId="";
                            } else {
                                scheduleRetry();
                            }
                        } else {
                            scheduleRetry();
                        }
                    }, throwable -> {
                        scheduleRetry();
                        MDLog.i("xxxx->", "error");
                    });
        }
    }

    private void scheduleRetry() {
        // The check has already incremented retryCount, so 2 and 3 post another check in two
        // seconds; 4 ends polling and resets the count but leaves orderId set.
        if (retryCount <= 3) {
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            retryCount = 1;
        }
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Lets callers resume polling for an order set through setOrderId, using the same two-second
     * message 0 as a successful payment.
     */
    public void postCheckDelayed() {
        if (null != handler) {
            handler.sendEmptyMessageDelayed(0,2000);
        }
    }

}
