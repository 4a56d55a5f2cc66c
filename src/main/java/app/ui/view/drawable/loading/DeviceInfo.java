/*
 * Loading spinner drawable. It draws a 270-degree arc with round caps, centred in its bounds.
 * While running, it turns the arc 10 degrees per tick by scheduling itself as a Runnable. start
 * and stop toggle running and add or remove that callback. run advances startAngle, invalidates
 * and reschedules, and draw reads the new angle on the next frame.
 */
package app.ui.view.drawable.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class DeviceInfo extends Drawable implements Animatable, Runnable {

    /**
     * About one frame at 60 Hz. At 10 degrees per tick, a full turn takes 36 ticks, roughly 576
     * ms.
     */
    private static final long FRAME_DELAY = 16;
    private static final float DEGREES_PER_FRAME = 10f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float startAngle;
    private boolean running;

    public DeviceInfo(int color, int strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is a quarter of the smaller side. For bounds of 200 by 100, size is 25, so
        // the arc spans half the height.
        float size = Math.min(bounds.width(), bounds.height()) / 4f;
        // Insetting by half the stroke keeps the stroke inside that radius. With stroke width 10,
        // the path radius becomes 25 minus 5, which is 20.
        float half = paint.getStrokeWidth() / 2f;
        arcBounds.set(bounds.exactCenterX() - size + half, bounds.exactCenterY() - size + half,
                bounds.exactCenterX() + size - half, bounds.exactCenterY() + size - half);
        canvas.drawArc(arcBounds, startAngle, SWEEP_ANGLE, false, paint);
    }

    @Override
    public void start() {
        // Returning early keeps a second start from scheduling another callback on top of the
        // pending one.
        if (running) {
            return;
        }
        running = true;
        // scheduleSelf posts through the drawable's Callback, usually the hosting View. With no
        // callback attached, nothing is posted and the arc stays still.
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Removing the pending callback ends the chain. run also checks running in case a callback
        // was already dispatched.
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // The modulo keeps the angle between 0 and 350. For example, 350 plus 10 wraps to 0.
        startAngle = (startAngle + DEGREES_PER_FRAME) % 360f;
        invalidateSelf();
        // Each tick posts the next one, so rotation continues until stop clears running.
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the stroke is painted, and the pixels around it stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
