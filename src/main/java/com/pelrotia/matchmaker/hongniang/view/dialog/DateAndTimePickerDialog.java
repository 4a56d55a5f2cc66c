/*
 * Builds a date picker shown in a BottomSheetHelper sheet and reports either the chosen date or a
 * cancel through the two listener interfaces. Builder collects options, and build() copies them
 * onto the dialog through chainable setters, many of which store into fields inherited from
 * BaseDialog. The picker view does not exist until the sheet calls onContentReady. At that point
 * bindViews looks up the views and pushes every stored option onto the picker. Closing the sheet
 * runs resetVisibility, which reads the inherited showCloseButton flag, set only by the OK button
 * here, to choose between the date listener and the cancel listener.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.SingleDateAndTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 包含日期、时间选择的Dialog
 */
public class DateAndTimePickerDialog extends BaseDialog {
    /**
     * Assigned from the inflated layout in bindViews and null before the sheet content is ready.
     */
    private SingleDateAndTimePicker picker;
    private @Nullable
    String title;
    private @Nullable
    String okText;

    private DateSelectListener dateListener;
    private CancelListener cancelListener;
    /**
     * Selected in bindViews after the default date, so when both are set this one decides the
     * initial selection.
     */
    private @Nullable
    Date startDate2;
    private @Nullable
    Date endDate2;

    /**
     * Copied to the picker at the end of bindViews; the matching setter stores its argument
     * unchanged.
     */
    private boolean notPeekDay= false;
    private boolean mustBelowThisYear = false;
    private BottomSheetHelper sheet;

    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Uses the non-bottom-sheet layout. Both constructors are private, so outside code creates
     * instances through Builder.
     */
    private DateAndTimePickerDialog(Context context){
        this(context,false);
    }

    /**
     * The flag only picks which layout BottomSheetHelper inflates; binding views to fields is
     * deferred to the onContentReady callback.
     */
    private DateAndTimePickerDialog(Context context, boolean bottomSheet) {
        super();
        int type = bottomSheet ? R.layout.higame_date_picker_bottom_sheet_layout : R.layout.higame_date_picker_layout;

        sheet = new BottomSheetHelper(context, type);
        sheet.setCallback(new BottomSheetHelper.BottomSheetCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onContentReady(View rootView) {
                // Options reach the picker only here, so a setter called after this point changes
                // the field but not the visible picker.
                bindViews(rootView);
            }

            @Override
            public void onClose() {
                // Runs on every close of the sheet and decides which listener fires.
                resetVisibility();
            }
        });
    }

    /**
     * showCloseButton serves as the confirmed flag: when true the picker's current date goes to
     * dateListener, when false onCancel is called. The two conditions exclude each other, so at
     * most one listener fires per close.
     */
    @Override
    protected void resetVisibility() {
        super.resetVisibility();
        if (dateListener != null && showCloseButton)
            dateListener.onDateSelected(picker.getDate());

        if (!showCloseButton && cancelListener != null)
            cancelListener.onCancel();
    }

    /**
     * Selected items draw in textColor and unselected ones in backgroundColor. A StateListDrawable
     * uses the first state set that matches, and the two sets here are complementary, so exactly
     * one applies.
     */
    @NonNull
    private StateListDrawable createSelectorDrawable() {
        StateListDrawable selectorDrawable = new StateListDrawable();

        selectorDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(textColor));
        selectorDrawable.addState(new int[]{-android.R.attr.state_selected}, new ColorDrawable(backgroundColor));

        return selectorDrawable;
    }

    /**
     * The content area and OK button are optional and skipped when the layout lacks them, but the
     * picker id must exist because picker is used without a null check.
     */
    private void bindViews(View rootView) {
        picker = rootView.findViewById(R.id.picker_tab_0);
        View contentView = rootView.findViewById(R.id.sheetContentLayout);
        if (contentView != null) {
            // consume clicks on the content area
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A null background leaves the layout's own color in place.
            if (backgroundColor != null) {

                contentView.setBackgroundColor(backgroundColor);
            }
        }

        TextView okBtn = rootView.findViewById(R.id.buttonOk);
        if (okBtn != null) {
            // okText comes from the Builder's hintText; when null the button keeps the label from
            // the layout.
            if (okText != null) {
                okBtn.setText(okText);
            }
            if (textColor != null) {
                okBtn.setTextColor(textColor);
            }
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be set before hide(): resetVisibility, run from the sheet's onClose
                    // callback, reads it to send the date instead of a cancel.
                    showCloseButton = true;
                    hide();
                }
            });
        }


        // The inherited showDivider field holds the curved choice stored by setCurved: curved
        // wheels show 7 rows, flat ones show 5.
        if (showDivider) {
            picker.setCurved(true);
            picker.setVisibleItemCount(7);
        } else {
            // 设置不弯曲
            picker.setCurved(false);
            picker.setVisibleItemCount(5);
        }

        // roundedCorners holds the future-only flag stored by setMustBeOnFuture.
        picker.setMustBeOnFuture(roundedCorners);
        if (textColor != null) {
            picker.setSelectedTextColor(textColor);
        }

        // startDate and endDate are the picker's bounds set by setMinDate and setMaxDate, separate
        // from the startDate2/endDate2 pair.
        if (startDate != null) {
            picker.setMinDate(startDate);
        }
        if (endDate != null) {
            picker.setMaxDate(endDate);
        }
        // Selects the default date first. startDate2 below is selected afterwards and overrides it
        // when both are set.
        if (currentDate != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(currentDate);
            picker.selectDate(start);
        }
        if (startDate2 != null) {
            Calendar start2 = Calendar.getInstance();
            start2.setTime(startDate2);
            picker.selectDate(start2);
        }
        if (endDate2 != null) {
            Calendar end2 = Calendar.getInstance();
            end2.setTime(endDate2);
        }
        // With no formatter the picker keeps its own year format.
        if (dateFormat != null) {
            picker.setYearFormatter(dateFormat);
        }
        picker.setNotPeekDay(notPeekDay);
        picker.setMustBelowThisYear(mustBelowThisYear);
    }

    public DateAndTimePickerDialog setNotPeekDay(boolean peekDay){
        this.notPeekDay = peekDay;
        return this;
    }

    public DateAndTimePickerDialog setOkText(@Nullable String okText){
        this.okText = okText;
        return this;
    }

    /**
     * Stores into the inherited showDivider field, which bindViews reads as the curved flag.
     */
    public DateAndTimePickerDialog setCurved(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public DateAndTimePickerDialog setDefaultDate(Date currentDate) {
        this.currentDate = currentDate;
        return this;
    }

    public DateAndTimePickerDialog setDateListener(DateSelectListener listener) {
        this.dateListener = listener;
        return this;
    }

    /**
     * Stores into the inherited endDate field, which bindViews passes to the picker as its upper
     * bound.
     */
    public DateAndTimePickerDialog setMaxDate(Date maxDate) {
        this.endDate = maxDate;
        return this;
    }

    /**
     * Stores into the inherited startDate field, which bindViews passes to the picker as its lower
     * bound.
     */
    public DateAndTimePickerDialog setMinDate(Date minDate) {
        this.startDate = minDate;
        return this;
    }

    /**
     * Stores into the inherited maxLines field.
     */
    public DateAndTimePickerDialog setSpacing(int spacing) {
        this.maxLines = spacing;
        return this;
    }

    /**
     * Stored in the inherited roundedCorners field, which bindViews hands to the picker's
     * setMustBeOnFuture.
     */
    public DateAndTimePickerDialog setMustBeOnFuture(boolean future) {
        this.roundedCorners = future;
        return this;
    }

    public DateAndTimePickerDialog setMustBelowThisYear(boolean future) {
        this.mustBelowThisYear = future;
        return this;
    }

    public DateAndTimePickerDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Unlike setMinDate, this sets no bound; bindViews only uses the date as the initial
     * selection.
     */
    public DateAndTimePickerDialog setStartDate(Date startDate) {
        this.startDate2 = startDate;
        return this;
    }

    public DateAndTimePickerDialog setEndDate(Date endDate) {
        this.endDate2 = endDate;
        return this;
    }

    public DateAndTimePickerDialog setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    /**
     * Runs the base display first, then shows the sheet.
     */
    @Override
    public void display() {
        super.display();
        sheet.show();
    }

    @Override
    public void hide() {
        // Runs the base hide before fading the sheet out.
        super.hide();
        sheet.fadeOut();
    }

    public DateAndTimePickerDialog setYearFormatter(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    /**
     * Holds options until build(), so the setters can be called in any order. Nothing reaches a
     * dialog before build() runs.
     */
    public static class Builder {
        private final Context context;

        @Nullable
        private Date defaultDate;
        @Nullable
        private Date minDate;
        @Nullable
        private Date maxDate;
        private boolean curved;
        @Nullable
        private String title;
        @Nullable
        private String okText;
        /**
         * Becomes the OK button's label in build().
         */
        @Nullable
        private String hintText;
        private boolean mustBeOnFuture;
        private SimpleDateFormat yearFormatter;
        @Nullable
        private DateSelectListener dateListener;
        /**
         * Colors are boxed so that null means unset, and build() skips those setters.
         */
        @ColorInt
        @Nullable
        private Integer selectedTextColor = null;
        @ColorInt
        @Nullable
        private Integer backgroundColor = null;
        @ColorInt
        @Nullable
        private Integer titleColor = null;
        private CancelListener cancelListener;
        @Nullable
        private String cancelText;
        private boolean mustBelowThisYear = false;
        private boolean bottomSheet;
        @Nullable
        private Date startDate;
        @Nullable
        private Date endDate;
        private boolean notPeekDayFlag = false;

        /**
         * Set only by show(); dismiss and isShowing act on this instance.
         */
        private DateAndTimePickerDialog dialog;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSelectedTextColor(@ColorInt @NonNull int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setTitleColor(@ColorInt @NonNull int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setBottomSheet() {
            this.bottomSheet = true;
            return this;
        }

        public Builder setCurved() {
            this.curved = true;
            return this;
        }

        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder setYearFormatter(SimpleDateFormat dateFormat) {
            this.yearFormatter = dateFormat;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt @NonNull int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDefaultDate(Date currentDate) {
            this.defaultDate = currentDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setDateListener(@Nullable DateSelectListener listener) {
            this.dateListener = listener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setHintText(@Nullable String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setMustBeOnFuture() {
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder setNotPeekDay() {
            this.notPeekDayFlag = true;
            return this;
        }
        public Builder setMustBelowThisYear(boolean future) {
            this.mustBelowThisYear = future;
            return this;
        }

        /**
         * Each call creates a new dialog and sheet. The optional colors are applied after the
         * chain through BaseDialog setters: titleColor becomes the highlight color, and
         * selectedTextColor becomes the text color that bindViews uses for the OK label and the
         * picker's selected text.
         */
        public DateAndTimePickerDialog build() {
            DateAndTimePickerDialog dialog = new DateAndTimePickerDialog(context, this.bottomSheet)
                    .setTitle(title)
                    .setDateListener(dateListener)
                    .setCancelListener(cancelListener)
                    .setCurved(this.curved)
                    .setOkText(hintText)
                    .setMaxDate(maxDate)
                    .setMinDate(minDate)
                    .setDefaultDate(defaultDate)
                    .setStartDate(startDate)
                    .setEndDate(endDate)
                    .setYearFormatter(yearFormatter)
                    .setMustBeOnFuture(mustBeOnFuture)
                    .setMustBelowThisYear(mustBelowThisYear)
                    .setNotPeekDay(notPeekDayFlag);
            if (titleColor != null) {
                dialog.setHighlightColor(titleColor);
            }
            if (selectedTextColor != null) {
                dialog.setTextColor(selectedTextColor);
            }
            if (backgroundColor != null) {
                dialog.setBackgroundColor(backgroundColor);
            }
            return dialog;
        }

        public void show() {
            // Builds a fresh dialog on every call and replaces the stored reference.
            dialog = build();
            this.dialog.display();
        }

        public void dismiss() {
            // Does nothing when show() was never called.
            if (this.dialog != null)
                this.dialog.hide();
        }

        public boolean isShowing() {
            return this.dialog != null && this.dialog.isVisible();
        }


    }
}
