/*
 * Describes one task; every property defaults, with curFinish at 0 and the rest null.
 */
package com.pelrotia.matchmaker.bean

data class TaskDate(
    var taskId: String? = null,
    var taskTitle: String? = null,
    var taskReward: String? = null,
    var toast: String? = null,
    var curFinish: Int = 0,
    var needTime: Int? = null,
    var curTaskUnit: String? = null
)
