/*
 * Holds one public key and value pair; clear resets both to null.
 */
package com.mm.coverage.lifecycle;

public class SingleEntryCache<K, V> {
    public K key;
    public V value;

    public void clear() {
        key = null;
        value = null;
    }
}
