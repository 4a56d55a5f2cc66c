/*
 * Shows the given NormalGiftView when the animation starts and sets it to GONE when it ends,
 * without cancelling any gift animation view first.
 */
package com.talvetra.baseroom.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NormalGiftViewToggleListener extends AnimatorListenerAdapter
{
    final NormalGiftView normalGiftView;

    NormalGiftViewToggleListener(NormalGiftView normalgiftview)
    {
        super();
        normalGiftView = normalgiftview;
    }

    public void onAnimationEnd(Animator animator)
    {
        normalGiftView.setVisibility(View.GONE);
    }

    public void onAnimationStart(Animator animator)
    {
        normalGiftView.setVisibility(View.VISIBLE);
    }
}
