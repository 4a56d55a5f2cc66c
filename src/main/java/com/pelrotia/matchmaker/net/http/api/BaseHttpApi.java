/*
 * Base for API wrapper classes: subclasses obtain the ApiService through ApiHelper's static
 * getApiService on each call.
 */
package com.pelrotia.matchmaker.net.http.api;

import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.request.ApiService;

public abstract class BaseHttpApi {

    protected BaseHttpApi() {
    }

    protected ApiService getApiService() {
        return ApiHelper.getApiService();
    }
}
