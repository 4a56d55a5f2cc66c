/*
 * A LinkedList whose add(T) drops the oldest entries from the front until there is room: capacity
 * 3 holding a, b, c plus d leaves b, c, d.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import java.util.LinkedList;

public class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T t) {
        while (size() >= capacity && !isEmpty()) {
            removeFirst();
        }
        return super.add(t);
    }
}
