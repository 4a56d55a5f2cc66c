/*
 * Keeps dialog settings in plain fields: an optional start, end and current date, year/month/day
 * toggles, a date format, three colors, close-button, divider, rounded-corner and line-count
 * settings, plus a visibility flag. Only the flag and the colors have methods here. hide,
 * resetVisibility and display just flip the flag, and nothing in the class draws anything.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseDialog {



    /**
     * 同一星期中的总工作天数
     */
    public static final int WORKDAYS_IN_WEEK = 5;

    /**
     * 同一星期中的总天数
     */
    public static final int DAYS_IN_WEEK = 7;

    @Nullable protected Date startDate;
    @Nullable protected Date endDate;
    @Nullable protected Date currentDate;
    protected boolean showYear;
    protected boolean showMonth;
    protected boolean showDay;
    protected SimpleDateFormat dateFormat;
    private @Nullable boolean visible;
    protected @ColorInt Integer backgroundColor = null;
    /**
     * Text color is the only color with a default value; background and highlight stay null until
     * their setters run.
     */
    protected @ColorInt @Nullable Integer textColor = Color.BLACK;
    protected @ColorInt @Nullable Integer highlightColor = null;
    protected boolean showCloseButton = false;
    protected boolean showDivider = false;
    protected boolean roundedCorners = false;
    protected int maxLines = 1;

    public void hide() {
        this.visible = false;
    }

    public void display() {
        this.visible = true;
    }

    public boolean isVisible() {
        return visible;
    }

    protected void resetVisibility() {
        this.visible = false;
    }

    public void setBackgroundColor(@ColorInt Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(@ColorInt Integer textColor) {
        this.textColor = textColor;
    }

    /**
     * Takes a primitive int, so unlike the other two color setters it can never store null into
     * highlightColor.
     */
    public void setHighlightColor(@ColorInt @NonNull int highlightColor) {
        this.highlightColor = highlightColor;
    }
}
