/*
 * Shows tip bubbles as full-size overlays on a screen's content view and tracks each one by a
 * string tag in one shared instance. A caller passes a BubbleBuilder and the view to point at. The
 * entry is registered at once. Once that view has a size and is about to draw, an overlay
 * FrameLayout is added to the content view and a BubbleView is placed inside it. The tips map is
 * the single record of what is showing: isShowing reads it, dismissal removes from it before
 * animating, and each delayed step checks it again so a tip dismissed early is never drawn.
 */
package com.pelrotia.matchmaker.view.bubble;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BubbleManager {
    /**
     * Spring range for the dismiss animation; scale is value divided by this, so 220 gives 1.0 and
     * 110 gives 0.5.
     */
    private static final int ANIMATION_SIZE = 220;

    /**
     * Children of a LinearLayout tagged with this string are left out of getChildrenWidth.
     */
    private static final String INNER_TIPS_TAG = "inner_tips_tag";

    private static BubbleManager INSTANCE = new BubbleManager();

    /**
     * Source of generated tags "0", "1", "2" and so on; a caller-chosen tag equal to one of these
     * makes the later show call a no-op.
     */
    private int idCounter = 0;
    private HashMap<String, ShowTipsCat> tips = new HashMap<>();
    /**
     * Returned by attachTips when there is no view to attach to; no entry is registered under it.
     */
    private String defaultTag = "fail_tips";

    /**
     * 内部类
     */
    private class ShowTipsCat {

        ShowTipsCat(String tag) {
            this.tag = tag;
        }

        String tag;
        /**
         * Set by bindEntry; stays null until the attach view has been sized and drawn, and while
         * null dismissal only runs the callback.
         */
        BubbleView bubbleView;
        // 持有气泡容器的引用
        WeakReference<View> anchorRef;
        BubbleBuilder config; // 配置
    }

    private BubbleManager() {
    }

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    /**
     * 显示气泡文案,返回生成的id
     */
    public String attachTips(@NonNull BubbleBuilder tipsBuilder, View attachView) {
        if (attachView == null) {
            return defaultTag;
        }
        String tag = nextId();
        showTipsWithTag(tipsBuilder, attachView, tag);
        return tag;
    }

    /**
     * 显示气泡气泡,可穿id进行识别
     */
    public void showTipsWithTag(@NonNull BubbleBuilder tipsBuilder, View attachView, String tag) {
        // A null view, an empty tag or a tag already in the map ends the call silently, so one tag
        // cannot show two bubbles at once.
        if (attachView == null || TextUtils.isEmpty(tag) || tips.containsKey(tag)) {
            return;
        }
        MessageUtils.isMainThread();
        // Content is inflated once per builder; a reused builder keeps the view built the first
        // time.
        if (tipsBuilder.anchorView == null) {
            createBubbleView(tipsBuilder, attachView);
        }

        ShowTipsCat item = new ShowTipsCat(tag);
        // Registered before any layout so isShowing is true while the bubble waits, and so that
        // dismissBubble during the wait cancels it.
        tips.put(tag, item);
        // 等attachView有尺寸后再显示
        ViewHelper.whenSized(attachView, v -> {
            ViewHelper.runOnNextPreDraw(attachView, () -> {
                // Checked again because the tip may have been dismissed between scheduling and
                // drawing.
                if (isShowing(tag)) {
                    Rect visibleRect = new Rect();
                    attachView.getWindowVisibleDisplayFrame(visibleRect);
                    Rect localVisibleRect = new Rect();
                    attachView.getLocalVisibleRect(localVisibleRect);
                    Rect visibleGlobalRect = new Rect();
                    attachView.getGlobalVisibleRect(visibleGlobalRect);
                    // The anchor's global visible rect goes in as the anchor rect and the window's
                    // visible frame as the second rect.
                    showBubble(tipsBuilder, visibleGlobalRect, visibleRect,  attachView, tag);
                }
                return false;
            });
            if (isShowing(tag)) {
                attachView.invalidate();
            }
        });
    }

    /**
     * 设置bubbleView
     */
    private void createBubbleView(@NonNull BubbleBuilder bubbleBuilder, View anchorView) {
        // 创建bubbleView
        View rootView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.common_view_bubble, null);
        ImageView ivLeft = rootView.findViewById(R.id.bubble_iv_left);
        // 气泡内文本
        TextView bubbleContent = rootView.findViewById(R.id.bubble_content);
        // 设置文本断行策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Applied only from API 23, where TextView.setBreakStrategy exists; a null
            // durationMillis keeps the default.
            if (bubbleBuilder.durationMillis !=null) {
                bubbleContent.setBreakStrategy(bubbleBuilder.durationMillis);
            }
        }

        // An icon takes precedence over custom margins: the text gets no start margin and a 16dp
        // end margin, and builder margins are not used.
        if (bubbleBuilder.iconRes != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(bubbleBuilder.iconRes);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleContent.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(DisplayUtils.dpToPxRaw(16f));
            bubbleContent.setLayoutParams(layoutParams);
        } else if (bubbleBuilder.margins != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleContent.getLayoutParams();
            layoutParams.setMargins(bubbleBuilder.margins.left, bubbleBuilder.margins.top, bubbleBuilder.margins.right, bubbleBuilder.margins.bottom);
        }
        if (bubbleBuilder.centered) {
            // 设置居中
            bubbleContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (bubbleBuilder.focusable) {
            bubbleContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // 设置文字颜色和大小
        bubbleContent.setTextColor(bubbleBuilder.backgroundColor);
        bubbleContent.setTextSize(bubbleBuilder.textSize);
        // A non-empty text string is parsed as a color and overrides the color set just above;
        // Color.parseColor throws IllegalArgumentException for an unknown format.
        if (!TextUtils.isEmpty(bubbleBuilder.text)) {
            bubbleContent.setTextColor(Color.parseColor(bubbleBuilder.text));
        }
        bubbleContent.setText(bubbleBuilder.message);

        // Storing the root on the builder also makes later calls with the same builder skip
        // createBubbleView.
        bubbleBuilder.setAnchorView(rootView);
    }
    /**
     * 获取子布局宽度和边距
     */
    private int getChildrenWidth(LinearLayout group) {
        // Sums width plus left and right margin of each counted child. For example, widths 100 and
        // 50 with margins 8+8 and 0+0 give 166. Each child must carry LinearLayout.LayoutParams or
        // the cast fails.
        int allEdge = 0;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            // 不展示的不算 或者 带内部标记的不算
            if (childAt.getVisibility() == View.GONE ||
                    (childAt.getTag() instanceof String && TextUtils.equals((String) childAt.getTag(), INNER_TIPS_TAG))) {
                continue;
            }
            LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            allEdge += childAt.getWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
        }
        return allEdge;
    }

    /**
     * Builds the overlay and places the bubble; going by the caller, anchorVisiableRect is the
     * anchor's global visible rect and globalVisiableRect the window's visible frame.
     */
    private void showBubble(@NonNull BubbleBuilder bubbleBuilder, Rect anchorVisiableRect, Rect globalVisiableRect, View anchorView, String tag) {
        final View decorView = anchorView.getRootView();
        if (decorView == null) {
            return;
        }
        // android.R.id.content
        @SuppressLint("ResourceType") View contentview = bubbleBuilder.contentView != null ?
                bubbleBuilder.contentView : decorView.findViewById(android.R.id.content);

        // A contentView that is not a ViewGroup, or no android.R.id.content view, ends the call
        // with nothing added.
        if (!(contentview instanceof ViewGroup)) {
            return;
        }
        // bubbleView的容器
        FrameLayout decorLayout = new FrameLayout(anchorView.getContext());
        decorLayout.setBackgroundColor(bubbleBuilder.borderColor);
        ViewGroup vg = (ViewGroup) contentview;
        // The overlay fills the content view and is painted with borderColor, so it sits above
        // everything already in it.
        vg.addView(decorLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        BubbleView bubbleView = new BubbleView(anchorView.getContext());
        // bindEntry fails only when the tag was dismissed before this point.
        if (!bindEntry(tag, bubbleView, decorLayout, bubbleBuilder)) {
            // 如果没有绑定成功,则直接返回
            return;
        }
        if (bubbleBuilder.autoHide) {
            decorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissBubble(tag);
                }
            });
        }

        // Returns false so the touch is not consumed; with autoHide also set, the click that
        // follows finds the entry gone and does nothing.
        if (bubbleBuilder.outsideTouchable) {
            // 触摸自动消失
            decorLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissBubble(tag);
                    return false;
                }
            });
        }

        ViewHelper.runOnNextPreDraw(decorLayout, () -> {
            if (isShowing(tag)) {
                Rect visibleRect = new Rect();
                decorLayout.getGlobalVisibleRect(visibleRect);
                //bubble的位置进行矫正,应为传进来的rect可能在window的区域,而不是都在同一区域
                Rect correctRect = new Rect(anchorVisiableRect.left, anchorVisiableRect.top - globalVisiableRect.top, anchorVisiableRect.right, anchorVisiableRect.bottom - globalVisiableRect.top);
                bubbleView.layoutForAnchor(bubbleBuilder, correctRect, contentview.getWidth(), contentview.getHeight());

                int[] showPoint = bubbleView.getShowPoint();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Offset from the overlay's top to the frame top: frame top 72 with the overlay at
                // 72 gives 0, and with the overlay at 200 it gives -128, which pulls the bubble
                // back up.
                final int topMargin = globalVisiableRect.top - visibleRect.top;
                lp.leftMargin = showPoint[0] + bubbleBuilder.paddingLeft;
                lp.topMargin = showPoint[1] + bubbleBuilder.paddingTop + topMargin;
                decorLayout.addView(bubbleView, lp);
                // Auto dismissal starts only once the bubble has actually been added.
                bubbleView.startAutoDismiss(tag);
                // onViewClickListener is called once with the bubble view right after it is shown.
                if (bubbleBuilder.onViewClickListener != null) {
                    bubbleBuilder.onViewClickListener.onClick(bubbleView);
                }
            } else {
                // The tip was dismissed before this draw, so the empty overlay is removed instead
                // of being filled.
                final ViewGroup parent = (ViewGroup) decorLayout.getParent();
                if (parent != null) {
                    parent.removeView(decorLayout);
                }
            }
            return false;
        });
    }

    /**
     * Fills in the pending entry for id with the bubble, overlay and builder; returns false when
     * the entry no longer exists.
     */
    private boolean bindEntry(String id, BubbleView bubble, View anchor, BubbleBuilder builder) {
        String tag = id;
        ShowTipsCat item = tips.get(tag);
        if (item != null) {
            item.bubbleView = bubble;
            item.anchorRef = new WeakReference<View>(anchor);
            item.config = builder;
            // 容器从窗口移除时(如页面关闭)释放该气泡的引用
            anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    // Removes only if the entry is still this one, so a newer bubble shown later
                    // under the same tag survives.
                    if (tips.get(tag) == item) {
                        tips.remove(tag);
                    }
                }
            });
            return true;
        }
        return false;
    }


    /**
     * 消失
     */
    public void dismissBubble(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // Removed before animating, so isShowing turns false at once and a second call returns
        // here.
        ShowTipsCat show = tips.remove(tag);
        if (show == null) {
            return;
        }

        if (show.bubbleView != null) {
            // 消失动画
            show.bubbleView.cancelAutoDismiss();
            // Low damping lets the spring overshoot below zero; the first update at or below zero
            // removes the overlay.
            SpringAnimation altPropertyAnimator = new SpringAnimation(new FloatValueHolder(0)).setSpring(new SpringForce()
                    .setDampingRatio(0.61f)
                    .setStiffness(600f)).setStartValue(0);
            float[] pxy = show.bubbleView.getPivotXY();
            show.bubbleView.setPivotX(pxy[0]);
            show.bubbleView.setPivotY(pxy[1]);
            altPropertyAnimator.addUpdateListener((animation, value, velocity) -> {
                float scale = value / (float) ANIMATION_SIZE;
                show.bubbleView.setScaleX(scale);
                show.bubbleView.setScaleY(scale);
                if (scale <= 0) {
                    // anchorRef holds the overlay FrameLayout, so removing it from its parent
                    // takes the bubble with it.
                    View view = show.anchorRef != null ? show.anchorRef.get() : null;
                    if (view != null && view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
            altPropertyAnimator.setStartValue(ANIMATION_SIZE).animateToFinalPosition(0);
        }
        if (show.config != null) {
            // Invoked with the tag as soon as dismissal starts, not when the animation ends, and
            // also for an entry that never got a bubble view.
            if (show.config.onTextLongClickListener != null) {
                // 气泡消失的时候
                show.config.onTextLongClickListener.onTextLongClick(tag);
            }
        }
    }

    /**
     * Reports a text click through onTextClickListener. Only when immediate is it followed by
     * dismissal; otherwise the bubble and its entry stay.
     */
    public void dismissWithCallback(String tag, boolean immediate) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        ShowTipsCat show = tips.get(tag);
        if (show == null) {
            return;
        }

        if (show.config != null) {
            if (show.config.onTextClickListener != null) {
                show.config.onTextClickListener.onTextClick(tag);
            }
        }

        if (immediate) {
            dismissBubble(tag);
        }
    }

    public boolean isShowing(String tag) {
        return tips.containsKey(tag);
    }

    /**
     * 生成自增id
     */
    private String nextId() {
        // Post-increment, so the first tag handed out is "0".
        return String.valueOf(idCounter++);
    }
}
