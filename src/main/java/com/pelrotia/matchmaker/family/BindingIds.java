/*
 * Holds integer ids, 0 through 14, for data binding variables; ids 0 to 5 line up with the names
 * in FamilyDataBinderMapper's lookup, such as 1 for clickProxy.
 */
package com.pelrotia.matchmaker.family;

/**
 * Identifiers of the data binding variables.
 */
public class BindingIds {

    public static final int ALL = 0;
    public static final int CLICK_PROXY = 1;
    public static final int ITEM = 2;
    public static final int VIEW_MODEL = 3;
    /**
     * Maps to the name viewmodel, which differs from viewModel only in case.
     */
    public static final int VIEW_MODEL_ALT = 4;
    public static final int VM = 5;
    public static final int FIELD_6 = 6;
    public static final int FIELD_7 = 7;
    public static final int FIELD_8 = 8;
    public static final int FIELD_9 = 9;
    public static final int FIELD_10 = 10;
    public static final int FIELD_11 = 11;
    public static final int FIELD_12 = 12;
    public static final int FIELD_13 = 13;
    public static final int PRESENTER = 14;
}
