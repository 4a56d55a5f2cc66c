package com.pelrotia.matchmaker;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.f_2;
import com.bumptech.glide.request.k.p;
import com.talvetra.svgaplayer.adapter.SVGAImgLoadAdapter;
import com.talvetra.svgaplayer.adaptercallback.SVGAImgLoadCallBack;
import com.pelrotia.matchmaker.util.StringUtils2;

public class SVGAImgLoadAdapterImpl implements SVGAImgLoadAdapter {

    public SVGAImgLoadAdapterImpl() {
    }

    /**
     * An empty url or a null callBack returns without calling back. With no GameApplication
     * context, nothing loads and callBack is never called either.
     */
    @Override
    public void loadSVGAImg(String url, SVGAImgLoadCallBack callBack) {
        if (StringUtils2.isEmpty(url) || callBack == null){
            return;
        }
        if (GameApplication.getContext() != null) {
            b_2.D(GameApplication.getContext())
                    .l()
                    .load(url)
                    .n1(new f_2<Bitmap>() {
                        // Reports the failed load to the callback and returns false.
                        @Override
                        public boolean a(@Nullable GlideException e, Object model, p<Bitmap> target, boolean isFirstResource) {
                            if (callBack == null) {
                                return false;
                            }
                            callBack.onImgLoadFail();
                            return false;
                        }

                        // Hands the result to handleResult and returns its value, which is always
                        // false.
                        @Override
                        public boolean b(Bitmap resource, Object model, p<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            boolean aBoolean = handleResult(resource, model, target, dataSource, isFirstResource);
                            return aBoolean;
                        }

                        // A null bitmap counts as a failure, so each call reports exactly one of
                        // success or failure.
                        public boolean handleResult(Bitmap resource, Object model, p<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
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

                    }).B1();
        }
    }

    /**
     * Same flow as the overload above. Loading goes through GameApplication's context, and the
     * same early returns apply.
     */
    @Override
    public void loadSVGAImg(@NonNull Context context, @NonNull String url, @NonNull SVGAImgLoadCallBack callBack) {
        if (StringUtils2.isEmpty(url) || callBack == null){
            return;
        }
        if (GameApplication.getContext() != null) {
            b_2.D(GameApplication.getContext())
                    .l()
                    .load(url)
                    .n1(new f_2<Bitmap>() {
                        @Override
                        public boolean a(@Nullable GlideException e, Object model, p<Bitmap> target, boolean isFirstResource) {
                            if (callBack == null) {
                                return false;
                            }
                            callBack.onImgLoadFail();
                            return false;
                        }

                        @Override
                        public boolean b(Bitmap resource, Object model, p<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            boolean aBoolean = handleResult(resource, model, target, dataSource, isFirstResource);
                            return aBoolean;
                        }

                        public boolean handleResult(Bitmap resource, Object model, p<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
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

                    }).B1();
        }
    }

}
