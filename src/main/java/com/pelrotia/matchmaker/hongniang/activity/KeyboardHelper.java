/*
 * Keyboard watcher that compares the decor view's visible-frame height on each layout pass and
 * keeps one helper per activity in a static map. attach and attachWithHeight first detach any
 * helper already registered for that activity, then create one, store it and set its listener.
 * detach(Activity) removes the layout listener from the view, drops the map entry and clears the
 * listener. After a first baseline pass, a height drop of more than 200 pixels is reported as
 * keyboard shown and a rise of more than 200 as hidden, and lastHeight moves only on those
 * changes.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelrotia.matchmaker.util.CollectionUtil;

import java.util.HashMap;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Watches the visible frame of an activity's decor view and reports when the soft keyboard
 * is shown or hidden; helpers are kept per activity so they can be detached later.
 */
public class KeyboardHelper {
    private static transient boolean[] $jacocoData;

    /**
     * Maps each activity to its helper so detach(Activity) can find it, and holds each activity
     * until detach removes it. A second attach for the same activity detaches the earlier helper
     * first.
     */
    private static HashMap<Activity, KeyboardHelper> instances;

    /**
     * Height at the last reported change; 0 means the next layout pass only stores a baseline.
     */
    int lastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private KeyboardHeightListener listener;
    /**
     * Non-zero only after setInitialHeight; show amounts are then measured from it instead of from
     * lastHeight.
     */
    private int initialHeight;

    private View contentView;

    static {
        boolean[] probes = $jacocoInit();
        instances = new HashMap<>();
        probes[24] = true;
    }

    /**
     * height is the new visible-frame height; keyboard is the pixel change computed in
     * onGlobalLayout.
     */
    public interface KeyboardHeightListener {

        void onKeyboardShow(int height, int keyboard);

        void onKeyboardHide(int height, int keyboard);
    }

    public KeyboardHelper(Activity act) {
        boolean[] probes = $jacocoInit();
        this.initialHeight = 0;
        probes[1] = true;

        // contentView is assigned before the listener is registered, and the listener reads it on
        // every layout pass.
        this.contentView = act.getWindow().getDecorView();
        probes[2] = true;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                boolean[] probes = $jacocoInit();
                Rect r = new Rect();
                probes[1] = true;
                KeyboardHelper.this.contentView.getWindowVisibleDisplayFrame(r);
                probes[2] = true;
                int screenHeight = r.height();
                // The first pass only records the baseline and reports nothing; an unchanged
                // height is also ignored.
                if (KeyboardHelper.this.lastHeight == 0) {
                    KeyboardHelper.this.lastHeight = screenHeight;
                    probes[3] = true;
                    return;
                }
                if (KeyboardHelper.this.lastHeight == screenHeight) {
                    probes[4] = true;
                    return;
                }
                // Example: initialHeight 0, lastHeight 2000 and a new frame of 1150 is a drop of
                // 850, so onKeyboardShow(1150, 850) fires; with initialHeight 1900, the keyboard
                // value would be 750.
                if (KeyboardHelper.this.lastHeight - screenHeight > 200) {
                    probes[5] = true;
                    if (KeyboardHelper.this.listener == null) {
                        probes[6] = true;
                    } else {
                        probes[7] = true;
                        // With a stored initial height, the amount is measured from that fixed
                        // value, so it does not depend on where earlier passes left lastHeight.
                        if (KeyboardHelper.this.initialHeight != 0) {
                            probes[8] = true;
                            int keyboard = KeyboardHelper.this.initialHeight - screenHeight;
                            probes[9] = true;
                            if (KeyboardHelper.this.listener == null) {
                                probes[11] = true;
                            } else {
                                probes[12] = true;
                                KeyboardHelper.this.listener.onKeyboardShow(screenHeight, keyboard);
                                probes[13] = true;
                            }
                        } else {
                            int keyboard2 = KeyboardHelper.this.lastHeight - screenHeight;
                            probes[10] = true;
                            if (KeyboardHelper.this.listener == null) {
                                probes[11] = true;
                            } else {
                                probes[12] = true;
                                KeyboardHelper.this.listener.onKeyboardShow(screenHeight, keyboard2);
                                probes[13] = true;
                            }
                        }
                    }
                    // lastHeight moves to the new height whether or not a listener is set.
                    KeyboardHelper.this.lastHeight = screenHeight;
                    probes[14] = true;
                } else if (screenHeight - KeyboardHelper.this.lastHeight > 200) {
                    probes[15] = true;
                    if (KeyboardHelper.this.listener == null) {
                        probes[16] = true;
                    } else {
                        probes[17] = true;
                        KeyboardHelper.this.listener.onKeyboardHide(screenHeight, screenHeight - KeyboardHelper.this.lastHeight);
                        probes[18] = true;
                    }
                    KeyboardHelper.this.lastHeight = screenHeight;
                    probes[19] = true;
                } else {
                    // Changes of 200 or less keep lastHeight, so small steps in the same direction
                    // add up until one comparison crosses 200.
                    probes[20] = true;
                }
            }

            private static boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(487923367009687544L, "com/pelrotia/matchmaker/hongniang/activity/SoftNewKeyBoardListener$1", 21);
                $jacocoData = probes;
                return probes;
            }
        };
        probes[3] = true;
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        probes[4] = true;
    }

    /**
     * detach runs first so that an earlier helper for this activity stops listening before its map
     * entry is replaced. setInitialHeight also seeds lastHeight, so the first layout pass is
     * compared against initialHeight instead of becoming the baseline.
     */
    public static void attachWithHeight(Activity act, int initialHeight, KeyboardHeightListener listener) {
        boolean[] probes = $jacocoInit();
        detach(act);
        KeyboardHelper keyboardHelper = new KeyboardHelper(act);
        probes[17] = true;
        instances.put(act, keyboardHelper);
        probes[18] = true;
        keyboardHelper.setInitialHeight(initialHeight);
        probes[19] = true;
        keyboardHelper.setListener(listener);
        probes[20] = true;
    }

    /**
     * A helper from an earlier attach for the same activity is detached and replaced in the map.
     */
    public static void attach(Activity act, KeyboardHeightListener listener) {
        boolean[] probes = $jacocoInit();
        detach(act);
        KeyboardHelper keyboardHelper = new KeyboardHelper(act);
        probes[14] = true;
        instances.put(act, keyboardHelper);
        probes[15] = true;
        keyboardHelper.setListener(listener);
        probes[16] = true;
    }

    private void setListener(KeyboardHeightListener listener) {
        boolean[] probes = $jacocoInit();
        this.listener = listener;
        probes[5] = true;
    }

    public static void detach(Activity act) {
        boolean[] probes = $jacocoInit();
        // With no registered helpers, there is nothing to look up.
        if (!CollectionUtil.isNotEmpty(instances)) {
            probes[6] = true;
        } else {
            probes[7] = true;
            KeyboardHelper keyboardHelper = instances.get(act);
            if (keyboardHelper == null) {
                probes[8] = true;
            } else {
                // The listener is removed from the tree observer of the same view it was added to.
                if (keyboardHelper.contentView == null) {
                    probes[9] = true;
                } else {
                    probes[10] = true;
                    keyboardHelper.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardHelper.layoutListener);
                    probes[11] = true;
                }
                // Removing the entry stops the map holding the activity. Clearing listener makes
                // the null checks in onGlobalLayout skip callbacks for this helper from then on.
                instances.remove(act);
                keyboardHelper.listener = null;
                probes[12] = true;
            }
        }
        probes[13] = true;
    }

    /**
     * Sets both baselines at once, so calling it on a live helper restarts comparisons from this
     * height.
     */
    public void setInitialHeight(int initialHeight) {
        boolean[] probes = $jacocoInit();
        this.lastHeight = initialHeight;
        this.initialHeight = initialHeight;
        probes[0] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(8610263017478555914L, "com/pelrotia/matchmaker/hongniang/activity/SoftNewKeyBoardListener", 25);
        $jacocoData = probes;
        return probes;
    }
}
