package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty

import android.util.SparseArray
import com.pelrotia.matchmaker.bean.BeautyUpdateEntity

/**
 * Turns the panel's pending changes into the strings that are stored for the media engine.
 */
class EffectReporterHolder {
    companion object {
        fun encodeBeauty(updates: SparseArray<ArrayList<BeautyUpdateEntity>>): String =
            BeautyUpdateUtils.toBeautyJsonArray(updates)

        fun encodeFilter(updates: SparseArray<ArrayList<BeautyUpdateEntity>>): String =
            BeautyUpdateUtils.toFilterJson(updates)
    }
}
