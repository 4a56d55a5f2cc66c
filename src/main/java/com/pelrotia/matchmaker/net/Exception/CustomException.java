/*
 * Maps any Throwable from a request to an ApiException with a code and a Chinese message, and can
 * show that message as a toast. handleNoToastException does the mapping with instanceof checks.
 * handleException calls it and then shows a toast only for the local codes 1000 to 1004.
 */
package com.pelrotia.matchmaker.net.Exception;

import com.google.gson.JsonParseException;
import com.talvetra.mmutil.toast.ToastUtil;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

public class CustomException {

    public static final int UNKNOWN = 1000;

    public static final int PARSE_ERROR = 1001;

    public static final int NETWORK_ERROR = 1002;

    public static final int HTTP_ERROR = 1003;

    public static final int TIMEOUT_ERROR = 1004;

    public static ApiException handleException(Throwable e) {
        ApiException ex = handleNoToastException(e);
        // An ApiException passed in keeps its own code, so a code such as 500 falls outside 1000
        // to 1004 and is returned without a toast.
        if (ex.getCode() >= UNKNOWN && ex.getCode() <= TIMEOUT_ERROR) {
            ToastUtil.show(ex.getDisplayMessage());
        }
        return ex;
    }

    public static ApiException handleNoToastException(Throwable e) {
        // The exception is returned as it is, not wrapped, so its code and message reach the
        // caller untouched.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof HttpException) {
            return new ApiException(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        // Anything else, including null, becomes code 1000 with the throwable's own message, or
        // with the fixed unknown-error text when there is none.
        return new ApiException(UNKNOWN, e == null || e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
