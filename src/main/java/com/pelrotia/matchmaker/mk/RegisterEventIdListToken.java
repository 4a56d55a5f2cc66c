/*
 * Supplies the List<Object> type that registerEventIdListener passes to Gson to parse the event_id
 * array.
 */
package com.pelrotia.matchmaker.mk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 注册eventId时解析eventId列表所用的类型
 */
class RegisterEventIdListToken extends TypeToken<List<Object>> {
    final MomoMKWebActivity activity;

    RegisterEventIdListToken(MomoMKWebActivity activity) {
        this.activity = activity;
    }
}
