/*
 * Parses a raw result map into status, result and memo strings, then splits the result string on
 * ampersands to pull out the open id, auth code and result code values. A null map or an empty
 * result leaves the remaining fields null.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.text.TextUtils;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Keys other than the three names are ignored, and any field whose key is absent stays
        // null.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is matched by its exact prefix, so auth_code="a1"&result_code="200" gives
        // authCode a1 and resultCode 200 when removeBrackets is true, or the quoted forms when it
        // is false; a value that contains an ampersand is cut off at it.
        for (String pair : result.split("&")) {
            if (pair.startsWith("alipay_open_id=")) {
                alipayOpenId = value(pair, "alipay_open_id=", removeBrackets);
            } else if (pair.startsWith("auth_code=")) {
                authCode = value(pair, "auth_code=", removeBrackets);
            } else if (pair.startsWith("result_code=")) {
                resultCode = value(pair, "result_code=", removeBrackets);
            }
        }
    }

    /**
     * Strips one pair of surrounding double quotes only when asked and only when both ends have
     * one; a lone quote character of length 1 is returned as is.
     */
    private static String value(String pair, String prefix, boolean removeBrackets) {
        String value = pair.substring(prefix.length());
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
