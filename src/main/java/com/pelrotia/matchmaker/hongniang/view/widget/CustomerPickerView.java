/*
 * WheelPicker subclass whose hooks all do nothing: selection and scroll events are ignored, every
 * item formats to null, and the default position is always 0.
 */
package com.pelrotia.matchmaker.hongniang.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @Description: 定制PickerView
 */
public class CustomerPickerView extends WheelPicker {
    public CustomerPickerView(Context context) {
        super(context);
    }

    public CustomerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onItemSelected(int position, Object item) {

    }

    @Override
    protected void onItemScrolled(int position, Object item) {

    }

    @Override
    protected String formatItem(Object item) {
        return null;
    }

    @Override
    public int getDefaultItemPosition() {
        return 0;
    }
}
