/*
 * Year wheel picker that fills an ArrayWheelAdapter with year strings around the current year,
 * selects the current year by default and reports each selection to a listener together with a
 * Date. populateYears builds the list and sets todayIndex and defaultIndex. getDefaultItemPosition
 * and dateAt then read those indexes. setDateFormat and setMustBelowThisYear both rebuild the
 * list, so the indexes always match the latest list.
 */
package com.pelrotia.matchmaker.hongniang.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelYearPicker extends com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker {

    /**
     * Used as the span in both directions: 150 past entries ending at the current year, and 150
     * future entries after it.
     */
    public static final int MAX_FUTURE_YEARS = 150;

    private SimpleDateFormat dateFormat;
    private OnYearSelectedListener listener;

    /**
     * Index of the last past-or-current entry; dateAt treats it as "now" unless the list stops
     * before the current year.
     */
    private int todayIndex;
    private int defaultIndex;

    private boolean mustBelowThisYear = false;

    com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.ArrayWheelAdapter adapter;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateFormat = new SimpleDateFormat("yyyy", getCurrentLocale());
        adapter = new com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker.ArrayWheelAdapter();
        setAdapter(adapter);
        populateYears();

        // Must run after populateYears, because defaultIndex is only set there.
        selectDefault();
    }

    private void selectDefault() {
        setSelectedItemPosition(defaultIndex);
    }

    private void populateYears() {
        List<String> years = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // Starts 150 years back; the loop adds a year before formatting, so its 150 items run from
        // Y-149 up to the current year Y inclusive.
        calendar.add(Calendar.YEAR, -MAX_FUTURE_YEARS);
        for (int i = -MAX_FUTURE_YEARS; i < 0; i++) {
            calendar.add(Calendar.YEAR, 1);
            years.add(formatItem(calendar.getTime()));
        }

        // 是否包含当前年份
        if (mustBelowThisYear) {
            // Drops the current year, leaving Y-149 to Y-1.
            years.remove(years.size() - 1);
        }

        // Gives 149 normally and 148 when the current year was removed.
        todayIndex = defaultIndex = years.size() - 1;

        // Resets to now so the future entries start at Y+1 and end at Y+150.
        calendar = Calendar.getInstance();

        // 是否包含未来年份
        if (!mustBelowThisYear) {
            for (int i = 0; i < MAX_FUTURE_YEARS; i++) {
                calendar.add(Calendar.YEAR, 1);
                years.add(formatItem(calendar.getTime()));
            }
        }

        adapter.setData(years);
    }

    @Override
    protected String formatItem(Object item) {
        return dateFormat.format(item);
    }

    @Override
    protected void onItemSelected(int position, Object item) {
        if (listener == null) {
            return;
        }

        // Items are the formatted strings held by the adapter.
        String year = (String) item;
        Date date = dateAt(position);

        listener.onYearSelected(this, position, year, date);
    }

    @SuppressWarnings("unused")
    @Override
    protected void onItemScrolled(int position, Object item) {

    }

    @Override
    public int getDefaultItemPosition() {
        return defaultIndex;
    }

    public WheelYearPicker setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
        populateYears();
        return this;
    }

    @SuppressWarnings("unused")
    public Date getCurrentDate() {
        return dateAt(super.getCurrentItemPosition());
    }

    public int getCurrentYear() {
        // Needs the item text to be a plain integer, as the "yyyy" pattern produces.
        return Integer.valueOf(adapter.getItemText(getCurrentItemPosition()));
    }

    public int getDefaultDayIndex() {
        return defaultIndex;
    }

    public void setMustBelowThisYear(boolean mustBelowThisYear) {
        this.mustBelowThisYear = mustBelowThisYear;
        populateYears();
    }

    /**
     * At todayIndex, when the current year is listed, this returns the present moment. Elsewhere
     * it parses the item text with
     * dateFormat, which for "yyyy" gives the start of that year. Returns null if parsing fails.
     */
    private Date dateAt(int position) {
        String item = adapter.getItemText(position);
        Date date = null;

        Calendar calendar = Calendar.getInstance();

        // When mustBelowThisYear is set, todayIndex points to last year, so that entry is parsed
        // instead of treated as now.
        if (position == todayIndex && !mustBelowThisYear) {
            date = calendar.getTime();
        } else {

            try {
                date = dateFormat.parse(item);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    public void setOnDaySelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnYearSelectedListener {

        void onYearSelected(WheelYearPicker picker, int position, String year, Date date);

    }

}
