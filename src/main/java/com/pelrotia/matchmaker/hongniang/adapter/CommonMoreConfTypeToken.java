/*
 * Gson type token that carries the generic type List<TextMoreConfBean> for JSON parsing, and keeps
 * the holder it was built with in a field.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.matchmaker.hongniang.bean.TextMoreConfBean;

import java.util.List;

class CommonMoreConfTypeToken extends TypeToken<List<TextMoreConfBean>> {

    final FamilyMessageAdapter.CommonMoreConfHolder commonMoreConfHolder;

    CommonMoreConfTypeToken(FamilyMessageAdapter.CommonMoreConfHolder holder) {
        super();
        this.commonMoreConfHolder = holder;
    }
}
