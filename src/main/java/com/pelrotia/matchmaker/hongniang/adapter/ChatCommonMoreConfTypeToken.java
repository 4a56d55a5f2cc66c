/*
 * Captures the generic type List<TextMoreConfBean> at runtime, so that Gson can deserialize a JSON
 * array into that typed list.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.matchmaker.hongniang.bean.TextMoreConfBean;

import java.util.List;

class ChatCommonMoreConfTypeToken extends  TypeToken<List<TextMoreConfBean>>{
    ChatCommonMoreConfTypeToken(ChatCommonMoreConfHolder holder) {
        this.holder = holder;
    }
    final ChatCommonMoreConfHolder holder;
}
