/*
 * Detects the keyboard with the same height comparison as SoftKeyBoardListener. Here, though,
 * instances are kept in a static map keyed by activity, so callers attach and later detach by
 * passing only the activity. Detach unregisters the layout listener, removes the map entry and
 * clears the callback. A visible-height drop of more than 200 is reported as shown and a rise of
 * more than 200 as hidden. A non-zero offset replaces the previous height as the reference for the
 * shown offset.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelrotia.matchmaker.util.MapUtil;

import java.util.HashMap;

public class SoftNewKeyBoardListener {
    private View decorView;
    private int offset;
    /**
     * Zero means there is no baseline, so the first layout pass only stores the height.
     */
    int lastHeight;

    private SoftNewKeyboardHeightListener listener;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftNewKeyBoardListener(Activity activity) {
        offset = 0;
        decorView = activity.getWindow().getDecorView();
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        SoftNewKeyBoardListener.this.decorView.getWindowVisibleDisplayFrame(rect);
                        // 可见区域高度
                        int height = rect.height();
                        if (lastHeight == 0) {
                            lastHeight = height;
                            return;
                        }
                        if (lastHeight == height) {
                            return;
                        }
                        // For example, lastHeight 1800 falling to 1000 reports
                        // onKeyboardShown(1000, 800), or 1900 - 1000 = 900 when offset is 1900.
                        if (lastHeight - height > 200) {
                            if (SoftNewKeyBoardListener.this.listener == null) {
                                lastHeight = height;
                                return;
                            }
                            int offset1;
                            if (SoftNewKeyBoardListener.this.offset != 0) {
                                offset1 = SoftNewKeyBoardListener.this.offset - height;
                            } else {
                                offset1 = lastHeight - height;
                            }
                            if (SoftNewKeyBoardListener.this.listener == null) {
                                lastHeight = height;
                                return;
                            }
                            SoftNewKeyBoardListener.this.listener.onKeyboardShown(height, offset1);
                            lastHeight = height;
                        } else if (height - lastHeight > 200) {
                            if (SoftNewKeyBoardListener.this.listener == null) {
                                lastHeight = height;
                                return;
                            }
                            SoftNewKeyBoardListener.this.listener.onKeyboardHidden(height, height -
                                    lastHeight);
                            lastHeight = height;
                        }
                    }
                };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Entries, and the activity each one holds, stay here until detach(activity) is called. A
     * second attach for the same activity replaces the entry, so detach then reaches only the
     * newest instance.
     */
    private static HashMap<Activity, SoftNewKeyBoardListener> listeners = new HashMap<>();

    public static void attachWithOffset(Activity activity, int offset, SoftNewKeyboardHeightListener listener) {
        SoftNewKeyBoardListener softKeyBoardListener = new SoftNewKeyBoardListener(activity);
        listeners.put(activity, softKeyBoardListener);
        softKeyBoardListener.setOffset(offset);
        softKeyBoardListener.setListener(listener);
    }

    public static void attach(Activity activity, SoftNewKeyboardHeightListener listener) {
        SoftNewKeyBoardListener softKeyBoardListener = new SoftNewKeyBoardListener(activity);
        listeners.put(activity, softKeyBoardListener);

        softKeyBoardListener.setListener(listener);
    }

    private void setListener(SoftNewKeyboardHeightListener listener) {
        this.listener = listener;
    }

    public static void detach(Activity activity) {
        if (!MapUtil.isNotEmpty(listeners)) {
            return;
        }
        SoftNewKeyBoardListener listener = listeners.get(activity);
        if (listener == null) {
            return;
        }
        // Unregistering stops further layout callbacks for this instance.
        if (listener.decorView != null) {
            listener.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener.layoutListener);
        }
        listeners.remove(activity);
        // With the callback cleared, any pass that still arrives only updates lastHeight.
        listener.listener = null;

    }

    /**
     * Also seeds lastHeight, so with a non-zero value the first layout pass is compared against it
     * instead of being taken as the baseline.
     */
    public void setOffset(int i) {
        this.lastHeight = i;
        offset = i;
    }

    public interface SoftNewKeyboardHeightListener {
        void onKeyboardShown(int height, int offset);

        void onKeyboardHidden(int height, int offset);
    }
}
