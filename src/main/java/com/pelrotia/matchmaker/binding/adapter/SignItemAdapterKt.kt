/*
 * Binds one day cell of a sign-in row, where index counts from 1.
 */
@file:JvmName("SignItemAdapterKt")

package com.pelrotia.matchmaker.binding.adapter

import androidx.databinding.BindingAdapter
import com.pelrotia.matchmaker.bean.TaskInfo
import com.pelrotia.matchmaker.view.SignItemView

@BindingAdapter(value = ["bindSignIndex", "bindSignData"], requireAll = false)
fun setSignItem(itemView: SignItemView, index: Int, task: TaskInfo) {
    val signDay = task.day
    // If signUnits has fewer than index entries, the unit text is empty.
    val signUnit = if (task.signUnits.size < index) "" else task.signUnits[index - 1]
    val bgGone = signUnit.isEmpty() || !signUnit.contains("爱心")
    var signUnitAward = ""
    try {
        signUnitAward = task.signConfig[index - 1] + task.signUnits[index - 1]
    } catch (e: Exception) {
        // a missing config entry leaves the award text empty
    }
    // For day 3, index 2 is passed (true, false, false), index 3 is current, and index 4 is
    // upcoming.
    itemView.bindSignState(signDay > index, signDay == index, signDay < index, bgGone, index.toString(), signUnitAward)
}
