package com.vellator.pacers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.bottombar.model.BottomBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderMenuClickListener;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderScorecardClickListener;
import com.vellator.dfe.pacerstoolkit.components.headerview.ui.HeaderView;
import com.vellator.dfe.pacerstoolkit.components.menu.repo.MenuRepository;
import com.vellator.dfe.pacerstoolkit.components.menu.viewmodel.MenuViewModel;
import com.vellator.dfe.pacerstoolkit.components.menu.viewmodel.MenuViewModelFactory;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Status;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.main.MainViewModel;
import com.vellator.pacers.radio.AudioPlayerService;
import com.vellator.pacers.trending.fragment.StoryPagerFragment;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.Constants;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * The main screen: the header with the score card, a bottom bar with one tab per item of the DFE
 * main menu ("bottom_nav"), and the selected tab's fragment (RouterManager's main fragment for the
 * item's link) in main_container. It opens the tab that the DEEP_LINK_URL extra or the intent's
 * data names, handing the intent's extras and the link to that tab's fragment; a link that is not
 * a main-screen link is opened over the first tab through the router.
 */
public class MainActivity extends BaseAppCompactActivity implements HeaderMenuClickListener,
        HeaderScorecardClickListener, StoryPagerFragment.BottomNavVisibilityListener {

    private static final String MAIN_MENUS = "bottom_nav";
    private static final String KEY_SELECTED_TAB = "KEY_SELECTED_TAB";

    /**
     * Index of the trending story the stories screen shows or last showed.
     */
    public static int currentPosition = 0;
    /**
     * Bottom tab the stories screen was opened from.
     */
    public static int fromPosition = 0;
    public static boolean isStoriesBackPressed = false;
    public static int trending_story_player_mode = 0;
    /**
     * Told by the ticket sign-in screen and the settings when the sign-in closes, a user signs in
     * or signs out. Set while a main screen exists.
     */
    public static OnClosePresenceListener onClosePresenceListener;

    public interface OnClosePresenceListener {
        void onClose();

        void loginSuccess(boolean loadTicketFragment);
    }

    private HeaderView mHeaderView;
    private FrameLayout mMainContainer;
    private BottomNavigationView mBottomNavigationView;
    private final List<BottomBarFragmentModel> mBottomBarFragmentModelList = new ArrayList<>();
    /**
     * The fragment each tab shows, at the index of its bottom item. A link to a tab replaces the
     * tab's fragment with one made for that link.
     */
    private final List<Fragment> mTabFragments = new ArrayList<>();
    private int mSelectedPosition = -1;
    /**
     * Ticket tab whose sign-in is open; it is shown once the user signs in.
     */
    private int mPendingTicketPosition = -1;
    /**
     * Tab selected while this screen was stopped under another one; it is shown when this resumes.
     */
    private int mResumeTab = -1;
    /**
     * The intent whose link is opened once the main menu has loaded; null after a recreation.
     */
    private Intent mPendingIntent;
    private boolean isMainMenuLoaded = false;
    private int mRestoredPosition = 0;

    private final OnClosePresenceListener mOnClosePresenceListener = new OnClosePresenceListener() {
        @Override
        public void onClose() {
            mPendingTicketPosition = -1;
            // After a sign-out the ticket tab no longer has a signed-in user to show.
            if (isTicketTab(mSelectedPosition) && !isUserLoggedIn()) {
                selectTab(0);
            }
        }

        @Override
        public void loginSuccess(boolean loadTicketFragment) {
            int position = mPendingTicketPosition != -1 ? mPendingTicketPosition : getTicketTabPosition();
            mPendingTicketPosition = -1;
            if (loadTicketFragment && position != -1) {
                setTabFragment(position, getTabLink(position), null);
                selectTab(position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mHeaderView = findViewById(R.id.main_header_view);
        mMainContainer = findViewById(R.id.main_container);
        mBottomNavigationView = findViewById(R.id.main_bottom_navigation);

        if (savedInstanceState == null) {
            mPendingIntent = getIntent();
        } else {
            mRestoredPosition = savedInstanceState.getInt(KEY_SELECTED_TAB, 0);
        }
        onClosePresenceListener = mOnClosePresenceListener;

        mHeaderView.setHeaderMenuClickListener(this);
        mHeaderView.setScoreCardClickEvent(this);
        mBottomNavigationView.setOnItemSelectedListener(item -> onBottomTabSelected(item.getItemId()));
        observeRadioService();
        fetchMainMenu();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!isMainMenuLoaded) {
            mPendingIntent = intent;
        } else {
            openDeepLink(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mResumeTab != -1) {
            int position = mResumeTab;
            mResumeTab = -1;
            selectTab(position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_TAB, Math.max(mSelectedPosition, 0));
    }

    @Override
    protected void onDestroy() {
        if (onClosePresenceListener == mOnClosePresenceListener) {
            onClosePresenceListener = null;
        }
        super.onDestroy();
    }

    /**
     * Stops the radio when a screen of this activity asks for it (MainViewModel).
     */
    private void observeRadioService() {
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.getStopRadioService().observe(this, isStop -> {
            if (isStop != null && isStop) {
                stopService(new Intent(this, AudioPlayerService.class));
                Constants.IS_RADIO_PLAYING = false;
            }
        });
    }

    /**
     * Items of the main menu come from the stored menus, else from the DFE menu query, ordered by
     * position.
     */
    private void fetchMainMenu() {
        MenuViewModel menuViewModel = new ViewModelProvider(this, new MenuViewModelFactory(getApplication(), new MenuRepository(this))).get(MenuViewModel.class);
        menuViewModel.getMenuItemListLiveData().observe(this, result -> {
            if (result.getStatus() == Status.SUCCESS) {
                initBottomBar(result.getData());
            } else if (result.getStatus() == Status.ERROR) {
                Timber.e("fetchMainMenu: %s", result.getError() != null ? result.getError().getMessage() : "");
            }
            isMainMenuLoaded = true;
            if (mPendingIntent != null) {
                Intent intent = mPendingIntent;
                mPendingIntent = null;
                openDeepLink(intent);
            } else {
                selectTab(mRestoredPosition);
            }
        });
        menuViewModel.fetchMenuItemList(MAIN_MENUS);
    }

    /**
     * One bottom item per shown menu item (as many as the bar holds); a disabled item is shown but
     * cannot be selected.
     */
    private void initBottomBar(List<MenuItem> menuItems) {
        mBottomBarFragmentModelList.clear();
        mTabFragments.clear();
        UtilsFun.addBottomMenuFragments(this, menuItems, mBottomBarFragmentModelList);

        Menu menu = mBottomNavigationView.getMenu();
        menu.clear();
        int count = Math.min(mBottomBarFragmentModelList.size(), mBottomNavigationView.getMaxItemCount());
        for (int i = 0; i < count; i++) {
            BottomBarFragmentModel model = mBottomBarFragmentModelList.get(i);
            mTabFragments.add(model.getFragment());
            menu.add(Menu.NONE, i, i, model.getMenuItem().getName())
                    .setEnabled(UtilsFun.checkMenuVisibility(model.getMenuItem()));
        }
    }

    /**
     * Opens the tab the intent's link names (DEEP_LINK_URL, else the intent's data) with the
     * intent's extras, or the first tab; a main-screen link that no tab holds then shows its main
     * fragment there, and any other link opens through the router, carrying DEEP_LINK_URL.
     */
    private void openDeepLink(Intent intent) {
        String deepLink = intent.getStringExtra(RouterManager.DEEP_LINK_URL);
        if (TextUtils.isEmpty(deepLink)) {
            deepLink = intent.getDataString();
        }
        int position = getPositionByDeepLink(deepLink);
        if (position != -1) {
            setTabFragment(position, deepLink, intent.getExtras());
            selectTab(position);
        } else {
            selectTab(0);
            if (!TextUtils.isEmpty(deepLink)) {
                Uri uri = Uri.parse(deepLink);
                if (uri.getPath() == null || !UtilsFun.isHomeDeeplink(uri) || isTicketLink(deepLink)) {
                    RouterManager.openScreen(this, deepLink, linkBundle(deepLink, intent.getExtras()), 0);
                } else if (!uri.getPath().equals("/home_screen")) {
                    Fragment fragment = getMainFragment(deepLink, intent.getExtras());
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * For a main-screen link (UtilsFun.isHomeDeeplink), the first tab whose link has the deep
     * link's scheme and host and whose path is the deep link's path or a parent of it, e.g.
     * pacers://screen/team for pacers://screen/team/standings.
     */
    private int getPositionByDeepLink(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            Uri uri = Uri.parse(deepLink);
            String path = uri.getPath();
            for (int i = 0; i < mTabFragments.size() && !TextUtils.isEmpty(path) && UtilsFun.isHomeDeeplink(uri); i++) {
                Uri tabUri = Uri.parse(getTabLink(i));
                String tabPath = tabUri.getPath();
                if (!TextUtils.isEmpty(tabPath) && !tabPath.equals("/")
                        && TextUtils.equals(uri.getScheme(), tabUri.getScheme()) && TextUtils.equals(uri.getHost(), tabUri.getHost())
                        && (path.equalsIgnoreCase(tabPath) || path.startsWith(tabPath + "/"))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Gives the tab a new main fragment for the link.
     */
    private void setTabFragment(int position, String deepLink, Bundle extras) {
        mTabFragments.set(position, getMainFragment(deepLink, extras));
    }

    /**
     * The link's main fragment, its arguments (the web fragment's URL) added to with the extras
     * and the link.
     */
    private Fragment getMainFragment(String deepLink, Bundle extras) {
        Fragment fragment = RouterManager.getMainFragmentsByDeepLink(this, deepLink);
        if (fragment != null) {
            Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            bundle.putAll(linkBundle(deepLink, extras));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private static Bundle linkBundle(String deepLink, Bundle extras) {
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putString(RouterManager.DEEP_LINK_URL, deepLink);
        return bundle;
    }

    /**
     * Under another screen (its state saved) the tab is selected when this screen resumes.
     */
    private void selectTab(int position) {
        if (getSupportFragmentManager().isStateSaved()) {
            mResumeTab = position;
        } else if (position >= 0 && position < mTabFragments.size() && onBottomTabSelected(position)) {
            mBottomNavigationView.getMenu().getItem(position).setChecked(true);
        }
    }

    /**
     * Shows the tab's fragment. A tab whose link needs a sign-in (no fragment) gets its fragment
     * once the user is signed in; until then the router opens the sign-in. A ticket tab while
     * signed out opens the ticket sign-in, and the tab opens once the user signs in there.
     *
     * @return whether the tab is shown
     */
    private boolean onBottomTabSelected(int position) {
        MenuItem menuItem = mBottomBarFragmentModelList.get(position).getMenuItem();
        trackMenuEvent(EventName.BOTTOM_NAV_MENU, menuItem.getName(), menuItem.getInternal_link_url());
        if (mTabFragments.get(position) == null) {
            setTabFragment(position, menuItem.getInternal_link_url(), null);
        }
        Fragment fragment = mTabFragments.get(position);
        if (fragment == null) {
            return false;
        }
        if (isTicketTab(position) && !isUserLoggedIn()) {
            mPendingTicketPosition = position;
            Bundle bundle = new Bundle();
            bundle.putBoolean(RouterManager.LOAD_TICKET_FRAGMENT, true);
            RouterManager.openScreen(this, menuItem.getInternal_link_url(), bundle, R.id.main_container);
            return false;
        }
        mSelectedPosition = position;
        mHeaderView.setAutoUpdateScoreCard(true);
        mHeaderView.setHeaderMode(UtilsFun.getHeaderView(menuItem));
        addLayoutParams();
        setHeaderViewVisibility(true, false);
        setBottomNavigationVisibility(true, false);
        // Stories open over a tab are closed by another tab.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
        return true;
    }

    private String getTabLink(int position) {
        return mBottomBarFragmentModelList.get(position).getMenuItem().getInternal_link_url();
    }

    private boolean isTicketTab(int position) {
        return position >= 0 && position < mTabFragments.size() && isTicketLink(getTabLink(position));
    }

    private static boolean isTicketLink(String link) {
        String path = TextUtils.isEmpty(link) ? null : Uri.parse(link).getPath();
        return path != null && (path.equals("/ticket") || path.startsWith("/ticket/"));
    }

    private int getTicketTabPosition() {
        for (int i = 0; i < mTabFragments.size(); i++) {
            if (isTicketTab(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Signed in with the ticket SDK and the app, as the router requires for the ticket screens.
     */
    private boolean isUserLoggedIn() {
        return AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS") && TicketController.Companion.isLoggedIn(getApplicationContext());
    }

    private void trackMenuEvent(EventName eventName, String menuName, String link) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.MENU_NAME.toString(), menuName);
        properties.put(PropertyName.LINK.toString(), link);
        analyticsManager.trackEvent(eventName.toString(), properties);
    }

    /**
     * Opens the trending stories (the extras name "extra_trending_stories") over the current tab;
     * back returns to the tab.
     */
    public void openStoryActivity(Bundle bundle) {
        fromPosition = mSelectedPosition;
        StoryPagerFragment storyPagerFragment = new StoryPagerFragment();
        storyPagerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, storyPagerFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The container goes back under the header.
     */
    public void addLayoutParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMainContainer.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.main_header_view);
        mMainContainer.setLayoutParams(params);
    }

    /**
     * The container fills the whole screen (the stories).
     */
    public void removeLayoutParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMainContainer.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        mMainContainer.setLayoutParams(params);
    }

    public void setHeaderViewVisibility(boolean isVisible, boolean isAnimate) {
        setViewVisibility(mHeaderView, isVisible, isAnimate, R.anim.fade_in, R.anim.fade_out);
    }

    public void setBottomNavigationVisibility(boolean isVisible, boolean isAnimate) {
        if (isVisible) {
            mBottomNavigationView.setTranslationY(0);
        }
        setViewVisibility(mBottomNavigationView, isVisible, isAnimate, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    private void setViewVisibility(View view, boolean isVisible, boolean isAnimate, int enterAnim, int exitAnim) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            if (isAnimate) {
                view.startAnimation(AnimationUtils.loadAnimation(this, isVisible ? enterAnim : exitAnim));
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * A tab's content scrolled on: the bottom bar slides down out of view.
     */
    public void slideDownForBottomBarScrollToHide() {
        mBottomNavigationView.animate().translationY(mBottomNavigationView.getHeight()).setDuration(300);
    }

    /**
     * A tab's content scrolled back: the bottom bar slides up into view.
     */
    public void slideUpForBottomBarScrollToHide() {
        mBottomNavigationView.animate().translationY(0).setDuration(300);
    }

    @Override
    public void toggleBottomNavVisibility(boolean visibility) {
        setBottomNavigationVisibility(visibility, false);
    }

    public void setScoreCardVisibility(boolean isVisible) {
        mHeaderView.setScoreCardVisibility(isVisible);
    }

    /**
     * The header's score card stops following the live game; the game screen feeds it instead.
     */
    public void setAutoUpdateScorecard(boolean autoUpdate) {
        mHeaderView.setAutoUpdateScoreCard(autoUpdate);
    }

    public void setStaticScorecardView() {
        if (mHeaderView.getHeaderMode() != HeaderMode.GAME_WITH_STATIC_SCORECARD) {
            mHeaderView.setHeaderMode(HeaderMode.GAME_WITH_STATIC_SCORECARD);
        }
    }

    public void setSeasonRecapMode() {
        if (mHeaderView.getHeaderMode() != HeaderMode.OFF_SEASON) {
            mHeaderView.setHeaderMode(HeaderMode.OFF_SEASON);
        }
    }

    public void updateScoreCard(DFEScheduleModel dfeScheduleModel) {
        mHeaderView.updateScoreCard(dfeScheduleModel);
    }

    public void updateScoreCard(DFEGameDetailModel dfeGameDetailModel) {
        mHeaderView.updateScoreCard(dfeGameDetailModel);
    }

    /**
     * A tap on the score card opens its game in the game tab.
     */
    public void onScoreCardCallback() {
        mHeaderView.setScoreCardClickEvent(this);
    }

    /**
     * The game tab shows the score card's game already: taps do nothing.
     */
    public void onScoreCardClickDisable() {
        mHeaderView.setScoreCardClickEvent(null);
    }

    @Override
    public void onScoreCardClick(DFEGameDetailModel dfeGameDetailModel, GameScheduleModel gameScheduleModel) {
        int position = getPositionByDeepLink("pacers://screen/game");
        if (position != -1) {
            Bundle bundle = new Bundle();
            if (dfeGameDetailModel != null) {
                bundle.putString("gameId", dfeGameDetailModel.getGameid());
            }
            setTabFragment(position, getTabLink(position), bundle);
            selectTab(position);
        }
    }

    @Override
    public void onCalendarClickEvent() {
        trackMenuEvent(EventName.HEADER_MENU, ScreenName.SCHEDULE.toString(), "pacers://screen/schedule");
        RouterManager.openScreen(this, "pacers://screen/schedule", null, 0);
    }

    @Override
    public void onProfileClickEvent() {
        trackMenuEvent(EventName.HEADER_MENU, ScreenName.SETTINGS.toString(), "pacers://screen/account/settings");
        RouterManager.openScreen(this, "pacers://screen/account/settings", null, 0);
    }

    @Override
    public void onPacersLogoClickEvent() {
        selectTab(0);
    }

    @Override
    public void onArenaTitleClickEvent() {
    }

    @Override
    public void onResumeEvent() {

    }

    @Override
    public void onPauseEvent() {

    }
}
