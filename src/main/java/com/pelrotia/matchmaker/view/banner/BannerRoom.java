/*
 * Runs a looping image pager. When there is more than one item, the adapter adds a copy of the
 * last item before the first and a copy of the first after the last, so positions 1..n are real
 * items and 0 and n+1 are the copies. When a scroll settles on a copy, the pager jumps without
 * animation to the matching real page. A timed task on the scheduler turns the pages forward.
 * Positions are mapped to 0-based item indexes before they reach listeners. A touch pauses
 * turning, and detaching the view removes the pending task.
 */
package com.pelrotia.matchmaker.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;
import com.pelrotia.matchmaker.view.banner.listener.OnBannerListener;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;
import com.pelrotia.matchmaker.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image banner: the items are shown by the image loader, one page each, with a dot for
 * each page and automatic turning. Page positions given to listeners are real (0-based) ones.
 */
public class BannerRoom extends FrameLayout implements ViewPager.OnPageChangeListener {

    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;

    /**
     * These gravity values are the banner's own codes. buildIndicator maps them to Gravity flags,
     * and any other value centres the dots.
     */
    public static final int GRAVITY_LEFT = 5;
    public static final int GRAVITY_CENTER = 6;
    public static final int GRAVITY_RIGHT = 7;

    /**
     * Items can be any object; each one is passed unchanged to the loader's displayImage.
     */
    private final List<Object> items = new ArrayList<>();
    private final List<ImageView> dots = new ArrayList<>();
    private final TaskScheduler scheduler = new TaskScheduler();
    private BannerViewPager viewPager;
    private LinearLayout indicator;
    private BannerPagerAdapter adapter;
    private BannerImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private BannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    private int indicatorGravity = GRAVITY_CENTER;
    private int indicatorSize;
    private int delayTime = 3000;
    private int startPosition;
    /**
     * Holds a pager position, not an item index; when there is more than one item it is shifted by
     * one and runs from 0 to size + 1.
     */
    private int currentItem;
    private float cardRadius;
    private boolean autoPlay = true;
    /**
     * Set by startTurning and cleared only by stopTurning; onAttachedToWindow reads it to restart
     * turning after a detach.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With one item, or with autoplay off, the task does nothing and does not post itself
            // again.
            if (items.size() > 1 && autoPlay) {
                // Advances one page and wraps. With 3 items the position goes 1, 2, 3, 4, and then
                // 4 % 4 + 1 gives 1.
                currentItem = currentItem % (items.size() + 1) + 1;
                // With 3 items, position 4 shows the copy of item 0, so the jump to 1 shows no
                // change. The task is posted at once so the next step scrolls on to 2 without a
                // second full wait.
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    scheduler.post(turnTask);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    scheduler.postDelayed(turnTask, delayTime);
                }
            }
        }
    };

    public BannerRoom(Context context) {
        this(context, null);
    }

    public BannerRoom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorSize = dp(6);
        initBanner();
    }

    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel. Example: 6 dp at density 2.75
        // is 16.5, plus 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void initBanner() {
        // Returns early once the pager exists, so calling this from both the constructor and start
        // builds the children only once.
        if (viewPager != null) {
            return;
        }
        viewPager = new BannerViewPager(getContext());
        // The banner listens to its own pager and passes mapped positions on to the outside
        // listener.
        viewPager.addOnPageChangeListener(this);
        // The pager is added first, so the indicator added next is drawn above it.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(8);
        params.leftMargin = dp(10);
        params.rightMargin = dp(10);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(indicator, params);
    }

    public BannerRoom setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public BannerRoom setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    /**
     * Takes dp and stores pixels. Dots that already exist keep their size until start rebuilds
     * them.
     */
    public BannerRoom setIndicatorSize(int sizeDp) {
        this.indicatorSize = dp(sizeDp);
        return this;
    }

    public BannerRoom setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public BannerRoom setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public BannerRoom isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerRoom setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    /**
     * Replaces the items, but nothing on screen changes until start is called; update does both
     * steps.
     */
    public BannerRoom setImages(List<?> images) {
        items.clear();
        if (images != null) {
            items.addAll(images);
        }
        return this;
    }

    public void setImageUrls(List<String> urls) {
        update(urls);
    }

    /**
     * Returns this banner whatever the position is.
     */
    public BannerRoom getCardView(int position) {
        return this;
    }

    public BannerRoom setCardViewRadius(float radius) {
        this.cardRadius = radius;
        if (radius > 0) {
            // Clips the whole banner, pager and dots alike, to a rounded rectangle the size of the
            // view.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cardRadius);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
        return this;
    }

    public BannerRoom start() {
        initBanner();
        // The first call attaches the adapter, and later calls refresh it. Because getItemPosition
        // returns POSITION_NONE, every page is rebuilt.
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        buildIndicator();
        // A single item, or none, cannot be swiped.
        viewPager.setScrollable(items.size() > 1);
        // An out-of-range start falls back to item 0. Example: with 3 items, start 1 gives pager
        // position 2, and start 5 gives item 0 at position 1.
        int start = (startPosition >= 0 && startPosition < items.size()) ? startPosition : 0;
        currentItem = items.size() > 1 ? start + 1 : start;
        viewPager.setCurrentItem(currentItem, false);
        selectDot(start);
        startTurning();
        return this;
    }

    public void update(List<?> images) {
        setImages(images);
        start();
    }

    public List<Object> getItems() {
        return items;
    }

    public void startTurning() {
        // Any pending turn is removed first, so repeated calls keep a single task and restart the
        // full delay.
        scheduler.removeCallbacks(turnTask);
        if (items.size() > 1 && autoPlay) {
            turning = true;
            scheduler.postDelayed(turnTask, delayTime);
        }
    }

    public void stopTurning() {
        turning = false;
        scheduler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public void release() {
        stopTurning();
        // Also drops anything else posted to this banner's scheduler.
        scheduler.removeCallbacksAndMessages();
    }

    public void setCurrentItem(int position) {
        // Out-of-range indexes are ignored, and valid ones are shifted past the leading copy.
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentItem = items.size() > 1 ? position + 1 : position;
        viewPager.setCurrentItem(currentItem, false);
    }

    public int getCurrentItem() {
        // Maps the stored pager position back to an item index.
        return toRealPosition(currentItem);
    }

    public BannerRoom setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public BannerRoom setOnBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    public BannerRoom setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public int toRealPosition(int position) {
        int count = items.size();
        // With zero or one item, every position maps to 0.
        if (count <= 1) {
            return 0;
        }
        // Undoes the one-place shift and wraps. With 3 items, position 0 gives -1 % 3 = -1, which
        // is corrected to 2 (the last item), and position 4 gives 0.
        int real = (position - 1) % count;
        if (real < 0) {
            real += count;
        }
        return real;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        dots.clear();
        // The dots are hidden for STYLE_NONE or for one item or none; any other style value shows
        // them.
        if (bannerStyle == STYLE_NONE || items.size() <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        if (indicatorGravity == GRAVITY_LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (indicatorGravity == GRAVITY_RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicator.setLayoutParams(params);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Half a dot of margin on each side leaves one dot width between neighbouring dots.
            lp.leftMargin = indicatorSize / 2;
            lp.rightMargin = indicatorSize / 2;
            indicator.addView(dot, lp);
            dots.add(dot);
        }
    }

    private void selectDot(int realPosition) {
        for (int i = 0; i < dots.size(); i++) {
            // Each call gives every dot a new oval. The selected dot is opaque white, and the
            // others are white at half alpha.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == realPosition ? Color.WHITE : 0x80FFFFFF);
            dots.get(i).setImageDrawable(shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses auto-turning, and lifting or cancelling restarts it with a full delay;
        // the event is passed on in every case.
        if (autoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startTurning();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the task is removed. turning stays set so that onAttachedToWindow can restart it.
        scheduler.removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            startTurning();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // With zero or one item, the listener always gets position 0.
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the raw pager position, which the turn task and the jump from a copy both read.
        currentItem = position;
        int real = items.size() > 1 ? toRealPosition(position) : position;
        selectDot(real);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(real);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int count = items.size();
        // When a scroll settles, or a new drag starts, on a copy, the pager jumps to the matching
        // real page without animation. With 3 items, position 0 goes to 3 and position 4 goes to
        // 1.
        if (count > 1 && (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING)) {
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Both kinds of listener may be set at once, and each gets the same item index.
     */
    private void dispatchClick(int realPosition) {
        if (bannerListener != null) {
            bannerListener.OnBannerClick(realPosition);
        }
        if (bannerClickListener != null) {
            bannerClickListener.onBannerClick(realPosition);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = items.size();
            // The two copies are added only when looping is possible, so zero or one item gives
            // zero or one page.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The index is fixed when the page is built, so a click on that page always reports
            // that item.
            final int real = items.size() > 1 ? toRealPosition(position) : position;
            // Without a loader, a plain ImageView is used and left empty.
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            // Every page is forced to centre-crop, whatever scale type the loader set.
            if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), items.get(real), imageView, real);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick(real);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
