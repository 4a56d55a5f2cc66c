/*
 * Subtype of Callback that adds no methods of its own.
 */
package com.pelrotia.matchmaker.innergoto.callback;

public interface ResultCallback extends Callback {
}
