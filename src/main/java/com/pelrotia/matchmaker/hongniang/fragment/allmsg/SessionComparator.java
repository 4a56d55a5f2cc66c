package com.pelrotia.matchmaker.hongniang.fragment.allmsg;

import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.Comparator;

public class SessionComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: elements must be Session, or the cast throws ClassCastException.
        return compareSessions((Session) o1, (Session) o2);
    }

    public int compareSessions(Session sessionA, Session sessionB) {
        // Null sessions sort after all non-null ones.
        if (sessionA == null || sessionB == null) {
            if (sessionA == null && sessionB == null) {
                return 0;
            }
            if (sessionA == null) {
                return 1;
            }
            return -1;
        }

        // Arguments are reversed to give newest first. Long.compare avoids the overflow a
        // subtraction could cause.
        return Long.compare(sessionB.timestampBack, sessionA.timestampBack);
    }
}
