/*
 * Adapts Glide bitmap loading to the SVGA player's image-loading interface. Each overload skips
 * empty URLs and null callbacks, and does nothing when GameApplication has no context. Otherwise
 * it submits a bitmap request whose listener reports the outcome to the callback. A non-null
 * bitmap goes to onImgLoadSuccess; a failed load or a null bitmap goes to onImgLoadFail.
 */
package com.pelrotia.matchmaker;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvetra.svgaplayer.adapter.SVGAImgLoadAdapter;
import com.talvetra.svgaplayer.adaptercallback.SVGAImgLoadCallBack;
import com.pelrotia.matchmaker.util.StringUtils2;

public class SVGAImgLoadAdapterImpl implements SVGAImgLoadAdapter {

    public SVGAImgLoadAdapterImpl() {
    }

    @Override
    public void loadSVGAImg(String url, SVGAImgLoadCallBack callBack) {
        // Returns without calling the callback, so the caller gets neither success nor failure for
        // an empty URL.
        if (StringUtils2.isEmpty(url) || callBack == null){
            return;
        }
        // With a null context the request is dropped silently, again with no callback.
        if (GameApplication.getContext() != null) {
            Glide.with(GameApplication.getContext())
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (callBack == null) {
                                return false;
                            }
                            callBack.onImgLoadFail();
                            // Returning false lets Glide carry on with its usual handling of the
                            // failure instead of treating it as consumed by this listener.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return handleResult(resource, model, target, dataSource, isFirstResource);
                        }

                        public boolean handleResult(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (callBack == null) {
                                return false;
                            }
                            if (resource != null) {
                                callBack.onImgLoadSuccess(resource);
                            }else {
                                callBack.onImgLoadFail();
                            }
                            // False leaves the bitmap to be delivered to the request's target as
                            // well; the callback has already received it by this point.
                            return false;
                        }

                    }).submit();
        }
    }

    /**
     * Same flow as the one-argument overload. The request is built from
     * GameApplication.getContext() rather than the context argument, so a null application context
     * ends the call even when a context is passed.
     */
    @Override
    public void loadSVGAImg(@NonNull Context context, @NonNull String url, @NonNull SVGAImgLoadCallBack callBack) {
        if (StringUtils2.isEmpty(url) || callBack == null){
            return;
        }
        if (GameApplication.getContext() != null) {
            Glide.with(GameApplication.getContext())
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (callBack == null) {
                                return false;
                            }
                            callBack.onImgLoadFail();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return handleResult(resource, model, target, dataSource, isFirstResource);
                        }

                        // Repeats the first overload's result handling: success only for a
                        // non-null bitmap, failure otherwise.
                        public boolean handleResult(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (callBack == null) {
                                return false;
                            }
                            if (resource != null) {
                                callBack.onImgLoadSuccess(resource);
                            }else {
                                callBack.onImgLoadFail();
                            }
                            return false;
                        }

                    }).submit();
        }
    }

}
