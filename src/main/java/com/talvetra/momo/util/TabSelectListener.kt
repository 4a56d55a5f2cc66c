/*
 * A contract for reading the selected tab index and for reading or storing the previous one.
 */
package com.talvetra.momo.util

interface TabSelectListener {
    fun getSelectedIndex(): Int

    fun getLastSelectedIndex(): Int

    fun setLastSelectedIndex(index: Int)
}
