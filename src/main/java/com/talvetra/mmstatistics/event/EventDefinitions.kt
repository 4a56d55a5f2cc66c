/*
 * Base for statistics events. Each instance gets a random id and a creation time and collects
 * string params. It turns itself into a GenericEvent or into a key and JSON pair; subclasses
 * supply the key, the extra JSON fields and the payload.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.mmstatistics.StatisticsManager
import com.talvetra.mmstatistics.datastore.submitEventCoroutine
import com.talvetra.mts.datatransfer.protobuf.EventHeader
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import org.json.JSONObject
import java.util.UUID

abstract class EventDefinitions {

    class Page(val pageName: String, val referPage: String?, val extra: Map<String, String>?)

    class Action(val actionName: String)

    val requireId: String = UUID.randomUUID().toString()

    val time: Long = System.currentTimeMillis()

    /**
     * Insertion-ordered; addParams overwrites any key already present.
     */
    protected val params = LinkedHashMap<String, String>()

    fun addParams(extra: Map<String, String>): EventDefinitions {
        params.putAll(extra)
        return this
    }

    protected abstract fun key(): String

    protected abstract fun body(json: JSONObject)

    protected abstract fun payload(): Any

    fun header(): EventHeader {
        val args = LinkedHashMap<String, String>()
        // Page stack extras go in first, so event params win on the same key.
        StatisticsManager.pageStackExtrasProvider()?.let { args.putAll(it) }
        args.putAll(params)
        return EventHeader(requireId, args)
    }

    fun toGenericEvent(): GenericEvent = GenericEvent(header(), payload())

    fun encodePair(): Pair<String, String> {
        val json = JSONObject()
        json.put("type", javaClass.simpleName)
        json.put("requireId", requireId)
        json.put("time", time)
        json.put("sessionId", StatisticsManager.sessionId)
        json.put("userId", StatisticsManager.userIdProvider())
        // Params nest as their own JSON object under params.
        json.put("params", JSONObject(params as Map<*, *>))
        body(json)
        return key() to json.toString()
    }

    suspend fun submit() {
        submitEventCoroutine(this)
    }
}
