/*
 * Holds AB test configuration as a nested map in memory and answers switch queries against it.
 * fetchConfigs fills the cache from the server and posts RefreshAbTestEvent, reposting the cached
 * map on later calls; setConfigs replaces it directly. checkSwitch and getSwitchValue walk the
 * SwitchEnum's colon-separated key chain down the nested maps, so before configs load every query
 * gets its default.
 */
package com.pelrotia.matchmaker.util

import android.annotation.SuppressLint
import android.text.TextUtils
import com.pelrotia.matchmaker.bean.eventbean.RefreshAbTestEvent
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import org.greenrobot.eventbus.EventBus

object ScaleGrayUtil {

    private var configs: Map<*, *>? = null

    @SuppressLint("CheckResult")
    fun fetchConfigs() {
        // A non-empty cache is reposted without a request; request errors are ignored and leave
        // the cache unchanged.
        if (MapUtil.isNotEmpty(configs)) {
            EventBus.getDefault().post(RefreshAbTestEvent(configs))
            return
        }
        ApiHelper.getApiService()
                .clientGetABTestConfig("clientGetABTestConfig")
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    if (it is Map<*, *>) {
                        // Only the response's configs entry is kept; a non-Map response posts
                        // nothing.
                        configs = it["configs"] as Map<*, *>?
                        EventBus.getDefault().post(RefreshAbTestEvent(configs))
                    }
                }, {})
    }

    /**
     * A missing key returns isPositive; otherwise the final value's string is compared with
     * compareValue and inverted when isPositive is false, e.g. chain a:b, configs {a={b=1}} and
     * compareValue 1 give true if positive, false if not.
     */
    fun checkSwitch(switchEnum: SwitchEnum): Boolean {
        val compareIsSame = switchEnum.isPositive
        val keys = switchEnum.abKeyChain.split(":")
        if (keys.isEmpty()) {
            return compareIsSame
        }
        var previousMap = configs
        var value: Any? = null
        for (key in keys) {
            val itemMap = previousMap?.get(key)
            if (itemMap == null) {
                return compareIsSame
            } else {
                value = itemMap
                // A non-map value leaves previousMap unchanged, so any further key is looked up at
                // the same level.
                if (itemMap is Map<*, *>) {
                    previousMap = itemMap
                }
            }
        }
        value?.let {
            val isEquals = TextUtils.equals(it.toString(), switchEnum.compareValue)
            return if (compareIsSame) {
                isEquals
            } else {
                !isEquals
            }
        }
        return compareIsSame
    }

    fun getSwitchValue(switchEnum: SwitchEnum): String? {
        val keys = switchEnum.abKeyChain.split(":")
        if (keys.isEmpty()) {
            return null
        }
        var previousMap = configs
        var value: Any? = null
        for (key in keys) {
            val itemMap = previousMap?.get(key)
            if (itemMap == null) {
                return null
            } else {
                value = itemMap
                if (itemMap is Map<*, *>) {
                    previousMap = itemMap
                }
            }
        }
        return value?.toString()
    }

    fun isSwitchEnabled(switchEnum: SwitchEnum): Boolean {
        // Locks on the SwitchEnum constant itself, so only concurrent checks of the same switch
        // are serialized.
        return synchronized(switchEnum) {
            checkSwitch(switchEnum)
        }
    }

    fun setConfigs(value: Map<*, *>) {
        configs = value
    }

}
