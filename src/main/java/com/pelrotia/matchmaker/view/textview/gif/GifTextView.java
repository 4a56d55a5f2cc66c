/*
 * A TextView that hosts GifSpan images and keeps their animation running. The constructors install
 * a GifSpanChangeWatcher as a text-change listener and take gif size and scale from the
 * attributes. Every setText call is forced to an editable buffer and passed through
 * GifTextViewHelper.prepareText, which unbinds the old text's spans and binds the new ones to this
 * view. ApngDrawable frame updates are posted on this view. Invalidating a drawable that belongs
 * to a GifSpan re-sets that span instead of doing the default invalidation. On detach, all span
 * callbacks are released.
 */
package com.pelrotia.matchmaker.view.textview.gif;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelrotia.matchmaker.apngview.ApngDrawable;

@SuppressLint("AppCompatCustomView")
public class GifTextView extends TextView {
    private GifSpanChangeWatcher textWatcher;

    /**
     * the gif default size
     */
    protected int gifSize = 0;
    /**
     * scale applied to the text size when no gif size is set
     */
    protected float gifScale = 1;

    public GifTextView(Context context) {
        this(context, null);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    @TargetApi(21)
    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // setText may already have created the watcher if it ran during the superclass
        // constructor. The field has no initializer, so that instance survives and is reused here.
        if (textWatcher == null) {
            textWatcher = new GifSpanChangeWatcher(this);
        }
        addTextChangedListener(textWatcher);
        GifSizeHelper helper = new GifSizeHelper(context, attrs, defStyle, defStyleRes);
        gifSize = helper.getSize();
        gifScale = helper.getScale();
    }

    protected int getGifSize() {
        // A positive attribute size wins. Otherwise, text size 42px with scale 1.2 gives
        // round(50.4) = 50.
        if (gifSize > 0) {
            return gifSize;
        }
        float size = getTextSize();
        return Math.round(size * gifScale);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Handled when the drawable belongs to a GifSpan in the current text; other drawables fall
        // through to the default invalidation.
        if (GifTextViewHelper.refreshDrawable(this, dr)) {
            return;
        }
        super.invalidateDrawable(dr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            CharSequence text = getText();
            if (text instanceof Spannable) {
                // Unbinding stops the animated drawables from calling back into a detached view.
                GifTextViewHelper.releaseSpans((Spannable) text);
            }
        } catch (Exception e) {
            // releasing callbacks is best effort
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who instanceof ApngDrawable) {
            // Converts the absolute uptime into a delay. A time already passed gives a negative
            // delay, and the runnable is then posted to run as soon as possible.
            postDelayed(what, when - SystemClock.uptimeMillis());
        } else {
            super.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The buffer is always editable, so refreshDrawable can re-set spans in place and
        // afterTextChanged reaches the watcher.
        type = BufferType.EDITABLE;
        if (textWatcher == null) {
            textWatcher = new GifSpanChangeWatcher(this);
        }
        // The watcher must exist before prepareText, because prepareText attaches it to the new
        // text.
        CharSequence cur = GifTextViewHelper.prepareText(this, textWatcher, text);
        super.setText(cur, type);
    }
}
