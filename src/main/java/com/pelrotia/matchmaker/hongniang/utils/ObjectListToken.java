/*
 * Captures the generic type List<Object> so Gson can decode JSON arrays into lists.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListToken extends TypeToken<List<Object>> {
}
