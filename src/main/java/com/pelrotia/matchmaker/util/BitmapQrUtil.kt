/*
 * Composes bitmaps: each public drawing method copies a source bitmap onto a new ARGB_8888 bitmap
 * of the same size and paints the watermark bitmap over it at fixed pixel offsets from the bottom
 * edge, and drawInviteCard also adds an optional avatar and two bold white text lines.
 * toRoundBitmap works apart from those: it crops the centred square of an image, masks it to a
 * circle and hands the result to scaleBitmap for a fixed 98 by 98 size. The drawing methods return
 * null for a null source and do not recycle their inputs.
 */
package com.pelrotia.matchmaker.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

class BitmapQrUtil {
    companion object {
        /**
         * Stretches to exactly targetWidth by targetHeight with separate x and y ratios, so aspect
         * ratio is not kept; 200 by 200 to 98 by 98 gives 0.49 on both axes. The input is recycled
         * afterwards, so callers must not reuse it.
         */
        private fun scaleBitmap(bitmap: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
            var bitmap = bitmap ?: return null
            val bmpH = bitmap.height
            val bmpW = bitmap.width
            // 计算缩放的比率
            val scaleW = targetWidth / bmpW.toFloat()
            val scaleH = targetHeight / bmpH.toFloat()

            //获取想要缩放的matrix
            val matrix = Matrix()
            matrix.postScale(scaleW, scaleH)

            //获取新的bitmap
            val bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bmpW, bmpH, matrix, false)
            // 回收原bitmap
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return bitmapNew
        }

        /**
         * @param src
         * 被添加水印的bitmap资源
         * @param watermark
         * 水印的bitmap
         * @return 含有水印的bitmap
         */
        fun drawWatermark(src: Bitmap?, watermark: Bitmap): Bitmap? {
            if (src == null) {
                return null
            }
            val srcW = src.width
            val srcH = src.height
            val markW = watermark.width
            val markH = watermark.height
            // With a 1080 by 1920 source and a 300 by 300 watermark, the mark is centred at x =
            // 390 and its top sits at y = 1920 - 300 - 250 = 1370.
            val newBitmap = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888) //创建和原图一样大小的图片
            val paint = Paint()
            val canvas = Canvas(newBitmap) //创建canvas
            // draw src into
            canvas.drawBitmap(src, 0f, 0f, paint) // 在 0，0位置开始画入src
            // draw watermark into 底部居中
            canvas.drawBitmap(watermark, (srcW - markW) / 2.toFloat(), srcH - markH - 250.toFloat(), paint) // 在src的底部居中画入水印
            canvas.save()
            canvas.restore()
            return newBitmap
        }


        /**
         * Only the watermark is placed relative to the source size, centred 5 px right of the
         * middle with its bottom 125 px above the source's bottom; the avatar x and both text
         * positions are fixed pixels.
         */
        fun drawInviteCard(src: Bitmap?, watermark: Bitmap, avatar: Bitmap?, invitCode: String, name: String): Bitmap? {
            if (src == null) {
                return null
            }
            val srcW = src.width
            val srcH = src.height
            val markW = watermark.width
            val markH = watermark.height
            val newBitmap = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888) //创建和原图一样大小的图片
            val paint = Paint()

            paint.isAntiAlias = true  //抗锯齿
            val canvas = Canvas(newBitmap) //创建canvas
            // draw src into
            canvas.drawBitmap(src, 0f, 0f, paint) // 在 0，0位置开始画入src
            // draw watermark into 底部二维码
            canvas.drawBitmap(watermark, (srcW - markW) / 2.toFloat() + 5, srcH - markH - 125.toFloat(), paint) // 在src的底部居中画入二维码


            if (avatar != null) {
                // The avatar is drawn at its own size with its top-left at x = 100, y = srcH -
                // markH - 270.
                canvas.drawBitmap(avatar, 200 / 2.toFloat(), srcH - markH - 120 - 150.toFloat(), paint) // 画头像
            }

            //画名字
            val paintTitle = Paint()
            paintTitle.typeface = Typeface.DEFAULT_BOLD
            paintTitle.style = Paint.Style.FILL //充满
            paintTitle.textSize = 28f //字体大小
            paintTitle.color = Color.parseColor("#ffffff")
            paintTitle.isAntiAlias = true  //抗锯齿
            // drawText puts the text baseline at y, left-aligned by default: the name line starts
            // at 220, 1022 and the invite code line at 260, 558.
            canvas.drawText("$name 邀请您一起加入", 440 / 2.toFloat(), 2044 / 2.toFloat(), paintTitle)

            //画邀请码
            canvas.drawText("我的邀请码：$invitCode", 520 / 2.toFloat(), 1116 / 2.toFloat(), paintTitle)

            canvas.save()
            canvas.restore()
            return newBitmap
        }


        /**
         * A 1080 by 1920 source with a 200 by 200 mark puts the mark's top-left at 836, 1670,
         * which is 44 px from the right and 50 px from the bottom.
         */
        fun drawCornerWatermark(src: Bitmap?, watermark: Bitmap): Bitmap? {
            if (src == null) {
                return null
            }
            val width = src.width
            val height = src.height
            val markW = watermark.width
            val markH = watermark.height
            val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) //创建和原图一样大小的图片
            val paint = Paint()

            paint.isAntiAlias = true  //抗锯齿
            val canvas = Canvas(newBitmap) //创建canvas
            // draw src into
            canvas.drawBitmap(src, 0f, 0f, paint) // 在 0，0位置开始画入src
            // draw watermark into 右下角


            canvas.drawBitmap(watermark, width - markW - 44.toFloat(), height - markH - 50.toFloat(), paint) // 在src的右下角画入水印

            val paintTitle = Paint()
            paintTitle.typeface = Typeface.DEFAULT_BOLD
            paintTitle.style = Paint.Style.FILL //充满
            paintTitle.textSize = 28f //字体大小
            paintTitle.color = Color.parseColor("#ffffff")
            paintTitle.isAntiAlias = true  //抗锯齿
            canvas.save()
            canvas.restore()
            return newBitmap
        }


        /**
         * Keeps the largest square: 300 by 200 gives roundPx 100, clip 50, a source rect of
         * 50..250 by 0..200 and a 200 by 200 output, later scaled to 98 by 98. A tall image is cut
         * from its top, not centred.
         */
        fun toRoundBitmap(bitmap: Bitmap): Bitmap? {
            val width = bitmap.width
            val height = bitmap.height
            val roundPx: Float
            val left: Float
            val top: Float
            val right: Float
            val bottom: Float
            val dst_left: Float
            val dst_top: Float
            val dst_right: Float
            val dst_bottom: Float
            if (width <= height) {
                roundPx = width / 2f
                top = 0f
                bottom = width.toFloat()
                left = 0f
                right = width.toFloat()
                dst_left = 0f
                dst_top = 0f
                dst_right = width.toFloat()
                dst_bottom = width.toFloat()
            } else {
                roundPx = height / 2f
                // An odd difference is truncated by toInt: 301 by 200 gives clip 50.5 and a source
                // rect of 50..250.
                var clip = (width - height) / 2f
                left = clip
                right = width - clip
                top = 0f
                bottom = height.toFloat()
                dst_left = 0f
                dst_top = 0f
                dst_right = height.toFloat()
                dst_bottom = height.toFloat()
            }
            val output = Bitmap.createBitmap(dst_right.toInt(), dst_bottom.toInt(),
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            val src = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            val dst = Rect(dst_left.toInt(), dst_top.toInt(), dst_right.toInt(), dst_bottom.toInt())
            //使用RectF得到更平滑的形状
            val rectF = RectF(dst)
            paint.isAntiAlias = true// 设置画笔无锯齿
            canvas.drawARGB(0, 0, 0, 0) // 填充整个Canvas
            paint.setColor(-0xbdbdbe) // 画笔颜色为深灰色
            // A radius of half the side makes the round rect a full circle; only its alpha
            // matters, since SRC_IN then keeps bitmap pixels just where the circle was drawn and
            // leaves the transparent fill elsewhere.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)// 上面设置的是抗锯齿去抠图 然后设置背景颜色 后绘制圆角矩形
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))//SRC_IN两张图片相交的部分显示上层的,下层的也保持原位置不动
            canvas.drawBitmap(bitmap, src, dst, paint)
            return scaleBitmap(output, 98, 98)
        }

    }


}
