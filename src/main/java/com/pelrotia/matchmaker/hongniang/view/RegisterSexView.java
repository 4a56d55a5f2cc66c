/*
 * Shows a two-option choice inflated from a layout, in which two clickable layouts act like radio
 * buttons through their selected state. Clicking one selects it, clears the other and reports the
 * click to the optional OnCheckedChangeListener. getCheckedRadioButtonId reads the same selected
 * state back.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

public class RegisterSexView extends LinearLayout implements View.OnClickListener {

    /**
     * Their selected flags are the only record of the choice, and both start unselected.
     */
    private View leftLayout, rightLayout;
    public TextView leftLabel, rightLabel,titleView;
    private OnCheckedChangeListener listener;

    public RegisterSexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public RegisterSexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RegisterSexView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Called by every constructor; the layout is inflated into this view, so the ids looked up
     * below must exist in that layout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.higame_layout_register_sex, this);
        rightLayout = findViewById(R.id.radioLayoutRight);
        leftLayout = findViewById(R.id.radioLayoutLeft);
        leftLabel = (TextView) findViewById(R.id.text1);
        rightLabel = (TextView) findViewById(R.id.text2);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        rightLayout.setSelected(false);
        leftLayout.setSelected(false);
    }

    /**
     * Left is checked first; returns -1 while neither side is selected, for example before any
     * click.
     */
    public int getCheckedRadioButtonId() {
        if (leftLayout.isSelected()) {
            return leftLayout.getId();
        } else if (rightLayout.isSelected()) {
            return rightLayout.getId();
        } else {
            return -1;
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the side that is already selected leaves the selection unchanged but still
        // notifies the listener with isChecked true. With no listener set, the method returns
        // early.
        switch (v.getId()) {
            case R.id.radioLayoutLeft:
                if (leftLayout.isSelected()) {

                } else {
                    rightLayout.setSelected(false);
                    leftLayout.setSelected(true);
                }
                if (listener == null) {
                    return;
                }
                listener.onCheckedChanged(leftLayout, true);
                break;
            case R.id.radioLayoutRight:
                if (rightLayout.isSelected()) {

                } else {
                    rightLayout.setSelected(true);
                    leftLayout.setSelected(false);
                }
                if (listener == null) {
                    return;
                }
                listener.onCheckedChanged(rightLayout, true);
                break;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View checkedView, boolean isChecked);
    }
}
