package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Context;
import android.net.Uri;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.pelrotia.matchmaker.GameApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PlayerConfig {
    private static final long CACHE_SIZE = 200L * 1024 * 1024;
    private static final long PRELOAD_BYTES = 512L * 1024;

    public static class MediaSourceProvider {
        private static SimpleCache cache;
        private static CacheDataSource.Factory cacheFactory;
        private static MediaSource.Factory mediaSourceFactory;
        private static final ExecutorService preloadExecutor = Executors.newSingleThreadExecutor();
        private static final List<Future<?>> preloads = new ArrayList<>();
        private static final List<CacheWriter> writers = new ArrayList<>();

        public static synchronized MediaSource.Factory getMediaSourceFactory() {
            if (mediaSourceFactory == null) {
                CacheDataSource.Factory factory = getCacheFactory();
                if (factory == null) {
                    return null;
                }
                mediaSourceFactory = new DefaultMediaSourceFactory(factory);
            }
            return mediaSourceFactory;
        }

        public static MediaSource.Factory getFactory() {
            return getMediaSourceFactory();
        }

        public static void cache(List<String> urls) {
            preloadVideos(urls);
        }

        public static synchronized void preloadVideos(List<String> urls) {
            final CacheDataSource.Factory factory = getCacheFactory();
            if (factory == null || urls == null) {
                return;
            }
            for (final String url : urls) {
                preloads.add(preloadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        DataSpec dataSpec = new DataSpec.Builder().setUri(Uri.parse(url))
                                .setLength(PRELOAD_BYTES).build();
                        CacheWriter writer = new CacheWriter(factory.createDataSource(), dataSpec, null, null);
                        synchronized (MediaSourceProvider.class) {
                            writers.add(writer);
                        }
                        try {
                            writer.cache();
                        } catch (Exception e) {
                        } finally {
                            synchronized (MediaSourceProvider.class) {
                                writers.remove(writer);
                            }
                        }
                    }
                }));
            }
        }

        public static synchronized void clearPreload() {
            for (Future<?> future : preloads) {
                future.cancel(false);
            }
            preloads.clear();
            for (CacheWriter writer : writers) {
                writer.cancel();
            }
        }

        private static CacheDataSource.Factory getCacheFactory() {
            if (cacheFactory != null) {
                return cacheFactory;
            }
            Context context = GameApplication.getContext();
            if (context == null) {
                return null;
            }
            if (cache == null) {
                File dir = new File(context.getCacheDir(), "video_cache");
                cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
                        new StandaloneDatabaseProvider(context));
            }
            DefaultDataSource.Factory upstream = new DefaultDataSource.Factory(context,
                    new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true));
            cacheFactory = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstream)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            return cacheFactory;
        }
    }
}
