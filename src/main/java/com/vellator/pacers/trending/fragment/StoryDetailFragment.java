/*
 * Shows one story page and drives the pager through Callback. On each resume the story restarts
 * and the page asks for a progress segment. An image page uses the fixed image timer; a video page
 * uses the player's duration once playback is ready. Buffering and a long press pause the segment,
 * and releasing resumes it, while a tap or the end of a video moves to another page. Only the
 * resumed page reports to the pager. A player exists only for video stories, from view creation to
 * view destruction, and its volume follows the mute state in the activity's StoryPagerViewModel.
 */
package com.vellator.pacers.trending.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.trending.service.CachingUtils;
import com.vellator.pacers.trending.util.Constants;
import com.vellator.pacers.trending.viewmodel.StoryPagerViewModel;

import java.util.HashMap;

/**
 * One page of the story pager: an image story shows for Constants.image_timer, a video story plays
 * its HLS link to the end. A tap on the left third goes back, elsewhere forward; holding pauses.
 */
public class StoryDetailFragment extends Fragment {

    /**
     * Argument key for the story, stored as JSON so it survives fragment re-creation along with
     * the arguments.
     */
    private static final String KEY_STORY = "KEY_STORY";

    /**
     * How a page drives the pager's progress bar and paging.
     */
    public interface Callback {
        void startStorySegmentProgress(long segmentDuration);

        void resumeStoryProgress();

        void onNext();

        void onPrevious();

        void onResetStoryProgress();

        void pauseStoryProgress();

        void toggleBottomNavVisibility(boolean visibility);

        void setStoryProgressVisibility(int visibility);

        void pauseBufferStoryProgress();

        void resumeBufferStoryProgress();

        void startStoryProgress(int duration);
    }

    private TrendingStoryModel mStory;
    private Callback mCallback;
    private StoryPagerViewModel mStoryPagerViewModel;
    private SimpleExoPlayer mPlayer;
    /**
     * Whether this visit's segment has started. It decides whether READY starts a segment or
     * resumes a buffered one, and whether onPause has anything to pause.
     */
    private boolean mProgressStarted;
    /**
     * Set by a long press, so that only the release of a hold, and not an ordinary tap, resumes
     * playback.
     */
    private boolean mHeld;

    public static StoryDetailFragment newInstance(TrendingStoryModel story, Callback callback) {
        StoryDetailFragment fragment = new StoryDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STORY, new Gson().toJson(story));
        fragment.setArguments(args);
        // The callback is held only on this instance. A recreated fragment loses it, and
        // onCreateView then falls back to the parent pager's callback.
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without newInstance.
        mStory = new Gson().fromJson(requireArguments().getString(KEY_STORY), TrendingStoryModel.class);
        // Shared with the pager, which shows the mute state and hides its controls while held.
        mStoryPagerViewModel = new ViewModelProvider(requireActivity()).get(StoryPagerViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's mStoryCallback is taken only when no callback came through newInstance, as
        // after re-creation.
        if (mCallback == null && getParentFragment() instanceof StoryPagerFragment) {
            mCallback = ((StoryPagerFragment) getParentFragment()).mStoryCallback;
        }
        View view = inflater.inflate(R.layout.fragment_story_detail, container, false);
        ImageView image = view.findViewById(R.id.story_image);
        PlayerView playerView = view.findViewById(R.id.story_player_view);
        ((TextView) view.findViewById(R.id.story_title)).setText(mStory.getTitle());

        // A story typed as video but missing video details or an HLS link is shown as an image.
        if (isVideoStory()) {
            image.setVisibility(View.GONE);
            // Player controls are hidden because taps on the page are used for paging.
            playerView.setUseController(false);
            // Media loads through the data source factory from CachingUtils.
            mPlayer = new SimpleExoPlayer.Builder(requireContext())
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(CachingUtils.dataSourceFactory(requireContext())))
                    .build();
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    onPlaybackState(state);
                }
            });
            mPlayer.setMediaItem(MediaItem.fromUri(mStory.getVideoDetail().getHlsLink()));
            // prepare starts loading at once, even for a page built beside the shown one.
            mPlayer.prepare();
            playerView.setPlayer(mPlayer);
        } else {
            playerView.setVisibility(View.GONE);
            Glide.with(this).load(mStory.getImage()).placeholder(R.drawable.ic_team_story_placeholder).into(image);
        }
        setTouchListeners(view.findViewById(R.id.story_previous), true);
        setTouchListeners(view.findViewById(R.id.story_next), false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Image stories have no player, so they never observe the mute state.
        if (mPlayer != null) {
            mStoryPagerViewModel.getMuteUnMuteStateLiveData().observe(getViewLifecycleOwner(),
                    isMute -> mPlayer.setVolume(isMute ? 0f : 1f));
        }
    }

    private boolean isVideoStory() {
        return Constants.STORY_TYPE_VIDEO.equalsIgnoreCase(mStory.getStoryType())
                && mStory.getVideoDetail() != null && mStory.getVideoDetail().getHlsLink() != null;
    }

    /**
     * The segment starts once the video is ready, for its length; a later buffering pauses it.
     */
    private void onPlaybackState(int state) {
        // A page kept beside the shown one may load too; only the shown page drives the bar.
        if (mCallback == null || !isResumed()) {
            return;
        }
        // READY arrives both after the first load and after each buffering; mProgressStarted tells
        // the two cases apart.
        if (state == Player.STATE_READY) {
            if (!mProgressStarted) {
                mProgressStarted = true;
                long duration = mPlayer.getDuration();
                // A stream of unknown length reports C.TIME_UNSET, so the image timer is used
                // instead. For example, a clip of 15000 ms gets a 15000 ms segment.
                mCallback.startStorySegmentProgress(duration == C.TIME_UNSET ? Constants.image_timer : duration);
            } else {
                mCallback.resumeBufferStoryProgress();
            }
        } else if (state == Player.STATE_BUFFERING && mProgressStarted) {
            mCallback.pauseBufferStoryProgress();
        } else if (state == Player.STATE_ENDED) {
            // The end of the video pages forward directly, wherever the bar happens to be.
            mCallback.onNext();
        }
    }

    /**
     * The touch listener returns false so the click and long-click listeners still receive events.
     * The long click returns true, which consumes the click, so releasing after a hold does not
     * also change the page.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListeners(View area, boolean isPrevious) {
        area.setOnClickListener(v -> {
            if (mCallback != null) {
                if (isPrevious) {
                    mCallback.onPrevious();
                } else {
                    mCallback.onNext();
                }
            }
        });
        area.setOnLongClickListener(v -> {
            mHeld = true;
            hold(true);
            return true;
        });
        area.setOnTouchListener((v, event) -> {
            // ACTION_CANCEL counts as a release too, so a hold interrupted by a swipe or by the
            // system still resumes.
            if (mHeld && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                mHeld = false;
                hold(false);
            }
            return false;
        });
    }

    private void hold(boolean isHeld) {
        // The pager's controls are hidden while the page is held and shown again on release.
        mStoryPagerViewModel.setUiControllersStateLiveData(!isHeld);
        if (mPlayer != null) {
            // The video pauses together with the bar, which keeps the two in step.
            mPlayer.setPlayWhenReady(!isHeld);
        }
        if (mCallback != null) {
            if (isHeld) {
                mCallback.pauseBufferStoryProgress();
            } else {
                mCallback.resumeBufferStoryProgress();
            }
        }
    }

    /**
     * Each time the page comes to the front its story starts over, as the pager has reset the
     * page's segment.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackStoryOpen();
        // Cleared because an already READY player will not report READY again. The explicit call
        // below covers that case.
        mProgressStarted = false;
        if (mPlayer != null) {
            // Rewinds, so a revisited page plays from its start.
            mPlayer.seekTo(0);
            mPlayer.setPlayWhenReady(true);
            // A preloaded page can reach READY while it is not resumed, and onPlaybackState drops
            // that report, so it is repeated here.
            if (mPlayer.getPlaybackState() == Player.STATE_READY) {
                onPlaybackState(Player.STATE_READY);
            }
        } else if (mCallback != null) {
            // An image page starts timing at once without waiting for Glide's load.
            mProgressStarted = true;
            mCallback.startStorySegmentProgress(Constants.image_timer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
        // Only a started segment is paused; a video that is still loading has none.
        if (mCallback != null && mProgressStarted) {
            mCallback.pauseStoryProgress();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPlayer != null) {
            // The player is released with the view because onCreateView builds it. Setting the
            // field to null leaves the next view to build a fresh one.
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroyView();
    }

    private void trackStoryOpen() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.TITLE.toString(), mStory.getTitle());
        // StoriesFrom is the source recorded when the pager was opened, such as Home from the home
        // list.
        properties.put(PropertyName.PARENT.toString(), PacersApplication.StoriesFrom);
        PacersApplication.getAnalyticsManager().trackEvent(EventName.STORIES_DETAIL.toString(), properties);
    }
}
