/*
 * Cycles a list of image URLs through a 48dp rounded box by sliding two side-by-side ImageViews
 * left one icon width at a time. start() loads the first URL into currentImage and, after
 * switchDelay, calls animateFlip. animateFlip builds one ValueAnimator that restarts itself from
 * onAnimationEnd after each pause. The flipped flag decides which view leaves and which enters. At
 * each animation start the entering view gets the URL after index, and index advances.
 */
package com.pelrotia.matchmaker.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSayHelloButtonViewForUrl extends RoundCornerLinearLayout {


    /**
     * Length of one slide in milliseconds.
     */
    public static final long animDuration = 200;
    /**
     * Pause in milliseconds before the first slide and between slides.
     */
    public static final long switchDelay = 2000;

    private ImageView currentImage;
    private ImageView nextImage;


    /**
     * setUrls clears and refills this same list rather than replacing it, so the running
     * animator's listener reads the new entries at its next start.
     */
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * Built once by animateFlip and restarted from its own end callback, so the listeners attached
     * there serve every cycle.
     */
    private ValueAnimator animator;


    private int[] femaleHelloIcons = new int[]{
            R.drawable.hellow_nv1,
            R.drawable.hellow_nv2,
            R.drawable.hellow_nv3,
            R.drawable.hellow_nv4,
            R.drawable.hellow_nv5,
            R.drawable.hellow_nv6,
            R.drawable.hellow_nv7,
            R.drawable.hellow_nv8,
            R.drawable.hellow_nv9,
            R.drawable.hellow_nv10,
    };

    private int[] maleHelloIcons = new int[]{
            R.drawable.hellow_nan1,
            R.drawable.hellow_nan2,
            R.drawable.hellow_nan3,
            R.drawable.hellow_nan4,
            R.drawable.hellow_nan5,
            R.drawable.hellow_nan6,
            R.drawable.hellow_nan7,
            R.drawable.hellow_nan8,
            R.drawable.hellow_nan9,
            R.drawable.hellow_nan10,
    };

    private int[] placeholderIds = new int[]{};



    public HomeSayHelloButtonViewForUrl(Context context) {
        super(context);
        initViews();
    }

    public HomeSayHelloButtonViewForUrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeSayHelloButtonViewForUrl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setRadius(80);
        currentImage = new ImageView(getContext());
        nextImage = new ImageView(getContext());
        currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
        nextImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(currentImage, new LinearLayout.LayoutParams(DensityUtil.dpToPx(48.0F), DensityUtil.dpToPx(48.0F)));
        addView(nextImage, new LinearLayout.LayoutParams(DensityUtil.dpToPx(48.0F), DensityUtil.dpToPx(48.0F)));
    }

    /**
     * Set once by start() and never cleared here, so later start() calls do nothing.
     */
    private boolean running = false;
    private boolean flipped = false;
    /**
     * Counts preloads; start() reads it only before the first slide, while it is still 0.
     */
    private int index = 0;

    //两张图片交替左移一个图标宽度，结束后延时再次播放
    private void animateFlip() {

        // The animated value is the slide offset in pixels, from 0 up to one icon width.
        animator = ValueAnimator.ofInt(0, DensityUtil.dpToPx(48.0F));
        animator.addUpdateListener(animation -> {
            int dpToPx = (int) animation.getAnimatedValue();
            // For a 144px icon at value 72, the leaving view sits at x=-72 and the entering view
            // at x=72, half of each showing.
            if (!flipped) {
                currentImage.setX(-dpToPx);
                nextImage.setX(DensityUtil.dpToPx(48.0F) - dpToPx);
            } else {
                nextImage.setX(-dpToPx);
                currentImage.setX(DensityUtil.dpToPx(48.0F) - dpToPx);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swapping roles makes the view that slid off to the left re-enter from the right
                // on the next cycle.
                flipped = !flipped;
                currentImage.postDelayed(animator::start, switchDelay);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                //预置下一张图片
                // setUrls may have emptied the list while the loop runs; then nothing is preloaded.
                if (urls.isEmpty()) {
                    return;
                }
                if (flipped) {
                    // The modulo wraps the index, so with 3 urls an index of 2 loads urls[0].
                    ImageLoaderUtil.displayUrlFromContext(getContext(), urls.get((index+1) % urls.size()), currentImage);
                } else {
                    ImageLoaderUtil.displayUrlFromContext(getContext(), urls.get((index+1) % urls.size()), nextImage);
                }
                // After the increment, index names the URL now entering, so the next start loads
                // the one after it.
                index ++;
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * Does nothing when the list is empty, so a caller that sets URLs later must call start()
     * again.
     */
    public void start() {
        if (running) {
            return;
        }
        if (!urls.isEmpty()) {
            running = true;
            Glide.with(getContext()).load(urls.get(index)).into(currentImage);
            postDelayed(this::animateFlip, switchDelay);
        }
    }

    /**
     * Does not start or restart the loop; the new list takes effect at the next slide or start()
     * call.
     */
    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
    }
}
