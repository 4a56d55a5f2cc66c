/*
 * Formats an @ user as the name followed by the UID in parentheses.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

object ResultTextFormatter {
    fun format(item: AtDemoActivity.AtUser): CharSequence {
        return item.username + " (UID: " + item.uid + ")"
    }
}
