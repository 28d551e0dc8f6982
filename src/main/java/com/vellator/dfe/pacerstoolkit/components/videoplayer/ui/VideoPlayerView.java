/*
 * Plays one video and reports the outcome through the component listener: success with the link
 * played, or a load error. initComponent sets up the VideoPlayerViewModel once, then either plays
 * a link at once or asks the view model for the feed item, whose first video is played when the
 * feed list arrives. The mute state lives in the view model and flows back through an observer
 * into mIsMute, the button text and the player volume. The ExoPlayer is built on the first
 * playable link, reused for later links, and released when the view leaves the window.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.feed.FeedMedia;
import com.vellator.dfe.models.feed.FeedVideo;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.listener.IVideoPlayerInteractor;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.repo.VideoPlayerRepository;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.viewmodel.VideoPlayerViewModel;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.viewmodel.VideoPlayerViewModelFactory;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import java.util.HashMap;

/**
 * Plays the video of a feed item with ExoPlayer: a link given directly, the video of a feed model,
 * or that of the feed item loaded by its id. It has close, mute and full-screen controls; the host
 * screen closes and rotates through the IVideoPlayerInteractor.
 */
public class VideoPlayerView extends BaseComponent {

    private final PlayerView mPlayerView;
    private final TextView mMuteButton;
    private final View mControls;
    /**
     * Null until the first playable link and again after detach; every use checks for null first.
     */
    private ExoPlayer mPlayer;
    /**
     * Created by initViewModel, so initComponent must run before the mute button is clicked,
     * because the click writes to it.
     */
    private VideoPlayerViewModel mVideoPlayerViewModel;
    private IVideoPlayerInteractor mVideoPlayerInteractor;
    /**
     * A copy of the view model's mute state, set by the observer; play reads it so that each new
     * video starts at the current volume.
     */
    private boolean mIsMute;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_player, this, true);
        mPlayerView = view.findViewById(R.id.video_player);
        mMuteButton = view.findViewById(R.id.tv_video_mute);
        mControls = view.findViewById(R.id.video_controls);
        // The close button only delegates; with no interactor set, a click does nothing.
        view.findViewById(R.id.tv_video_close).setOnClickListener(v -> {
            if (mVideoPlayerInteractor != null) {
                mVideoPlayerInteractor.closeActivity();
            }
        });
        // The event is logged before the rotation is requested, with the full-screen string
        // resource's text as the action.
        view.findViewById(R.id.tv_video_full_screen).setOnClickListener(v -> {
            triggerControlEvent(getContext().getString(R.string.video_full_screen));
            if (mVideoPlayerInteractor != null) {
                mVideoPlayerInteractor.changeRequestedOrientationTo(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        });
        mMuteButton.setOnClickListener(v -> {
            // The logged action is the button's current text: the video_mute text while sound is
            // on, and video_unmute while muted.
            triggerControlEvent(mMuteButton.getText().toString());
            // Only the view model changes here; the getIsMute observer updates the button and the
            // player.
            mVideoPlayerViewModel.setIsMute(!mIsMute);
        });
    }

    /**
     * Plays the video link when one is given, else the feed model's video, else the video of the
     * feed item with the id, which is loaded first.
     */
    public void initComponent(@Nullable String feedId, @Nullable DFEFeedModel feedModel, @Nullable String videoLink) {
        // Runs first so that every branch below, including the error path in play, has a view
        // model to use.
        initViewModel();
        if (!TextUtils.isEmpty(videoLink)) {
            play(videoLink);
        } else if (feedModel != null) {
            // If the model has no usable video, getVideoLink returns null and play reports the
            // no-data error.
            play(getVideoLink(feedModel));
        } else if (!TextUtils.isEmpty(feedId)) {
            // Nothing plays yet; the getFeedList observer plays the item's video once the load
            // succeeds.
            mVideoPlayerViewModel.getVideoFeed(feedId);
        } else {
            // With no link, model or id, this only reports the no-data error.
            play(null);
        }
    }

    private void initViewModel() {
        // A repeated initComponent keeps the first view model and its observers, so no observer is
        // added twice.
        if (mVideoPlayerViewModel != null) {
            return;
        }
        // The view model is scoped to mViewModelStoreOwner, so the same instance comes back for as
        // long as that owner's store lives.
        mVideoPlayerViewModel = new ViewModelProvider(mViewModelStoreOwner, new VideoPlayerViewModelFactory(
                (Application) mContext.getApplicationContext(), new VideoPlayerRepository(mContext))).get(VideoPlayerViewModel.class);
        mVideoPlayerViewModel.getFeedList().observe(mLifeCycleOwner, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    // Only the first feed item is used; an empty list is handled like a missing
                    // link.
                    play(resource.getData().isEmpty() ? null : getVideoLink(resource.getData().get(0)));
                    break;
                case ERROR:
                    // A failed feed load is reported and nothing is played.
                    reportLoadError(resource.getError());
                    break;
                default:
                    break;
            }
        });
        // If the view model already holds a mute value, LiveData delivers it once the owner is
        // active, so the button and volume match it from the start.
        mVideoPlayerViewModel.getIsMute().observe(mLifeCycleOwner, isMute -> {
            mIsMute = isMute;
            mMuteButton.setText(isMute ? R.string.video_unmute : R.string.video_mute);
            // The player may not exist yet; play applies mIsMute itself when it builds or reuses
            // one.
            if (mPlayer != null) {
                mPlayer.setVolume(isMute ? 0f : 1f);
            }
        });
    }

    /**
     * The first video address among the feed item's media, or null.
     */
    private static String getVideoLink(DFEFeedModel feedModel) {
        if (feedModel.getMedia() != null) {
            for (FeedMedia media : feedModel.getMedia()) {
                // Null media, video lists, videos and empty addresses are all skipped, searching
                // media in order. For example, media [no video] then [empty address, a] yields a.
                if (media != null && media.getVideo() != null) {
                    for (FeedVideo video : media.getVideo()) {
                        if (video != null && !TextUtils.isEmpty(video.getUrl())) {
                            return video.getUrl();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing link, or a video the player cannot play, is reported with the stored "can't play"
     * message.
     */
    private void play(@Nullable String videoLink) {
        // Checked before any player is built, so an item without a video never creates an
        // ExoPlayer.
        if (TextUtils.isEmpty(videoLink)) {
            reportLoadError(new Error(ErrorType.NO_DATA, mVideoPlayerViewModel.getErrorMessagesFromDB()));
            return;
        }
        // One player serves every later call; a new link replaces the media item instead of
        // building another player.
        if (mPlayer == null) {
            mPlayer = new ExoPlayer.Builder(mContext).build();
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    // GENERAL_ERROR lets a listener tell a failed playback from a missing link
                    // (NO_DATA); both carry the same stored message.
                    reportLoadError(new Error(ErrorType.GENERAL_ERROR, mVideoPlayerViewModel.getErrorMessagesFromDB()));
                }
            });
            mPlayerView.setPlayer(mPlayer);
        }
        // Reapplied on each play so the new item starts at the current mute state.
        mPlayer.setVolume(mIsMute ? 0f : 1f);
        mPlayer.setMediaItem(MediaItem.fromUri(videoLink));
        mPlayer.prepare();
        // With play-when-ready set after prepare, playback starts by itself once enough media is
        // buffered.
        mPlayer.setPlayWhenReady(true);
        // Success is reported as soon as the media is handed over, before it loads, so a listener
        // can still get a playback error afterwards.
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadSuccess(videoLink);
        }
    }

    private void triggerControlEvent(String action) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.ACTION.toString(), action);
        triggerEvent(EventName.VIDEO_FEED_CONTROL, properties);
    }

    /**
     * Before the first play or after detach there is no player, and this does nothing; the same
     * holds for resumeVideo.
     */
    public void pauseVideo() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void resumeVideo() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * In landscape the video fills the view and the controls are hidden; in portrait they show.
     */
    public void setLayoutBasedOnOrientation(int orientation) {
        // Any value other than ORIENTATION_LANDSCAPE, undefined included, shows the controls.
        mControls.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? GONE : VISIBLE);
    }

    public void setVideoPlayerInteractor(IVideoPlayerInteractor videoPlayerInteractor) {
        this.mVideoPlayerInteractor = videoPlayerInteractor;
    }

    /**
     * The player is released with the view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlayer != null) {
            mPlayer.release();
            // Cleared after release so that a later play, after the view is reattached, builds a
            // fresh player and attaches it to mPlayerView.
            mPlayer = null;
        }
    }
}
