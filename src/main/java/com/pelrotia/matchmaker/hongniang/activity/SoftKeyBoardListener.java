/*
 * Detects soft keyboard changes by comparing the window's visible display frame height on each
 * global layout pass. The constructor registers the layout listener on the decor view at once.
 * attach or attachWithOffset then set the callback, and detach unregisters the listener. A drop of
 * more than 200 pixels from the last recorded height is reported as shown, and a rise of more than
 * 200 as hidden. Smaller changes are ignored and leave the recorded height unchanged.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private View decorView;
    /**
     * When non-zero, this is a fixed reference height that the shown offset is measured from,
     * instead of the previous height.
     */
    private int offset;
    /**
     * The last visible height seen; zero means there is no baseline yet, so the next layout pass
     * only records it.
     */
    int lastHeight;
    private KeyboardHeightListener listener;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public SoftKeyBoardListener(Activity activity) {
        offset = 0;
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        SoftKeyBoardListener.this.decorView.getWindowVisibleDisplayFrame(rect);
                        // 可见区域高度
                        int height = rect.height();
                        if (lastHeight == 0) {
                            lastHeight = height;
                            return;
                        }
                        if (lastHeight == height) {
                            return;
                        }
                        // Example with no offset: lastHeight 1800 and height 1000 give 800 > 200,
                        // so onKeyboardShown(1000, 800) is called. With offset 1900, the second
                        // argument is 1900 - 1000 = 900.
                        if (lastHeight - height > 200) {
                            // Without a callback the new height is still recorded, so a later
                            // change compares against it.
                            if (SoftKeyBoardListener.this.listener == null) {
                                lastHeight = height;
                                return;
                            }
                            int offset1;
                            if (SoftKeyBoardListener.this.offset != 0) {
                                offset1 = SoftKeyBoardListener.this.offset - height;
                            } else {
                                offset1 = lastHeight - height;
                            }
                            SoftKeyBoardListener.this.listener.onKeyboardShown(height, offset1);
                            lastHeight = height;
                        } else if (height - lastHeight > 200) {
                            if (SoftKeyBoardListener.this.listener == null) {
                                lastHeight = height;
                                return;
                            }

                            // The second argument is the rise, e.g. 1000 to 1800 reports 800.
                            SoftKeyBoardListener.this.listener.onKeyboardHidden(height, height - lastHeight);
                            lastHeight = height;
                        }
                    }
                };
        // decorView is set before registration, so it is already assigned by the time any layout
        // callback reads it.
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void attachWithOffset(Activity activity, int offset, KeyboardHeightListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOffset(offset);
        softKeyBoardListener.setListener(listener);
    }

    public static SoftKeyBoardListener attach(Activity activity, KeyboardHeightListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(listener);
        return softKeyBoardListener;
    }

    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if decorView is unset, and any exception thrown during removal is swallowed.
     */
    public void detach() {
        try {
            if (decorView == null) {
                return;
            }
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
            // 忽略移除监听时的异常
        }
    }

    /**
     * Also seeds lastHeight, so with a non-zero value the first layout pass is compared against it
     * instead of being taken as the baseline.
     */
    public void setOffset(int i) {
        this.lastHeight = i;
        offset = i;
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height, int offset);

        void onKeyboardHidden(int height, int offset);
    }
}
