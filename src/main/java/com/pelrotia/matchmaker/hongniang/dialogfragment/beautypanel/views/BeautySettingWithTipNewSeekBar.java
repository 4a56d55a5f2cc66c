/*
 * Wraps the slider with a text tip that floats above the thumb and shows the value as a
 * whole-number percentage. Each slider move goes through an inner listener, which scales progress
 * by the width of the configured range, places and updates the tip, and then passes the scaled
 * value to an optional outer listener. setRange also turns on two-way mode when the range starts
 * below zero. beautyId and pageType are only stored for callers.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.util.DensityUtil;

public class BeautySettingWithTipNewSeekBar extends FrameLayout {
    private static final int MAX_PROGRESS = 1000;

    private TextView tipView;
    private BeautySettingNewSeekBar seekBar;
    private boolean twoWay;
    private OnTipProgressChangeListener listener;
    /**
     * Set through setRange; only the width end minus start is used, to scale progress.
     */
    private float rangeStart = 0f;
    private float rangeEnd = 1f;
    private int pageType;
    private String beautyId;

    public BeautySettingWithTipNewSeekBar(Context context) {
        this (context, null);
    }

    public BeautySettingWithTipNewSeekBar(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public BeautySettingWithTipNewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        inflateViews ();
        bindSeekBarListener ();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow ();
    }

    /**
     * Inflates the layout into this FrameLayout; the casts need a TextView and the custom seek bar
     * under these ids.
     */
    private void inflateViews() {
        inflate (getContext (), R.layout.hani_beauty_setting_with_tip_new_seek_bar_layout, this);
        tipView = (TextView) findViewById (R.id.beauty_seek_bar_progress_tv);
        seekBar = (BeautySettingNewSeekBar) findViewById (R.id.beauty_seek_bar);
    }

    private void bindSeekBarListener() {
        seekBar.setListener (new BeautySettingNewSeekBar.OnProgressChangeListener () {
            @Override
            public void onProgressChanged(BeautySettingNewSeekBar view, float upDown, float progress) {
                // E.g. a range of -1..1 and progress 0.25 give 0.5, while a range of 0..1 and
                // progress 0.37 give 0.37.
                float realProgress = progress * (rangeEnd - rangeStart);
                updateTip (upDown, realProgress);
                if (listener == null) {
                } else {
                    listener.onTipProgressChanged (BeautySettingWithTipNewSeekBar.this, realProgress);
                }
            }
        });
    }

    // Places the tip above the thumb and shows the progress as a percentage
    private void updateTip(float upDown, float progress) {
        tipView.setVisibility (View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipView.getLayoutParams ();
        // Centres the tip on the thumb x, then caps the margin so the tip starts no further right
        // than 25dp before the right edge; getWidth is 0 before the tip is first laid out.
        params.leftMargin = (int) upDown - tipView.getWidth () / 2;
        params.leftMargin = Math.min (getWidth () - DensityUtil.dpToPx (25.0F), params.leftMargin);
        tipView.setLayoutParams (params);
        // 0.5 shows as 50, and in two-way mode -0.5 shows as -50.
        tipView.setText (String.valueOf (Math.round (progress * 100)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);
    }

    public String getBeautyId() {
        return beautyId;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Returns the seek bar's own progress, not the range-scaled value the listener receives.
     */
    public float getProgress() {
        return seekBar.getProgress ();
    }

    public void refreshSeekBar() {
        // Posted to the message queue, so the refresh and its listener callback run later on the
        // UI thread rather than inside this call.
        post (new Runnable () {
            @Override
            public void run() {
                seekBar.refresh ();
            }
        });
    }

    public void setBeautyId(String beautyId) {
        this.beautyId = beautyId;
    }

    public void setListener(OnTipProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Takes the seek bar's own scale (0..1, or -0.5..0.5 in two-way mode), not a range-scaled
     * value; no tip update or listener call follows.
     */
    public void setProgress(float progress) {
        if(seekBar == null){
            return;
        }
        seekBar.setProgress (progress);
    }

    /**
     * Arguments are end first, then start. A negative start turns on two-way mode, so call this
     * before setProgress, which clamps to the current mode's range.
     */
    public void setRange(float end, float start) {
        rangeEnd = end;
        rangeStart = start;
        this.setTwoWay (rangeStart < 0);
    }

    public void setTipColor(int color) {
        tipView.setTextColor (color);
    }

    public void setTipSize(float sp) {
        tipView.setTextSize (sp);
    }

    public void setStyle(int color, float size) {
        setTipColor (color);
        setTipSize (size);
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;
        if (seekBar != null) {
            seekBar.setTwoWay (twoWay);
        }
    }

    /**
     * Applies the compact style: a bold white 14sp tip with a 15dp top margin, and a seek bar that
     * fills the height with 30dp of top padding. That padding pushes the thumb down and also
     * lowers the track line through the padding-aware height.
     */
    public void styleViews() {
        tipView.setTextColor (Color.WHITE);
        tipView.setTextSize (14);
        Typeface ff = tipView.getTypeface ();
        tipView.setTypeface (ff, Typeface.BOLD);
        FrameLayout.LayoutParams ltlp = (FrameLayout.LayoutParams) tipView.getLayoutParams ();
        ltlp.topMargin = DensityUtil.dpToPx (15.0F);
        seekBar.setupDimensions ();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) seekBar.getLayoutParams ();
        lp.topMargin = 0;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        seekBar.setLayoutParams (lp);
        seekBar.setPadding (0, DensityUtil.dpToPx (30.0F), 0, 0);
    }

    /**
     * realProgress is the seek bar progress multiplied by the range width.
     */
    public interface OnTipProgressChangeListener {
        void onTipProgressChanged(BeautySettingWithTipNewSeekBar view, float realProgress);
    }
}
