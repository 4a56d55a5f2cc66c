/*
 * Supplies the order the view model uses to sort recent sessions before they are shown.
 */
package com.pelrotia.matchmaker.hongniang.activity.familynumberchoice

import com.pelrotia.matchmaker.hongniang.im.beans.Session

/** Orders sessions newest first by timestamp. */
class SessionTimeComparator : Comparator<Session?> {
    /**
     * Timestamps 200 and 100 give -1, so 200 comes first. A null on either side gives 0.
     */
    override fun compare(session: Session?, session2: Session?): Int {
        if (session != null && session2 != null) {
            return when {
                session.timestamp > session2.timestamp -> -1
                session.timestamp < session2.timestamp -> 1
                else -> 0
            }

        } else {
            return 0
        }

    }

}
