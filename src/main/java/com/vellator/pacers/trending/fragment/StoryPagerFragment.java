/*
 * Shows a full-screen pager of trending stories decoded from a JSON argument, with a segmented
 * progress bar, a close button and a mute toggle. Story pages report playback through a callback
 * that the fragment hands to the adapter. The fragment uses it to drive the progress bar and move
 * the pager forward or back, and after the last story it leaves through the host activity's back
 * handling. Mute state and control visibility live in an activity-scoped view model whose
 * observers update the header controls. The current position is mirrored in a static on
 * MainActivity, so a new pager instance opens at the same story.
 */
package com.vellator.pacers.trending.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.radio.AudioPlayerService;
import com.vellator.pacers.trending.adapter.StoryPagerAdapter;
import com.vellator.pacers.trending.segmentedprogressbar.SegmentedProgressBar;
import com.vellator.pacers.trending.viewmodel.StoryPagerViewModel;
import com.vellator.pacers.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class StoryPagerFragment extends Fragment {

    private static final String TAG = "StoryPagerFragment";

    private SegmentedProgressBar segmentedProgressBar;
    private TextView mCloseStoryTv, mMuteUnMuteStoryTv;
    private View mHeaderGradient;
    private ViewPager2 viewPager;
    private StoryPagerAdapter mStoryPagerAdapter;
    private ArrayList<TrendingStoryModel> vimeoVideoArrayList;
    public int fromPosition = 0;
    /**
     * Read once when the fragment object is built, so a recreated pager starts at the story last
     * selected.
     */
    public int currentPosition = MainActivity.currentPosition;
    public boolean player_mode = false;
    public boolean isMute = false;
    public boolean isInBackground = false;
    private Context mContext;

    private BottomNavVisibilityListener bottomNavVisibilityListener;

    private StoryPagerViewModel mStoryPagerViewModel;
    StoryDetailFragment.Callback mStoryCallback;
    public static boolean transition_completed = false;

    public View view;

    public StoryPagerFragment() {
        // Required empty public constructor
    }

    public interface BottomNavVisibilityListener {
        void toggleBottomNavVisibility(boolean visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the mute and visibility state is shared with other fragments
        // of the same activity and survives this fragment's view being recreated.
        mStoryPagerViewModel = new ViewModelProvider(getActivity()).get(StoryPagerViewModel.class);
    }

    @SuppressWarnings("EmptyCatchBlock")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the listener stays null.
            bottomNavVisibilityListener = (BottomNavVisibilityListener) context;
        } catch (ClassCastException ignored) {
            // The host activity does not listen for bottom navigation changes
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = (FrameLayout) inflater.inflate(R.layout.fragment_story_pager, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        segmentedProgressBar = view.findViewById(R.id.segmented_progressview);
        mCloseStoryTv = view.findViewById(R.id.tv_close_story);
        mMuteUnMuteStoryTv = view.findViewById(R.id.tv_mute_unmute_story);
        mHeaderGradient = view.findViewById(R.id.view_header_gradient);
        mContext = getActivity();
        vimeoVideoArrayList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String list = bundle.getString("extra_trending_stories");
            Gson gson = new Gson();
            // Replaces the empty list with the decoded stories; list order is pager order, so
            // index i is the story on page i.
            vimeoVideoArrayList = gson.fromJson(list, new TypeToken<List<TrendingStoryModel>>() {}.getType());
        }
        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Music stream volume decides the starting mute state: volume 0 starts muted, any other
        // volume starts unmuted.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            mStoryPagerViewModel.setMuteUnMuteStateLiveData(true);
        } else {
            mStoryPagerViewModel.setMuteUnMuteStateLiveData(false);
        }
        // Listeners and observers are wired before setUp, which needs the decoded list and the
        // views found above.
        setListeners();
        setObservers();
        setUp();
        return view;
    }

    private void setObservers() {

        // The label follows the shared state: true shows the video_mute text, false shows
        // video_unmute.
        mStoryPagerViewModel.getMuteUnMuteStateLiveData().observe(getViewLifecycleOwner(), isMute -> {
            if (isMute) {
                if (getActivity() != null) {
                    mMuteUnMuteStoryTv.setText(getActivity().getResources().getString(R.string.video_mute));
                }
            } else {
                if (getActivity() != null) {
                    mMuteUnMuteStoryTv.setText(getActivity().getResources().getString(R.string.video_unmute));
                }
            }
        });

        mStoryPagerViewModel.getUiControllersStateLiveData().observe(getViewLifecycleOwner(), isUiControllersVisible -> hideShowUiControllers(isUiControllersVisible));

        mStoryPagerViewModel.getMuteUnMuteVisibleStateLiveData().observe(getViewLifecycleOwner(), isVisible -> mMuteUnMuteStoryTv.setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }

    /**
     * An out-of-range currentPosition is treated as no current story. The mute control is toggled
     * only when the current story is a video, so image stories keep it as it was.
     */
    private void hideShowUiControllers(Boolean visibility) {
        segmentedProgressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mCloseStoryTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        TrendingStoryModel model = currentPosition >= 0 && currentPosition < vimeoVideoArrayList.size()
                ? vimeoVideoArrayList.get(currentPosition) : null;
        if (model != null && model.getStoryType().equalsIgnoreCase("Video")) {
            mMuteUnMuteStoryTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        mHeaderGradient.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void setListeners() {
        mCloseStoryTv.setOnClickListener(v -> {
            MainActivity.isStoriesBackPressed = true;
            onBackPressedEvent();
        });

        mMuteUnMuteStoryTv.setOnClickListener(v -> {
            // Toggling only happens once the state has a value, so unboxing a null Boolean is
            // avoided.
            if (mStoryPagerViewModel.getMuteUnMuteStateLiveData().getValue() != null) {
                mStoryPagerViewModel.setMuteUnMuteStateLiveData(!mStoryPagerViewModel.getMuteUnMuteStateLiveData().getValue());
            }
        });
    }

    /**
     * The page callback is registered before the adapter is set, so a page change made while the
     * adapter is installed still reaches it. The progress bar is sized last, from the same list.
     */
    private void setUp() {
        setUpStoriesViewPager();
        setUpStoriesPagerAdapter();
        setupStoryProgressBars();
    }

    private void setUpStoriesViewPager() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("TAG", "onTouch: ");
                // Returning false leaves the touch unconsumed, so the pager still handles swipes;
                // the listener only logs.
                return false;
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Records the page at the left edge of the current scroll, updated on every scroll
                // frame.
                fromPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any real page change, forward or back, sets the completed count to the new
                // index. For example, landing on page 3 marks segments 0 to 2 done. Reselecting
                // the same page leaves the bar alone.
                if (currentPosition < position) {
                    segmentedProgressBar.setCompletedSegments(position);
                } else if (currentPosition > position) {
                    segmentedProgressBar.setCompletedSegments(position);
                }
                currentPosition = position;
                // Mirrored in the static so the next pager instance (field initializer) and
                // setupStoryProgressBars start from this page.
                MainActivity.currentPosition = position;
                TrendingStoryModel model = vimeoVideoArrayList.get(position);
                if (model != null) {
                    boolean isVideoStory = model.getStoryType().equalsIgnoreCase("Video");
                    // The mute control is shown only for video stories. A video story also stops
                    // the radio service so the two audio sources do not overlap.
                    mStoryPagerViewModel.setMuteUnMuteVisibleStateLiveData(isVideoStory);
                    if (isVideoStory) {
                        stopRadioService();
                    }
                }
            }
        });
    }

    private void stopRadioService() {
        // Builds an intent for the audio service with is_play false, delivers it with
        // startService, then requests the service's stop with the same intent.
        Intent i = new Intent(getActivity(), AudioPlayerService.class);
        i.putExtra("title", "");
        i.putExtra("stream_url", Constants.LIVE_GAME_STREAM_URL);
        i.putExtra("is_play", false);
        getActivity().startService(i);
        getActivity().stopService(i);
    }

    private void setUpStoriesPagerAdapter() {
        // The callback is kept in mStoryCallback and given to the adapter, so each story page
        // reports playback events back to this fragment.
        mStoryPagerAdapter = new StoryPagerAdapter(StoryPagerFragment.this, getLifecycle(), vimeoVideoArrayList, mStoryCallback = new StoryDetailFragment.Callback() {

            @Override
            public void startStorySegmentProgress(long segmentDuration) {
                segmentedProgressBar.setVisibility(View.VISIBLE);
                // Passes the story count as well as the duration of the segment to animate.
                segmentedProgressBar.playSegment(segmentDuration, vimeoVideoArrayList.size());
            }

            @Override
            public void resumeStoryProgress() {
                segmentedProgressBar.setVisibility(View.VISIBLE);
                segmentedProgressBar.resume();
            }

            @Override
            public void onNext() {
                // Leaves after the last story and resets the saved position to 0 so the next
                // opening starts from the first story. For example, with 5 stories on item 4, 4 +
                // 1 == 5, so the pager closes instead of advancing.
                if (viewPager.getCurrentItem() + 1 == vimeoVideoArrayList.size()) {
                    MainActivity.currentPosition = 0;
                    onBackPressedEvent();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }

            @Override
            public void onPrevious() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

            @Override
            public void onResetStoryProgress() {

            }

            @Override
            public void pauseStoryProgress() {
                // Pausing hides the bar, and resumeStoryProgress makes it visible again.
                segmentedProgressBar.setVisibility(View.GONE);
                segmentedProgressBar.pause();
            }

            @Override
            public void toggleBottomNavVisibility(boolean visibility) {
                bottomNavVisibilityListener.toggleBottomNavVisibility(visibility);
            }

            @Override
            public void setStoryProgressVisibility(int visibility) {
            }

            @Override
            public void pauseBufferStoryProgress() {
                // Buffering pauses and resumes are checked against isPaused, so the bar is never
                // paused twice or resumed while already running, and it stays visible throughout.
                if (!segmentedProgressBar.isPaused()) {
                    segmentedProgressBar.pause();
                }
            }

            @Override
            public void resumeBufferStoryProgress() {
                if (segmentedProgressBar.isPaused()) {
                    segmentedProgressBar.resume();
                }
            }

            @Override
            public void startStoryProgress(int duration) {
            }

        });
        viewPager.setAdapter(mStoryPagerAdapter);
        viewPager.setCurrentItem(currentPosition, false);
    }

    public void setupStoryProgressBars() {
        segmentedProgressBar.setSegmentCount(vimeoVideoArrayList.size());
        // Pre-fills the segments before the saved position, so opening at story 2 shows segments 0
        // and 1 as done.
        segmentedProgressBar.setCompletedSegments(MainActivity.currentPosition);
        segmentedProgressBar.setCompletedSegmentListener(segmentIndex -> {
            // Looks up the story one index before segmentIndex. For example, segmentIndex 3 reads
            // the story at index 2. Only image stories advance the pager here; other types move on
            // through the page callbacks.
            TrendingStoryModel trendingStoryModel = vimeoVideoArrayList.get(segmentIndex - 1);
            if (trendingStoryModel.getStoryType().equalsIgnoreCase("Image")) {
                if (viewPager.getCurrentItem() + 1 == vimeoVideoArrayList.size()) {
                    MainActivity.currentPosition = 0;
                    onBackPressedEvent();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

    }

    /**
     * Sets the stories-back flag, restores the activity's layout params when
     * MainActivity.fromPosition is 1, then hands off to the activity's own back handling. Nothing
     * happens once the fragment is detached.
     */
    public void onBackPressedEvent() {
        if (getActivity() != null) {
            MainActivity.isStoriesBackPressed = true;
            if (MainActivity.fromPosition == 1) {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).addLayoutParams();
                }
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // While the pager is shown, the activity's header and bottom navigation are hidden and its
        // layout params are removed. onBackPressedEvent puts the params back when fromPosition is
        // 1.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeLayoutParams();
            ((MainActivity) getActivity()).setHeaderViewVisibility(false, false);
            ((MainActivity) getActivity()).setBottomNavigationVisibility(false, false);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment has been paused; the field is public so other code can read it.
        isInBackground = true;
    }
}
