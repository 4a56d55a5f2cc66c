/*
 * Forwards each picture load to a matching ImageLoaderUtil call and adds nothing of its own
 * except, in one overload, a listener adapter. The adapter lets callers implement this class's own
 * ImageLoadListener instead of ImageLoaderUtil's. Both of its callbacks are passed through
 * unchanged, argument for argument.
 */
package com.pelrotia.matchmaker.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Short names for the picture loads of {@link ImageLoaderUtil}.
 */
public class ImageLoader {

    /**
     * Callback pair for a load with a listener. Its signatures mirror
     * ImageLoaderUtil.ImageLoadListener so the adapter below can forward each argument as it is.
     */
    public interface ImageLoadListener {
        void onLoadSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                           boolean isFirstResource);

        void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource);
    }

    public static void load(Context context, String url, ImageView imageView) {
        ImageLoaderUtil.displayUrlFromContext(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView, Drawable placeholder,
                            int errorRes, final ImageLoadListener listener) {
        // A null listener is passed on as null rather than wrapped, so no adapter is built whose
        // calls would dereference it.
        ImageLoaderUtil.displayUrlWithListener(context, url, imageView, placeholder, errorRes,
                listener == null ? null : new ImageLoaderUtil.ImageLoadListener() {
                    @Override
                    public void onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadSuccess(resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                             boolean isFirstResource) {
                        listener.onLoadFailed(e, model, target, isFirstResource);
                    }
                });
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoaderUtil.displayUrlFromContext(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, url, imageView, placeholder);
    }

    /**
     * An avatar load is the same placeholder load as the int overload of loadImage, with the
     * default avatar resource used as the placeholder.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView, int defaultAvatar) {
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, url, imageView, defaultAvatar);
    }

    public static void loadWithFragment(Fragment fragment, String url, ImageView imageView, int placeholder) {
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(fragment, url, imageView, placeholder);
    }
}
