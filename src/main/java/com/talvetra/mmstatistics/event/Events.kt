/*
 * Concrete statistics events: page views, launches, clicks, exposures and tasks. Each one writes
 * its own fields into the JSON from EventDefinitions and builds the matching payload body. Page
 * view timing lives here too: onResume stores a start time per page, and onPause turns it into a
 * PVEvent and submits it to EventDataStore.
 */
package com.talvetra.mmstatistics.event

import android.app.Activity
import androidx.fragment.app.Fragment
import com.talvetra.mmstatistics.StatisticsManager
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mts.datatransfer.protobuf.ClickEventBody
import com.talvetra.mts.datatransfer.protobuf.LaunchEventBody
import com.talvetra.mts.datatransfer.protobuf.PvEventBody
import com.talvetra.mts.datatransfer.protobuf.ShowEventBody
import com.talvetra.mts.datatransfer.protobuf.TaskEventBody
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.WeakHashMap

class PVEvent(val page: EventDefinitions.Page, val duration: Long, val isContainer: Boolean) : EventDefinitions() {

    interface PVPageProvider {
        fun getPVPage(): EventDefinitions.Page?
        fun getPVExtra(): Map<String, String>?
        fun getExtraInfo(): String?
        fun isContainer(): Boolean
        fun isCustomLifecycle(): Boolean
    }

    /**
     * Keys built on requireId differ for every event instance.
     */
    override fun key() = "pv-$requireId"

    override fun body(json: JSONObject) {
        json.put("page", page.pageName).put("referPage", page.referPage).put("duration", duration)
            .put("isContainer", isContainer)
    }

    override fun payload(): Any = PvEventBody(page.pageName, 0, duration, false, isContainer)

    companion object {
        // Weak keys, so a finished page is not held. Access is synchronized because WeakHashMap is
        // not thread-safe.
        private val resumeTimes = WeakHashMap<Any, Long>()

        fun onResume(target: Any?) {
            val provider = target as? PVPageProvider ?: return
            // Only an Activity or Fragment that leaves its lifecycle to this code gets a start
            // time; anything else yields no event in onPause.
            if (provider.isCustomLifecycle() || !(target is Activity || target is Fragment)) {
                return
            }
            synchronized(resumeTimes) { resumeTimes[target] = System.currentTimeMillis() }
        }

        fun onPause(target: Any?) {
            val provider = target as? PVPageProvider ?: return
            // Removing the start means that a pause with no matching resume, or a second pause,
            // submits nothing.
            val start = synchronized(resumeTimes) { resumeTimes.remove(target) } ?: return
            val page = provider.getPVPage() ?: return
            // Duration in milliseconds: resumed at 1000 and paused at 4500 gives 3500.
            val event = PVEvent(page, System.currentTimeMillis() - start, provider.isContainer())
            provider.getPVExtra()?.let { event.addParams(it) }
            EventDataStore.submit(event)
        }
    }
}

class LaunchEvent private constructor(val type: Type) : EventDefinitions() {

    /**
     * The ordinal goes into the payload, so Cold is 0 and Hot is 1; reordering changes the value
     * sent.
     */
    enum class Type { Cold, Hot }

    enum class Source { Manual, Push, Link, Other }

    interface LaunchAware {
        fun launchSource(): Source
        fun launchParams(): Map<String, String>?
    }

    var source: Source = Source.Other
        private set

    fun setSource(source: Source): LaunchEvent {
        this.source = source
        return this
    }

    override fun key() = "launch-$requireId"

    override fun body(json: JSONObject) {
        json.put("launchType", type.name).put("source", source.name)
    }

    /**
     * Params go in as the map's text form, e.g. {a=1, b=2}.
     */
    override fun payload(): Any = LaunchEventBody(type.ordinal, source.name, params.toString())

    companion object {
        // The only way to build one, since the constructor is private; source defaults to Other.
        fun create(type: Type) = LaunchEvent(type)
    }
}

class ClickEvent(val page: EventDefinitions.Page, val action: EventDefinitions.Action, val logId: String = "") : EventDefinitions() {

    override fun key() = "click-$requireId"

    override fun body(json: JSONObject) {
        json.put("page", page.pageName).put("action", action.actionName).put("logId", logId)
    }

    override fun payload(): Any = ClickEventBody(page.pageName, action.actionName, logId)
}

class ExposureEvent(val page: EventDefinitions.Page, val action: EventDefinitions.Action, val logId: String) : EventDefinitions() {

    /**
     * Unlike the other events, this key has no requireId, so exposures with the same page, action
     * and logId share one key.
     */
    override fun key() = "show-${page.pageName}-${action.actionName}-$logId"

    override fun body(json: JSONObject) {
        json.put("page", page.pageName).put("action", action.actionName).put("logId", logId)
    }

    override fun payload(): Any = ShowEventBody(page.pageName, action.actionName, logId)
}

class TaskEvent(val action: EventDefinitions.Action, val taskType: Int, val status: Int) : EventDefinitions() {

    override fun key() = "task-$requireId"

    override fun body(json: JSONObject) {
        json.put("action", action.actionName).put("taskType", taskType).put("status", status)
    }

    override fun payload(): Any = TaskEventBody(action.actionName, taskType, status)
}
