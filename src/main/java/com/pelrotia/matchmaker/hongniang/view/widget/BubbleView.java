/*
 * Draws its text inside a filled pill-shaped bubble, with an optional triangular arrow above or
 * below it and an optional border. init reads colours, border width and the arrow's height,
 * direction and position from XML attributes, then fixes the height from font metrics, padding,
 * arrow and border. onMeasure derives the width from the text, and onDraw paints the bubble before
 * the superclass draws the text over it. The border is a larger filled shape drawn first, with the
 * fill drawn on top and inset by the border width.
 */
package com.pelrotia.matchmaker.hongniang.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelrotia.matchmaker.R;

/**
 * @Description:气泡
 */
public class BubbleView extends AppCompatTextView {
    public BubbleView(@NonNull Context context) {
        this(context, null);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 气泡宽度
     */
    private int bubbleWidth;
    /**
     * 气泡高度
     */
    private int bubbleHeight;
    /**
     * 气泡颜色
     */
    private int bubbleColor;
    /**
     * 气泡圆角半径
     */
    private int cornerRadius;
    /**
     * 文字高度，包含上下padding
     */
    private int textHeight;
    /**
     * 三角箭头高度
     */
    private int arrowHeight;
    /**
     * 三角箭头位置，是气泡宽度的百分比
     */
    private float arrowPosition;
    /**
     * 描边色
     */
    private int borderColor;
    /**
     * 描边宽度
     */
    private int borderWidth;
    /**
     * 三角箭头的方向
     */
    private int arrowDirection;
    private Paint fillPaint;
    private Paint borderPaint;

    /**
     * Attributes are read by index 0 to 5 into R.styleable.BubbleView. The defaults are
     * transparent colours, no border, a 30 px arrow, direction 0 (no arrow) and position 0.5.
     * Without attributes every field keeps its Java default of zero.
     */
    public void init(Context context, AttributeSet attributeSet, int defStyle) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BubbleView);
            bubbleColor = typedArray.getColor(0, Color.TRANSPARENT);
            borderColor = typedArray.getColor(1, Color.TRANSPARENT);
            borderWidth = typedArray.getDimensionPixelOffset(2, 0);
            arrowHeight = typedArray.getDimensionPixelOffset(4, 30);
            arrowDirection = typedArray.getInt(3, 0);
            arrowPosition = typedArray.getFloat(5, 0.5f);
            typedArray.recycle();
        }
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // The fill paint must exist before getFontHeight reads its metrics, and it takes the text
        // size current at this moment.
        initFillPaint();
        // height = textHeight + top padding + bottom padding + arrowHeight * 2 + borderWidth * 2
        textHeight = getFontHeight() + getPaddingTop() + getPaddingBottom();
        // arrowHeight is reserved both above and below whatever the direction. Example: font
        // height 40 and padding 10+10 give textHeight 60, and with arrowHeight 30 and borderWidth
        // 2 the height is 60+60+4 = 124.
        bubbleHeight = textHeight + arrowHeight * 2 + borderWidth * 2;
    }

    public void initFillPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setTextSize(getTextSize());
    }

    public void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setDither(true);
    }

    /**
     * The parent's measure specs are not consulted, so the size depends only on the text, padding,
     * border and arrow.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width = textWidth + left padding + right padding + borderWidth * 2
        bubbleWidth = getPaddingStart() + getFontWidth() + getPaddingEnd() + borderWidth * 2;
        setMeasuredDimension(bubbleWidth, bubbleHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble is painted first so the text lands on top.
        drawBubble(canvas);
        super.onDraw(canvas);
    }

    private void drawBubble(Canvas canvas) {
        if (borderColor != Color.TRANSPARENT && borderWidth != 0) {
            initBorderPaint();
            borderPaint.setColor(borderColor);
            // The outer shape is drawn at offset 0 with its radius grown by the border width, so
            // the inset fill leaves an even ring. For textHeight 60 and border 2, the radii are 32
            // and 30.
            cornerRadius = textHeight / 2 + borderWidth;
            drawBubbleBody(canvas, borderPaint, 0);
            drawArrow(canvas, borderPaint, 0);
        }
        cornerRadius = textHeight / 2;
        // Both gradient stops share one colour, so the result is a solid fill.
        fillPaint.setShader(new LinearGradient(0, 0, 0, bubbleHeight, bubbleColor, bubbleColor, Shader.TileMode.REPEAT));
        drawBubbleBody(canvas, fillPaint, borderWidth);
        drawArrow(canvas, fillPaint, borderWidth);
    }

    /**
     * Inset by offset on all four sides, with arrowHeight also skipped at the top and bottom. At
     * offset borderWidth the body is exactly textHeight tall.
     */
    private void drawBubbleBody(Canvas canvas, Paint paint, int offset) {
        float rectLeft = offset;
        float rectTop = offset + arrowHeight;
        float rectRight = bubbleWidth - offset;
        float rectBottom = bubbleHeight - arrowHeight - offset;
        canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, cornerRadius, cornerRadius, paint);
    }

    /**
     * Direction 1 points up and 2 points down; any other value draws nothing. Example: width 200,
     * position 0.5, arrow 30, offset 0 gives (70,30), (100,0), (130,30). offset/2 uses integer
     * division.
     */
    private void drawArrow(Canvas canvas, Paint paint, int offset) {
        Path path = new Path();
        switch (arrowDirection) {
            case 1:
                path.moveTo(bubbleWidth * arrowPosition - arrowHeight + offset / 2, arrowHeight + offset);
                path.lineTo(bubbleWidth * arrowPosition, offset + offset / 2);
                path.lineTo(bubbleWidth * arrowPosition + arrowHeight - offset / 2, arrowHeight + offset);
                break;
            case 2:
                float bottomLeftX = bubbleWidth * arrowPosition - arrowHeight + offset / 2;
                float bottomRightX = bubbleWidth * arrowPosition + arrowHeight - offset / 2;
                path.moveTo(bottomLeftX, bubbleHeight - arrowHeight - offset);
                path.lineTo(bubbleWidth * arrowPosition, bubbleHeight - offset - offset / 2);
                path.lineTo(bottomRightX, bubbleHeight - arrowHeight - offset);
                break;
            default:
                return;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * @return 文字高度
     */
    private int getFontHeight() {
        Paint.FontMetrics metrics = fillPaint.getFontMetrics();
        // ascent is negative, so the difference is the full glyph height, rounded.
        return Math.round(metrics.descent - metrics.ascent);
    }

    /**
     * @return 文字宽度
     */
    private int getFontWidth() {
        // The measured width is truncated toward zero.
        return (int) fillPaint.measureText(getText().toString());
    }

    /**
     * 设置填充色
     *
     * @param backgroundRes
     */
    public void setBubbleColor(@ColorRes int backgroundRes) {
        bubbleColor = ContextCompat.getColor(getContext(), backgroundRes);
        invalidate();
    }

    /**
     * 设置描边
     *
     * @param resId      描边颜色
     * @param borderSize 描边宽度
     */
    public void setBorder(@ColorRes int resId, @Px int borderSize) {
        // Only a redraw is requested. bubbleHeight keeps the value computed in init.
        borderColor = ContextCompat.getColor(getContext(), resId);
        borderWidth = borderSize;
        invalidate();
    }
}
