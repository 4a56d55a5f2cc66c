/*
 * Carries a list of session ids. The empty constructor starts a new list; the other keeps the
 * reference it is given.
 */
package com.pelrotia.matchmaker.hongniang.im;

import java.util.ArrayList;
import java.util.List;

public class CallInfo2 {
    public List<String> sessionIds;

    public CallInfo2() {
        sessionIds = new ArrayList<>();
    }

    public CallInfo2(List<String> sessionIds) {
        this.sessionIds = sessionIds;
    }
}
