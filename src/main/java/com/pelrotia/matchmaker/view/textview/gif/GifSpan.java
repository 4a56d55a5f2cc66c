/*
 * Shows an image inline in text. The drawable is created on first use, from a resource id or a
 * file path, and is then cached. Raw resources that decode as PNG, and any file path, become
 * ApngDrawable instances with an auto-play flag. Other resources go through the normal Resources
 * lookup. Bounds are set to a square of the requested size, or to the intrinsic size when size is
 * 0 or less. getSize uses those bounds to report the span's width and to set font metrics that
 * center the image around a point above the baseline. setCallback passes a host's redraw callback
 * to the animated drawable.
 */
package com.pelrotia.matchmaker.view.textview.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.view.BaseDrawableSpan;
import com.pelrotia.matchmaker.apngview.ApngDrawable;

/**
 * 【1】支持替换所在的emotion的size
 * 【2】支持GIF播放支持
 */
public class GifSpan extends BaseDrawableSpan {
    public final static int DEFAULT_SPACING = 6;
    private final Context context;
    /**
     * A value of 0, as set by the file-path constructor, sends createDrawable to the file-path
     * branch.
     */
    private final int resId;
    /**
     * Side length in pixels. A value of 0 or less keeps the drawable's intrinsic size.
     */
    private final int size;
    private boolean autoPlay = true;
    private String filePath;
    /**
     * Cached result of createDrawable. Once it is non-null it is returned unchanged, so the source
     * and bounds are fixed after the first success.
     */
    private Drawable drawable;

    public GifSpan(Context context, int resId, int size) {
        super(3);
        this.context = context;
        this.resId = resId;
        this.size = size;
    }

    public GifSpan(Context context, int resId, int size, boolean autoPlay) {
        super(3);
        this.context = context;
        this.resId = resId;
        this.size = size;
        this.autoPlay = autoPlay;
    }

    public GifSpan(Context context, String filePath, int size, boolean autoPlay) {
        super(3);
        this.resId = 0;
        this.context = context;
        this.filePath = filePath;
        this.size = size;
        this.autoPlay = autoPlay;
    }

    /**
     * 读取图片类型
     */
    private String getImageType(int imageResId) {
        // inJustDecodeBounds reads only the header, so no bitmap is allocated. outMimeType has the
        // form "image/png", and substring(6) removes the "image/" prefix, leaving "png". When the
        // type is unknown, a fixed fallback label is returned, which never equals "png".
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), imageResId, options);
        String type = options.outMimeType;
        if (TextUtils.isEmpty(type)) {
            type = "未能识别的图片";
        } else {
            type = type.substring(6, type.length());
        }
        return type;
    }

    private boolean isRawResource() {
        Resources resources = context.getResources();
        // getResourceTypeName throws Resources.NotFoundException for an id that does not exist.
        String resourceType = resources.getResourceTypeName(resId);
        if ("raw".equals(resourceType)) {
            return true;
        }
        return false;
    }

    /**
     * Only ApngDrawable counts as animated; any other drawable, or null, returns false.
     */
    public static boolean isGifDrawable(Drawable d) {
        if (d == null)
            return false;
        if (d instanceof ApngDrawable) {
            return true;
        }
        return false;
    }

    @Override
    public Drawable createDrawable() {
        Drawable d = null;
        if (this.drawable != null) {
            return this.drawable;
        }
        if (resId > 0) {
            Resources resources = context.getResources();
            //此处增加逻辑,apng图片可以选择是否自己播放
            //如果是rawResource，直接读取图片
            if (isRawResource()) {
                // A raw resource that is not a PNG leaves d null, so the span draws nothing.
                if (getImageType(resId).equals("png")) {
                    d = new ApngDrawable(context, resId, autoPlay);
                }
            } else {
                try {
                    // From Lollipop on, the theme-aware overload is used. Lookup failures are
                    // logged and leave d null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        d = resources.getDrawable(resId, context.getTheme());
                    } else {
                        d = resources.getDrawable(resId);
                    }
                } catch (Exception e) {
                    Log4Android.getInstance().error(e);
                }
            }
        } else {
            if (TextUtils.isEmpty(filePath)) {
                // An empty path returns null without touching the cache.
                return null;
            }
            d = new ApngDrawable(filePath, autoPlay);
        }

        // A null result is stored too, and the check above only returns non-null values, so a
        // later call tries the creation again.
        this.drawable = d;
        if (d == null) {
            return null;
        }

        // 指定gif大小
        if (this.size > 0) {
            // For example, size 48 gives bounds (0, 0, 48, 48) whatever the image's aspect ratio.
            this.drawable.setBounds(0, 0, this.size, this.size);
        } else {
            this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        }
        return this.drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        if (d != null) {
            Rect rect = d.getBounds();
            if (rect != null) {
                if (fm != null) {
                    Paint.FontMetricsInt oriFm = paint.getFontMetricsInt();
                    // Example: font top -30 and bottom 10 give fontHeight 40 and centerY 10. A
                    // drawable height of 48 gives halfDrHeight 24, so top is -34 and bottom is 14.
                    // The image spans 48 pixels, centered 10 pixels above the baseline. Integer
                    // division truncates odd values.
                    int fontHeight = oriFm.bottom - oriFm.top;
                    int drHeight = rect.bottom - rect.top;
                    int centerY = fontHeight / 4;
                    int halfDrHeight = drHeight / 2;

                    //top是负值
                    int top = -(halfDrHeight + centerY);
                    int bottom = halfDrHeight - centerY;

                    fm.ascent = top;
                    fm.descent = bottom;

                    fm.top = fm.ascent;
                    fm.bottom = bottom;
                }
                // Bounds always start at x 0, so rect.right is the width.
                return rect.right;
            }
        }
        // Without a drawable the span has width 0, its descent and bottom collapse to 0, and top
        // follows the unchanged ascent.
        if (fm != null) {
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return 0;
    }

    public boolean isGif() {
        // Has a side effect: it creates and caches the drawable.
        Drawable d = createDrawable();
        return isGifDrawable(d);
    }

    public void setAlpha(int alpha) {
        // Only changes a drawable that already exists; before createDrawable has run, this does
        // nothing.
        if (drawable == null) {
            return;
        }
        drawable.setAlpha(alpha);
    }

    public void setCallback(Drawable.Callback callback) {
        // Creates the drawable if needed. Only an ApngDrawable receives the callback, and a null
        // callback unbinds it.
        Drawable d = this.createDrawable();
        if (d == null) {
            return;
        }
        if (d instanceof ApngDrawable) {
            ApngDrawable drawable = (ApngDrawable) d;
            drawable.bindCallback(callback);
        }
    }
}
