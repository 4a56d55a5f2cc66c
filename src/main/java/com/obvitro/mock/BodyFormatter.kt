/*
 * Pretty-prints JSON bodies with a two-space indent. Input that is not an object or array, or that
 * fails to parse, is returned untouched.
 */
package com.obvitro.mock

import org.json.JSONArray
import org.json.JSONObject

object BodyFormatter {
    fun format(body: String): String {
        val text = body.trim()
        return try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(2)
                text.startsWith("[") -> JSONArray(text).toString(2)
                else -> body
            }
        } catch (e: Exception) {
            body
        }
    }
}
