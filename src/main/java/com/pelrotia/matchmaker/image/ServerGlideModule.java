/*
 * Replaces Glide's loader for GlideUrl models so that every image address first passes through
 * NetClient.resolveUrl before the stock HTTP loader fetches it. The headers of the incoming model
 * are carried over, and the target width, height and options are passed on as given.
 */
package com.pelrotia.matchmaker.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;
import com.pelrotia.matchmaker.net.NetClient;

import java.io.InputStream;

public class ServerGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                        // A new GlideUrl is built from the resolved string. Its header factory is
                        // a method reference to the old model's getHeaders, so the headers still
                        // come from the original model.
                        return super.buildLoadData(new GlideUrl(NetClient.resolveUrl(model.toStringUrl()), model::getHeaders),
                                width, height, options);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
