/*
 * An abstract RelativeLayout for an overlay window that can be dragged and treats a short tap as a
 * click. onTouchEvent records the press, moves the window on each move by writing into the layout
 * params given through setParams, and on release either fires onClose for a tap or snaps the view
 * to the nearer side of the screen. onClose leads through onFloatViewClick and openRoom to
 * launchChatActivity, an empty hook for subclasses. A detached flag, set on the first click or on
 * removal from the window, stops later position updates.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import com.talvetra.framework.utils.DisplayUtils;

/**
 * Desc : 基础悬浮窗view
 */

public abstract class BaseFloatView extends RelativeLayout {
    /**
     * 父容器
     */
    private WindowManager windowManager;
    /**
     * 单机事件
     */
    private static final float CLICK_THRESHOLD = 10;

    /**
     * 是否开启多次点击才关闭的功能
     */
    private boolean multiClickEnabled = false;
    /**
     * Shared with the creator; it must be set through setParams before the first move reaches
     * updatePosition.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * 是否已经关闭了
     */
    private boolean closed;
    /**
     * 是否已从窗口移除
     */
    private boolean detached;

    /**
     * Latest finger position in screen pixels, with Y reduced by the status-bar height.
     */
    private float rawX;
    private float rawY;
    /**
     * Reference point for the touch-slop test; once dragging starts, it is reset on every move.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Grab point inside the view at press time, subtracted so the same spot stays under the
     * finger.
     */
    private float offsetX;
    private float offsetY;
    private boolean dragging;
    /**
     * Press position, compared on release to decide between a click and a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * 是否可以拖动，默认可以的
     */
    private boolean canDrag = true;
    /**
     * 是否粘边
     */
    public boolean stickyEdge = true;
    /**
     * System touch slop in pixels, scaled for screen density.
     */
    final float touchSlop;

    public BaseFloatView(Context context, @LayoutRes int layoutId) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 用hover界面填充该自定义控件
        LayoutInflater.from(context).inflate(layoutId, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * reset position of window-layer view
     */
    private void updatePosition() {
        // Read under the same lock that onClose uses when it sets detached.
        synchronized (this) {
            if (detached) {
                return;
            }
        }
        // Example: finger at rawX 500 with offsetX 40 gives window x 460.
        layoutParams.x = (int) (rawX - offsetX);
        layoutParams.y = (int) (rawY - offsetY);
        // Layout errors, for example from a view no longer attached, are printed and not passed
        // on.
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态栏高度
     */
    private int getStatusBarHeight() {
        // The top of the visible display frame; raw Y values below are reduced by it before use as
        // window y.
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    /**
     * 点击时回调
     */
    @CallSuper
    protected void onClose() {
        // With multi-click off, only the first click gets through and it also sets detached, so
        // dragging stops; with it on, every click reaches onFloatViewClick.
        if (!multiClickEnabled) {
            if (closed) {
                return;
            }
            synchronized (this) {

                detached = true;
            }
            closed = true;
        }
        onFloatViewClick();
    }

    protected void onFloatViewClick() {
        openRoom();
    }

    protected void openRoom() {
        launchChatActivity();
    }

    protected void launchChatActivity() {
    }

    /**
     * Empty hook; AudioHelper.release calls it before removing the view.
     */
    public void release() {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removal from the window also blocks any further updatePosition.
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = event.getX();
                offsetY = event.getY();
                // 按下时点击的坐标
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();//通知栏高度
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();//通知栏高度
                touchStartX = rawX;
                touchStartY = rawY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getRawX();
                final float y = event.getRawY() - getStatusBarHeight();//通知栏高度
                final float dx = x - touchStartX;
                final float dy = y - touchStartY;

                // Once dragging is true the distance check is skipped. With a slop of 24, a move
                // of (10, 20) is about 22.4 and does not start a drag, while (18, 18) is about
                // 25.5 and does.
                if (dragging || (dragging = (float) Math.sqrt(dx * dx + dy * dy) >= touchSlop)) {
                    touchStartX = x;
                    touchStartY = y;
                }

                // Tracked on every move, so the click test on release sees the last position even
                // without a drag.
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();//通知栏高度
                // A view that cannot be dragged still tracks the finger for the click test but
                // does not move.
                if (!canDrag) {
                    break;
                }
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时点击的坐标与按下时点击的坐标相等，则执行点击事件
                if (Math.abs(downRawX - rawX) < CLICK_THRESHOLD
                        && Math.abs(downRawY - rawY) < CLICK_THRESHOLD) {
                    onClose();
                    return false;
                }
                // 移动贴边
                if (!stickyEdge) {
                    break;
                } else if (!canDrag) {
                    break;
                } else {
                    // Snaps to the nearer side; updatePosition still subtracts offsetX, so with
                    // offsetX 40 on a 1080px screen x becomes -40 or 1040.
                    if (rawX < (DisplayUtils.getScreenWidth() / 2)) {
                        rawX = 0;
                    } else {
                        rawX = DisplayUtils.getScreenWidth();
                    }
                }
                // With no break, control falls into ACTION_CANCEL, which only breaks.
                updatePosition();

            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return false;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean getCanMultiClicked() {
        return multiClickEnabled;
    }

    public void setCanMultiClicked(boolean multiClickEnabled) {
        this.multiClickEnabled = multiClickEnabled;
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setStickyEdge(boolean stickyEdge) {
        this.stickyEdge = stickyEdge;
    }
}
