package com.pelrotia.matchmaker.util;

/**
 * An Rx observer that hands each value to onHnNext; see {@link HnObserver}.
 */
public abstract class BaseObserver extends HnObserver {
}
