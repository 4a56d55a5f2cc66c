/*
 * Wheel of two-digit day numbers, from 01 to the length of a chosen month. On construction it
 * lists 31 days and selects today's day of month. setYearMonth rebuilds the list with 28 to 31
 * entries without reselecting. Selection and scroll events are turned back into day numbers and
 * passed to an optional listener.
 */
package com.pelrotia.matchmaker.hongniang.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 天 滚轮选择器
 */
public class WheelDayPicker extends WheelPicker {

    /**
     * Months with 31 and 30 days. Any other month number, including one outside 1 to 12, is
     * handled as February.
     */
    private static final Integer[] LONG_MONTHS = new Integer[]{1, 3, 5, 7, 8, 10, 12};
    private static final Integer[] SHORT_MONTHS = new Integer[]{4, 6, 9, 11};

    public final static int MIN_DAY = 1;
    public final static int MAX_DAY = 31;
    public final static int DEFAULT_DAY = 1;

    private final List<Integer> longMonths;
    private final List<Integer> shortMonths;

    /**
     * Starts at 0, so an initial selection of position 0 raises no callback.
     */
    private int lastPosition;
    private int dayCount;
    private int defaultDay;
    private ArrayWheelAdapter adapter;
    private OnDaySelectedListener listener;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        longMonths = Arrays.asList(LONG_MONTHS);
        shortMonths = Arrays.asList(SHORT_MONTHS);
        dayCount = MAX_DAY;
        populate(true);
    }

    private int toDay(Object value) {
        // Parses the string form, so both 7 and "07" give 7.
        return Integer.valueOf(String.valueOf(value));
    }

    /**
     * Returns the position just before the first item greater than day. With items 01 to 31, day
     * 15 finds 16 at position 15 and returns 14, the "15" item. A day below the first item gives
     * -1; if no item is greater, the result is the last position.
     */
    private int positionOf(int day) {
        final int count = adapter.getItemCount();
        int position, value;
        for (position = 0; position < count; position++) {
            value = Integer.valueOf(adapter.getItemText(position));
            if (day < value)
                return position - 1;
        }
        return count - 1;
    }

    private void populate(boolean init) {
        List<String> days = new ArrayList<>();
        for (int i = MIN_DAY; i <= dayCount; i++) {
            // formatItem zero-pads, so 7 becomes "07".
            days.add(formatItem(i));
        }
        // A fresh adapter replaces the old one on every call.
        adapter = new ArrayWheelAdapter(days);
        setAdapter(adapter);

        if (init) {
            Calendar calendar = Calendar.getInstance();
            // Today's day is mapped through positionOf. With 31 items, day 15 selects position 14.
            defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
            selectDefaultPosition();
        }
    }

    private void selectDefaultPosition() {
        setSelectedItemPosition(positionOf(defaultDay));
    }

    @Override
    protected void onItemSelected(int position, Object item) {
        if (lastPosition != position) {
            if (listener != null)
                listener.onDaySelected(this, position, toDay(item));
            // onScrollFinished fires only on a jump from position 11 (day 12) straight to position
            // 0.
            if (lastPosition == 11 && position == 0 && listener != null)
                listener.onScrollFinished(this);
            lastPosition = position;
        }
    }

    @Override
    protected void onItemScrolled(int position, Object item) {
        if (listener != null)
            listener.onDayScrolled(this, position, toDay(item));
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    public void setYearMonth(int year, int month) {
        final int MAX_DAY;
        if (longMonths.contains(month)) {
            MAX_DAY = 31;
        } else if (shortMonths.contains(month)) {
            MAX_DAY = 30;
        } else {
            int YEAR = year;
            // Gregorian rule: 2024 and 2000 give 29 days, and 1900 gives 28.
            if ((YEAR % 4 == 0 && YEAR % 100 != 0) || YEAR % 400 == 0) {
                MAX_DAY = 29;
            } else {
                MAX_DAY = 28;
            }
        }
        dayCount = MAX_DAY;
        // Passing false keeps defaultDay and does not call selectDefaultPosition.
        populate(false);
    }

    public int getCurrentDay() {
        return toDay(adapter.getItem(getCurrentItemPosition()));
    }

    @Override
    protected String formatItem(Object value) {
        if (value instanceof Date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) value);
            value = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Date values are first reduced to their day of month, then padded to two digits, so 5
        // becomes "05".
        return String.format(getCurrentLocale(), "%1$02d", value);
    }

    @Override
    public int getDefaultItemPosition() {
        return positionOf(defaultDay);
    }

    public void setDefaultDay(int day) {
        defaultDay = day;
        // The selection changes at once. A day past the list's end picks the last item, so 31 in a
        // 30-day month selects position 29.
        selectDefaultPosition();
    }

    public interface OnDaySelectedListener {

        void onDaySelected(WheelDayPicker picker, int position, int day);

        void onDayScrolled(WheelDayPicker picker, int position, int day);

        void onScrollFinished(WheelDayPicker picker);
    }
}
