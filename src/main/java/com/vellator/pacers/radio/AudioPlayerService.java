/*
 * Plays a radio stream in a background service whose only input is the start intent, which carries
 * "stream_url" and "is_play" extras. The first command builds an ExoPlayer for that URL, and later
 * commands only toggle play or pause on it, while the global Constants.IS_RADIO_PLAYING flag
 * mirrors the requested state. The player lives until onDestroy releases it. Swiping the app's
 * task away schedules a fresh start with the last URL and play flag. Binding returns null, so the
 * service is driven by start intents alone.
 */
package com.vellator.pacers.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.utils.Constants;

public class AudioPlayerService extends Service {
    private SimpleExoPlayer mExoPlayer;
    private boolean mIsPlay;
    private String mStreamUrl;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The field is nulled after release so a repeated call does nothing.
     */
    private void releasePlayer() {
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        Bundle mBundle = intent != null ? intent.getExtras() : null;
        // Without extras there is no URL to play, so the service stops itself.
        if (mBundle != null) {
            mStreamUrl = mBundle.getString("stream_url", "");
            mIsPlay = mBundle.getBoolean("is_play", false);

            // The player is built only once per service instance. When one already exists, only
            // the play flag is applied to it; the new URL is kept in the field, which
            // onTaskRemoved later forwards.
            if (mExoPlayer == null)
                startPlayer();
            else {
                mExoPlayer.setPlayWhenReady(mIsPlay);
                Constants.IS_RADIO_PLAYING = mIsPlay;
            }
        } else {
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // arrives with a null intent and ends in stopSelf above.
        return START_STICKY;
    }

    private void startPlayer() {
        DefaultHttpDataSource.Factory liveHttpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);

        DataSource.Factory mediafactory = new CacheDataSource.Factory()
                .setCache(PacersApplication.simpleCache)
                .setUpstreamDataSourceFactory(liveHttpDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

        //Buffering code
        DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
        // Buffer at least and at most 50 s of media, start playback once 1.5 s is buffered, and
        // resume after a stall once 5 s is buffered.
        loadControlBuilder.setBufferDurationsMs(50000, 50000, 1500, 5000);
        DefaultLoadControl loadControl = loadControlBuilder.build();

        mExoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory)
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(mediafactory))
                .build();
        mExoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);


        MediaSource mediaSource = buildMediaSource();

        mExoPlayer.seekTo(0, 0L);
        // The source must be set before prepare(), and the play flag is applied last, so playback
        // starts or stays paused once preparation completes.
        mExoPlayer.setMediaSource(mediaSource, true);
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        mExoPlayer.prepare();
        mExoPlayer.setPlayWhenReady(mIsPlay);
        Constants.IS_RADIO_PLAYING = mIsPlay;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported, so callers can reach the service only through start intents.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Rebuilds the start intent from the saved fields so the restarted service resumes the
        // same stream in the same play state.
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        restartServiceIntent.putExtra("stream_url", mStreamUrl);
        restartServiceIntent.putExtra("is_play", mIsPlay);
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME fires about 1 s later without waking the device, and FLAG_ONE_SHOT lets
        // the pending intent be used once.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Chooses the source type from the URL: progressive by default, HLS when the last path segment
     * contains "m3u8". For example ".../live/index.m3u8" gives HLS, while ".../stream.mp3" or
     * ".../stream?type=m3u8" stays progressive because the query isn't part of the path.
     */
    private MediaSource buildMediaSource() {
        DefaultHttpDataSource.Factory liveHttpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(liveHttpDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(mStreamUrl));
        Uri uri = Uri.parse(mStreamUrl);

        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().contains("m3u8")) {
            mediaSource = new HlsMediaSource.Factory(liveHttpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(mStreamUrl));
        }
        return mediaSource;
    }
}
