/*
 * Reads a gif size and scale from a view's XML styled attributes and keeps them as plain fields
 * for callers to read back. init resolves the attributes from the layout, the default style
 * attribute and the default style resource, then looks up an optional nested style reference. The
 * nested style is applied first and the direct attributes second, so values set on the view
 * override it. Without a context or attribute set, size stays 0 and scale stays 1.
 */
package com.pelrotia.matchmaker.view.textview.gif;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelrotia.matchmaker.ui.R;

/**
 * helper class for read gif size from xml attributes
 */
public class GifSizeHelper {
    /**
     * Multiplier read back by the view; starts at 1, and setScale clamps negative values to 0.
     */
    private float scale = 1;
    /**
     * Size in pixels; 0 means no size was given.
     */
    private int size;

    public GifSizeHelper() {
    }

    public GifSizeHelper(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        init(context, attrs, defStyle, defStyleRes);
    }

    public float getScale() {
        return scale;
    }

    public int getSize() {
        return size;
    }

    public void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        if (context == null) {
            return;
        }
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.GifTextView, defStyle, defStyleRes);
            TypedArray attr2 = null;
            // -1 means no gtv_style reference was given, so attr2 stays null and its
            // readAttributes call returns at once.
            int startResId = array.getResourceId(R.styleable.GifTextView_gtv_style, -1);
            if (startResId != -1) {
                attr2 = theme.obtainStyledAttributes(startResId, R.styleable.GifTextView);
            }
            // The order is required: the direct array is read last, so it overwrites any attribute
            // that both arrays declare.
            readAttributes(attr2);
            readAttributes(array);
        }
    }

    public void setScale(float scale) {
        if (scale < 0) {
            scale = 0f;
        }
        this.scale = scale;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Visits only the attributes present in the array, so absent ones keep their current values.
     * Each array is recycled here, so it must not be passed in twice.
     */
    public void readAttributes(TypedArray array) {
        if (array == null) {
            return;
        }
        final int count = array.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int index = array.getIndex(i);
            if (index == R.styleable.GifTextView_gtv_gif_size) {
                // getDimensionPixelOffset converts the dimension and truncates it to whole pixels.
                setSize(array.getDimensionPixelOffset(index, size));
            } else if (index == R.styleable.GifTextView_gtv_gif_offset) {
                // The gtv_gif_offset attribute feeds the scale, not an offset.
                setScale(array.getFloat(index, scale));
            }
        }
        array.recycle();
    }

}
