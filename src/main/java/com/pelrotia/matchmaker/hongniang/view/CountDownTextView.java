/*
 * Shows a one-minute countdown in a clickable text view. startCountDown sets the counting colour,
 * disables clicks and hands this view to a CountDownTicker. The ticker writes the formatted
 * seconds on each tick and restores the text, colour and clickability at the end. The absolute end
 * time is kept so that detaching cancels the ticker and reattaching starts a new one for the time
 * left.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.pelrotia.matchmaker.R;

/**
 * 有倒计时功能的实现了点击的Textview。默认可以点击
 */

public class CountDownTextView extends BoldTextView {

    /**
     * Shown at creation and after each countdown; setNormalText and setFinishText both write this
     * one field.
     */
    String normalText;
    int finishTextColor;

    CountDownListener listener;

    private CountDownTimer timer;
    private boolean isRunning;
    private long countDownEndTime;
    private int normalTextColor;
    /**
     * Needs one integer conversion, since each tick calls String.format with the whole seconds
     * left.
     */
    String countDownTextFormat;

    private String tag = CountDownTextView.class.getSimpleName();

    public CountDownTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs,R.styleable.CountDownTextView);
            //  设置默认的时间文字格式
            countDownTextFormat = t.getString(1);
            normalText = t.getString(3);

            normalTextColor = t.getColor(0,0);
            finishTextColor = t.getColor(2,0);

            t.recycle();
        }
        // Without attributes normalText is still null, so the view starts empty; the setters only
        // change what is shown after a countdown finishes.
        setText(normalText);
        setClickable(true);
    }


    public void startCountDown(){
        if (listener != null) {
            listener.onStart();
        }
        //设置文字的颜色为正在倒计时的颜色
        if (normalTextColor != 0){
            setTextColor(normalTextColor);
        } else {
            setTextColor(getResources().getColor(R.color.white));
        }
        setClickable(false);
        setEnabled(false);
        // elapsedRealtime ignores wall-clock changes, so this end time stays valid while the view
        // is detached.
        countDownEndTime = SystemClock.elapsedRealtime() + 60 * 1000;
        timer = new CountDownTicker(this,60 * 1000, 1000); // 参数：总时间，隔多久回调一次onTick
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isRunning) {
            isRunning = false;
            // Example: started at 0, detached at 25000 ms and attached at 40000 ms leaves 20000
            // ms; an end already passed gives 0, and that ticker finishes at once.
            long remaining = Math.max(countDownEndTime - SystemClock.elapsedRealtime(), 0);
            timer = new CountDownTicker(this, remaining, 1000);
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled CountDownTimer never calls onFinish, so a countdown still running at detach
        // is started again with the remaining time when the view is attached again.
        if (timer != null) {
            isRunning = SystemClock.elapsedRealtime() < countDownEndTime;
            timer.cancel();
        }
    }

    public void setCountDownTextFormat(String countDownTextFormat) {
        this.countDownTextFormat = countDownTextFormat;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {

        void onStart();

        void onFinish();
    }

    public void setFinishText(String finishText) {
        this.normalText = finishText;
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }
}
