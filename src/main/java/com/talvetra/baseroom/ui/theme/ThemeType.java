/*
 * Int theme constants, DARK = 0 and LIGHT = 1; the class cannot be instantiated.
 */
package com.talvetra.baseroom.ui.theme;

public final class ThemeType {
    public static final int DARK = 0;
    public static final int LIGHT = 1;

    private ThemeType() {
    }
}
