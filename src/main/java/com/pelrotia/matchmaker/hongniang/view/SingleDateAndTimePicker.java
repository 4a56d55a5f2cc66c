/*
 * Joins a year wheel, a month wheel and a day wheel into one date chooser. A single listener on
 * all three rebuilds the day wheel for the chosen year and month, then pulls the date back inside
 * the bounds; the bound setters clamp at once as well. getDate builds a date from the wheels and
 * selectDate moves the wheels to a calendar date. Each setter that changes a wheel's items reads
 * the date first and selects it again afterwards.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelrotia.matchmaker.hongniang.view.widget.CustomerPickerView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelDayPicker;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelYearPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels side by side. The chosen date is kept within the minimum and
 * maximum dates and, when asked, on or after today.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    private final WheelYearPicker yearPicker;
    /**
     * Positions 0 to 11 match Calendar.MONTH; the labels are 1 to 12.
     */
    private final CustomerPickerView monthPicker;
    private final WheelDayPicker dayPicker;
    private Date minDate;
    private Date maxDate;
    private boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new WheelYearPicker(context);
        monthPicker = new CustomerPickerView(context);
        dayPicker = new WheelDayPicker(context);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(String.valueOf(m));
        }
        monthPicker.setAdapter(new WheelPicker.ArrayWheelAdapter(months));
        addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        WheelPicker.OnWheelChangeListener onChange = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                updateDays();
                clamp();
            }
        };
        yearPicker.setOnWheelChangeListener(onChange);
        monthPicker.setOnWheelChangeListener(onChange);
        dayPicker.setOnWheelChangeListener(onChange);
        // Starts on today's date.
        selectDate(Calendar.getInstance());
    }

    private void updateDays() {
        // Read before the day wheel is rebuilt, so the same day can be set again for the new
        // month.
        int day = dayPicker.getCurrentDay();
        // The month position is zero-based, while the day wheel takes 1 to 12.
        dayPicker.setYearMonth(yearPicker.getCurrentYear(), monthPicker.getCurrentItemPosition() + 1);
        dayPicker.setDefaultDay(day);
    }

    private void clamp() {
        Date date = getDate();
        Date lower = minDate;
        // When future dates are required, the lower bound is the later of minDate and the current
        // moment.
        if (mustBeOnFuture) {
            Date now = new Date();
            if (lower == null || lower.before(now)) {
                lower = now;
            }
        }
        // The lower bound is checked first, so a date below it is moved up even when that bound is
        // after maxDate.
        if (lower != null && date.before(lower)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lower);
            selectDate(calendar);
        } else if (maxDate != null && date.after(maxDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(maxDate);
            selectDate(calendar);
        }
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time, so the result is midnight at the start of the chosen
        // day.
        calendar.clear();
        calendar.set(yearPicker.getCurrentYear(), monthPicker.getCurrentItemPosition(), 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is capped to the month's length: day 31 with February 2023 gives the 28th. A
        // hidden day wheel gives day 1.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getVisibility() == VISIBLE ? dayPicker.getCurrentDay() : 1, maxDay));
        return calendar.getTime();
    }

    public void selectDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        int year = calendar.get(Calendar.YEAR);
        WheelPicker.ArrayWheelAdapter years = yearPicker.getAdapter();
        // The year is found by comparing each item's text with the plain year number; if none
        // matches, the year wheel stays where it was.
        for (int i = 0; i < years.getItemCount(); i++) {
            if (years.getItemText(i).equals(String.valueOf(year))) {
                yearPicker.setSelectedItemPosition(i);
                break;
            }
        }
        monthPicker.setSelectedItemPosition(calendar.get(Calendar.MONTH));
        // Rebuilds the day wheel for the target month before setting the day, so the day is chosen
        // from that month's days.
        dayPicker.setYearMonth(year, calendar.get(Calendar.MONTH) + 1);
        dayPicker.setDefaultDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        clamp();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        clamp();
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        clamp();
    }

    public void setMustBelowThisYear(boolean mustBelowThisYear) {
        // Read before the year list changes, then selected again so the wheels point at the same
        // date.
        Date date = getDate();
        yearPicker.setMustBelowThisYear(mustBelowThisYear);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        selectDate(calendar);
    }

    /**
     * Hides the day wheel, so only year and month are chosen.
     */
    public void setNotPeekDay(boolean notPeekDay) {
        // With the day wheel gone, getDate uses the first of the month.
        dayPicker.setVisibility(notPeekDay ? GONE : VISIBLE);
    }

    public void setYearFormatter(SimpleDateFormat format) {
        if (format != null) {
            Date date = getDate();
            yearPicker.setDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            selectDate(calendar);
        }
    }

    public void setCurved(boolean curved) {
        yearPicker.setCurved(curved);
        monthPicker.setCurved(curved);
        dayPicker.setCurved(curved);
    }

    public void setVisibleItemCount(int count) {
        yearPicker.setVisibleItemCount(count);
        monthPicker.setVisibleItemCount(count);
        dayPicker.setVisibleItemCount(count);
    }

    public void setSelectedTextColor(int color) {
        yearPicker.setSelectedTextColor(color);
        monthPicker.setSelectedTextColor(color);
        dayPicker.setSelectedTextColor(color);
    }
}
