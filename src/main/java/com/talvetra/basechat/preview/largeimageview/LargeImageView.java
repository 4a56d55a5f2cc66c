/*
 * A PhotoView that decodes big image files on a background thread and reports to one listener: the
 * size first, then either load finished or failure. Each load bumps loadGeneration, and its posted
 * results are applied only while no later setImage or setImageFile has started, so a slow old
 * decode cannot replace a newer image. Results from the background thread reach the view only
 * through post.
 */
package com.talvetra.basechat.preview.largeimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.talvetra.basechat.preview.photoview.PhotoView;

import java.io.File;

public class LargeImageView extends PhotoView {

    /**
     * Cap on the decoded bitmap's longer side, handed to the loader; larger files are subsampled
     * by powers of two.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    private final LargeImageLoader loader = new LargeImageLoader(MAX_BITMAP_SIDE);
    private LargeImageLoader.OnImageLoadListener onImageLoadListener;
    /**
     * Counts loads started; each background job captures its own value, and the posted runnables
     * compare it before acting.
     */
    private int loadGeneration;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnImageLoadListener(LargeImageLoader.OnImageLoadListener listener) {
        this.onImageLoadListener = listener;
    }

    public LargeImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    public void setImage(Bitmap bitmap) {
        // Bumping the generation makes any pending setImageFile result be dropped when it arrives,
        // so it cannot replace this bitmap.
        loadGeneration++;
        setImageBitmap(bitmap);
        // A null bitmap clears the view without any listener call.
        if (onImageLoadListener != null && bitmap != null) {
            onImageLoadListener.onSizeReady(bitmap.getWidth(), bitmap.getHeight());
            onImageLoadListener.onLoadFinished();
        }
    }

    public void setImageFile(final File file, final float minScale, final float maxScale) {
        final int generation = ++loadGeneration;
        // Applied at once, before decoding, which also resets the zoom to the new minimum.
        setScaleLevels(minScale, maxScale);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int[] size = loader.readSize(file);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The size may arrive before the bitmap; it is skipped if a newer load
                            // has started.
                            if (generation == loadGeneration && onImageLoadListener != null) {
                                onImageLoadListener.onSizeReady(size[0], size[1]);
                            }
                        }
                    });
                    final Bitmap bitmap = loader.decode(file, size[0], size[1]);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != loadGeneration) {
                                return;
                            }
                            setImageBitmap(bitmap);
                            if (onImageLoadListener != null) {
                                onImageLoadListener.onLoadFinished();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Catches loader IOExceptions and any other exception, reported only for the
                    // current load; if decode fails after readSize, the listener has already been
                    // given a size before this failure.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == loadGeneration && onImageLoadListener != null) {
                                onImageLoadListener.onLoadFailed(e);
                            }
                        }
                    });
                }
            }
        }, "large-image-loader").start();
    }
}
