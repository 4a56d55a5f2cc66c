/*
 * Serializable holder of an optional task list and a countdown; newUserCountDown just returns
 * countDownTime.
 */
package com.pelrotia.matchmaker.bean

import java.io.Serializable

data class TaskListInfo(
    var taskList: List<FamilyProfileBean.TaskInfo>?,
    var countDownTime: Long
) : Serializable {
    val newUserCountDown: Long?
        get() = countDownTime
}
