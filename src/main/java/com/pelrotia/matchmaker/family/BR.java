/*
 * Integer ids for binding variables; _all is 0, the id data binding uses to mean every property at
 * once.
 */
package com.pelrotia.matchmaker.family;

public class BR {
    public static final int _all = 0;

    public static final int clickProxy = 1;

    public static final int item = 2;

    public static final int viewModel = 3;

    public static final int viewmodel = 4;

    public static final int vm = 5;

    public static final int session = 6;
}
