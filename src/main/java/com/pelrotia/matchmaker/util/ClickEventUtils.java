/*
 * Fire-and-forget reporting for a chat id: each method logs the id, skips empty ids, and sends one
 * request whose result and error are both ignored.
 */
package com.pelrotia.matchmaker.util;

import android.annotation.SuppressLint;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

public class ClickEventUtils {

    @SuppressLint("CheckResult")
    public static void recordOfficeBackgroundClick(String chatId) {
        // Logging comes before the empty check, so empty ids are logged too.
        MDLog.i("edwin--officeBackgroundImClickRecord-->", chatId);
        if (StringUtils2.isEmpty(chatId)) {
            return;
        }
        // The returned Disposable is dropped, hence the CheckResult suppression; there is no
        // retry, and failures vanish in the empty error handler.
        ApiHelper.getApiService().officeBackgroundImClickRecord("officeBackgroundImClickRecord", chatId)
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {

                }, e -> {

                });
    }

    @SuppressLint("CheckResult")
    public static void recordOfficeBackgroundRead(String chatId) {
        MDLog.i("edwin--officeBackgroundImReadRecord-->", chatId);
        if (StringUtils2.isEmpty(chatId)) {
            return;
        }
        ApiHelper.getApiService().officeBackgroundImReadRecord("officeBackgroundImReadRecord", chatId)
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {

                }, e -> {

                });
    }
}
