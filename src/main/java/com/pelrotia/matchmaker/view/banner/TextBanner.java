/*
 * Cycles through text lines, one TextView child per line, using ViewFlipper's timed flipping.
 * setTexts rebuilds the children from the data and starts flipping only when there are two or more
 * lines. setup, setAnimMethod and startScroll install the in and out animations, and setup or
 * setTextStillTime set the flip interval. A click reports the shown child's index to both click
 * listeners. That index matches the texts list because children are added in list order.
 */
package com.pelrotia.matchmaker.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelrotia.matchmaker.view.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time, turning to the next line after a still time.
 */
public class TextBanner extends ViewFlipper {

    /**
     * Gets the same index as the banner click listener; when both are set, both run on one click.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Any animMethod other than ANIM_FADE takes the slide-up branch in applyAnimations.
     */
    public static final int ANIM_UP = 0;
    public static final int ANIM_FADE = 1;

    private final List<String> texts = new ArrayList<>();
    private int animMethod = ANIM_UP;
    /**
     * Flip interval in milliseconds; the 3000 default changes only through setTextStillTime.
     */
    private long stillTimeMillis = 3000;
    /**
     * Colour and size are read only while setTexts builds views, so a change reaches only lines
     * built by a later setTexts call.
     */
    private int textColor = Color.WHITE;
    private float textSizeSp = 12f;
    private OnBannerClickListener bannerClickListener;
    private OnItemClickListener itemClickListener;

    public TextBanner(Context context) {
        this(context, null);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getDisplayedChild();
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick(position);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * setTexts does not install animations, so lines switch with no transition until setup,
     * setAnimMethod or startScroll runs.
     */
    public void setup() {
        applyAnimations();
        setFlipInterval((int) stillTimeMillis);
    }

    public TextBanner setAnimMethod(int animMethod) {
        this.animMethod = animMethod;
        applyAnimations();
        return this;
    }

    /**
     * Seconds each line stays before the next one comes.
     */
    public TextBanner setTextStillTime(long seconds) {
        // Values below 1 become 1 second, so 0 gives 1000 ms and 5 gives 5000 ms; the flipper uses
        // the new interval for the following flips.
        this.stillTimeMillis = Math.max(1, seconds) * 1000L;
        setFlipInterval((int) stillTimeMillis);
        return this;
    }

    public TextBanner setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<?> data) {
        setTexts(data);
    }

    /**
     * A null list clears the banner; null items become empty lines, and other items use their
     * String.valueOf text.
     */
    public void setTexts(List<?> data) {
        texts.clear();
        if (data != null) {
            for (Object item : data) {
                texts.add(item == null ? "" : String.valueOf(item));
            }
        }
        // Flipping stops before the children are replaced; startFlipping below restarts it only
        // when there is more than one line.
        stopFlipping();
        removeAllViews();
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(textSizeSp);
            // Each line stays on one row and is cut with an ellipsis at the end when too long.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        // With one line or none, the banner stays stopped from the stopFlipping above.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Returns the live internal list; editing it does not rebuild the views, only setTexts does.
     */
    public List<String> getTexts() {
        return texts;
    }

    public void start() {
        startScroll();
    }

    /**
     * Reapplies animations and interval, then flips only when there are at least two children.
     */
    public void startScroll() {
        setup();
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }

    private void applyAnimations() {
        Animation in;
        Animation out;
        // Fade: the new line goes from transparent to opaque while the old one does the reverse.
        if (animMethod == ANIM_FADE) {
            in = new AlphaAnimation(0f, 1f);
            out = new AlphaAnimation(1f, 0f);
        } else {
            // Slide up: the incoming line moves up from one own height below while fading in, and
            // the outgoing line moves up by its own height while fading out.
            AnimationSet inSet = new AnimationSet(true);
            inSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
            inSet.addAnimation(new AlphaAnimation(0f, 1f));
            AnimationSet outSet = new AnimationSet(true);
            outSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
            outSet.addAnimation(new AlphaAnimation(1f, 0f));
            in = inSet;
            out = outSet;
        }
        // Both halves of the transition last 500 ms.
        in.setDuration(500);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
