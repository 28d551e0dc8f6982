/*
 * Plays one video full screen, loaded either by a feed id or by a video link that arrives as JSON
 * in the intent extras. onCreate reads the extras, sets up the VideoPlayerView with its load,
 * interaction and analytics callbacks, sends a screen-open event when a source screen was given,
 * and then stops the audio player service. Pause and resume are passed on to the player. The
 * player calls back through IVideoPlayerInteractor to close the screen or change orientation, and
 * each configuration change is passed back to it so it can lay itself out again.
 */
package com.vellator.pacers.videodetails;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.listener.IVideoPlayerInteractor;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.ui.VideoPlayerView;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.radio.AudioPlayerService;
import com.vellator.pacers.utils.Constants;

import java.lang.reflect.Type;
import java.util.HashMap;

public class VideoDetailsActivity extends BaseAppCompactActivity implements IVideoPlayerInteractor {

    private VideoPlayerView mVideoPlayerView;
    /**
     * Feed id from the "feed_id" extra; when non-empty the player loads the video by this id.
     */
    private String mArticleId;
    private DFEFeedModel mFeedModel;
    private FeatureFeedItem.Video mVideoModel;
    /**
     * Name of the screen that opened this one; it decides whether triggerEvent runs and becomes
     * its PARENT property.
     */
    private String mFrom;
    private ErrorView mErrorView;
    private AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Must be set before triggerEvent and before the analytics callback set up in
        // initComponent, since both use it.
        analyticsManager = PacersApplication.getAnalyticsManager();
        // Runs before initComponent because the player setup reads mArticleId and mVideoModel
        // filled in here.
        initIntentData();
        initComponent();
        if (!TextUtils.isEmpty(mFrom))
            triggerEvent();

        stopRadioService();

    }


    private void triggerEvent() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.NAME.toString(),ScreenName.VIDEO_DETAIL.toString());
        properties.put(PropertyName.PARENT.toString(),mFrom);
        properties.put(PropertyName.LINK.toString(),"pacers://screen/video");
        properties.put(PropertyName.TYPE.toString(), "Native");
        // The title comes from the video model first, then the feed model, then "NA". For example,
        // a video title of "" and a feed title of "Recap" send "Recap".
        if (mVideoModel!=null && mVideoModel.getNameValuePairs().getTitle()!=null && !mVideoModel.getNameValuePairs().getTitle().isEmpty()) {
            properties.put(PropertyName.TITLE.toString(), mVideoModel.getNameValuePairs().getTitle());
        }else if (mFeedModel!=null && mFeedModel.getTitle()!=null && !mFeedModel.getTitle().isEmpty()) {
            properties.put(PropertyName.TITLE.toString(), mFeedModel.getTitle());
        }
        else{
            properties.put(PropertyName.TITLE.toString(), "NA");}
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(),properties);
    }
    /**
     * Each JSON extra is parsed with Gson only when it is present and non-empty, so an absent
     * extra leaves its model null.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mArticleId = intent.getStringExtra("feed_id");
            String stringFeedModel = intent.getStringExtra("ARTICLE_FEED_MODEL");
            String stringFeedVideoModel = intent.getStringExtra("FEATURE_FEED_CONTENT_STACK_VIDEO");
            if (stringFeedModel != null && !stringFeedModel.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<DFEFeedModel>() {
                }.getType();
                mFeedModel = gson.fromJson(stringFeedModel, type);
            }

            if (stringFeedVideoModel != null && !stringFeedVideoModel.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<FeatureFeedItem.Video>() {
                }.getType();
                mVideoModel = gson.fromJson(stringFeedVideoModel, type);
            }
            mFrom = intent.getStringExtra("FROM_SCREEN");
        }

        // With no video model, no feed id and no feed model there is nothing to play, so the
        // activity asks to be closed.
        if (mVideoModel == null && TextUtils.isEmpty(mArticleId) && mFeedModel == null) {
            finish();
        }
    }


    private void initComponent() {
        mVideoPlayerView = findViewById(R.id.video_player_view);
        mErrorView = findViewById(R.id.video_error_view);

        // If both an id and a video model are present, initComponent is called twice and the later
        // call, with an empty id and the video link, is the last one the player receives.
        if (mArticleId != null && !mArticleId.isEmpty()) {
            mVideoPlayerView.initComponent(mArticleId, null, null);
        }

        if (mVideoModel != null) {
            Log.e("TAG", "initComponent: " + mVideoModel.getNameValuePairs().getVideo_link());
            mVideoPlayerView.initComponent("", null, mVideoModel.getNameValuePairs().getVideo_link());
        }

        // A successful load hides the error view, and a failed load hands the error to
        // showErrorView with that same view.
        mVideoPlayerView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object data) {
                mErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                showErrorView(error, mErrorView);
            }
        });

        mVideoPlayerView.setVideoPlayerInteractor(this);

        // Analytics events raised inside the player go to the same AnalyticsManager as this
        // screen's own event.
        mVideoPlayerView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName eventName, HashMap<String, Object> properties) {
                analyticsManager.trackEvent(eventName.toString(),properties);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Asks for sensor portrait before the normal back handling runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayerView.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayerView.resumeVideo();
    }

    @Override
    public void onPauseEvent(){
    }

    @Override
    public void onResumeEvent(){
    }

    @Override
    public void closeActivity() {
        // Closing from the player goes through onBackPressed, so the portrait request above
        // applies here as well.
        onBackPressed();
    }

    @Override
    public void changeRequestedOrientationTo(int orientation) {

        setRequestedOrientation(orientation);

        // ACCELEROMETER_ROTATION is 1 when system auto-rotate is on, and 0 is used if the setting
        // can't be read. Only when it is on is the forced orientation released to
        // SCREEN_ORIENTATION_SENSOR after 2000 ms, so the device can turn freely again. With
        // auto-rotate off, the requested orientation stays in place.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 2000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs for configuration changes the activity handles itself; the player adapts its layout
        // to the new orientation value.
        mVideoPlayerView.setLayoutBasedOnOrientation(newConfig.orientation);
    }

    // stops the live game stream if it is playing
    private void stopRadioService() {
        // The intent targets the live game stream URL with is_play set to false and an empty
        // title.
        Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        serviceIntent.putExtra("title", "");
        serviceIntent.putExtra("stream_url", Constants.LIVE_GAME_STREAM_URL);
        serviceIntent.putExtra("is_play", false);
        startService(serviceIntent);
        //starting and then stopping the service resets the radio player.
        stopService(serviceIntent);
    }


}
