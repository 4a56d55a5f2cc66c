/*
 * At animation start, shows the count hint view of the given NormalGiftView when its count data
 * value is below 1, such as 0, and sets it to GONE otherwise, such as for 3.
 */
package com.talvetra.baseroom.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NormalGiftViewStartListener extends AnimatorListenerAdapter
{
    final NormalGiftView normalGiftView;

    NormalGiftViewStartListener(NormalGiftView normalgiftview)
    {
        super();
        normalGiftView = normalgiftview;
    }

    public void onAnimationStart(Animator animator)
    {
        if(NormalGiftView.getCountData(normalGiftView).getValue() < 1)
            NormalGiftView.getCountHintView(normalGiftView).setVisibility(View.VISIBLE);
        else
            NormalGiftView.getCountHintView(normalGiftView).setVisibility(View.GONE);
    }

}
