/*
 * A FrameLayout with a full-size hint text that turns each press into a voice recording reported
 * to an OnRecordListener. An up finishes the recording; an up released more than half the panel's
 * height above the down point, or a system cancel, cancels it. show and hide, from InputPanel2,
 * switch visibility between VISIBLE and GONE. The nested interfaces are listener variants, and
 * AudioPanelListener turns onCancel into onPause.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AudioPanel extends FrameLayout implements InputPanel2 {

    private OnRecordListener onRecordListener;
    /**
     * True between a down and the matching up or cancel.
     */
    private boolean recording;
    /**
     * View-local Y of the down, compared with the local Y of the up.
     */
    private float downY;
    private TextView hintView;

    public AudioPanel(Context context) {
        this(context, null);
    }

    public AudioPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hintView = new TextView(context);
        hintView.setText("按住说话");
        hintView.setGravity(Gravity.CENTER);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recording = true;
                downY = event.getY();
                hintView.setText("松开发送，上滑取消");
                if (onRecordListener != null) {
                    onRecordListener.onStart();
                }
                // Returning true on the down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel with no down seen here reports nothing.
                if (!recording) {
                    return true;
                }
                recording = false;
                hintView.setText("按住说话");
                // Only the release point counts; moves are not checked. Example: height 200, down
                // at 150 and up at 40 gives 110 > 100, so the recording is cancelled; up at 60
                // gives 90, so it finishes.
                boolean cancelled = event.getActionMasked() == MotionEvent.ACTION_CANCEL
                        || downY - event.getY() > getHeight() / 2f;
                if (onRecordListener != null) {
                    if (cancelled) {
                        onRecordListener.onCancel(true);
                    } else {
                        onRecordListener.onFinished();
                    }
                }
                return true;
            default:
                // Moves and other actions are consumed with no effect; the hint does not change
                // while the finger slides.
                return true;
        }
    }

    /**
     * onCancel has an empty default, so implementers may ignore cancels; this panel always passes
     * true.
     */
    public interface OnRecordListener {

        void onStart();

        void onFinished();

        default void onCancel(boolean ex) {
        }
    }

    /**
     * Adds no methods; AudioPanelListener builds on it.
     */
    public interface RecordListener extends OnRecordListener {
    }

    /**
     * Implementers get onPause in place of onCancel: the default onCancel forwards its flag, so a
     * cancel from AudioPanel reaches onPause(true).
     */
    public interface AudioPanelListener extends RecordListener {

        void onPause(boolean isPlaying);

        @Override
        default void onCancel(boolean ex) {
            onPause(ex);
        }
    }

    /**
     * Like RecordListener, this adds nothing to OnRecordListener.
     */
    public interface AudioListener extends OnRecordListener {
    }

    public interface AudioPanelCallback extends OnRecordListener {
    }
}
