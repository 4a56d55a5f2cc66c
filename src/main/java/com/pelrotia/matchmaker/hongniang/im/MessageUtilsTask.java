/*
 * A ListTask whose execute does not use the list; it asks MessageUtils to schedule an unread
 * refresh and prints any exception instead of propagating it.
 */
package com.pelrotia.matchmaker.hongniang.im;

import java.util.List;

class MessageUtilsTask extends ListTask {

    MessageUtilsTask(List list) {
        super(list);
    }

    @Override
    public void execute() {
        try {
            MessageUtils.scheduleUnreadRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
