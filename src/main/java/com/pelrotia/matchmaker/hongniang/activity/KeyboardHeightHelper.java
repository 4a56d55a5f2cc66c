/*
 * Detects the soft keyboard opening and closing by watching the height of the decor view's visible
 * window frame, using a global layout listener registered in the constructor. Each layout pass
 * compares the new height with lastHeight: a drop of more than 200 pixels is reported as a show, a
 * rise of more than 200 as a hide, and anything smaller is ignored. The static factories build a
 * helper and set its listener. Only attach returns the helper, and detach is called on that
 * helper.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Watches the visible frame of an activity's decor view and reports when the soft keyboard
 * is shown or hidden.
 */
public class KeyboardHeightHelper {
    private static transient boolean[] $jacocoData;
    /**
     * Height at the last reported change; 0 means there is no baseline yet, so the next pass only
     * records one.
     */
    int lastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private KeyboardHeightListener listener;
    /**
     * When non-zero, show offsets are measured from this fixed height instead of from lastHeight.
     */
    private int initialHeight;
    private View contentView;

    /**
     * height is the new visible-frame height in both callbacks; offset and diff are the pixel
     * changes worked out in onGlobalLayout.
     */
    public interface KeyboardHeightListener {
        void onKeyboardShow(int height, int offset);
        void onKeyboardHide(int height, int diff);
    }

    public KeyboardHeightHelper(Activity activity) {
        boolean[] probes = $jacocoInit();
        this.initialHeight = 0;
        probes[1] = true;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                boolean[] probes = $jacocoInit();
                Rect r = new Rect();
                probes[1] = true;
                KeyboardHeightHelper.this.contentView.getWindowVisibleDisplayFrame(r);
                probes[2] = true;
                int screenHeight = r.height();
                // The first pass without a baseline stores the height and reports nothing.
                if (KeyboardHeightHelper.this.lastHeight == 0) {
                    KeyboardHeightHelper.this.lastHeight = screenHeight;
                    probes[3] = true;
                } else if (KeyboardHeightHelper.this.lastHeight == screenHeight) {
                    probes[4] = true;
                } else if (KeyboardHeightHelper.this.lastHeight - screenHeight > 200) {
                    probes[5] = true;
                    if (KeyboardHeightHelper.this.listener == null) {
                        probes[6] = true;
                    } else {
                        probes[7] = true;
                        int offset;
                        if (KeyboardHeightHelper.this.initialHeight != 0) {
                            probes[8] = true;
                            offset = KeyboardHeightHelper.this.initialHeight - screenHeight;
                            probes[9] = true;
                        } else {
                            offset = KeyboardHeightHelper.this.lastHeight - screenHeight;
                            probes[10] = true;
                        }
                        KeyboardHeightHelper.this.listener.onKeyboardShow(screenHeight, offset);
                        probes[11] = true;
                    }
                    // lastHeight follows the new height even with no listener, so the next
                    // comparison starts from the keyboard-open frame.
                    KeyboardHeightHelper.this.lastHeight = screenHeight;
                    probes[12] = true;
                } else if (screenHeight - KeyboardHeightHelper.this.lastHeight > 200) {
                    probes[13] = true;
                    if (KeyboardHeightHelper.this.listener == null) {
                        probes[14] = true;
                    } else {
                        probes[15] = true;
                        KeyboardHeightHelper.this.listener.onKeyboardHide(screenHeight, screenHeight - KeyboardHeightHelper.this.lastHeight);
                        probes[16] = true;
                    }
                    KeyboardHeightHelper.this.lastHeight = screenHeight;
                    probes[17] = true;
                } else {
                    // Changes of 200 or less keep lastHeight, so small steps in one direction add
                    // up until a comparison crosses 200.
                    probes[18] = true;
                }
            }

            private static boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(-1994179685156643588L, "com/pelrotia/matchmaker/hongniang/activity/SoftKeyBoardListener$1", 19);
                $jacocoData = probes;
                return probes;
            }
        };
        probes[2] = true;
        this.contentView = activity.getWindow().getDecorView();
        probes[3] = true;
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        probes[4] = true;
    }

    public static KeyboardHeightHelper attach(Activity activity, KeyboardHeightListener l) {
        boolean[] probes = $jacocoInit();
        KeyboardHeightHelper sl = new KeyboardHeightHelper(activity);
        probes[6] = true;
        sl.setListener(l);
        probes[7] = true;
        return sl;
    }

    /**
     * setInitialHeight also seeds lastHeight, so the first layout pass is compared against
     * keyboardHeight instead of becoming the baseline.
     */
    public static void attachWithHeight(Activity activity, int keyboardHeight, KeyboardHeightListener l) {
        boolean[] probes = $jacocoInit();
        KeyboardHeightHelper sl = new KeyboardHeightHelper(activity);
        probes[8] = true;
        sl.setInitialHeight(keyboardHeight);
        probes[9] = true;
        sl.setListener(l);
        probes[10] = true;
    }

    private void setListener(KeyboardHeightListener l) {
        boolean[] probes = $jacocoInit();
        this.listener = l;
        probes[5] = true;
    }

    /**
     * Exceptions thrown while removing the listener are caught and ignored; the listener reference
     * itself is kept.
     */
    public void detach() {
        boolean[] probes = $jacocoInit();
        try {
            if (this.contentView == null) {
                probes[11] = true;
            } else {
                probes[12] = true;
                this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
                probes[13] = true;
            }
            probes[14] = true;
        } catch (Exception e) {
            probes[15] = true;
        }
        probes[16] = true;
    }

    /**
     * Sets both baselines at once, so calling it on a running helper restarts comparisons from
     * this height.
     */
    public void setInitialHeight(int height) {
        boolean[] probes = $jacocoInit();
        this.lastHeight = height;
        this.initialHeight = height;
        probes[0] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(6096818087481950771L, "com/pelrotia/matchmaker/hongniang/activity/SoftKeyBoardListener", 20);
        $jacocoData = probes;
        return probes;
    }
}
