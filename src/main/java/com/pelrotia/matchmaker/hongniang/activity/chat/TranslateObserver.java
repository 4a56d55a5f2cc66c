/*
 * On each emitted value, slides the activity's shortcut layout 64 dp to the right over 250 ms and
 * holds it there. The subscription is registered with the activity through addLifeDispose.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.view.animation.TranslateAnimation;

import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.HnObserver;

import io.reactivex.disposables.Disposable;

class TranslateObserver extends HnObserver {
    final ChatActivity chatActivity;

    TranslateObserver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        chatActivity.addLifeDispose(d);
    }

    @Override
    public void onHnNext(Object o) {
        // X moves from 0 to 64 dp converted to pixels, and Y stays at 0.
        TranslateAnimation anim = new TranslateAnimation(0, DensityUtil.dpToPx(64.0F), 0, 0);
        anim.setDuration(250);
        // fillAfter keeps the view drawn at its end position, but its layout position does not
        // move, so touches still land on the original area.
        anim.setFillAfter(true);
        chatActivity.shortcutLayout.startAnimation(anim);
    }
}
