/*
 * Holds session ids; the no-argument constructor makes a new empty list, while the other stores
 * the given list as is, null included.
 */
package com.pelrotia.matchmaker.hongniang.im;

import java.util.ArrayList;
import java.util.List;

public class SessionBatch {
    public List<String> sessionIds;

    public SessionBatch() {
        sessionIds = new ArrayList<>();
    }

    public SessionBatch(List<String> sessionIds) {
        this.sessionIds = sessionIds;
    }
}
