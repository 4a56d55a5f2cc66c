/*
 * Static Android bitmap helpers that decode image files, content URIs and resources into bitmaps
 * bounded by a target size, crop or round them, rotate them by EXIF orientation, and encode or
 * rewrite them. Most decoders first run BitmapFactory with inJustDecodeBounds to read the
 * dimensions without allocating pixels. They then pick an inSampleSize from those dimensions,
 * decode a subsampled bitmap, and scale it exactly with a Matrix or createScaledBitmap.
 * rotateByExif and the private getExifRotation give orientation correction to the file-based
 * decoders. The class keeps no state, but several methods recycle a bitmap they were given, so
 * callers must use only the returned reference afterwards.
 */
package com.pelrotia.matchmaker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.StreamUtils;
import com.talvetra.mmutil.log.Log4Android;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    /**
     * Encodes at JPEG quality 100 into memory; a null bitmap gives null instead of an exception.
     */
    public static byte[] toJpegBytes(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Any Throwable, OutOfMemoryError included, is turned into null, so callers cannot tell a
     * missing file from a failed decode.
     */
    public static Bitmap decodeFile(String imagePath) {
        try {
            return BitmapFactory.decodeFile(imagePath);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Decodes a file to roughly deviceWidth x deviceHeight, fitting the longer edge and applying
     * EXIF rotation; both device values are divisors and must be nonzero.
     */
    public static Bitmap decodeScaledFile(String fileName, int deviceWidth, int deviceHeight) {
        // Get the dimensions of the bitmap
        Bitmap scaledBitmap = null;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, bmOptions);
        int bitmapWidth = bmOptions.outWidth;
        int bitmapHeight = bmOptions.outHeight;

        int sample;
        // 解析大图，根据边缩进图片
        if (bitmapWidth > bitmapHeight) {
            sample = bitmapWidth / deviceWidth;
        } else {
            sample = bitmapHeight / deviceHeight;
        }
        // Integer division gives 0 when the image is smaller than the device, so it is raised to 1
        // for a full-size decode.
        if (sample < 1) {
            sample = 1;
        }
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = sample;

        Bitmap tmp = BitmapFactory.decodeFile(fileName, bmOptions);
        if (tmp == null) {
            return null;
        }

        int imgWidth = tmp.getWidth();
        int imgHeight = tmp.getHeight();
        // Only when both edges are already under the target is the decoded bitmap returned as is,
        // and in that case no EXIF rotation is applied.
        if (imgWidth < deviceWidth && imgHeight < deviceHeight) {
            scaledBitmap = tmp;
        } else {
            float scaleFactor;

            // The factor fits the longer edge exactly: continuing the example, the 2000x1500
            // subsampled bitmap gets 1080 / 2000 = 0.54 and becomes 1080x810 before rotation.
            if (imgWidth > imgHeight) {
                scaleFactor = deviceWidth / (float) imgWidth;
            } else {
                scaleFactor = deviceHeight / (float) imgHeight;
            }

            // scale and rotate by the EXIF orientation
            Matrix matrix = new Matrix();

            int degrees = 0;
            // getExifRotation logs its own errors and returns 0, so the image still comes back,
            // only unrotated.
            try {
                degrees = getExifRotation(fileName);
            } catch (IOException e) {
                Log4Android.getInstance().logException(e);
            }
            // Scaling is posted before rotation, so the factor refers to the stored edges; a 90 or
            // 270 degree rotation then swaps the output's width and height.
            matrix.postScale(scaleFactor, scaleFactor);
            matrix.postRotate(degrees);

            scaledBitmap = Bitmap.createBitmap(tmp, 0, 0, imgWidth, imgHeight, matrix, true);
            // The temporary is recycled only when createBitmap produced a separate bitmap;
            // otherwise recycling it would destroy the result.
            if (scaledBitmap != tmp) {
                tmp.recycle();
            }
        }

        return scaledBitmap;
    }

    /**
     * 裁剪图片的中间部分
     * 若 oriPicFileName 对应的文件存在，则直接解码该文件
     *
     * @param fileName
     * @param scaleWidth     大于 0 时，其一半加到裁剪区域的上下两侧
     * @param oriPicFileName
     * @return
     */
    public static Bitmap decodeCenterRegion(String fileName, int scaleWidth, String oriPicFileName) {
        // Declared outside the try so the catch can return it, which is null when the failure
        // happened before decodeRegion finished.
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, bmOptions);

            int bitmapWidth = bmOptions.outWidth;
            int bitmapHeight = bmOptions.outHeight;

            // The region is a square of side 2 * cutWidth around the center, stretched vertically
            // by half of scaleWidth on each side. Example: 4000x3000 with scaleWidth 200 gives
            // center (2000, 1500), cutWidth 1500 and half-extra 100, so left 500, right 3500, top
            // -100 clamped to 0, bottom 3100 clamped to 3000.
            int centerX = bitmapWidth / 2;
            int centerY = bitmapHeight / 2;
            // Only positive values are halved; zero adds no vertical extension.
            if (scaleWidth > 0) {
                scaleWidth /= 2;
            }
            // half of the cut size, at most 1500
            int cutWidth = 1500;
            // cutWidth is half the crop width, capped at 1500; for images up to 3000 px wide it
            // equals centerX, so the crop spans the full width.
            if (centerX <= 1500) {
                cutWidth = centerX;
            }
            int left = centerX - cutWidth;
            int right = centerX + cutWidth;
            int top = centerY - cutWidth - scaleWidth;
            int bottom = centerY + cutWidth + scaleWidth;

            // Only top and bottom need clamping: cutWidth never exceeds centerX, so left is at
            // least 0 and right at most twice centerX, which is within the width.
            if (top < 0) {
                top = 0;
            }
            if (bottom > bitmapHeight) {
                bottom = bitmapHeight;
            }

            // An existing fallback file skips the region decode entirely and is decoded whole,
            // ignoring the computed rectangle and sample size.
            if (!StringUtils2.isEmpty(oriPicFileName)) {
                File tempFile = new File(oriPicFileName);
                if (tempFile.exists()) {
                    return BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                }
            }

            // The stream is opened only after the fallback check, and the finally block closes it
            // on every path.
            fileInputStream = new FileInputStream(fileName);
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(fileInputStream, false);
            bmOptions.inJustDecodeBounds = false;
            // A crop narrower than 1100 px (cutWidth below 550) is subsampled by 2, anything wider
            // by 8, so a 3000 px wide crop comes back about 375 px wide.
            if (cutWidth < 550) {
                bmOptions.inSampleSize = 2;
            } else {
                bmOptions.inSampleSize = 8;
            }

            bitmap = bitmapRegionDecoder.decodeRegion(new Rect(left, top, right, bottom), bmOptions);
            bitmapRegionDecoder.recycle();

            return bitmap;

        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
            return bitmap;
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
        }

    }

    /**
     * Decodes through the Resources from DisplayUtils; any Throwable becomes null.
     */
    public static Bitmap decodeResource(int resId) {
        try {
            return BitmapFactory.decodeResource(DisplayUtils.getResources(), resId);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Rasterizes the drawable at its intrinsic size, which must be positive for createBitmap.
     * Opaque drawables get RGB_565 at 2 bytes per pixel, and others get ARGB_8888 so they keep
     * alpha.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        final Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds stay changed after this call, which affects any other user of the
        // same drawable.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * From KitKat on, getAllocationByteCount counts the whole allocation, including memory reused
     * from a larger bitmap. Earlier it is rowBytes * height: for a 100x100 ARGB_8888 bitmap that
     * is 400 * 100 = 40000 bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Runs a bounds-only decode and returns the decoder's reported MIME type, which is null when
     * the file cannot be decoded.
     */
    private static String getMimeType(String filePath) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        //要求解码器只返回图片的尺寸信息
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bitmapOptions);
        //要返回的图片类型，如果不能返回就返回null
        String mimeType = bitmapOptions.outMimeType;
        return mimeType;
    }


    /**
     * Maps the EXIF orientation tag to clockwise degrees; mirrored or unknown orientations give 0.
     * Every exception is caught, logged and turned into 0, so the declared IOException never
     * leaves this method.
     */
    private static int getExifRotation(String fileName) throws IOException {
        try {
            ExifInterface exif = new ExifInterface(fileName);

            // Getting orientation info using ExifInterface
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Converting orientation to angle
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                default:
                    return 0;
            }
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
        return 0;
    }

    /**
     * Draws an antialiased filled circle of diameter d on a transparent square bitmap; d must be
     * positive.
     */
    public static Bitmap createCircleBitmap(int d, int color) {
        Bitmap bitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        // Using a float half keeps odd sizes centered: d = 25 gives center and radius 12.5.
        float r = d / 2f;
        c.drawCircle(r, r, r, p);
        return bitmap;
    }

    /**
     * Masks a copy of the bitmap to a rounded rectangle, using the diameter argument as both
     * corner radii. The output is ARGB_8888 at the input's size, and the input is neither changed
     * nor recycled.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, float diameter) {
        if (bitmap == null) return null;
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clearing to fully transparent makes every pixel outside the mask stay transparent in the
        // result.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the mask's alpha matters; this opaque color makes the inside of the shape fully
        // opaque.
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, diameter, diameter, paint);
        // With SRC_IN, the next draw keeps source pixels only where the mask was painted, weighted
        // by the mask's antialiased alpha, which smooths the edges.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Per-corner rounding; if all four radii are equal it delegates to the single-radius version.
     */
    public static Bitmap toRoundedCornerBitmap(Bitmap bitmap, int topleft, int bottomleft, int topright, int bottomright) {
        if (bitmap == null) return null;
        if (topleft == bottomleft && topleft == topright && topright == bottomright) {
            return toRoundedBitmap(bitmap, topleft);
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // The mask is built as a union. The big rectangle rounds every corner with the largest
        // radius, and each quadrant rectangle then fills its own outer corner back in down to that
        // corner's radius. With topleft 0 and the others 20, only the top-left corner ends up
        // square.
        int diameter = Math.max(topleft, bottomleft);
        diameter = Math.max(diameter, topright);
        diameter = Math.max(diameter, bottomright);
        canvas.drawRoundRect(rectF, diameter, diameter, paint);

        final RectF rectleftTop = new RectF(0, 0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        final RectF rectleftBottom = new RectF(0, bitmap.getHeight() / 2, bitmap.getWidth() / 2, bitmap.getHeight());
        final RectF rectrightTop = new RectF(bitmap.getWidth() / 2, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
        final RectF rectrightBottom = new RectF(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectleftTop, topleft, topleft, paint);
        canvas.drawRoundRect(rectleftBottom, bottomleft, bottomleft, paint);
        canvas.drawRoundRect(rectrightTop, topright, topright, paint);
        canvas.drawRoundRect(rectrightBottom, bottomright, bottomright, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Forwards unchanged to decodeUriScaled.
     */
    public static Bitmap getImageResize(ContentResolver cr, Uri uri, int dstWidth, int dstHeight) {
        return decodeUriScaled(cr, uri, dstWidth, dstHeight);
    }

    /**
     * The URI is opened twice, once for bounds and once for pixels, because the first stream is
     * consumed. Any Throwable is swallowed and null is returned.
     */
    public static Bitmap decodeUriScaled(ContentResolver cr, Uri uri, int dstWidth, int dstHeight) {
        Bitmap scaledBitmap = null;
        InputStream in = null;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            in = cr.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bmOptions);
            int bitmapWidth = bmOptions.outWidth;
            int bitmapHeight = bmOptions.outHeight;
            in.close();

            // An image already within the target in both dimensions is decoded at full size and
            // not rescaled.
            if (bitmapWidth > dstWidth || bitmapHeight > dstHeight) {
                int sample = 1;
                // Finds the smallest divisor that brings both edges within bounds, then backs off
                // by one so at least one edge still exceeds the target, leaving the exact fit to
                // createScaledBitmap. Example: 4000x3000 into 1080x1080 reaches 4 (1000x750), and
                // backing off gives 3, which the decoder rounds down to 2, so it decodes
                // 2000x1500.
                while (true) {
                    if (bitmapWidth / sample > dstWidth || bitmapHeight / sample > dstHeight) {
                        sample++;
                    } else {
                        break;
                    }
                }

                sample -= 1;
                bmOptions.inSampleSize = sample;
                bmOptions.inJustDecodeBounds = false;
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bmOptions.inPurgeable = true;
                in = cr.openInputStream(uri);
                Bitmap tmp = BitmapFactory.decodeStream(in, null, bmOptions);
                if (tmp != null) {
                    //返回缩放后的图片
                    double width = tmp.getWidth();
                    double targetWidth = dstWidth;
                    double height = tmp.getHeight();
                    double targetHeight = dstHeight;
                    // Fits inside the box and keeps the aspect ratio, with the larger of the two
                    // ratios deciding. Continuing the example, 2000/1080 = 1.85 beats 1500/1080 =
                    // 1.39, so width governs and height becomes 1080 / 2000 * 1500 = 810, giving
                    // 1080x810.
                    if (width / targetWidth < height / targetHeight) {
                        targetWidth = targetHeight / height * width;
                    } else {
                        targetHeight = targetWidth / width * height;
                    }

                    int w = Math.round((float) targetWidth);
                    int h = Math.round((float) targetHeight);
                    Bitmap result = Bitmap.createScaledBitmap(tmp, w, h, true);
                    tmp.recycle();
                    scaledBitmap = result;
                }
            } else {
                bmOptions.inJustDecodeBounds = false;
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                in = cr.openInputStream(uri);
                scaledBitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                in.close();
            }
        } catch (Throwable e) {
        } finally {
            StreamUtils.closeQuietly(in);
        }
        return scaledBitmap;
    }

    /**
     * Scales so the longer edge equals size and keeps the aspect ratio; a bitmap already at that
     * size is returned unchanged. When b is set, the input is recycled after the new bitmap is
     * made.
     */
    public static Bitmap scaleToSize(final Bitmap bitmap, final int size, final boolean b) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSize = width > height ? width : height;
        if (maxSize == size) return bitmap;
        float scaleWidth, scaleHeight;
        float r = width / (float) height;
        // The short edge is truncated to whole pixels before its factor is computed: 800x600 to
        // size 400 gives r = 1.333, scaledHeight (int) 300.0 = 300, and factors of 0.5 on both
        // axes, so the output is 400x300.
        if (width >= height) {
            scaleWidth = (float) size / width;
            int scaledHeight = (int) (size / r);
            scaleHeight = scaledHeight / (float) height;
        } else {
            scaleHeight = (float) size / height;
            int scaledWidth = (int) (size * r);
            scaleWidth = scaledWidth / (float) width;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        final Bitmap bmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (bitmap != null && b) {
            bitmap.recycle();
        }
        return bmap;
    }

    /**
     * Center-crops and scales the image to a 150x150 square, then writes it as JPEG quality 85
     * next to the original under the same name plus "_". It returns that file, or null after
     * logging any Throwable.
     */
    public static File compressImageFile(File imageFile) {
        File compressImageFile;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imageFile.getPath(), bmOptions);

            Bitmap tmp = BitmapFactory.decodeFile(imageFile.getPath());

            final Bitmap scaledBitmap = cropToSquare(tmp, 150, true);

            compressImageFile = new File(imageFile.getParent(), imageFile.getName() + "_");

            FileOutputStream imageFileOutStream = new FileOutputStream(compressImageFile);

            if (scaledBitmap != null) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, imageFileOutStream);
                scaledBitmap.recycle();
            }
            StreamUtils.closeQuietly(imageFileOutStream);
        } catch (Throwable e) {
            Log4Android.getInstance().logException(e);
            return null;
        }

        return compressImageFile;
    }

    /**
     * Crops the largest centered square and scales it to size px per side in one createBitmap
     * call. Example: 600x400 with size 150 gives minSize 400, left 100, top 0 and scale 0.375.
     * When b is set and the result's hashCode differs, the input is recycled.
     */
    public static Bitmap cropToSquare(final Bitmap bitmap, final float size, final boolean b) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int minSize = w > h ? h : w;

        final Bitmap bmap;
        Matrix matrix = new Matrix();
        float scale = size / minSize;
        matrix.setScale(scale, scale);

        int left = (w - minSize) / 2;
        int top = (h - minSize) / 2;

        bmap = Bitmap.createBitmap(bitmap, left, top, minSize, minSize, matrix, true);
        if (bmap.hashCode() != bitmap.hashCode() && b) {
            bitmap.recycle();
        }

        return bmap;
    }

    /**
     * Reports true both for a WebP MIME type and when no MIME type could be read at all.
     */
    public static boolean isWebp(String imagePath) {
        String mineType = getMimeType(imagePath);
        boolean bWebpImage = false;
        if (TextUtils.isEmpty(mineType)) {
            bWebpImage = true;
        } else if ("image/webp".equalsIgnoreCase(mineType)) {
            bWebpImage = true;
        }

        return bWebpImage;
    }

    /**
     * Paths that name an existing file go to decodeFileSampled, which applies EXIF rotation; other
     * URIs go through the ContentResolver. A null result above 480 * 480 pixels is retried with
     * both limits cut by 200 and floored at 480. For example, 1080x1920 steps through 880x1720 and
     * on down to 480x480, where the area test fails and recursion ends.
     */
    public static Bitmap loadUriThumbnail(final Uri imageUri, final Context ctx, final int MAX_WIDTH, final int MAX_HEIGHT) {
        Bitmap result;
        if (imageUri.getPath().startsWith("file://")
                || new File(imageUri.getPath()).exists()) {
            result = decodeFileSampled(new File(imageUri.getPath()), MAX_WIDTH, MAX_HEIGHT);
        } else {
            result = decodeUriScaled(ctx.getContentResolver(), imageUri, MAX_WIDTH, MAX_HEIGHT);
        }

        if (result == null && MAX_WIDTH * MAX_HEIGHT > 480 * 480) {
            int newWidth = MAX_WIDTH - 200;
            int newHeight = MAX_HEIGHT - 200;
            int k = 480;
            newWidth = newWidth < k ? k : newWidth;
            newHeight = newHeight >= k ? newHeight : k;
            // Asks for a collection before the smaller retry; this is only a hint to the runtime.
            System.gc();
            return loadUriThumbnail(imageUri, ctx, newWidth, newHeight);
        }

        return result;
    }

    /**
     * Uses the same back-off sampling and box fit as decodeUriScaled, then EXIF rotation. Example:
     * 3000x2000 into 1000x1000 reaches sample 3 and backs off to 2, decoding 1500x1000. Width
     * governs (1.5 against 1.0), so the height becomes 666.67, rounded to 667, for a 1000x667
     * result.
     */
    public static Bitmap decodeFileSampled(File imageFile, int MAX_WIDTH, int MAX_HEIGHT) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int w = options.outWidth;
        int h = options.outHeight;

        int sample = 1;
        while (true) {
            if (w / sample > MAX_WIDTH || h / sample > MAX_HEIGHT) {
                sample++;
            } else {
                break;
            }
        }

        Bitmap img;
        // A sample of 1 means the image already fits, so it is decoded at full size without
        // rescaling.
        if (sample > 1) {
            sample -= 1;
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sample;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decodeOptions.inPurgeable = true;

            Bitmap tmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), decodeOptions);
            if (tmp == null) {
                return null;
            }
            //返回缩放后的图片
            double width = tmp.getWidth();
            double targetWidth = MAX_WIDTH;
            double height = tmp.getHeight();
            double targetHeight = MAX_HEIGHT;
            if (width / targetWidth < height / targetHeight) {
                targetWidth = targetHeight / height * width;
            } else {
                targetHeight = targetWidth / width * height;
            }

            int scaledWidth = Math.round((float) targetWidth);
            int scaledHeight = Math.round((float) targetHeight);
            final Bitmap bmpSrc = Bitmap.createScaledBitmap(tmp, scaledWidth, scaledHeight, true);
            tmp.recycle();

            System.gc();

            img = bmpSrc;
        } else {
            img = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }

        // Rotation runs after the fit, so the box bounds the stored orientation; a 90 degree image
        // comes back with width and height swapped relative to the limits.
        img = rotateByExif(img, imageFile);

        return img;
    }

    /**
     * Reads only the bounds and returns true when either edge exceeds MAX_LENGHT.
     */
    public static boolean needsOptimizeEmotionSize(File imagePath, int MAX_LENGHT) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath.getAbsolutePath(), options);
        Log4Android.getInstance().log("kai-------needOptimizeEmotionSize SIZE " + options.outWidth + ":" + options.outHeight);
        if (options.outHeight > MAX_LENGHT || options.outWidth > MAX_LENGHT) {
            return true;
        }

        return false;
    }

    /**
     * Every branch that passes returns true, so the result is true exactly when the longer edge
     * exceeds the smaller of MAX_LENGHT and SMALL.
     */
    public static boolean needsOptimizeImageSize(File imagePath, int MAX_LENGHT, int SMALL) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath.getAbsolutePath(), options);
        Log4Android.getInstance().log("kai-------needOptimizeImageSize SIZE " + options.outWidth + ":" + options.outHeight);
        if (options.outHeight > MAX_LENGHT) {
            return true;
        } else if (options.outHeight > SMALL) {
            return true;
        } else if (options.outWidth > MAX_LENGHT) {
            return true;
        } else if (options.outWidth > SMALL) {
            return true;
        }

        return false;
    }

    /**
     * Here w is the shorter edge and h the longer; the longer edge is tested against MAX_HEIGHT
     * first, then the shorter against MAX_WIDTH. Example: 4000x3000 with limits 1280x720 gives
     * scale 4000 / 1280 = 3.125 and a target of 1280x960.
     */
    public static Bitmap decodeFitted(File imageFile, int MAX_WIDTH, int MAX_HEIGHT) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int w = options.outHeight <= options.outWidth ? options.outHeight : options.outWidth;
        int h = options.outHeight <= options.outWidth ? options.outWidth : options.outHeight;
        float scale = 1;
        if (h >= MAX_HEIGHT) {
            scale = h / (float) MAX_HEIGHT;
        } else if (w > MAX_WIDTH) {
            scale = w / (float) MAX_WIDTH;
        }

        int scaledWidth = (int) (options.outWidth / scale);
        int scaledHeight = (int) (options.outHeight / scale);

        final Bitmap tmp;
        // Above a factor of 2 the decode is subsampled by the truncated scale (3 here, rounded
        // down by the decoder to 2), and createScaledBitmap then produces the exact target size.
        if (scale > 2) {
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = (int) scale;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            tmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), decodeOptions);
        } else {
            tmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }
        if (tmp == null) {
            return null;
        }
        //返回缩放后的图片
        final Bitmap bmpSrc = Bitmap.createScaledBitmap(tmp, scaledWidth, scaledHeight, true);
        // The intermediate is recycled unless it equals the scaled result.
        if (!tmp.equals(bmpSrc) && !tmp.isRecycled()) {
            tmp.recycle();
        }
        Bitmap outputBmp;
        // A null or recycled scaled bitmap falls back to a full-resolution decode of the file.
        if (bmpSrc == null) {
            outputBmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } else if (bmpSrc.isRecycled()) {
            outputBmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } else {
            outputBmp = bmpSrc;
        }

        outputBmp = rotateByExif(outputBmp, imageFile);
        return outputBmp;
    }

    /**
     * When the EXIF rotation is nonzero, it returns a new rotated bitmap and recycles the input,
     * so callers must keep only the returned reference; a rotation of 0 returns the input as is.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, File imageFile) {
        if (bitmap == null)
            return null;

        final String filePath = imageFile.getAbsolutePath();
        try {
            final int degree = getExifRotation(filePath);
            if (degree != 0) {
                Matrix rotateMatrix = new Matrix();
                rotateMatrix.postRotate(degree);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, rotateMatrix, true);
                bitmap.recycle();
                bitmap = tmp;
            }
        } catch (IOException e) {
            Log4Android.getInstance().logException(e);
        }

        return bitmap;
    }

    /**
     * Scales both axes by the same factor, so 0.5 turns 200x100 into 100x50; the source is not
     * recycled.
     */
    public static Bitmap scaleBitmap(@NonNull final Bitmap src, float scale) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return dst;
    }

    /**
     * Stretches to exactly dstWidth x dstHeight without keeping the aspect ratio, so 200x100 to
     * 100x100 uses factors of 0.5 across and 1.0 down.
     */
    public static Bitmap scaleBitmapTo(final Bitmap bitmap, int dstWidth, int dstHeight) {
        if (bitmap == null)
            return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float)dstWidth)/w, ((float)dstHeight)/h);
        final Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return out;
    }
}
