/*
 * Hosts the team section: a tab bar whose tabs are child screens built from a loaded menu, and a
 * horizontal trending-stories strip above it. onCreate reads an optional deep link from the
 * arguments and, for a roster-players link with query parameters, routes straight to the player
 * bio screen. onCreateView inflates the layout once and wires the collapsing app bar and the
 * stories strip. onViewCreated prepares the tab bar and its load listener, and onResume asks the
 * tab bar to fetch the menu again. Loaded menu items become one child fragment per visible item,
 * and the tab matching the deep link is then selected. A story click records analytics and opens
 * the story screen with the clicked list serialized as JSON.
 */
package com.vellator.pacers.team;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.StoriesType.StoriesType;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.view.HorizontalStoriesView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.trending.adapter.StoryListAdapter;
import com.vellator.pacers.utils.UtilsFun;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * This fragment is used as a wrapper for {@link TabBarView}. We need to pass
 * fragmentList to {@link TabBarView} and it will set individual
 * fragments to viewpager.
 */
public class TeamMainFragment extends BaseFragment {

    private static final String TAG = "TeamMainFragment";
    /**
     * Menu key passed to both initComponent and fetchTeamMenu, so setup and every refresh refer to
     * the same menu.
     */
    public static final String TEAM_MENUS = "team_menus";
    private View mView;
    private TabBarView mTabBarView;
    private ErrorView mErrorView;

    /**
     * Visible menu items, added in the same branch and order as mTabBarFragmentModelList, so an
     * index found here by getPositionByDeepLink is also the tab position.
     */
    private List<MenuItem> mTabBarMenuList;
    private RecyclerView recyclerView;
    private AnalyticsManager analyticsManager;

    /**
     * An empty string means no deep link; it is set only in onCreate from the DEEP_LINK_URL
     * argument.
     */
    private String mDeepLink = "";
    private HorizontalStoriesView mHsvHome;
    private TextView mStoriesLabel;
    private View spacer;
    private RelativeLayout mRelativeLayout;
    private TeamMainFragmentViewModel mTeamMainFragmentViewModel;
    private StoryListAdapter storyListAdapter;
    private List<TabBarFragmentModel> mTabBarFragmentModelList;
    /**
     * Last app bar offset seen, compared with each new offset to tell the scroll direction.
     */
    private int mLastVerticalOffset = 0;
    /**
     * Replaced on every story click by the list the stories view hands to the click listener.
     */
    private ArrayList<TrendingStoryModel> mTrendingStoryModelArrayList;
    private AppBarLayout mAppBarLayout;
    /**
     * Kept so setExpandListener can remove the previous listener before adding a new one.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

    /**
     * Initializes a new {@link TeamMainFragment} and sets the information to
     * this instance.
     *
     * @return Fragment {@link TeamMainFragment}.
     */
    public static TeamMainFragment newInstance() {
        return new TeamMainFragment();
    }

    /**
     * Initializes and set data.
     *
     * @param savedInstanceState as {@link Bundle}.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getMainActivity returns null when the host is not MainActivity or the fragment is
        // detached, so the call is skipped then.
        if (getMainActivity() != null) {
            getMainActivity().onScoreCardCallback();
        }
        mTabBarFragmentModelList = new ArrayList<>();

        analyticsManager = PacersApplication.getAnalyticsManager();

        mTabBarFragmentModelList = new ArrayList<>();
        mTabBarMenuList = new ArrayList<>();
        mTrendingStoryModelArrayList = new ArrayList<>();
        Bundle bundle = getArguments();

        if (bundle != null) {

            Log.e(TAG, "onCreate: FROM_SCREEN"+bundle.get("FROM_SCREEN"));
            String deepLink = bundle.getString("DEEP_LINK_URL");
            if (!TextUtils.isEmpty(deepLink)) {
                mDeepLink = deepLink;

                // Runs only on first creation, not on recreation from saved state, so restoring
                // the fragment does not open the player bio a second time.
                if (savedInstanceState == null && UtilsFun.hasQueryParams(deepLink)) {
                    Uri uri = Uri.parse(mDeepLink);
                    if (uri.getPath().equalsIgnoreCase("/team/roster/players")) {
                        Log.e(TAG, "onCreate: " + UtilsFun.getQueryParamHashMap(mDeepLink));
                        bundle.putString("DEEP_LINK_URL", mDeepLink);
                        bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);

                        bundle.putString("pid", uri.getQueryParameter("pid"));
                        RouterManager.openScreen(requireContext(), "pacers://screen/team/roster/player/bio", bundle, 0);
                    }
                }
            }
        }

        // The ViewModel is scoped to the activity, so other fragments that use the same activity
        // get the same instance.
        mTeamMainFragmentViewModel = new ViewModelProvider(getActivity()).get(TeamMainFragmentViewModel.class);
    }

    /**
     * Initializes the components of the fragment.
     *
     * @param inflater           The layout inflater to inflate the view.
     * @param container          The parent container for the fragment's view.
     * @param savedInstanceState The saved instance state, if available.
     * @return The root view of the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation and inflated only once; the lookups below
        // still run each time and rebind the fields to that same tree.
        if (mView == null) {
            mView = inflater.inflate(getLayout(), container, false);
        }
        mTabBarView = mView.findViewById(R.id.team_tab_bar_view);
        mErrorView = mView.findViewById(R.id.team_error_view);
        // Until the menu loads, the error view shows the shimmer loader with its retry button
        // hidden.
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setVisibilityForRetryBtn(View.GONE);
        mErrorView.addShimmerLayout(R.layout.trending_tab_viewpager_loader);

        spacer = mView.findViewById(R.id.spacer);
        mStoriesLabel = mView.findViewById(R.id.temp_tab);
        recyclerView = mView.findViewById(R.id.recycler_view);
        mAppBarLayout = mView.findViewById(R.id.app_bar_layout);
        mRelativeLayout = mView.findViewById(R.id.rlParent);
        // The app bar listener is attached before the view is returned, so scrolling is tracked
        // from the first frame.
        setExpandListener();
        initSetupTrendingStories();
        return mView;
    }

    private void onTrendingStoryClicked(Bundle bundle) {
        ((MainActivity) getActivity()).openStoryActivity(bundle);
    }

    /**
     * Serializes the stories to a JSON array; the TypeToken gives Gson the generic element type
     * for the list.
     */
    private String convertRealmToString(ArrayList<TrendingStoryModel> mDataList) {

        Type listType = new TypeToken<List<TrendingStoryModel>>() {
        }.getType();

        Gson gson = new Gson();
        return gson.toJson(mDataList, listType);
    }

    /**
     * Called immediately after {@link #onCreateView} has returned, but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception during setup is logged and dropped, so the fragment still displays even if
        // the tab bar or analytics setup fails.
        try {

            initComponentView();
            initCallbackOfView();
            triggerEvent();
        } catch (Exception e) {
            Log.e(TAG, "onViewCreated: ", e);
        }
    }

    private void triggerEvent() {
        HashMap<String, Object> analyticsData = new HashMap<>();
        analyticsData.put(PropertyName.NAME.toString(), "Latest");
        analyticsData.put(PropertyName.PARENT.toString(), "Team");
        // With no deep link, the fixed latest-tab link is reported instead.
        analyticsData.put(PropertyName.LINK.toString(), TextUtils.isEmpty(mDeepLink) ? "pacers://screen/team/latest" : mDeepLink);
        analyticsData.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), analyticsData);
    }

    /**
     * Initializes the component view with specific settings.
     */
    private void initComponentView() {
        mTabBarView.initComponent(this, TEAM_MENUS);
        analyticsManager = PacersApplication.getAnalyticsManager();

        // Tab bar events are forwarded unchanged to the application's analytics manager.
        mTabBarView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName event, HashMap<String, Object> analyticsData) {
                analyticsManager.trackEvent(event.toString(), analyticsData);
            }
        });
    }

    /**
     * Initializes the callback functionality of the view.
     */
    private void initCallbackOfView() {

        // A non-list response or a bad menu entry throws inside the try, and the catch hides the
        // tab bar and shows the error view.
        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object responseObject) {
                if (responseObject != null) {
                    try {
                        List<MenuItem> menuItemList = (List<MenuItem>) responseObject;

                        // Both lists are cleared first because the menu is fetched on every
                        // resume, and appending again would duplicate tabs.
                        mTabBarFragmentModelList.clear();
                        mTabBarMenuList.clear();

                        if (!menuItemList.isEmpty()) {
                            addFragmentsForMenu(menuItemList);

                            // Set the fragment list to the view
                            if (mTabBarFragmentModelList.size() > 0) {
                                mTabBarView.setFragmentList(mTabBarFragmentModelList);
                                mTabBarView.setVisibility(View.VISIBLE);
                                mErrorView.setVisibility(View.GONE);
                                selectTabByDeepLink();
                            } else {
                                mTabBarView.setVisibility(View.GONE);
                                showErrorView(mErrorView);
                            }
                        } else {
                            mTabBarView.setVisibility(View.GONE);
                            showErrorView(mErrorView);
                        }

                    } catch (Exception e) {
                        Timber.e(e);
                        mTabBarView.setVisibility(View.GONE);
                        showErrorView(mErrorView);
                    }
                } else {
                    Timber.e("onComponentLoadSuccess: Response is null");
                    mTabBarView.setVisibility(View.GONE);
                    showErrorView(mErrorView);

                }
                // Reached on every success path, so the shimmer is hidden whether tabs or the
                // error view are shown.
                mErrorView.hideShimmerLoader();
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                // On a load error the shimmer is hidden before the error is shown, matching the
                // success path.
                mTabBarView.setVisibility(View.GONE);
                mErrorView.hideShimmerLoader();
                showErrorView(error, mErrorView);
            }
        });

        mTabBarView.setTabBarInteractor((menuItem, fm) -> {
            Log.e(TAG, "initCallbackOfView: ");
        });

        mErrorView.setRetryListener(() -> {
        });

    }

    /**
     * Selection is posted to the tab bar with a 700 ms delay after setFragmentList instead of
     * running at once; a result of -1 leaves the current tab.
     */
    private void selectTabByDeepLink() {
        if (!TextUtils.isEmpty(mDeepLink)) {
            int positionByDeepLink = getPositionByDeepLink(mDeepLink);
            Log.e(TAG, "selectTabByDeepLink:positionByDeepLink =====================>" + positionByDeepLink);
            if (positionByDeepLink != -1) {
                mTabBarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabBarView.manageTabBarOrder(null, positionByDeepLink);
                    }
                }, 700);
            }
        }
    }

    private int getPositionByDeepLink(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            Uri uriOfDeepLink = Uri.parse(deepLink);
            for (int index = 0; index < mTabBarMenuList.size(); index++) {
                String tabUrl = mTabBarMenuList.get(index).getInternal_link_url();
                if (!TextUtils.isEmpty(tabUrl)) {
                    Uri tabUrlUri = Uri.parse(tabUrl);
                    if (!TextUtils.isEmpty(tabUrlUri.getPath()) && (uriOfDeepLink.getPath().equalsIgnoreCase(tabUrlUri.getPath()) || uriOfDeepLink.getPath().contains(tabUrlUri.getPath())) && !tabUrlUri.getPath().equals("/")) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Adds fragments based on the provided menu items.
     *
     * @param menuItems The list of menu items.
     */
    public void addFragmentsForMenu(List<MenuItem> menuItems) {

        // Only the fragment models are cleared here; mTabBarMenuList keeps growing unless the
        // caller clears it, as the load callback does.
        mTabBarFragmentModelList.clear();

        if (menuItems != null) {
            for (MenuItem menuItem : menuItems) {

                // Items are skipped when they are null, have an empty display value, or fail the
                // menu visibility check.
                if (menuItem != null && !TextUtils.isEmpty(menuItem.getDisplay()) && UtilsFun.checkMenuVisibility(menuItem)) {
                    mTabBarMenuList.add(menuItem);
                    String internalUir = menuItem.getInternal_link_url();
                    // Any arguments already set on the routed fragment are reused, so values put
                    // in by the router survive alongside the ones added below.
                    Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, internalUir);
                    Bundle bundle = fragment.getArguments();

                    if (bundle == null) {
                        bundle = new Bundle();
                    }

                    if (UtilsFun.hasQueryParams(internalUir)) {
                        bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                        bundle.putString("DEEP_LINK_URL", internalUir);
                    }

                    if (!TextUtils.isEmpty(mDeepLink)) {
                        if (mDeepLink.contains(internalUir)) {
                            bundle.putString("DEEP_LINK_URL", mDeepLink);
                            bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                        }
                    }

                    // Each child is told it was opened from the team screen.
                    bundle.putString("FROM_SCREEN", ParentScreenName.TEAM.toString());

                    fragment.setArguments(bundle);
                    // The display value is upper-cased and must match a DisplayStatus constant
                    // name; otherwise valueOf throws and the load callback shows the error view.
                    mTabBarFragmentModelList.add(new TabBarFragmentModel(fragment, menuItem.getName(), DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()), menuItem.getKey(), menuItem));

                }
            }
        }
    }

    @Override
    public void onResume() {

        // Resets the shared flag whenever this screen comes back to the foreground.
        MainActivity.isStoriesBackPressed = false;

        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setHeaderViewVisibility(true, false);
                ((MainActivity) getActivity()).setBottomNavigationVisibility(true, false);
            }
        }

        if (recyclerView != null) {
            // Restores the list to the story position saved by the last story click.
            recyclerView.scrollToPosition(MainActivity.currentPosition);
        }
        super.onResume();
        // Runs on every resume, so the menu and its tabs are rebuilt each time the fragment
        // returns.
        updateTeamMenus();

    }

    /**
     * Fetches the updated menu items and updates the menu.
     */
    private void updateTeamMenus() {
        mTabBarView.fetchTeamMenu(TEAM_MENUS);
    }

    /**
     * Called when an action related to team story analytics is performed.
     * Retrieves the corresponding story model and performs the necessary analytics.
     *
     * @param position The position of the story item in the list.
     */
    private void onTeamStoryAnalyticsAction(int position) {
        // Check if the TrendingStoryModelArrayList has any elements
        if (mTrendingStoryModelArrayList.size() > 0) {
            // Check if the story model at the specified position is not null
            if (mTrendingStoryModelArrayList.get(position) != null) {
                // A story with no title is opened without a click event.
                String title = mTrendingStoryModelArrayList.get(position).getTitle();
                if (title != null) {
                    // Perform team story click analytics for the provided title
                    onTeamStoryClickAnalytics(title);
                }
            }
        }
    }

    /**
     * Called to perform team story click analytics.
     * Triggers an event to track the story click.
     *
     * @param title The title of the clicked story.
     */
    private void onTeamStoryClickAnalytics(String title) {
        try {
            // Create a HashMap to store analytics event data
            HashMap<String, Object> analyticsData = new HashMap<>();

            // Add the title to the event data with the predefined key
            analyticsData.put(PropertyName.TITLE.toString(), title);

            // Track the TEAM_STORIES_CLICK event with the analytics manager
            analyticsManager.trackEvent(EventName.TEAM_STORIES_CLICK.toString(), analyticsData);
        } catch (Exception e) {
            // Print any exceptions that occur during event tracking
            e.printStackTrace();
        }
    }

    /**
     * The view lookup must come first because the component setup, click listener and title calls
     * all use mHsvHome.
     */
    private void initSetupTrendingStories() {

        initTrendingStoriesView();
        initTrendingStoriesComponent();
        onStoriesClickListener();
        onTrendingStoriesTitleConfigure();

    }

    private void initTrendingStoriesView() {
        mHsvHome = mView.findViewById(R.id.hsvHome);
    }

    private void initTrendingStoriesComponent() {
        // The stories component is tied to the view's lifecycle owner, not the fragment's.
        mHsvHome.initHorizontalStoriesComponent(this, StoriesType.HOME, getViewLifecycleOwner());

    }

    private void onTrendingStoriesTitleConfigure() {
        mHsvHome.enableTitle("trending_stories");
    }

    private void onStoriesClickListener() {
        // The lambda's list parameter shadows the field, and is stored into it before
        // onTeamStoryAnalyticsAction, which reads the field.
        mHsvHome.setStoriesItemClickListener((view, position, mTrendingStoryModelArrayList) -> {
            PacersApplication.StoriesFrom = "Team";
            this.mTrendingStoryModelArrayList = mTrendingStoryModelArrayList;

            onTeamStoryAnalyticsAction(position);

            // Saved so onResume can scroll back to this story.
            MainActivity.currentPosition = position;

            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_PLAYER_MODE", true);
            bundle.putString("KEY_COMING_FROM", "list");
            // The clicked list travels to the story screen as a JSON string.
            bundle.putString("extra_trending_stories", convertRealmToString(mTrendingStoryModelArrayList));

            // open story activity
            onTrendingStoryClicked(bundle);
            // The player mode flag is set after the story screen has been requested.
            MainActivity.trending_story_player_mode = 2;
        });
    }

    /**
     * Called on every onCreateView against a reused view, so the old listener is removed first to
     * keep only one attached.
     */
    private void setExpandListener() {
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // A smaller offset than last time, for example going from 0 to -40, calls
                // onSlidDown; a larger one calls onSlidUp; an equal offset does nothing.
                if (mLastVerticalOffset > verticalOffset) {

                    onSlidDown();

                } else if (mLastVerticalOffset < verticalOffset) {

                    onSlidUp();

                }

                mLastVerticalOffset = verticalOffset;
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
    }

    private void onSlidUp() {
        if (getMainActivity() != null) {
            getMainActivity().slideUpForBottomBarScrollToHide();
        }
    }

    private void onSlidDown() {
        if (getMainActivity() != null) {
            getMainActivity().slideDownForBottomBarScrollToHide();
        }
    }

    /**
     * True only when the fragment is attached to an activity and that activity is a MainActivity.
     */
    private boolean isMainActivity() {
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                return true;
            }
        }

        return false;
    }

    /**
     * Callers must handle null, which is returned when the host is not MainActivity.
     */
    private MainActivity getMainActivity() {
        if (isMainActivity()) {
            return (MainActivity) getActivity();
        }
        return null;
    }


    @Override
    public int getLayout() {
        // Layout inflated once by onCreateView.
        return R.layout.fragment_team_main;
    }
}
