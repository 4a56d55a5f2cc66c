/*
 * Builds a one-line description of a GenericEvent for debug logging. The text comes from whichever
 * payload the event carries and is tagged with the header's requireId.
 */
package com.talvetra.mmstatistics.helper

import com.talvetra.mmstatistics.StatisticsManager
import com.talvetra.mts.datatransfer.protobuf.GenericEvent

fun GenericEvent.logEvent() {
    // Outside debug mode nothing is built at all, so normal runs skip the string work.
    if (!StatisticsManager.debugMode) {
        return
    }
    // Payload cases without a branch here, including an unset payload, yield null and skip the
    // final step.
    val msg: String? = when (payloadCase) {
        GenericEvent.PayloadCase.PV_EVENT_BODY ->
            pvEventBody?.let {
                "PV(${header.requireId}): ${it.page}, type=${it.type}, duration=${it.duration}, isBack=${it.isBack}, isContainer=${it.isContainer}"
            }
        GenericEvent.PayloadCase.LAUNCH_EVENT_BODY ->
            launchEventBody?.let {
                "Launch(${header.requireId}): type=${it.type}, reason=${it.reason}, detail=${it.detail}"
            }
        GenericEvent.PayloadCase.SHOW_EVENT_BODY ->
            showEventBody?.let {
                "Exposure(${header.requireId}): ${it.page}:${it.action}, logId=${it.logid}"
            }
        GenericEvent.PayloadCase.CLICK_EVENT_BODY ->
            clickEventBody?.let {
                "Click(${header.requireId}): ${it.page}:${it.action}, logId=${it.logid}"
            }
        GenericEvent.PayloadCase.TASK_EVENT_BODY ->
            taskEventBody?.let {
                "Task(${header.requireId}): ${it.action}, type=${it.type}, status=${it.status}"
            }
        else -> null
    }

    // The full message is composed but not emitted anywhere.
    msg?.apply {
        msg + ", extra=" + header.argsMap
    }
}
