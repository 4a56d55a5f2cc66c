/*
 * Data binding variable ids, one int per bindable name, from 0 to 13. _all at 0 stands for every
 * variable at once.
 */
package com.pelrotia.matchmaker;

public class BR {
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int click = 2;

    public static final int clickProxy = 3;

    public static final int comment = 4;

    public static final int comment2 = 5;

    public static final int item = 6;

    public static final int resId = 7;

    public static final int retryClick = 8;

    public static final int task = 9;

    public static final int videoViewModel = 10;

    /**
     * viewModel and viewmodel differ only by case, so they are separate variables with ids 11 and
     * 12.
     */
    public static final int viewModel = 11;

    public static final int viewmodel = 12;

    public static final int vm = 13;
}
