/*
 * A FrameLayout that hosts one round button built in code and turns each press into a recording
 * gesture reported to an OnRecordListener. An up calls onFinished, while an up after sliding far
 * enough upward, or any system cancel, calls onCancel. Because onInterceptTouchEvent always
 * returns true, this view handles every touch itself, including touches on the button. The button
 * exists only after initPanel runs; before that, touches still reach the listener but no text
 * changes.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Hold-to-record panel: pressing the button starts a recording, releasing on it finishes, and
 * sliding up and away cancels. While a press is going on the panel keeps taking the touches.
 */
public class VoiceIntroducePanelView extends FrameLayout {

    /**
     * For a press that began on this panel, onStart comes first and then one of onFinished or
     * onCancel.
     */
    public interface OnRecordListener {
        void onStart();

        void onFinished();

        /**
         * @param isCancel true when the finger slid away to cancel
         */
        void onCancel(boolean isCancel);
    }

    private TextView recordButton;
    private OnRecordListener listener;
    /**
     * True from a down until the next up or cancel; moves are ignored while it is false.
     */
    private boolean recording;
    private boolean intercepting;
    /**
     * Recomputed on each move from the current slide distance, so sliding back down below the
     * threshold disarms it.
     */
    private boolean cancelArmed;
    /**
     * Raw screen Y of the down, so the distance does not depend on where this view sits.
     */
    private float downY;

    public VoiceIntroducePanelView(Context context) {
        this(context, null);
    }

    public VoiceIntroducePanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceIntroducePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the button once; later calls return early, so a second button is never added. The
     * button is an 88dp square centered in the panel, for example 264 px at density 3.
     */
    public void initPanel() {
        if (recordButton != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        recordButton = new TextView(getContext());
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setTextColor(Color.WHITE);
        recordButton.setTextSize(14);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF5A7F"));
        recordButton.setBackground(bg);
        int size = (int) (88 * density);
        addView(recordButton, new LayoutParams(size, size, Gravity.CENTER));
        showIdle();
    }

    private void showIdle() {
        if (recordButton != null) {
            recordButton.setText("按住录音");
        }
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isInterceptingTouch() {
        return intercepting;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so the panel, not the button, receives the whole gesture; the button only
        // shows text and background.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cancel threshold is 60dp, computed on each event from the current density; at
        // density 2 it is 120 px.
        float cancelDistance = 60 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                intercepting = true;
                recording = true;
                cancelArmed = false;
                downY = event.getRawY();
                if (recordButton != null) {
                    recordButton.setText("松开结束");
                }
                if (listener != null) {
                    listener.onStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // Only upward slides count, because downY minus the current Y is positive when
                    // the finger is above the start. Example at density 2: down at 1000 and a move
                    // to 870 gives 130 > 120, so the cancel is armed; moving back to 900 gives
                    // 100, so it is disarmed.
                    cancelArmed = downY - event.getRawY() > cancelDistance;
                    if (recordButton != null) {
                        recordButton.setText(cancelArmed ? "松开取消" : "松开结束");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A system cancel counts as cancelled even without any slide.
                boolean cancelled = cancelArmed || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                // Captured before the reset, so an up with no down seen here reports nothing. The
                // flags and text are reset before the listener runs, so a listener reading
                // isRecording sees false.
                boolean wasRecording = recording;
                recording = false;
                intercepting = false;
                cancelArmed = false;
                showIdle();
                if (wasRecording && listener != null) {
                    if (cancelled) {
                        listener.onCancel(true);
                    } else {
                        listener.onFinished();
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, go to the FrameLayout handler.
                return super.onTouchEvent(event);
        }
    }
}
