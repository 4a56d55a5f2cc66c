// Stand-in for the SVGA player's view (animation renderer, not served): shows a plain placeholder while "playing", keeps the slots set, and reports the end of a play that has a loop count.
package com.talvetra.svgaplayer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvetra.svgaplayer.SVGAAnimListenerAdapter;
import com.talvetra.svgaplayer.SVGACallback;
import com.talvetra.svgaplayer.bean.InsertImgBean;
import com.talvetra.svgaplayer.bean.InsertTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders no animation: a play only shows a translucent solid placeholder, and only if no image is
 * set; the source, the inserted slots and the cache flag are stored but never used.
 */
public class MomoSVGAImageView extends ImageView {
    private static final long LOOP_MS = 1000L;
    private static final int PLACEHOLDER_COLOR = 0x33888888;

    private final List<InsertImgBean> insertImages = new ArrayList<>();
    private final List<InsertTextBean> insertTexts = new ArrayList<>();
    private SVGACallback callback;
    private SVGACallback playListener;
    private String source;
    private boolean animating;
    private Drawable placeholder;
    private boolean addCache;

    private final Runnable finishPlay = new Runnable() {
        @Override
        public void run() {
            endPlay();
            SVGACallback listener = playListener;
            playListener = null;
            if (listener != null) {
                listener.onFinished();
            }
            if (callback != null && callback != listener) {
                callback.onFinished();
            }
        }
    };

    public MomoSVGAImageView(Context context) {
        super(context);
    }

    public MomoSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomoSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAddCache(boolean addCache) {
        this.addCache = addCache;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public MomoSVGAImageView insertBean(InsertImgBean bean) {
        if (bean != null) {
            insertImages.add(bean);
        }
        return this;
    }

    public MomoSVGAImageView insertBean(InsertTextBean bean) {
        if (bean != null) {
            insertTexts.add(bean);
        }
        return this;
    }

    public void clearInsertData() {
        insertImages.clear();
        insertTexts.clear();
    }

    public void startSVGAAnim(String source, int loops) {
        startSVGAAnimWithListener(source, loops, null);
    }

    public void startSVGAAnimWithListener(String source, int loops, SVGAAnimListenerAdapter listener) {
        removeCallbacks(finishPlay);
        this.source = source;
        this.playListener = listener;
        animating = true;
        if (getDrawable() == null) {
            placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
            setImageDrawable(placeholder);
        }
        if (loops > 0) {
            // Each loop counts as one second, so 3 loops report onFinished after 3000 ms; with
            // loops of zero or less the play never ends by itself.
            postDelayed(finishPlay, loops * LOOP_MS);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public void stopAnimation() {
        removeCallbacks(finishPlay);
        playListener = null;
        endPlay();
    }

    public void stopAnimCompletely() {
        stopAnimation();
        clearInsertData();
        source = null;
    }

    private void endPlay() {
        animating = false;
        if (placeholder != null && getDrawable() == placeholder) {
            setImageDrawable(null);
        }
        placeholder = null;
    }
}
