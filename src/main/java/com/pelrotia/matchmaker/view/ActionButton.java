/*
 * A compound button that inflates a layout into itself and keeps three of its children: a
 * container, an icon view and a text label. Click listeners, background, enabled and selected
 * state go to the container instead of this layout, so the container is what the user sees and
 * taps. The icon and text setters return the button so calls can be chained. Each setter shows or
 * hides its part depending on whether it got a usable value.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.ui.R;

public class ActionButton extends LinearLayout {
    /**
     * Default layout. The private constructor replaces it before inflation, and any layout used
     * must contain the three ids looked up in initViews.
     */
    private int layoutRes = R.layout.common_actionbutton;
    private CharSequence text = "";

    private View container = null;
    private View icon = null;
    private TextView label = null;

    public ActionButton(Context context) {
        super(context);

        initViews();
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private ActionButton(Context context, int layoutRes) {
        super(context);

        this.layoutRes = layoutRes;

        initViews();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // A listener set before inflation is dropped, not kept for later.
        if (container == null) {
            return;
        }
        container.setOnClickListener(listener);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Called from the View constructor before initViews has run; container is still null then,
        // so this layout keeps the background.
        if (container == null) {
            super.setBackgroundDrawable(background);
            return;
        }
        container.setBackgroundDrawable(background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        container.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        container.setSelected(selected);
    }


    @Override
    public Drawable getBackground() {
        return container.getBackground();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this button before
     * the lookups run.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutRes, this, true);

        container = findViewById(R.id.acionbutton_layout_container);
        icon = findViewById(R.id.acionbutton_iv_icon);
        label = (TextView) findViewById(R.id.acionbutton_tv_text);
    }

    public static ActionButton create(Context context, int layoutRes) {
        return new ActionButton(context, layoutRes);
    }

    public ActionButton setIconResource(int resId) {
        if (resId <= 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(resId);
        }

        return this;
    }

    public ActionButton setIcon(Drawable drawable) {
        if (drawable == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundDrawable(drawable);
        }

        return this;
    }


    /**
     * Null hides the label but leaves the stored text unchanged, so getText still returns the last
     * non-null value.
     */
    public ActionButton setText(CharSequence text) {
        if (text == null) {
            label.setVisibility(View.GONE);
        } else {
            this.text = text;
            label.setVisibility(View.VISIBLE);
            label.setText(this.text);
        }

        return this;
    }

    /**
     * Ids of zero or below hide the label. Otherwise the string is resolved through the context,
     * stored as the text and shown.
     */
    public ActionButton setTextResource(int resourceId) {
        if (resourceId <= 0) {
            label.setVisibility(View.GONE);
        } else {
            this.text = this.getContext().getString(resourceId);
            label.setVisibility(View.VISIBLE);
            label.setText(text);
        }

        return this;
    }

    public CharSequence getText() {
        return text;
    }

}
