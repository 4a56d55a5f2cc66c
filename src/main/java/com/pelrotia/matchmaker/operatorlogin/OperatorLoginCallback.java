/*
 * Callback that delivers a login outcome as a LoginBean plus an error string.
 */
package com.pelrotia.matchmaker.operatorlogin;

import com.pelrotia.matchmaker.bean.LoginBean;

public interface OperatorLoginCallback {
    void onLoginResult(LoginBean result, String errStr);
}
