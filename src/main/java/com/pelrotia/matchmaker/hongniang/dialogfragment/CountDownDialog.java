/*
 * Shows a self-closing countdown overlay that the back key cannot dismiss. startCountDown, run
 * from initData, swallows back presses and starts a five-second RxJava timer that dismisses the
 * dialog if it is still visible. It also starts a CountDownDialogTimer that works on this class's
 * package-visible remainingSeconds, tickCount and countDownText and closes the dialog on its
 * fourth visible tick. The dialog closes on whichever of the two fires first, and onDestroyView
 * cancels the countdown timer so it stops ticking against a destroyed view.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CountDownDialog extends BaseDialogFragment {
    public CountDownDialog() {
    }

    @Override
    public void initData() {
        // 规定时间后关闭
        startCountDown();
    }

    @Override
    public void initListener() {
    }


    TextView countDownText;
    @Override
    public void initView(View view) {
        countDownText = view.findViewById(R.id.tv_count_down);
        View containerView = view.findViewById(R.id.fl_count_down_parent);
        // 拦截点击，不做处理
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_count_down_fragment, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Package-visible so that CountDownDialogTimer can trigger the dismissal.
     */
    final void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a timer that was never started or has already been cancelled, so
        // this step runs at most once per timer.
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    @SuppressLint("CheckResult")
    private void startCountDown() {
        // Consuming KEYCODE_BACK for both down and up events keeps the overlay up until a timer
        // closes it; getDialog() must be non-null at this point.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // Once the five seconds are up, it dismisses only if the dialog is still visible; errors
        // are ignored.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribe(
                        aLong -> {
                            if (!isVisible()) {
                            } else {
                                dismissDialog();
                            }
                        }, throwable -> {
                        }
                );

        // 计时6秒，在第4次回调时关闭弹窗
        remainingSeconds = 4;
        tickCount = 0;
        // The timer is set for 6000 ms in 1100 ms steps, but the tick handler closes the dialog at
        // tickCount 4, with the text having shown 3, 2, 1 and then 0, before the full span ends.
        timer = new CountDownDialogTimer(this, 6 * 1000, 1100);
        timer.start();
    }

    /**
     * Reset to 4 and 0 on each start; every visible tick moves them by one in opposite directions.
     */
    int remainingSeconds;
    int tickCount;

    private CountDownTimer timer;
}
