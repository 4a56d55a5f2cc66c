/*
 * Maps keys built from an event class, a page and an optional action to requireId strings. The
 * typed put methods all go through buildKey, while getRequireId rebuilds the key from raw strings,
 * so both must keep the same format. Records can be built with the companion apply and combined
 * with merge.
 */
package com.talvetra.mmstatistics.event

import java.util.LinkedHashMap

class EventRecords {
    /**
     * LinkedHashMap keeps insertion order for getRequireIds.
     */
    private val requireIds: MutableMap<String, String> = LinkedHashMap()

    /**
     * Mutates and returns this; on a duplicate key the value from other wins.
     */
    fun merge(other: EventRecords): EventRecords {
        this.requireIds.putAll(other.requireIds)
        return this
    }

    fun putClickEvent(page: EventDefinitions.Page, action: EventDefinitions.Action, requireId: String): String? {
        return requireIds.put(buildKey(ClickEvent::class.java, page, action), requireId)
    }

    fun putExposureEvent(
        page: EventDefinitions.Page,
        action: EventDefinitions.Action,
        requireId: String
    ): String? {
        return requireIds.put(buildKey(ExposureEvent::class.java, page, action), requireId)
    }

    /**
     * Returns an empty string when no entry matches. A null page or action becomes the text null,
     * which matches the keys from putLaunchEvent and putPVEvent.
     */
    fun getRequireId(clazz: Class<*>, page: String?, action: String?): String {
        return requireIds[clazz.simpleName + "-" + page + "-" + action] ?: ""
    }

    fun getRequireIds(): Map<String, String> {
        return requireIds
    }

    fun putLaunchEvent(page: EventDefinitions.Page, requireId: String): String? {
        return requireIds.put(buildKey(LaunchEvent::class.java, page), requireId)
    }

    fun putPVEvent(page: EventDefinitions.Page, requireId: String): String? {
        return requireIds.put(buildKey(PVEvent::class.java, page), requireId)
    }

    fun putTaskEvent(page: EventDefinitions.Page, action: EventDefinitions.Action, requireId: String): String? {
        return requireIds.put(buildKey(TaskEvent::class.java, page, action), requireId)
    }

    companion object EventRecordsFactory {

        fun apply(init: EventRecords.() -> Unit): EventRecords {
            val records = EventRecords()
            records.init()
            return records
        }

        // Key format: "<event class simple name>-<page>-<action>"
        fun buildKey(clazz: Class<*>, page: EventDefinitions.Page, action: EventDefinitions.Action? = null): String {
            // With no action, concatenation writes null, so PVEvent with pageName home gives
            // PVEvent-home-null.
            return clazz.simpleName + "-" + page.pageName + "-" + action?.actionName
        }
    }
}
