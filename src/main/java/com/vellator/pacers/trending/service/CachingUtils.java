package com.vellator.pacers.trending.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.vellator.pacers.PacersApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Pre-caches the trending stories' HLS videos into the app's media cache
 * (PacersApplication.simpleCache), so a story opened later plays from the cache.
 */
public class CachingUtils {

    private static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor();

    private final DataSource.Factory mDataSourceFactory;

    public CachingUtils(Context context) {
        mDataSourceFactory = dataSourceFactory(context);
    }

    /**
     * Reads through the media cache when the app has one, else straight from the network.
     */
    public static DataSource.Factory dataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getPackageName()))
                .setAllowCrossProtocolRedirects(true);
        if (PacersApplication.simpleCache == null) {
            return httpDataSourceFactory;
        }
        return new CacheDataSource.Factory()
                .setCache(PacersApplication.simpleCache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * Downloads the given HLS streams one after another on a background thread. Nothing is cached
     * without a media cache; a stream that fails is logged and skipped.
     */
    public void preCacheVideo(Context context, List<String> videoUrlList) {
        if (!(mDataSourceFactory instanceof CacheDataSource.Factory) || videoUrlList == null) {
            return;
        }
        List<String> urls = new ArrayList<>(videoUrlList);
        CACHE_EXECUTOR.execute(() -> {
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                try {
                    new HlsDownloader(MediaItem.fromUri(url), (CacheDataSource.Factory) mDataSourceFactory).download(null);
                } catch (Exception e) {
                    Timber.e(e, "preCacheVideo: %s", url);
                }
            }
        });
    }
}
