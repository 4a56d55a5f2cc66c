// Stand-in for libpag's view (animation renderer; the served artifact's native library can't load under Robolectric): draws nothing, and tells its listeners when a play starts, ends after its repeat count, or is stopped.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    /**
     * Each repeat lasts this fixed second whatever file is loaded, whereas libpag times the end
     * from the composition's own duration; this stub also never calls onAnimationRepeat or
     * onAnimationUpdate, which libpag calls while playing.
     */
    private static final long PLAY_MS = 1000L;

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    private final Runnable endPlay = new Runnable() {
        @Override
        public void run() {
            playing = false;
            for (PAGViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(PAGView.this);
            }
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void play() {
        if (composition == null) {
            return;
        }
        removeCallbacks(endPlay);
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        if (repeatCount > 0) {
            postDelayed(endPlay, repeatCount * PLAY_MS);
        }
    }

    public void stop() {
        removeCallbacks(endPlay);
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
