/*
 * Holds one shared integer constant, DEFAULT_VALUE, equal to 1.
 */
package com.pelrotia.matchmaker.hongniang.view;

public final class PanelBoxViewKt {
    public static final int DEFAULT_VALUE = 1;
}
