/*
 * Runnable that holds a raw list; run calls the subclass's execute.
 */
package com.pelrotia.matchmaker.hongniang.im;

import java.util.List;

abstract class ListTask implements Runnable {
    protected final List list;

    ListTask(List list) {
        this.list = list;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
