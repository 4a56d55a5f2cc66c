package com.pelrotia.matchmaker.hongniang.utils;

import java.util.LinkedList;

/**
 * A list that keeps only the newest maxSize items: adding beyond it drops the oldest.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int maxSize;

    public FixSizeLinkedList(int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    @Override
    public boolean add(T item) {
        boolean added = super.add(item);
        while (size() > maxSize) {
            removeFirst();
        }
        return added;
    }
}
