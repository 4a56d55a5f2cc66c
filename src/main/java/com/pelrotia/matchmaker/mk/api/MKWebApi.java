/*
 * Lazily creates one shared HTTP API object, which the web session handler calls to fetch session
 * cookies for embedded pages.
 */
package com.pelrotia.matchmaker.mk.api;

import com.pelrotia.matchmaker.net.http.api.BaseHttpApi;

import talvetra.com.mklibrary.core.c.MKCookie;

import java.util.ArrayList;

/**
 * H5 网络请求
 */
public class MKWebApi extends BaseHttpApi {

    private static MKWebApi instance;
    private MKWebApi() {
        super();
    }

    public static MKWebApi getInstance() {
        if (instance == null) {
            instance = new MKWebApi();
        }
        return instance;
    }

    /**
     * 获取H5 session 的 cookie，目前返回空列表
     */
    public ArrayList<MKCookie> getCookies() throws Exception {
        // A new list is built on each call, so a caller can change the result without affecting
        // later calls.
        ArrayList<MKCookie> cookieList = new ArrayList<>();
        return cookieList;
    }

}
