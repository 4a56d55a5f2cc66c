/*
 * FrameLayout, hidden when built, that stacks a GiftPlayWholeView over a count TextView and
 * animates its own alpha. show writes giftNum to countData and the x-count text, hands the bean to
 * the inner view, then fades in, holds and fades out. flash runs a hold-only timer instead.
 * running tracks the one active animator, and each show or flash cancels the previous one first.
 */
package com.talvetra.baseroom.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.talvetra.baseroom.gift.bean.ContinuityGiftPlayBean;

public class NormalGiftView extends FrameLayout {

    static final long ENTER_MILLIS = 300L;

    static final long STAY_MILLIS = 2000L;

    private final GiftPlayWholeView giftAnimView;

    private final TextView countHintView;

    /**
     * LiveData.setValue needs the main thread, so show must be called there.
     */
    private final MutableLiveData<Integer> countData = new MutableLiveData<>(0);

    private boolean hiddenByAnimation;

    private Animator running;

    public NormalGiftView(Context context) {
        this(context, null);
    }

    public NormalGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftAnimView = new GiftPlayWholeView(context);
        countHintView = new TextView(context);
        addView(giftAnimView);
        addView(countHintView);
        setVisibility(View.GONE);
    }

    static GiftPlayWholeView getGiftAnimView(NormalGiftView view) {
        return view.giftAnimView;
    }

    static View getCountHintView(NormalGiftView view) {
        return view.countHintView;
    }

    static MutableLiveData<Integer> getCountData(NormalGiftView view) {
        return view.countData;
    }

    public void setVisibility(int visibility, boolean byAnimation) {
        // True only for an animation-driven INVISIBLE or GONE. Calls to the one-argument
        // setVisibility leave the flag as it was.
        hiddenByAnimation = byAnimation && visibility != View.VISIBLE;
        setVisibility(visibility);
    }

    public boolean isHiddenByAnimation() {
        return hiddenByAnimation;
    }

    public void flash() {
        if (running != null) {
            running.cancel();
        }
        // Animating alpha from 1 to 1 changes nothing visible, so this animator acts as a
        // STAY_MILLIS timer for its listener.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 1f).setDuration(STAY_MILLIS);
        pulse.addListener(new NormalGiftViewToggleListener(this));
        running = pulse;
        pulse.start();
    }

    public void show(ContinuityGiftPlayBean bean) {
        if (running != null) {
            running.cancel();
        }
        // A null bean shows as x0 and is still passed to the inner view.
        int count = bean == null ? 0 : bean.getGiftNum();
        countData.setValue(count);
        countHintView.setText("x" + count);
        giftAnimView.show(bean);

        ObjectAnimator enter = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(ENTER_MILLIS);
        enter.addListener(new NormalGiftViewStartListener(this));
        ObjectAnimator exit = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(ENTER_MILLIS);
        exit.setStartDelay(STAY_MILLIS);
        exit.addListener(new NormalGiftViewEndListener(this));
        AnimatorSet set = new AnimatorSet();
        // Fade-in takes 300 ms, then the exit waits 2000 ms and fades for 300 ms, about 2600 ms in
        // total.
        set.playSequentially(enter, exit);
        running = set;
        set.start();
    }
}
