/*
 * Stores beauty-panel settings in a SparseArray keyed by an integer type, each slot a list of
 * entities with id, key, value and filter fields, and turns them into JSON strings. Callers write
 * entries through putEntityByType or putEntity, flag filter entries with enableFilter, then read
 * the same map through the three serializers. Every writer changes the passed map in place. Only
 * type 0 feeds the beauty array, and only type 3 entries flagged setup feed the filter object.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty

import android.text.TextUtils
import android.util.SparseArray
import com.pelrotia.matchmaker.bean.BeautyUpdateEntity
import org.json.JSONArray
import org.json.JSONObject

object BeautyUpdateUtils {

    /**
     * Matches on key alone: the first entry with an equal key takes the new id and value, else a
     * new entry is appended, so setting key k with id a then id b leaves one entry holding b.
     */
    private fun upsertEntity(
        params: SparseArray<ArrayList<BeautyUpdateEntity>>,
        type: Int,
        id: String,
        key: String,
        value: Float
    ) {
        var arr = params.get(type)
        if (arr == null) {
            val temp = ArrayList<BeautyUpdateEntity>()
            params.put(type, temp)
        }
        arr = params.get(type)!!
        var updated = false
        for (data in arr) {
            if (TextUtils.equals(key, data.key)) {
                data.id = id
                data.value = value
                updated = true
                break
            }
        }
        if (!updated) {
            val data = BeautyUpdateEntity()
            data.key = key
            data.id = id
            data.value = value
            arr.add(data)
        }
    }

    fun putEntityByType(
        entityMap: SparseArray<ArrayList<BeautyUpdateEntity>>,
        type: Int,
        id: String,
        key: String,
        value: Float
    ) {
        // Type 1 keeps one entry per key; every other type goes to putEntity, which matches on id
        // and key together.
        if (type == 1) {
            upsertEntity(entityMap, 1, id, key, value)
        } else {
            putEntity(entityMap, type, id, key, value)
        }
    }

    fun putEntity(
        entityMap: SparseArray<ArrayList<BeautyUpdateEntity>>,
        type: Int,
        id: String,
        key: String,
        value: Float,
        filterKey: String? = null,
        filterValue: Float = -1.0f
    ) {
        if (entityMap.get(type) == null) {
            entityMap.put(type, ArrayList())
        }
        val arr = entityMap.get(type)!!
        var flag = false
        for (data in arr) {
            if (TextUtils.equals(id, data.id) && TextUtils.equals(key, data.key)) {
                data.value = value
                flag = true
                if (filterKey != null) {
                    data.filterKey = filterKey
                }
                // A filterValue of zero or less, including the default -1, keeps the stored one; a
                // null filterKey likewise keeps its value.
                if (filterValue > 0.0f) {
                    data.filterValue = filterValue
                }
                break
            }
        }
        if (!flag) {
            val data = BeautyUpdateEntity()
            data.id = id
            data.key = key
            arr.add(data)
            data.value = value
            if (filterKey != null) {
                data.filterKey = filterKey
            }
            if (filterValue > 0.0f) {
                data.filterValue = filterValue
            }
        }
    }

    fun toBeautyJsonArray(updateEntities: SparseArray<ArrayList<BeautyUpdateEntity>>): String {
        val jsonArray = JSONArray()
        updateEntities.get(0)?.forEach {
            val js = JSONObject()
            js.put("id", it.id)
            js.put("key", it.key)
            js.put("value", it.value)
            jsonArray.put(js)
        }
        // A missing or empty type-0 list returns an empty string rather than [].
        return if (jsonArray.length() > 0) jsonArray.toString() else ""
    }

    fun toEffectJson(updateEntities: SparseArray<ArrayList<BeautyUpdateEntity>>): String {
        val json = JSONObject()
        val jsonArray = JSONArray()
        updateEntities.get(0)?.forEach {
            val js = JSONObject()
            js.put("id", it.id)
            js.put("key", it.key)
            js.put("value", it.value)
            jsonArray.put(js)
        }
        json.put("beauty", jsonArray)
        val jsFilter = JSONObject()
        updateEntities.get(3)?.forEach {
            // Each flagged entry overwrites the same three fields, so the last flagged entry in
            // list order wins.
            if (it.setup == true) {
                jsFilter.put("id", it.id)
                jsFilter.put("key", it.key)
                jsFilter.put("value", it.value)
            }
        }
        json.put("filter", jsFilter)
        return json.toString()
    }

    fun toFilterJson(updateEntities: SparseArray<ArrayList<BeautyUpdateEntity>>): String {
        val jsFilter = JSONObject()
        updateEntities.get(3)?.forEach {
            if (it.setup == true) {
                jsFilter.put("id", it.id)
                jsFilter.put("key", it.key)
                jsFilter.put("value", it.value)
            }
        }
        // Unlike toEffectJson, no flagged entry yields an empty string instead of {}.
        return if (jsFilter.length() > 0) jsFilter.toString() else ""
    }

    fun enableFilter(entityMap: SparseArray<ArrayList<BeautyUpdateEntity>>, type: Int, id: String, key: String) {
        // A missing type or no match changes nothing; only the first match is flagged.
        val arr = entityMap.get(type) ?: return
        for (data in arr) {
            if (TextUtils.equals(id, data.id) && TextUtils.equals(key, data.key)) {
                data.setup = true
                break
            }
        }
    }
}
