/*
 * Draws a rounded-rectangle drop shadow as a background. The paint's own fill is transparent, so
 * only its shadow layer shows, and DST_ATOP keeps it under existing content. setBounds must run
 * before draw, because it creates the rectangle that draw uses.
 */
package com.pelrotia.matchmaker.hongniang.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ShadowDrawable(
    private val cornerRadius: Float,
    private val shadowRadius: Float,
    private val shadowDx: Float,
    private val shadowDy: Float,
    private val shadowColor: Int
) : Drawable() {

    private val paint = Paint()
    /**
     * This is created only in setBounds, so drawing before bounds are set throws because the
     * lateinit field is still unset.
     */
    private lateinit var mRect: RectF

    init {
        paint.color = Color.TRANSPARENT
        paint.isAntiAlias = true
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The rectangle is inset by the blur radius and shifted against the offset so the offset
        // shadow stays inside the bounds. For example, bounds 0,0,100,100 with radius 10, dx 4 and
        // dy 6 give 6,4,86,84.
        mRect = RectF(
            left + shadowRadius - shadowDx,
            top + shadowRadius - shadowDy,
            right - shadowRadius - shadowDx,
            bottom - shadowRadius - shadowDy
        )
    }
}
