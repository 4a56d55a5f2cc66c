// Stand-in for a minified animator library (not served): j_2 = ValueAnimator on android.animation.ValueAnimator (W ofInt, J addUpdateListener, C setDuration, I start, P getAnimatedValue).
package e.i.r.b.k;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public class j_2 extends b_2 {
    private final ValueAnimator animator;

    private j_2(ValueAnimator animator) {
        this.animator = animator;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (a_2 l : new ArrayList<>(listeners)) {
                    l.d(j_2.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (a_2 l : new ArrayList<>(listeners)) {
                    l.c(j_2.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (a_2 l : new ArrayList<>(listeners)) {
                    l.a(j_2.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (a_2 l : new ArrayList<>(listeners)) {
                    l.b(j_2.this);
                }
            }
        });
    }

    public static j_2 W(int... values) {
        return new j_2(ValueAnimator.ofInt(values));
    }

    public void J(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(j_2.this);
            }
        });
    }

    public j_2 C(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void I() {
        animator.start();
    }

    public Object P() {
        return animator.getAnimatedValue();
    }

    public interface UpdateListener {
        void onAnimationUpdate(j_2 animation);
    }
}
