/*
 * Plays gifts on one GiftPlayWholeView one at a time, each for SHOW_MILLIS, timed by a main-looper
 * Handler. A gift that matches the one on screen by id and sender momoid is merged into it, and
 * other gifts wait in the queue. finishCurrent chains to playNext until the queue empties and the
 * view is cancelled.
 */
package com.talvetra.baseroom.gift.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvetra.baseroom.gift.bean.ContinuityGiftPlayBean;

import java.util.ArrayDeque;
import java.util.Deque;

public class GiftContinuityGiftPlayManager {

    static final long SHOW_MILLIS = 3000L;

    private final GiftPlayWholeView view;

    private final int source;

    private final Deque<ContinuityGiftPlayBean> queue = new ArrayDeque<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ContinuityGiftPlayBean playing;

    public GiftContinuityGiftPlayManager(GiftPlayWholeView view, int source) {
        this.view = view;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public int getPending() {
        return queue.size();
    }

    public ContinuityGiftPlayBean getPlaying() {
        return playing;
    }

    public void addGiftAnim(ContinuityGiftPlayBean bean) {
        if (bean == null) {
            return;
        }
        if (playing != null && sameCombo(playing, bean)) {
            // Merging adds at least 1 and changes the playing bean in place: 3 on screen plus an
            // incoming 0 becomes 4.
            playing.setGiftNum(playing.getGiftNum() + Math.max(1, bean.getGiftNum()));
            if (view != null) {
                view.show(playing);
            }
            // Clearing and reposting restarts the 3000 ms window, so each merged gift extends the
            // combo.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::finishCurrent, SHOW_MILLIS);
            return;
        }
        queue.addLast(bean);
        if (playing == null) {
            playNext();
        }
    }

    private static boolean sameCombo(ContinuityGiftPlayBean a, ContinuityGiftPlayBean b) {
        // TextUtils.equals treats two null ids as equal, and a null sender on either side prevents
        // merging.
        return TextUtils.equals(a.getId(), b.getId())
                && a.getSender() != null && b.getSender() != null
                && TextUtils.equals(a.getSender().getMomoid(), b.getSender().getMomoid());
    }

    private void playNext() {
        playing = queue.pollFirst();
        // When the queue is empty, the view is hidden and nothing is posted, so the next
        // addGiftAnim starts playback at once.
        if (playing == null) {
            if (view != null) {
                view.cancelAnim();
            }
            return;
        }
        if (view != null) {
            view.show(playing);
        }
        handler.postDelayed(this::finishCurrent, SHOW_MILLIS);
    }

    private void finishCurrent() {
        playing = null;
        playNext();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        playing = null;
    }
}
