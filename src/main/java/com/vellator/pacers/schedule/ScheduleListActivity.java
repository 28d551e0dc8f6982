/*
 * Shows a schedule screen with up to two segments, a game schedule list and an event list, and
 * lets the user open items, buy tickets or add them to the device calendar. onCreate reads the
 * link and season parameters from the launch intent, binds the views and initializes both list
 * components. It then loads the schedule tab menus, and their result decides which segments are
 * visible and which one is selected. The fields isGameMenuValid, isEventMenuValid, mGameMenuIndex
 * and mCurrentSelectedOption are shared by the visibility, selection, segment and calendar-icon
 * code, so the menu load has to set them before those paths behave as intended. Calendar saves
 * pass through a permission check, then a scan of existing calendar events for the same start
 * date, and end in either the platform event editor or an already-added alert.
 */
package com.vellator.pacers.schedule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.menu.Menu;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.eventlist.EventListType;
import com.vellator.dfe.pacerstoolkit.components.eventlist.interactor.IEventInteractor;
import com.vellator.dfe.pacerstoolkit.components.eventlist.ui.EventListView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.interactor.IGameScheduleInteractor;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.ui.GameScheduleView;
import com.vellator.dfe.pacerstoolkit.components.segment.SegmentView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.utils.Constants;
import com.vellator.pacers.utils.UtilsFun;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

public class ScheduleListActivity extends BaseAppCompactActivity {
    /**
     * The two MENU_TYPE values are what mCurrentSelectedOption and
     * mCurrentSelectedOptionThroughDeepLink hold once something is chosen. A value of -1 in either
     * field means nothing has been chosen yet.
     */
    public static final int MENU_TYPE_GAME = 1;
    public static final int MENU_TYPE_EVENTS = 2;
    private static final String TAG = "ScheduleListActivity";
    private static final String SCHEDULE_MENUS = "schedule";

    private SegmentView mScheduleSegmentView;
    private EventListView mEventListView;
    private GameScheduleView mGameScheduleView;
    private TextView mScreenTitle;
    private TextView mCalendarIconTv;
    private TextView mCloseIconTv;
    private ErrorView mScheduleErrorView;

    /**
     * Built by fetchMsg from stored message entries. They stay null when no entry with the
     * matching key exists, and then readCalendarEvent shows no already-added dialog on a match.
     */
    private Spanned eventAlreadyAddedMsg;
    private Spanned gameAlreadyAddedMsg;

    /**
     * Shared by the screen-open event and the event-list click handlers. logOpenScreenAnalytics
     * clears and fills it. Later event clicks add or overwrite TITLE, CONTENT_ID and LINK on top
     * of the NAME, PARENT and TYPE entries already in it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private AnalyticsManager analyticsManager;
    /**
     * Set by saveEventInCalendar and saveGameScheduleInCalendar before the permission check, so
     * onRequestPermissionsResult can retry with the same item. readCalendarEvent reads them for
     * the calendar entry title.
     */
    private DFEEventModel mDfeEventModel;
    private DFEScheduleModel mDfeScheduleModel;
    /**
     * Each holds the first schedule tab menu entry whose internal link points at the game or event
     * screen. Each stays null until the menu load finds such an entry.
     */
    private MenuItem mGamesMenuItem;
    private MenuItem mEventsMenuItem;
    /**
     * Kept across onNewIntent calls. A new intent without a link leaves the previous value here,
     * and getIntentData parses its query parameters again.
     */
    private String mDeepLink;
    private String pacersId;
    private String leagueId;
    /**
     * A value of 0 means no year has been chosen yet. initDeepLinkParams replaces any value of 0
     * or below with the stored preference.
     */
    private int year = 0;
    private String seasonId;
    /**
     * Set true once the matching list component reports a successful load. The calendar icon
     * ignores taps for a segment whose list has not loaded.
     */
    private boolean isEventLoad = false;
    private boolean isGameScheduleLoad = false;
    /**
     * Records which list is in front, as a MENU_TYPE value, or -1 before any selection. The
     * calendar icon treats every value other than MENU_TYPE_GAME, -1 included, as the event list.
     */
    private int mCurrentSelectedOption = -1;
    /**
     * Holds the segment asked for by the latest link. It stays -1 when no link has named the game
     * or event screen, and in that case setCurrentTabSelection leaves the segment control
     * untouched.
     */
    private int mCurrentSelectedOptionThroughDeepLink = -1;
    /**
     * Computed by setMenuValidityAndGameMenuIndex from the tab menu entries. Both are false until
     * that load succeeds.
     */
    private boolean isGameMenuValid;
    private boolean isEventMenuValid;
    // 0 when the game tab is the first segment option, 1 when it is the second
    private int mGameMenuIndex = -1;
    /**
     * Passed to requestPermissions so onRequestPermissionsResult can tell whether to retry an
     * event or a game. Any code other than REQUEST_CODE_EVENTS takes the game path.
     */
    private int REQUEST_CODE_GAMES = 222;
    private int REQUEST_CODE_EVENTS = 444;
    /**
     * Taken from the config template field disable_game_preview_details. When true, it stops
     * upcoming games from being opened from the list.
     */
    private boolean isPreviewClickDisabled = false;
    /**
     * The game entry of the bottom navigation menu. Its link becomes the data URI when a game row
     * is opened, and while it is null, game taps do nothing.
     */
    private MenuItem mBottomGameMenuItem;
    /**
     * Starts true, so a missing bottom game entry does not clear it on its own. Only a found entry
     * whose display is not enabled sets it false.
     */
    private boolean isBottomGameMenuValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            analyticsManager = PacersApplication.getAnalyticsManager();
            setContentView(R.layout.activity_schedule_list);
            // Intent parsing has to come first, because setUp reaches initGameScheduleComponent,
            // which hands pacersId, leagueId, year and seasonId to the game view.
            getIntentData(getIntent());
            // Views must be bound before setUp wires their listeners and before the menu callback
            // changes their visibility.
            findViewById();
            fetchConfig();
            checkForBottomGameMenuValidity();
            logOpenScreenAnalytics();
            setUp();
            // Runs after setUp, so the menu callback toggles list views that are already
            // initialized. Parameters it reads from the game menu link only update the fields,
            // because the game view already received the intent values.
            getScheduleMenus();
            fetchMsg();
        } catch (Exception ex) {
            // Any exception skips the remaining setup steps and is only logged, so the screen may
            // be left partly set up.
            Timber.e("onCreate: " + ex);
        }
    }

    /**
     * Looks only at the first stored menu model and finds its menu keyed bottom_nav. Inside that
     * menu it looks for an item whose key and name both equal game, ignoring case. Each match is
     * stored in mBottomGameMenuItem, so a later match replaces an earlier one. A match whose
     * display is not enabled clears isBottomGameMenuValid and stops the scan of that item list, so
     * that entry is the one kept.
     */
    private void checkForBottomGameMenuValidity() {
        List<DFEMenuModel> dfeMenuModelList = DatabaseManager.getInstance().getMenus();
        if (Utils.getInstance().nullCheckList(dfeMenuModelList)) {
            List<Menu> list = dfeMenuModelList.get(0).getMenus();
            if (Utils.getInstance().nullCheckList(list)) {
                for (Menu item : list) {
                    if (item.getKey().equalsIgnoreCase("bottom_nav")) {
                        List<MenuItem> listBottomMenus = item.getItems();
                        if (Utils.getInstance().nullCheckList(listBottomMenus)) {
                            for (MenuItem menuItem : listBottomMenus) {
                                if (menuItem.getKey().equalsIgnoreCase("game") && menuItem.getName().equalsIgnoreCase("game")) {
                                    mBottomGameMenuItem = menuItem;
                                    if (!menuItem.getDisplay().equalsIgnoreCase("enabled")) {
                                        //hide game menu
                                        isBottomGameMenuValid = false;
                                        // Leaves only the loop over bottom items; the outer loop
                                        // over menus keeps running.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the config from the local database only. When at least one config comes back, the
     * first one's template field decides isPreviewClickDisabled. An empty or null result leaves
     * the default false.
     */
    private void fetchConfig() {
        try {
            DFEManager.getInst().getQueryManager().getConfig(null, RequestType.Database, new DFEResultCallback() {
                @Override
                public void onComplete(List<?> list, ErrorModel dfeErrorModel) {
                    if (list != null && list.size() > 0) {
                        DFEConfigModel dfeConfigModel = (DFEConfigModel) list.get(0);
                        HashMap<String, Object> templateFields = (HashMap<String, Object>) dfeConfigModel.getTemplateFields();
                        isPreviewClickDisabled = (Boolean) templateFields.get("disable_game_preview_details");
                    }
                }
            });
        } catch (Exception ex) {
            Timber.e(ex.getLocalizedMessage());
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the link is read again. Menu validity and mGameMenuIndex still come from the
        // earlier menu load, so the visibility and selection calls below reuse them with the newly
        // requested segment.
        getIntentData(intent);
        checkForTabVisibility();
        setCurrentTabSelection();
    }

    /**
     * A DEEP_LINK_URL extra takes precedence over the intent's data URI. If the extra key is
     * present but its value is empty, data stays null and the data URI is not consulted. With no
     * link, mDeepLink and the requested segment keep their previous values.
     */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            Uri data = null;
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("DEEP_LINK_URL")) {
                String deepLinkUrl = extras.getString("DEEP_LINK_URL");
                if (!TextUtils.isEmpty(deepLinkUrl)) {
                    data = Uri.parse(deepLinkUrl);
                }
            } else {
                data = intent.getData();
            }
            if (data != null) {
                mDeepLink = data.toString();
                // The event link must match exactly, ignoring case. The game link only has to
                // contain the game prefix, so a game link carrying query parameters such as year
                // or season_id still selects the game segment.
                if (mDeepLink.equalsIgnoreCase("pacers://screen/schedule/event")) {
                    mCurrentSelectedOptionThroughDeepLink = MENU_TYPE_EVENTS;
                } else if (mDeepLink.contains("pacers://screen/schedule/game")) {
                    mCurrentSelectedOptionThroughDeepLink = MENU_TYPE_GAME;
                }
            }
        }
        pacersId = ToolkitSharedPreference.getPacersId(this);

        // Query parameters come from the stored link, which may belong to an earlier intent when
        // this one carried no link.
        HashMap<String, Object> queryHashMap = UtilsFun.getQueryParamHashMap(mDeepLink);

        Log.e(TAG, "getIntentData: " + queryHashMap);
        initDeepLinkParams(queryHashMap);

    }

    /**
     * League and season each take the query value when it is non-empty and the stored preference
     * otherwise; with no map at all, all three values come from preferences. For example, year=12
     * sets year to 12. A year value of abc fails to parse and leaves year at its previous value,
     * and that value is replaced by the preference only when it is 0 or below.
     */
    private void initDeepLinkParams(HashMap<String, Object> queryHashMap) {
        if (queryHashMap != null) {
            leagueId = (String) queryHashMap.get("league_id");
            if (TextUtils.isEmpty(leagueId)) {
                leagueId = ToolkitSharedPreference.getLeagueId(this);
            }
            if (queryHashMap.containsKey("year")) {
                String yearValue = (String) queryHashMap.get("year");
                if (!TextUtils.isEmpty(yearValue) && yearValue != null) {
                    try {
                        year = Integer.parseInt(yearValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Because year keeps its last value, a later link without a year parameter keeps the
            // earlier year instead of reloading the preference.
            if (year <= 0) {
                year = ToolkitSharedPreference.getYear(this);
            }
            seasonId = (String) queryHashMap.get("season_id");
            if (TextUtils.isEmpty(seasonId)) {
                seasonId = ToolkitSharedPreference.getSeasonId(this);
            }
        } else {
            leagueId = ToolkitSharedPreference.getLeagueId(this);
            year = ToolkitSharedPreference.getYear(this);
            seasonId = ToolkitSharedPreference.getSeasonId(this);
        }
    }

    /**
     * Loads the menu keyed schedule through a tab bar component that is used here only for its
     * menu result. Its callback picks the game and event entries by their internal links, then
     * drives validity, visibility and selection.
     */
    private void getScheduleMenus() {
        TabBarView tabBarView = new TabBarView(this);
        tabBarView.initComponent(SCHEDULE_MENUS);
        tabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                if (response != null) {
                    List<MenuItem> menuItemList = (List<MenuItem>) response;
                    if (Utils.getInstance().nullCheckList(menuItemList)) {
                        for (int i = 0; i < menuItemList.size(); i++) {
                            // Only the first entry linking to the game screen is taken. Its link's
                            // query parameters are run through initDeepLinkParams, which updates
                            // leagueId and seasonId, and year when the parameter parses.
                            if (menuItemList.get(i).getInternal_link_url().contains("pacers://screen/schedule/game") && mGamesMenuItem == null) {
                                mGamesMenuItem = menuItemList.get(i);
                                try {
                                    HashMap<String, Object> queryHashMap = UtilsFun.getQueryParamHashMap(mGamesMenuItem.getInternal_link_url());
                                    initDeepLinkParams(queryHashMap);
                                } catch (Exception e) {
                                    Log.e(TAG, "onComponentLoadSuccess: ", e);
                                }
                            } else if (menuItemList.get(i).getInternal_link_url().equalsIgnoreCase("pacers://screen/schedule/event") && mEventsMenuItem == null) {
                                mEventsMenuItem = menuItemList.get(i);
                            }
                        }
                        // The order matters: validity and index have to be set before visibility
                        // and selection read them.
                        setMenuValidityAndGameMenuIndex();
                        checkForTabVisibility();
                        setCurrentTabSelection();
                    } else {
                        // An empty list, a null response or a load error all hide both segments
                        // and show the error view.
                        onGameScheduleError();
                    }
                } else {
                    onGameScheduleError();
                }
            }

            @Override
            public void onComponentLoadError(Error error) {
                onGameScheduleError();
            }
        });
    }


    private void onGameScheduleError() {
        hideGameAndEventsTabs();
    }

    private void setUp() {
        initComponents();
        setListeners();
    }

    private void initComponents() {
        initScheduleSegmentComponent();
        initEventListComponent();
        initGameScheduleComponent();
    }

    /**
     * An index is set only when both menus pass checkMenuVisibility; otherwise mGameMenuIndex
     * keeps its value, which is -1 on the first load. The entry with the larger position goes
     * second. Games at position 3 and events at 1 give index 1, so events become option A and
     * games option B. Equal positions give index 0.
     */
    private void setMenuValidityAndGameMenuIndex() {
        isGameMenuValid = UtilsFun.checkMenuVisibility(mGamesMenuItem);
        isEventMenuValid = UtilsFun.checkMenuVisibility(mEventsMenuItem);

        if (isGameMenuValid && isEventMenuValid) {
            if (mGamesMenuItem.getPosition() > mEventsMenuItem.getPosition()) {
                mGameMenuIndex = 1;
            } else {
                mGameMenuIndex = 0;
            }
        }
    }

    /**
     * There are four outcomes. With both menus valid, the two-segment control is shown. With one
     * valid, that list is shown alone under a title. With neither valid, both lists are hidden and
     * the error view is shown.
     */
    private void checkForTabVisibility() {
        if (isGameMenuValid) {
            if (isEventMenuValid) {
                showGameAndEventsTab();
            } else {
                displayOnlyGameTab(mGamesMenuItem);
            }
        } else {
            if (isEventMenuValid) {
                displayOnlyEventsTab(mEventsMenuItem);
            } else {
                hideGameAndEventsTabs();
            }
        }
    }

    /**
     * Uses mGameMenuIndex to order the labels and to show the list belonging to the first segment.
     * A missing name becomes an empty label.
     */
    private void showGameAndEventsTab() {
        mScheduleSegmentView.setVisibility(View.VISIBLE);
        mCalendarIconTv.setVisibility(View.VISIBLE);
        mCloseIconTv.setVisibility(View.VISIBLE);
        mScreenTitle.setVisibility(View.GONE);
        mScheduleErrorView.setVisibility(View.GONE);
        if (mGameMenuIndex == 1) {
            mScheduleSegmentView.setTextForOptionA(Utils.getInstance().nullCheckString(mEventsMenuItem.getName()) ? mEventsMenuItem.getName() : "");
            mScheduleSegmentView.setTextForOptionB(Utils.getInstance().nullCheckString(mGamesMenuItem.getName()) ? mGamesMenuItem.getName() : "");
            mEventListView.setVisibility(View.VISIBLE);
            mGameScheduleView.setVisibility(View.GONE);
        } else {
            mScheduleSegmentView.setTextForOptionA(Utils.getInstance().nullCheckString(mGamesMenuItem.getName()) ? mGamesMenuItem.getName() : "");
            mScheduleSegmentView.setTextForOptionB(Utils.getInstance().nullCheckString(mEventsMenuItem.getName()) ? mEventsMenuItem.getName() : "");
            mGameScheduleView.setVisibility(View.VISIBLE);
            mEventListView.setVisibility(View.GONE);
        }
    }

    /**
     * The segment control is made INVISIBLE rather than GONE, so it keeps its layout space. The
     * menu name takes its place as the screen title, and without a name the title is hidden too.
     */
    private void displayOnlyGameTab(MenuItem mGamesMenuItem) {
        mScheduleSegmentView.setVisibility(View.INVISIBLE);
        mEventListView.setVisibility(View.GONE);
        mGameScheduleView.setVisibility(View.VISIBLE);
        mCalendarIconTv.setVisibility(View.VISIBLE);
        mCloseIconTv.setVisibility(View.VISIBLE);
        if (mGamesMenuItem != null && Utils.getInstance().nullCheckString(mGamesMenuItem.getName())) {
            mScreenTitle.setText(mGamesMenuItem.getName());
            mScreenTitle.setVisibility(View.VISIBLE);
        } else {
            mScreenTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of the game-only case. It also hides the error view, and the event menu name becomes
     * the title when present.
     */
    private void displayOnlyEventsTab(MenuItem mEventsMenuItem) {
        mScheduleSegmentView.setVisibility(View.INVISIBLE);
        mGameScheduleView.setVisibility(View.GONE);
        mScheduleErrorView.setVisibility(View.GONE);
        mEventListView.setVisibility(View.VISIBLE);
        mCalendarIconTv.setVisibility(View.VISIBLE);
        mCloseIconTv.setVisibility(View.VISIBLE);
        if (mEventsMenuItem != null && Utils.getInstance().nullCheckString(mEventsMenuItem.getName())) {
            mScreenTitle.setText(mEventsMenuItem.getName());
            mScreenTitle.setVisibility(View.VISIBLE);
        } else {
            mScreenTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The close icon stays visible so the user can still leave the error screen.
     */
    private void hideGameAndEventsTabs() {
        mScheduleSegmentView.setVisibility(View.GONE);
        mGameScheduleView.setVisibility(View.GONE);
        mEventListView.setVisibility(View.GONE);
        mCalendarIconTv.setVisibility(View.GONE);
        mCloseIconTv.setVisibility(View.VISIBLE);
        showErrorView(mScheduleErrorView);
    }

    /**
     * The default follows mGameMenuIndex, so whichever list is the first segment becomes current;
     * with index -1 the previous value stays. A requested segment then overrides it and falls back
     * to the other menu when the requested one is not valid. The segment control is updated only
     * when a segment was requested.
     */
    private void setCurrentTabSelection() {
        if (mGameMenuIndex == 1) {
            mCurrentSelectedOption = MENU_TYPE_EVENTS;
        } else if (mGameMenuIndex == 0) {
            mCurrentSelectedOption = MENU_TYPE_GAME;
        }
        if (mCurrentSelectedOptionThroughDeepLink != -1) {
            if (mCurrentSelectedOptionThroughDeepLink == MENU_TYPE_EVENTS) {
                if (isEventMenuValid) {
                    mCurrentSelectedOption = MENU_TYPE_EVENTS;
                } else if (isGameMenuValid) {
                    mCurrentSelectedOption = MENU_TYPE_GAME;
                }
            } else if (mCurrentSelectedOptionThroughDeepLink == MENU_TYPE_GAME) {
                if (isGameMenuValid) {
                    mCurrentSelectedOption = MENU_TYPE_GAME;
                } else if (isEventMenuValid) {
                    mCurrentSelectedOption = MENU_TYPE_EVENTS;
                }
            }

            // Maps the chosen type to a segment option: with index 1 games are option B, otherwise
            // games are option A. For example, a game link with events listed first (index 1)
            // selects option B.
            if (mGameMenuIndex == 1) {
                if (mCurrentSelectedOption == MENU_TYPE_GAME) {
                    mScheduleSegmentView.setSelectedOption(R.integer.option_b_selection);
                } else {
                    mScheduleSegmentView.setSelectedOption(R.integer.option_a_selection);
                }
            } else {
                if (mCurrentSelectedOption == MENU_TYPE_GAME) {
                    mScheduleSegmentView.setSelectedOption(R.integer.option_a_selection);
                } else {
                    mScheduleSegmentView.setSelectedOption(R.integer.option_b_selection);
                }
            }
        }
    }

    /**
     * Clears the shared map before filling it, so properties from earlier clicks are not sent with
     * this event.
     */
    private void logOpenScreenAnalytics() {
        map.clear();
        map.put(PropertyName.NAME.toString(), ScreenName.SCHEDULE.toString());
        map.put(PropertyName.PARENT.toString(), "");
        map.put(PropertyName.LINK.toString(), "pacers://screen/schedule");
        map.put(PropertyName.TITLE.toString(), "NA");
        map.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
    }


    private void findViewById() {
        mScheduleSegmentView = findViewById(R.id.schedule_segment_view);
        mScreenTitle = findViewById(R.id.tv_screen_title);
        mEventListView = findViewById(R.id.schedule_event_list_view);
        mGameScheduleView = findViewById(R.id.schedule_game_list_view);
        mScheduleErrorView = findViewById(R.id.schedule_error_view);
        mCloseIconTv = findViewById(R.id.tv_events_cancel);
        mCalendarIconTv = findViewById(R.id.tv_events_calendar);
    }

    /**
     * Closing goes through the overridden finish, which plays the slide-down exit animation.
     */
    private void setListeners() {
        mCloseIconTv.setOnClickListener(view -> finish());
    }

    /**
     * Called from each list's load-success callback, and each call installs the same listener
     * again. Until a list loads, the icon has no click handler from this class. A tap opens the
     * calendar dialog of the current segment only when that segment's list has loaded, and then
     * highlights the icon.
     */
    private void setCalendarIconClick() {
        mCalendarIconTv.setOnClickListener(v -> {
            if (mCurrentSelectedOption == MENU_TYPE_GAME) {
                if (isGameScheduleLoad) {
                    mGameScheduleView.showCalendarDialog();
                    setSelectCalendarButton();
                }
            } else {
                if (isEventLoad) {
                    mEventListView.showCalendarDialog();
                    setSelectCalendarButton();
                }
            }
        });
    }

    /**
     * Switches the icon to its highlighted text and yellow colour. onCalendarDismissed restores
     * the default text and white colour.
     */
    private void setSelectCalendarButton() {
        mCalendarIconTv.setText("H");
        mCalendarIconTv.setTextColor(ContextCompat.getColor(this, R.color.pacers_yellow));
    }

    /**
     * Only the two already-added messages are kept, each parsed as HTML. Keys are compared
     * ignoring case, and a repeated key overwrites the earlier message.
     */
    private void fetchMsg() {
        List<DFEMessageModel> dfeMessageModelList = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);
        if (dfeMessageModelList != null && dfeMessageModelList.size() > 0) {
            for (DFEMessageModel dfeMessageModel : dfeMessageModelList) {
                if (dfeMessageModel.getKey().equalsIgnoreCase("cal_event_already_added")) {
                    eventAlreadyAddedMsg = Html.fromHtml(dfeMessageModel.getMessage());
                } else if (dfeMessageModel.getKey().equalsIgnoreCase("cal_game_already_added")) {
                    gameAlreadyAddedMsg = Html.fromHtml(dfeMessageModel.getMessage());
                }
            }
        }
    }


    /**
     * Option 0 is the first segment: with index 0 it is the game list and with index 1 the event
     * list. Any other option is the second segment. With index -1, taps change nothing.
     */
    private void initScheduleSegmentComponent() {
        mScheduleSegmentView.setSegmentSelectedListener(option -> {
            if (0 == option) {
                if (mGameMenuIndex == 0) {
                    setGameTabSelection();
                } else if (mGameMenuIndex == 1) {
                    setEventTabSelection();
                }

            } else {
                if (mGameMenuIndex == 1) {
                    setGameTabSelection();

                } else if (mGameMenuIndex == 0) {
                    setEventTabSelection();
                }
            }
        });
    }

    /**
     * Only swaps the visible list and the current type; the segment control itself is not touched.
     */
    public void setGameTabSelection() {
        mCurrentSelectedOption = MENU_TYPE_GAME;
        mGameScheduleView.setVisibility(View.VISIBLE);
        mEventListView.setVisibility(View.GONE);

    }

    public void setEventTabSelection() {
        mCurrentSelectedOption = MENU_TYPE_EVENTS;
        mEventListView.setVisibility(View.VISIBLE);
        mGameScheduleView.setVisibility(View.GONE);

    }


    /**
     * Creates the event list with a normal list type and the current calendar. Its callbacks route
     * taps to the details, calendar and ticket flows and log analytics into the shared map.
     */
    private void initEventListComponent() {

        mEventListView.initComponent(EventListType.NORMAL, this, UtilsFun.getCurrentCalendar(), null, new IEventInteractor() {
            @Override
            public void onEventClick(DFEEventModel event_data) {
                if (event_data != null) {

                    // Analytics runs after navigation, and its failures are only printed, so they
                    // do not stop the screen from opening.
                    UtilsFun.openEventDetailsScreen(ScheduleListActivity.this, event_data, "Schedule");

                    try {
                        map.put(PropertyName.TITLE.toString(), event_data.getName());
                        map.put(PropertyName.CONTENT_ID.toString(), event_data.getEventId());
                        analyticsManager.trackEvent(EventName.SCHEDULE_EVENT_CLICK.toString(), map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null event sends the user to the invalid link screen.
                    showNoDeepLink();
                }


            }

            @Override
            public void onEventNotificationClick(DFEEventModel dfeEventModel) {
                // saveEventInCalendar ignores a null model, and the analytics step is wrapped so
                // that a failure there is only printed.
                saveEventInCalendar(dfeEventModel);
                try {
                    map.put(PropertyName.TITLE.toString(), dfeEventModel.getName());
                    map.put(PropertyName.CONTENT_ID.toString(), dfeEventModel.getEventId());

                    analyticsManager.trackEvent(EventName.SCHEDULE_EVENT_REMINDER.toString(), map);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEventTicketClick(DFEEventModel dfeEventModel) {
                if (dfeEventModel != null) {
                    openPurchaseSDK(dfeEventModel);
                    try {
                        map.put(PropertyName.TITLE.toString(), dfeEventModel.getName());
                        map.put(PropertyName.CONTENT_ID.toString(), dfeEventModel.getEventId());
                        // LINK in the shared map is overwritten with the ticket URL and stays
                        // there for later event analytics until the map is cleared.
                        map.put(PropertyName.LINK.toString(), dfeEventModel.getTicketUrl());

                        analyticsManager.trackEvent(EventName.SCHEDULE_EVENT_TICKET.toString(), map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showNoDeepLink();
                }
            }

            @Override
            public void onEventCalendarDismissed() {
                onCalendarDismissed();
            }

            @Override
            public void onEventCancelClick() {
                onBackPressed();
            }
        });

        mEventListView.initAnalytics((eventName, dataHashMap) -> {
            analyticsManager.trackEvent(eventName.toString(), dataHashMap);
        });

        // Success enables calendar taps for events. Failure shows the shared error view, whose
        // retry recreates the activity.
        mEventListView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                isEventLoad = true;
                setCalendarIconClick();
            }

            @Override
            public void onComponentLoadError(Error error) {
                showErrorView(error, mScheduleErrorView);
            }
        });

        mEventListView.initAnalytics((eventName, analyticsMap) -> analyticsManager.trackEvent(eventName.toString(), analyticsMap));

        // Retry restarts the whole activity, so intent parsing, menus and both lists all load
        // again.
        mScheduleErrorView.setRetryListener(this::reInitComponent);
    }

    private void initGameScheduleComponent() {
        // Runs during setUp with the season parameters parsed from the intent. The list is created
        // with RequestType.NetworkElseDatabase.
        Log.e(TAG, "initGameScheduleComponent: pacersId ===>" + pacersId + " leagueId ==>" + leagueId + " year ==>" + year + " seasonId ==>" + seasonId);
        mGameScheduleView.initComponent(this, pacersId, leagueId, year, seasonId, new IGameScheduleInteractor() {
            @Override
            public void onNotificationClicked(DFEScheduleModel dfeScheduleModel) {
                if (dfeScheduleModel != null) {
                    saveGameScheduleInCalendar(dfeScheduleModel);
                }
            }

            @Override
            public void onBuyTicketClicked(String ticketUrl, DFEScheduleModel dfeScheduleModel) {
                // Without a ticket URL, the user is routed to the invalid link screen instead of
                // the purchase flow.
                if (Utils.getInstance().nullCheckString(ticketUrl)) {
                    logScheduleGameTicketAnalytics(ticketUrl, dfeScheduleModel);
                    openPurchaseSDK(ticketUrl);
                } else {
                    showNoDeepLink();
                }
            }

            @Override
            public void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel) {
                // Nothing happens without a model or without the bottom game menu entry, because
                // that entry's link is the target URI.
                if (dfeScheduleModel == null || mBottomGameMenuItem == null) {
                    return;
                }
                // Upcoming games (status 1) open only when game previews are not disabled
                if (isBottomGameMenuValid && !(dfeScheduleModel.getGameStatus() == 1 && isPreviewClickDisabled)) {
                    // The screen finishes before starting the main activity. The game is passed as
                    // Gson JSON together with its id, the source screen and LOAD_TICKET_FRAGMENT
                    // set to false.
                    logScheduleGameClickAnalytics(dfeScheduleModel);
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("dfeScheduleModel", new Gson().toJson(dfeScheduleModel));
                    bundle.putString("FROM_SCREEN", ParentScreenName.SCHEDULE.toString());
                    bundle.putString("gameId", dfeScheduleModel.getGameid());
                    bundle.putBoolean("LOAD_TICKET_FRAGMENT", false);
                    Intent deepLinkIntent = new Intent(ScheduleListActivity.this, MainActivity.class);
                    deepLinkIntent.putExtras(bundle);
                    deepLinkIntent.setData(Uri.parse(mBottomGameMenuItem.getInternal_link_url()));
                    ScheduleListActivity.this.startActivity(deepLinkIntent);
                }
            }

            @Override
            public void onGameScheduleCalendarDismissed() {
                onCalendarDismissed();
            }
        }, RequestType.NetworkElseDatabase);

        // This code is for analytics callback
        mGameScheduleView.initAnalytics((eventName, analyticsMap) -> analyticsManager.trackEvent(eventName.toString(), analyticsMap));

        mGameScheduleView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                Log.e(TAG, "onComponentLoadSuccess: " + mGameScheduleView);
                isGameScheduleLoad = true;
                setCalendarIconClick();
            }

            // Load errors of the game list are ignored here. isGameScheduleLoad stays false, so
            // calendar taps on the game segment do nothing.
            @Override
            public void onComponentLoadError(Error error) {

            }
        });
    }

    /**
     * Runs when either list's calendar dialog closes and undoes setSelectCalendarButton.
     */
    private void onCalendarDismissed() {
        mCalendarIconTv.setText("m");
        mCalendarIconTv.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void reInitComponent() {
        recreate();
    }

    /**
     * An empty ticket URL opens nothing; a non-empty one is handed to UtilsFun.buyTicket.
     */
    private void openPurchaseSDK(DFEEventModel dfeEventModel) {
        if (!dfeEventModel.getTicketUrl().isEmpty()) {
            UtilsFun.buyTicket(this, dfeEventModel.getTicketUrl());
        }
    }

    private void openPurchaseSDK(String ticketUrl) {
        UtilsFun.buyTicket(this, ticketUrl);
    }

    /**
     * Collects whichever of the two calendar permissions are missing and requests them under the
     * event code. The item is already stored in mDfeEventModel, so onRequestPermissionsResult can
     * retry. With both permissions held, it goes straight to readCalendarEvent, whose returned
     * list is only logged.
     */
    private void checkEventArray(DFEEventModel eventModel) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_CALENDAR);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (permissionsNeeded.size() > 0) {
            String[] permissions = new String[permissionsNeeded.size()];
            permissions = permissionsNeeded.toArray(permissions);

            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_EVENTS);
        } else {
            List<String> list = readCalendarEvent(eventModel);
            Log.d("ARRAY LIST", list.toArray().toString());
        }

    }

    /**
     * Same flow for games under the game code. The reminder analytics is logged only on the branch
     * where both permissions are held, which a granted retry also reaches.
     */
    private void checkEventArray(DFEScheduleModel dfeScheduleModel) {
        List<String> permissionsNeeded = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_CALENDAR);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (permissionsNeeded.size() > 0) {
            String[] permissions = new String[permissionsNeeded.size()];
            permissions = permissionsNeeded.toArray(permissions);

            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_GAMES);
        } else {
            logScheduleGameReminderAnalytics(dfeScheduleModel);
            List<String> list = readCalendarEvent(dfeScheduleModel);
            Log.d("ARRAY LIST", list.toArray().toString());
        }

    }

    /**
     * Reads the start of every calendar event, newest first, and formats each with
     * UtilsFun.getDate. If any formatted start equals the item's formatted start, ignoring case,
     * the item counts as already added; a cursor with zero rows means no match. Otherwise the
     * platform event editor opens with the start time, an end three hours later and the name from
     * mDfeEventModel.
     */
    public ArrayList<String> readCalendarEvent(DFEEventModel eventModel) {

        Cursor cursor = this.getContentResolver()
                .query(
                        Uri.parse("content://com.android.calendar/events"),
                        new String[]{
                                "calendar_id",
                                CalendarContract.Events.TITLE,
                                CalendarContract.Events.DESCRIPTION,
                                CalendarContract.Events.DTSTART,
                                CalendarContract.Events.DTEND,
                                CalendarContract.Events.EVENT_LOCATION}, null,
                        null,
                        CalendarContract.Events.DTSTART + " DESC");

        boolean isMatch = false;
        cursor.moveToFirst();
        // fetch all events
        int count = cursor.getCount();
        String[] CNames = new String[count];
        ArrayList<String> startTime = new ArrayList<>();

        long mNowTime = eventModel.getEventIsoDate().getTime();

        String eventTime = UtilsFun.getDate(mNowTime);

        for (int i = 0; i < count; i++) {
            // Index 3 of the projection is DTSTART, in epoch milliseconds, and index 1 is TITLE.
            // The cursor advances only after the row has been read.
            startTime.add(UtilsFun.getDate(Long.parseLong(cursor.getString(3))));
            CNames[i] = cursor.getString(1);
            cursor.moveToNext();
            if (startTime.get(i).equalsIgnoreCase(eventTime)) {
                isMatch = true;
            }
        }
        cursor.close();
        if (!isMatch) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    mNowTime);

            // 3 * 60 * 60 * 1000 is 10,800,000 ms, so an item starting at 19:00 gets an end of
            // 22:00.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mNowTime
                    + (3 * 60 * 60 * 1000));

            // The title comes from the field set by saveEventInCalendar, not from the parameter.
            // On the call paths in this class, both refer to the same item.
            intent.putExtra(CalendarContract.Events.TITLE, mDfeEventModel.getName());
            startActivity(intent);
        } else {
            // The dialog appears only while Constants.isShowing is true, and showing it clears the
            // flag. Further matches show nothing until the flag is set true again.
            if (Constants.isShowing) {
                Constants.isShowing = false;
                if (eventAlreadyAddedMsg != null) {
                    UtilsFun.showAlertDialog("Pacers", eventAlreadyAddedMsg.toString(), this);
                }
            }
        }
        // Returns the formatted start of every calendar event read, in descending start order.
        return startTime;
    }

    /**
     * Game variant of the same check. It matches on the game's ISO date and uses the arena name of
     * mDfeScheduleModel as the editor title.
     */
    public ArrayList<String> readCalendarEvent(DFEScheduleModel dfeScheduleModel) {

        Cursor cursor = this.getContentResolver()
                .query(
                        Uri.parse("content://com.android.calendar/events"),
                        new String[]{
                                "calendar_id",
                                CalendarContract.Events.TITLE,
                                CalendarContract.Events.DESCRIPTION,
                                CalendarContract.Events.DTSTART,
                                CalendarContract.Events.DTEND,
                                CalendarContract.Events.EVENT_LOCATION}, null,
                        null,
                        CalendarContract.Events.DTSTART + " DESC");

        boolean isMatch = false;
        cursor.moveToFirst();
        // fetch all events
        int count = cursor.getCount();
        String[] CNames = new String[count];
        ArrayList<String> startTime = new ArrayList<>();

        long mNowTime = dfeScheduleModel.getgameISODate().getTime();

        String eventTime = UtilsFun.getDate(mNowTime);

        for (int i = 0; i < count; i++) {
            startTime.add(UtilsFun.getDate(Long.parseLong(cursor.getString(3))));
            CNames[i] = cursor.getString(1);
            cursor.moveToNext();
            if (startTime.get(i).equalsIgnoreCase(eventTime)) {
                isMatch = true;
            }
        }
        cursor.close();
        if (!isMatch) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    mNowTime);

            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mNowTime
                    + (3 * 60 * 60 * 1000));

            intent.putExtra(CalendarContract.Events.TITLE, mDfeScheduleModel.getArenaName());
            startActivity(intent);
        } else {
            // Same one-shot flag as the event variant, here with the game message.
            if (Constants.isShowing) {
                Constants.isShowing = false;
                if (gameAlreadyAddedMsg != null) {
                    UtilsFun.showAlertDialog("Pacers", gameAlreadyAddedMsg.toString(), this);
                }
            }
        }
        return startTime;
    }

    /**
     * Both lifecycle hooks from the base class are left empty here.
     */
    @Override
    public void onPauseEvent() {

    }

    @Override
    public void onResumeEvent() {

    }

    /**
     * Opens the invalid link screen through the router, naming the schedule as the source screen.
     */
    private void showNoDeepLink() {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_SCREEN", ScreenName.SCHEDULE.toString());
        RouterManager.openScreen(this, "pacers://screen/invalid_deeplink_activity", bundle, 0);
    }

    /**
     * Stores the item before checking permissions, so a later grant can repeat the save. A null
     * item is ignored.
     */
    private void saveEventInCalendar(DFEEventModel eventModel) {
        if (eventModel != null) {
            mDfeEventModel = eventModel;
            checkEventArray(eventModel);
        }
    }

    private void saveGameScheduleInCalendar(DFEScheduleModel dfeScheduleModel) {
        if (dfeScheduleModel != null) {
            mDfeScheduleModel = dfeScheduleModel;
            checkEventArray(dfeScheduleModel);
        }
    }

    /**
     * Every close, including the one before opening a game, plays the stay and slide-down
     * animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if ((Manifest.permission.WRITE_CALENDAR.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    || (Manifest.permission.READ_CALENDAR.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED)) {

                if (requestCode == REQUEST_CODE_EVENTS) {
                    saveEventInCalendar(mDfeEventModel);
                } else {
                    saveGameScheduleInCalendar(mDfeScheduleModel);
                }
                break;
            }
        }
    }

    /**
     * The game state text follows the status code: 1 Upcoming, 2 Live, 3 Past. Any other code adds
     * no GAME_STATE key. The date is the game time in UTC ISO form, and any failure is only
     * printed.
     */
    private void logScheduleGameClickAnalytics(DFEScheduleModel dfeScheduleModel) {
        try {
            HashMap<String, Object> dataHashMap = new HashMap<>();
            dataHashMap.put(PropertyName.GAME_CODE.toString(), dfeScheduleModel.getGamecode());
            switch (dfeScheduleModel.getGameStatus()) {
                case 1:
                    dataHashMap.put(PropertyName.GAME_STATE.toString(), "Upcoming");
                    break;

                case 2:
                    dataHashMap.put(PropertyName.GAME_STATE.toString(), "Live");
                    break;
                case 3:
                    dataHashMap.put(PropertyName.GAME_STATE.toString(), "Past");
                    break;
            }
            String dateTime = getFormattedDate(dfeScheduleModel.getgameISODate(), FORMATTER_YYYY_MM_DDTHH_MM_SS_Z);
            dataHashMap.put(PropertyName.DATE.toString(), "" + dateTime.toString());
            analyticsManager.trackEvent(EventName.SCHEDULE_GAME_CLICK.toString(), dataHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pattern with a literal Z suffix. getFormattedDate pairs it with the UTC time zone so that
     * the suffix reads as UTC.
     */
    public final String FORMATTER_YYYY_MM_DDTHH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Builds a new formatter on each call and returns an empty string for a null date or a bad
     * pattern. With the ISO pattern above, an instant at midnight UTC ends in T00:00:00.000Z.
     */
    public String getFormattedDate(Date date, final String formatter) {
        String formattedDate = "";
        try {
            if (date != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                formattedDate = simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Builds a fresh map, unlike the event handlers, holding only the game code and the UTC date.
     */
    private void logScheduleGameReminderAnalytics(DFEScheduleModel dfeScheduleModel) {
        try {
            HashMap<String, Object> dataHashMap = new HashMap<>();
            dataHashMap.put(PropertyName.GAME_CODE.toString(), dfeScheduleModel.getGamecode());
            String dateTime = getFormattedDate(dfeScheduleModel.getgameISODate(), FORMATTER_YYYY_MM_DDTHH_MM_SS_Z);
            dataHashMap.put(PropertyName.DATE.toString(), "" + dateTime.toString());

            analyticsManager.trackEvent(EventName.SCHEDULE_GAME_REMINDER.toString(), dataHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields plus the ticket URL as LINK. It runs just before the purchase flow opens.
     */
    private void logScheduleGameTicketAnalytics(String ticketUrl, DFEScheduleModel dfeScheduleModel) {
        try {
            HashMap<String, Object> dataHashMap = new HashMap<>();
            dataHashMap.put(PropertyName.GAME_CODE.toString(), dfeScheduleModel.getGamecode());
            String dateTime = getFormattedDate(dfeScheduleModel.getgameISODate(), FORMATTER_YYYY_MM_DDTHH_MM_SS_Z);
            dataHashMap.put(PropertyName.DATE.toString(), "" + dateTime.toString());
            dataHashMap.put(PropertyName.LINK.toString(), ticketUrl);

            analyticsManager.trackEvent(EventName.SCHEDULE_GAME_TICKET.toString(), dataHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
