/*
 * Gives Gson the List<Object> type used to parse event_id arrays in unregisterEventIdListener.
 */
package com.pelrotia.matchmaker.mk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UnregisterEventIdListToken extends TypeToken<List<Object>> {
    final MomoMKWebActivity activity;

    UnregisterEventIdListToken(MomoMKWebActivity activity) {
        this.activity = activity;
    }
}
