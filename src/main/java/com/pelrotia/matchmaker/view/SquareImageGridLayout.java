/*
 * A custom View that draws up to maxImageCount images as a grid directly on its canvas, with no
 * child views. setImagesWithTypes decides whether the URLs need loading, resets the counts and the
 * bitmaps array, and starts one Glide load per cell. Each result comes back through
 * RoundedImageTarget into onImageLoaded, which fills the matching slot and redraws. onMeasure
 * derives the cell size from the width and column count, and widens a lone image by aspectRatio.
 * onDraw paints each cell as a rectangle or circle, using a placeholder colour until its bitmap
 * arrives, and can add a count badge. drawImages and findTouchedIndex share the same cell
 * geometry, including the rule that lays out four images in two columns, so a layout change must
 * be made in both.
 */
package com.pelrotia.matchmaker.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.talvetra.momo.android.view.RoundRectDrawer;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 正方形图片格子
 * 特殊处理： 如果是1张图片，图片的宽度按 aspectRatio 放大（默认 1.64 倍）
 */
public class SquareImageGridLayout extends View {

    /**
     * pos is the tapped cell index; images is a new list built from the bitmaps array, so cells
     * that have not loaded yet appear as null.
     */
    public interface OnImageItemClickListener {
        void onItemClick(View v, int pos, ArrayList<Bitmap> images);
    }

    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int DEFAULT_COLUMN_COUNT = 3;
    private static final float DEFAULT_IMAGE_RATIO = 1;
    private static final int DEFAULT_SPACE = 3;
    /**
     * A white colour from XML, or an absent attribute, is replaced by this value in
     * initAttributes.
     */
    private static final int DEFAULT_BG_COLOR = 0xFFF4F4F4;

    private Paint placeholderPaint;
    private Paint imagePaint;
    private Matrix matrix;

    /**
     * 默认最大显示图片数量
     */
    private int maxImageCount = DEFAULT_MAX_COUNT;
    /**
     * 列数
     */
    private int columnCount = DEFAULT_COLUMN_COUNT;

    /**
     * 每个Item间的横向间距大小
     */
    private int horizontalSpace = DEFAULT_SPACE;
    /**
     * 每个Item间的纵向间距大小
     */
    private int verticalSpace = DEFAULT_SPACE;

    /**
     * 每张图片 高度 比上 宽度
     */
    private float imageRatio = DEFAULT_IMAGE_RATIO;

    /**
     * One shape per cell: SHAPE_CIRCLE gives a circle and any other value a rectangle. A null
     * array, or an array shorter than imageCount, means rectangles for the cells it does not
     * cover.
     */
    private int[] shapeTypes;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECT = 2;

    /**
     * Package-private so RoundedImageTarget can read it. It is the corner radius in pixels applied
     * to every loaded bitmap.
     */
    int cornerRadius = 0;

    private boolean showImageCountTip = false;

    /**
     * When greater than 0, onMeasure uses this value instead of dividing the view width among the
     * columns.
     */
    private int fixedItemWidth = 0;

    /**
     * 图片的宽
     */
    private int itemWidth;
    /**
     * 图片的高
     */
    private int itemHeight;

    /**
     * 图片总数
     */
    private int totalCount = 0;

    /**
     * 是否可以点击
     */
    private boolean imageClickable = true;

    /**
     * 是否需要自动整排，4张图片时按两列排列
     */
    private boolean imageNeedArrange = true;

    /**
     * 最终显示图片的数量
     */
    private int imageCount = 0;

    /**
     * 没有填充图片时的默认图片背景颜色
     */
    private int defaultImageBgColor = DEFAULT_BG_COLOR;

    private OnImageItemClickListener itemClickListener;

    private String[] imageUrls;

    /**
     * One slot per displayed cell (length imageCount), indexed like the first imageCount entries
     * of imageUrls. A slot stays null until its load completes.
     */
    private Bitmap[] bitmaps;

    /**
     * Cell rectangles in screen coordinates, rebuilt on every findTouchedIndex call. The field is
     * null until the first touch.
     */
    private Rect[] imageBounds;

    private String countText = null;
    private Bitmap countTipBitmap;
    private Paint countBgPaint;
    private TextPaint countTextPaint;
    private RectF countBgRect;
    private RectF countIconRect;

    /**
     * Widening factor used only when exactly one image is shown.
     */
    private float aspectRatio = 1.64f;

    private boolean needCoo = true;

    public void setNeedCoo(boolean needCoo) {
        this.needCoo = needCoo;
    }

    public void setShowImageCountTip(boolean showImageCountTip) {
        this.showImageCountTip = showImageCountTip;
    }

    private float countTextX;
    private float countTextY;
    private boolean countTipInitialized = false;

    public void setImageClickable(boolean imageClickable) {
        this.imageClickable = imageClickable;
    }

    public void setImageNeedArrange(boolean imageNeedArrange) {
        this.imageNeedArrange = imageNeedArrange;
    }

    public SquareImageGridLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SquareImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SquareImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Attributes are read only when attrs is given, but the paints and matrix are always created,
     * so a view built in code can also draw. Because the attribute default is white, white is
     * mapped to DEFAULT_BG_COLOR; a real white placeholder can only be set through
     * setDefaultImageBgColor.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageGridLayout);
            columnCount = typedArray.getInteger(R.styleable.SquareImageGridLayout_column_count, DEFAULT_COLUMN_COUNT);
            maxImageCount = typedArray.getInteger(R.styleable.SquareImageGridLayout_max_count, DEFAULT_MAX_COUNT);
            horizontalSpace = typedArray.getDimensionPixelSize(R.styleable.SquareImageGridLayout_horizontal_space, DEFAULT_SPACE);
            verticalSpace = typedArray.getDimensionPixelSize(R.styleable.SquareImageGridLayout_vertical_space, DEFAULT_SPACE);
            imageRatio = typedArray.getFloat(R.styleable.SquareImageGridLayout_image_ratio, DEFAULT_IMAGE_RATIO);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.SquareImageGridLayout_cornerRadius, 0);
            defaultImageBgColor = typedArray.getColor(
                    R.styleable.SquareImageGridLayout_default_image_bg_color, Color.WHITE);
            if (defaultImageBgColor == Color.WHITE) {
                defaultImageBgColor = DEFAULT_BG_COLOR;
            }
            showImageCountTip = typedArray.getBoolean(
                    R.styleable.SquareImageGridLayout_show_image_count_tip, false);
            imageClickable = typedArray.getBoolean(R.styleable.SquareImageGridLayout_image_clickable, true);
            aspectRatio = typedArray.getFloat(R.styleable.SquareImageGridLayout_ratio, aspectRatio);
            fixedItemWidth = typedArray.getDimensionPixelSize(R.styleable.SquareImageGridLayout_fixed_item_width, fixedItemWidth);
            typedArray.recycle();
        }

        placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholderPaint.setStyle(Paint.Style.FILL);
        placeholderPaint.setColor(defaultImageBgColor);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example: width 1080, no padding, spacing 3, 3 columns gives (1080 - 6) / 3 = 358. A single
     * image at 1.64 becomes (int) 587.12 = 587, and the height is itemWidth * imageRatio. The
     * measured width is always the spec size; the height mode is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        logDebug("onMeasure");
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (fixedItemWidth > 0) {
            itemWidth = fixedItemWidth;
        } else {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            itemWidth = (contentWidth - horizontalSpace * (columnCount - 1)) / columnCount;
        }
        // This uses imageCount from the last setImages call, which is why setImagesWithTypes
        // requests a layout when the count changes.
        if (imageCount == 1) {
            if (aspectRatio != 1) {
                itemWidth = (int) (aspectRatio * itemWidth);
            }
        }
        itemHeight = (int) (itemWidth * imageRatio);
        int desireHeight = getDesireHeight();
        setMeasuredDimension(width, desireHeight);
    }

    /**
     * Walks the cells with the same geometry as drawImages and returns the index of the cell
     * containing (x, y), or -1 when the point falls in padding or spacing. As a side effect it
     * rebuilds imageBounds by offsetting each cell with the view's screen position.
     */
    private int findTouchedIndex(float x, float y) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int columnCount = this.columnCount;

        int[] position = new int[2];
        this.getLocationOnScreen(position);
        imageBounds = new Rect[imageCount];

        // Four images are laid out 2x2 instead of filling the first row; drawImages applies the
        // same rule.
        if (imageNeedArrange) {
            if (imageCount == 4) {
                columnCount = 2;
            }
        }

        int index = -1;
        for (int i = 0; i < imageCount; i++) {
            int rowIndex = i / columnCount;
            int columnIndex = i % columnCount;
            float x1 = left + columnIndex * itemWidth + columnIndex * horizontalSpace;
            float x2 = x1 + itemWidth;
            float y1 = top + rowIndex * itemHeight + rowIndex * verticalSpace;
            float y2 = y1 + itemHeight;

            // Edges count as inside. If spacing is 0, two cells share an edge, and because the
            // loop keeps going, the later cell wins.
            if (x1 <= x && x <= x2 && y1 <= y && y <= y2) {
                index = i;
            }
            imageBounds[i] = new Rect(
                    (int) x1 + position[0],
                    (int) y1 + position[1],
                    (int) x2 + position[0],
                    (int) y2 + position[1]);
        }
        return index;
    }

    private float downY;
    private long downTime = 0;
    private float downX = 0;

    /**
     * ACTION_DOWN returns true only when it lands on a cell, which keeps the following events
     * coming to this view. A click is an UP within 20 px of the down point on each axis and within
     * 500 ms. The cell is taken from the down position, not the up position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!imageClickable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                int index = findTouchedIndex(downX, downY);
                if (index >= 0) {
                    // 点击的图片
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20 &&
                        upTime - downTime < 500) {
                    int touchedIndex = findTouchedIndex(downX, downY);
                    if (touchedIndex >= 0) {
                        notifyItemClick(touchedIndex);
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * The ArrayList copy means changes the listener makes to the list do not reach the bitmaps
     * array.
     */
    private void notifyItemClick(int index) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, index,
                    new ArrayList<>(Arrays.asList(bitmaps)));
        }
    }

    /**
     * rows = ceil(imageCount / columnCount). Example: 5 images in 3 columns gives 2 rows, so the
     * height is padding + 2 * itemHeight + 1 * verticalSpace. With 0 images the height is just the
     * padding.
     */
    private int getDesireHeight() {
        float count = imageCount + 0f;
        float columns = columnCount;
        float countHeight = count / columns;
        int lineCount = (int) Math.ceil(countHeight);
        return getPaddingTop() + getPaddingBottom() + itemHeight * lineCount + verticalSpace * Math.max(lineCount - 1, 0);
    }

    private void logDebug(String msg) {
        // 不输出日志
    }

    private void logWarning(String msg) {
        // 不输出日志
    }

    /**
     * The badge appears only when more URLs were given than fit in one row (totalCount >
     * columnCount), counting URLs beyond maxImageCount.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        logDebug("onDraw");
        super.onDraw(canvas);
        drawImages(canvas);
        if (showImageCountTip) {
            if (totalCount > columnCount) {
                drawImageCountTip(canvas);
            }
        }
    }

    /**
     * Cell i is at row i / columns and column i % columns, with its left/top at padding + index *
     * (size + spacing). A recycled bitmap is skipped, leaving that cell blank with no placeholder.
     */
    private void drawImages(Canvas canvas) {
        if (imageCount <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int columnCount = this.columnCount;
        if (imageNeedArrange) {
            if (imageCount == 4) {
                columnCount = 2;
            }
        }

        for (int i = 0; i < imageCount; i++) {
            int rowIndex = i / columnCount;
            int columnIndex = i % columnCount;
            int l = left + horizontalSpace * columnIndex + columnIndex * itemWidth;
            int t = top + verticalSpace * rowIndex + rowIndex * itemHeight;
            int cx = l + itemWidth / 2;
            int cy = t + itemHeight / 2;
            // The circle is centred in the cell, and its radius is half the shorter side.
            int radius = Math.min(itemWidth / 2, itemHeight / 2);
            Bitmap bitmap = bitmaps[i];
            int type;
            if (shapeTypes == null) {
                type = 2;
            } else {
                if (i < this.shapeTypes.length) {
                    type = this.shapeTypes[i];
                } else {
                    type = 2;
                }
            }
            if (type == SHAPE_CIRCLE) {
                if (bitmap == null) {
                    canvas.drawCircle(cx, cy, radius, placeholderPaint);
                } else {
                    if (bitmap.isRecycled()) continue;
                    // The shader must be placed at this cell's offset before drawing, because the
                    // one imagePaint is shared by every circular cell.
                    applyBitmapShader(bitmap, l, t);
                    canvas.drawCircle(cx, cy, radius, imagePaint);
                }
            } else {
                if (bitmap == null) {
                    canvas.drawRect(l, t, l + itemWidth, t + itemHeight, placeholderPaint);
                } else {
                    if (bitmap.isRecycled()) continue;
                    Rect rect = new Rect(l, t, itemWidth + l, itemHeight + t);
                    // A null source rect draws the whole bitmap stretched into the cell, so
                    // rectangular cells do not crop.
                    canvas.drawBitmap(bitmap, null, rect, null);
                    logDebug("绘制一次图片 " + i);
                }
            }
        }
    }

    /**
     * Center-crop for circular cells: the bitmap is scaled to cover the cell on its shorter fit,
     * and the overflow is centred. Example: a 400x200 bitmap in a 300x300 cell has 400*300 >
     * 300*200, so scale = 300/200 = 1.5, the scaled width is 600, and translateX = (300 - 600) / 2
     * = -150.
     */
    private void applyBitmapShader(Bitmap bitmap, int offsetX, int offsetY) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale;
        float translateX = 0;
        float translateY = 0;
        if ((bitmapWidth * itemHeight) > (itemWidth * bitmapHeight)) {
            scale = itemHeight / (float) bitmapHeight;
            translateX = (itemWidth - bitmapWidth * scale) * 0.5f;
        } else {
            scale = itemWidth / (float) bitmapWidth;
            translateY = (itemHeight - bitmapHeight * scale) * 0.5f;
        }

        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX + translateX, offsetY + translateY);
        // CLAMP repeats edge pixels, so any area outside the bitmap takes the edge colour instead
        // of tiling.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        imagePaint.setShader(bitmapShader);
    }

    /**
     * Badge geometry is worked out once, on the first draw, from getWidth() at that moment; a
     * later size change does not move it. It sits at the top right with the icon followed by
     * totalCount, and all sizes are raw pixel values.
     */
    private void drawImageCountTip(Canvas canvas) {
        if (!countTipInitialized) {
            countTipInitialized = true;
            countTextPaint = new TextPaint();
            countTextPaint.setAntiAlias(true);
            countTextPaint.setColor(0xFFECEBE8);
            countBgPaint = new Paint();
            countBgPaint.setAntiAlias(true);
            countBgPaint.setColor(0x50000000);
            countBgPaint.setStyle(Paint.Style.FILL);

            countTipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_feed_image_count_tip);
            int iconWidth = countTipBitmap.getWidth();
            int iconHeight = countTipBitmap.getHeight();

            int padding = 12;
            int extraSpace = 6;
            int contentHeight = 16;
            int bottomMargin = 6;
            int width = padding * 2 + iconWidth + padding + extraSpace;


            // Example: a 1080 px view and a 30x30 icon give width = 24 + 30 + 12 + 6 = 72, left =
            // 1080 - 72 - 12 = 996, and bottom = 30 + 16 + 6 = 52.
            float left = this.getWidth() - width - padding;
            float top = bottomMargin;
            float right = left + width;
            float bottom = iconHeight + contentHeight + bottomMargin;
            countBgRect = new RectF(left, top, right, bottom);
            float iconLeft = left + padding;
            float iconTop = top + contentHeight / 2;
            float iconRight = iconLeft + iconWidth;
            float iconBottom = iconTop + iconHeight;
            countIconRect = new RectF(iconLeft, iconTop, iconRight, iconBottom);
            countTextX = countIconRect.right + bottomMargin;

            Rect tb = new Rect();
            countTextPaint.getTextBounds(countText, 0, countText.length(), tb);
            int delta = 8;
            // The text baseline sits 8 px above the background's bottom edge.
            countTextY = countBgRect.bottom - delta;
        }

        if (countBgPaint == null) {
            return;
        }
        if (countTextPaint == null) {
            return;
        }
        if (countTipBitmap == null) {
            return;
        }
        int corner = 4;
        RoundRectDrawer.drawRoundRect(canvas, countBgPaint, countBgRect, corner);
        canvas.drawBitmap(countTipBitmap, null, countIconRect, null);
        canvas.drawText(String.valueOf(totalCount), countTextX,
                countTextY, countTextPaint);
    }

    /**
     * A null shapeTypes makes every cell rectangular.
     */
    public void setImages(String[] urls, int roundSize, ViewGroup parent1) {
        this.setImagesWithTypes(urls, null, roundSize, parent1);
    }

    /**
     * Loading is skipped only when the URL contents match the current ones and every bitmap slot
     * is filled; a slot still waiting for its load also triggers a reload. urls must be non-null,
     * and loads start only for the first imageCount URLs. A non-null parent1 causes an immediate
     * redraw, which shows the placeholders.
     */
    public void setImagesWithTypes(String[] urls, int[] shapeTypes, int roundSize, ViewGroup parent1) {
        boolean needReload = false;
        if (this.imageUrls == null || !Arrays.deepEquals(this.imageUrls, urls)) {
            needReload = true;
        } else {
            if (bitmaps != null) {
                int count = bitmaps.length;
                for (int i = 0; i < count; i++) {
                    if (bitmaps[i] == null) {
                        logWarning("图片被回收了，需要重新加载 " + i);
                        needReload = true;
                        break;
                    }
                }
            } else {
                needReload = true;
            }
        }
        if (!needReload) {
            logDebug("已经绘制图片，无需重新绘制");
            return;
        }
        logDebug("showImages");
        this.imageUrls = urls;
        this.shapeTypes = shapeTypes;

        int temp = imageCount;

        initImageCount(urls.length);

        // A layout is requested only on a count change, since the height and the single-image
        // width depend only on the count.
        if (imageCount != temp) {
            requestLayout();
        }

        if (parent1 != null) {
            invalidate();
        }

        for (int i = 0; i < imageCount; i++) {
            final String item = urls[i];
            loadImage(i, item, roundSize);
        }
    }

    /**
     * Slots are replaced with a fresh null array only when the count is positive. For an empty
     * list the old array stays, but with imageCount 0 nothing is drawn.
     */
    private void initImageCount(int urlCount) {
        totalCount = urlCount;
        imageCount = Math.min(urlCount, maxImageCount);
        countText = urlCount + "";
        if (imageCount > 0) {
            bitmaps = new Bitmap[imageCount];
        }
    }

    /**
     * Glide decodes the URL as a bitmap, center-cropped at a 440 px override size, and hands it to
     * RoundedImageTarget. That target rounds the bitmap and calls onImageLoaded with index i.
     */
    private void loadImage(final int i, final String item, final int roundSize) {
        String keyTag = fixedItemWidth + "---" + itemWidth + "---" + itemHeight;
        Glide.with(GameApplication.getContext()).asBitmap()
                .load(item)
                .centerCrop()
                .override(440)
                .into(new RoundedImageTarget(SquareImageGridLayout.this, i, item));
    }

    /**
     * 图片加载完成后，仅当该位置的地址未变化时才更新并重绘
     */
    final void onImageLoaded(int index, String url, Bitmap bitmap) {
        // The bounds checks cover results that arrive after a newer setImages call has replaced
        // the arrays with shorter ones.
        if (imageUrls == null || imageUrls.length <= index) {
            return;
        }
        if (bitmaps == null || bitmaps.length <= index) {
            return;
        }
        // A late result for a cell whose URL has since changed is dropped, so it cannot overwrite
        // the newer image.
        if (!TextUtils.equals(imageUrls[index], url)) {
            logWarning("取消刷新图片，已经回收");
            return;
        }
        bitmaps[index] = bitmap;
        invalidate();
    }

    /**
     * Paints an opaque rounded rectangle, then draws the source with SRC_IN, which keeps source
     * pixels only where the rectangle was. The corners are left transparent. The output is a new
     * ARGB_8888 bitmap the same size as the input; with roundPx 0 it is a plain copy.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, float roundPx) {
        // 创建一个与原图一样宽高的空白图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 在该图画布上面进行绘制
        Canvas canvas = new Canvas(output);
        // 画笔，
        Paint paint = new Paint();
        // 原图大小的矩形
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 与原图一样大小的矩形
        final RectF rectF = new RectF(rect);
        // 打开抗锯齿
        paint.setAntiAlias(true);
        // 将矩形背景绘制为透明
        canvas.drawARGB(0, 0, 0, 0);
        // 设置该画笔颜色为灰色
        paint.setColor(0xff424242);
        // 根据传入的矩形所有一个圆角矩形(圆形)
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // 将画笔属性设置为SRC_IN 裁切
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 将原图复制到画布（裁切圆角图）
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }


    /**
     * Screen-coordinate cell bounds from the last touch, or null if no touch has been handled yet.
     */
    @Nullable
    public Rect[] getImageBounds() {
        return imageBounds;
    }

    /**
     * @param max 传入最大支持多少张图，小于等于 0 时按 1 处理。
     */
    public void setMaxImageCount(int max) {
        // Applies from the next setImages call; the cells already shown are not trimmed.
        maxImageCount = max > 0 ? max : 1;
    }

    /**
     * 每张图片高度与宽度的比例
     *
     * @param ratio 默认值为 1
     */
    public void setImageRatio(float ratio) {
        // This does not request a layout, so the new ratio applies from the next measure pass.
        this.imageRatio = ratio;
    }

    /**
     * 没有填充图片时的默认背景色
     */
    public void setDefaultImageBgColor(int color) {
        // The placeholder paint is updated and the view redrawn, so empty cells change colour at
        // once.
        this.defaultImageBgColor = color;
        placeholderPaint.setColor(color);
        invalidate();
    }

    /**
     * 每个Item间的横向间距
     */
    public void setHorizontalItemSpace(int horizontalItemSpace) {
        // Spacing is read in onMeasure and drawImages; no layout is requested here.
        this.horizontalSpace = horizontalItemSpace;
    }

    /**
     * 每个Item间的纵向间距
     */
    public void setVerticalItemSpace(int verticalItemSpace) {
        // Like the horizontal setter, this takes effect only at the next measure and draw.
        this.verticalSpace = verticalItemSpace;
    }
}
