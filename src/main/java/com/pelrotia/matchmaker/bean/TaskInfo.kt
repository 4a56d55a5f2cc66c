/*
 * Data holder for task settings whose defaults give a no-argument constructor, and which is
 * Java-serializable.
 */
package com.pelrotia.matchmaker.bean

import java.io.Serializable

data class TaskInfo(
    var day: Int = 0,  //第几天
    var flag: Int = 0,
    var unit: String = "积分", //单位
    var signConfig: ArrayList<String> = ArrayList(),
    var signUnits: ArrayList<String> = ArrayList(),
)  : Serializable
