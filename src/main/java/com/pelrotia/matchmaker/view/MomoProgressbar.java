/*
 * Horizontal progress bar built from an inflated layout holding a track view, an inner fill view
 * and a text label. setMax sets the range, and setProgress turns progress into the fill view's
 * pixel width based on the bar's measured width. setProgress therefore has to run after the bar is
 * measured; before that the width is 0 and the fill stays empty.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.ui.R;

/**
 * 进度条
 */
public class MomoProgressbar extends FrameLayout {

    private View innerView;
    private View trackView;
    private TextView progressText;
    private long max = 100;
    /**
     * Default value only; the fill width reflects progress once setProgress is called.
     */
    private long progress = 50;
    private View rootView;

    public MomoProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflated without a root, so the layout root's own params are dropped and addView gives
        // it FrameLayout's default match-parent params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_progressbar, null);
        addView(rootView);
        trackView = rootView.findViewById(R.id.progresssbarbg);
        innerView = rootView.findViewById(R.id.progresssbarbg_inner);
        progressText = (TextView) rootView.findViewById(R.id.progresssbar_txt);
    }

    public void setBackgroud(int rid) {
        trackView.setBackgroundResource(rid);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the track rather than this frame.
        trackView.setBackgroundColor(color);
    }

    public void setInnderDrawable(int rid) {
        innerView.setBackgroundResource(rid);
    }

    public void setInnderColor(int color) {
        innerView.setBackgroundColor(color);
    }

    public void setProgressHeight(int height) {
        trackView.getLayoutParams().height = height;
        innerView.getLayoutParams().height = height;
        // Both layout params are changed in place, so requestLayout is what makes the new height
        // take effect.
        requestLayout();
    }

    public void setMax(long max) {
        if (max < 1) {
            // Values below 1 fall back to 100, which keeps the division in setProgress from
            // dividing by zero.
            this.max = 100;
        } else {
            this.max = max;
        }
    }

    public void setProgress(long _progress) {
        if (_progress > this.max) {
            progress = this.max;
        } else {
            this.progress = _progress;
        }
        // Computed in long arithmetic: a 300px bar with max 100 and progress 5 gives 15px, which
        // the step below raises to 40px; progress 0 gives 0 and stays empty.
        int width = (int) (getMeasuredWidth() * this.progress / this.max);
        // 非零的过短进度至少显示 40 像素
        if (width >= 30) {
        } else if (width <= 0) {
        } else {
            width = 40;
        }
        if (width >= 0) {
        } else {
            // A negative progress yields a negative width, which is clamped here to 0.
            width = 0;
        }
        ViewGroup.LayoutParams lp = innerView.getLayoutParams();
        lp.width = width;
        innerView.setLayoutParams(lp);
    }

    public void setProgressText(String text) {
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(text);
    }

    public void setTextColor(int color) {
        progressText.setTextColor(color);
    }
}
