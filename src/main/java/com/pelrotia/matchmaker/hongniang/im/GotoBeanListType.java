/*
 * Gson TypeToken subclass that keeps the full List<GotoBean> type at runtime for deserializing
 * JSON lists.
 */
package com.pelrotia.matchmaker.hongniang.im;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.matchmaker.hongniang.im.beans.GotoBean;

import java.util.List;

class GotoBeanListType extends TypeToken<List<GotoBean>> {

    GotoBeanListType() {
        super();
    }
}
