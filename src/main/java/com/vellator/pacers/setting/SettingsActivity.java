/*
 * Hosts the settings screen: a profile header, a tab bar built from a menu load, a close button
 * and a notification bell with an unread badge. onCreate reads the source screen from the intent,
 * binds and wires the views, logs a screen-open event, then fetches setting items and lines up
 * each toggle's stored preference with the push channel's tags. The profile header is filled from
 * stored name preferences or the ticket SDK's member info, and it is re-read 2000 ms after each
 * resume unless a pause cancels it first. A fragment whose context is this activity calls
 * onSignOutClicked, which clears stored identity data and redraws the header as signed out.
 */
package com.vellator.pacers.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.models.setting.Item;
import com.vellator.dfe.models.setting.SettingMenu;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.profile.listener.ProfileListener;
import com.vellator.dfe.pacerstoolkit.components.profile.ui.ProfileView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.network.listeners.IPacerDFEApiResponseListener;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.tickets.TicketMainFragment;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;
import com.ticketmaster.authenticationsdk.TMMemberInfo;
import com.urbanairship.UAirship;
import com.urbanairship.messagecenter.MessageCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the fragment's sign-out callback, so a fragment attached here can cast its context to
 * that interface and notify this activity.
 */
public class SettingsActivity extends BaseAppCompactActivity implements SettingsComponentFragment.onSignOutClickListener {

    private static final String TAG = "SettingsActivity";
    /**
     * Menu key given to the tab bar both on the first load and on every retry from the error view.
     */
    public static final String SETTINGS_MENU = "settings_menu";
    AnalyticsManager analyticsManager;
    private AppCompatTextView mCloseButton, mBellButton, mUnreadMessage;
    private ProfileView mProfileView;
    private TabBarView mTabBarView;
    private Context mContext;
    /**
     * Rebuilt on each successful menu load: it is cleared first, so a retry replaces the tabs
     * instead of appending to them.
     */
    private final List<TabBarFragmentModel> mTabBarFragmentModelList = new ArrayList<>();
    /**
     * Shared by the open-screen and sign-in/out events; each clears it before filling, so no
     * property leaks from one event into the next.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Stays null when the intent has no extras, and is then logged as a null parent screen.
     */
    private String mFrom;
    private ErrorView mErrorView;
    private String mFname, mLname;
    /**
     * Kept as a field so onPause can cancel the delayed profile re-read that onResume posts.
     */
    private final Handler mProfileHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        analyticsManager = PacersApplication.getAnalyticsManager();
        // Must run before logOpenScreenAnalytics, which reads mFrom as the parent screen.
        getBundleData();
        findComponents();
        logOpenScreenAnalytics();

        // Touches no views; it only syncs stored toggle values with push channel tags.
        setSettingsData();
    }

    /**
     * Fetches the settings, uses only the first model, and walks every item of every menu. For
     * each item the server's switch_state is the default, a value already stored under the item
     * key wins, and the result is written back and mirrored as a channel tag named after the key.
     */
    private void setSettingsData() {
        ApiManager.getInstance(this).fetchSettings(new IPacerDFEApiResponseListener<DFESettingModel>() {
            @Override
            public void onSuccess(List<DFESettingModel> dfeSettingModels) {
                // Any models after the first are ignored.
                if (Utils.getInstance().nullCheckList(dfeSettingModels)) {
                    DFESettingModel dfeSettingModel = dfeSettingModels.get(0);
                    if (dfeSettingModel != null) {
                        List<SettingMenu> menus = dfeSettingModel.getMenus();
                        for (SettingMenu settingMenu : menus) {
                            if (settingMenu != null) {
                                List<Item> items = settingMenu.getItems();
                                for (Item item : items) {
                                    if (item != null) {
                                        String customFields = item.getCustomFields();
                                        // With empty custom fields the default is off.
                                        boolean isOn = false;
                                        if (Utils.getInstance().nullCheckString(customFields)) {
                                            JSONObject rootJsonObject = null;
                                            try {
                                                rootJsonObject = new JSONObject(customFields);
                                                isOn = rootJsonObject.getBoolean("switch_state");
                                            } catch (Exception e) {
                                                Timber.e(e.getMessage());
                                                // If custom fields do not parse or lack
                                                // switch_state, this item is skipped and the
                                                // remaining items are still synced.
                                                continue;
                                            }
                                        }

                                        // A stored value overrides the server default, so the
                                        // default only counts the first time a key is seen.
                                        // Example: server says true and nothing is stored, so true
                                        // is stored and the tag added; if the user had stored
                                        // false, false is kept and the tag removed.
                                        isOn = ToolkitSharedPreference.get(SettingsActivity.this)
                                                .getBoolean(item.getKey(), isOn);
                                        // Writing the value back pins the default, so a later
                                        // change of switch_state on the server has no effect for
                                        // this key.
                                        ToolkitSharedPreference.setBooleanPref(SettingsActivity.this, item.getKey(), isOn);

                                        if (isOn) {
                                            UAirship.shared().getChannel()
                                                    .editTags()
                                                    .addTag(item.getKey())
                                                    .apply();
                                        } else {
                                            UAirship.shared().getChannel()
                                                    .editTags()
                                                    .removeTag(item.getKey())
                                                    .apply();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // On failure no preference or tag changes and nothing is shown to the user.
            @Override
            public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {

            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getString("FROM_SCREEN");
        }
    }

    /**
     * Every finish, including the close button, plays the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.exit);
    }

    /**
     * Views must be bound before showNotificationIcon and initComponents, which both use them.
     */
    private void findComponents() {
        mContext = SettingsActivity.this;
        mProfileView = findViewById(R.id.profile_view);
        mCloseButton = findViewById(R.id.setting_close_button);
        mBellButton = findViewById(R.id.bell_button);
        mUnreadMessage = findViewById(R.id.unread_message);
        mTabBarView = findViewById(R.id.setting_tab_bar_view);
        mErrorView = findViewById(R.id.settings_error_view);

        showNotificationIcon();

        // Sign-in opens the ticket route tagged as coming from settings and raises the three
        // static update flags on TicketMainFragment. The header here is refreshed by the delayed
        // re-read in onResume when the user returns.
        mProfileView.setProfileListener(new ProfileListener() {
            @Override
            public void onSignInClickListener() {
                logSignInOutAnalytics("Signin");
                Bundle extras = new Bundle();
                extras.putString("FROM_SCREEN", "settings");
                RouterManager.openScreen(mContext, "pacers://screen/ticket", extras, 0);
                TicketMainFragment.updateMyTicket = true;
                TicketMainFragment.updateVouchers = true;
                TicketMainFragment.updateMyWallet = true;
            }
        });

        initComponents();
    }

    /**
     * The badge shows only when the inbox has at least one unread message. This runs at start, on
     * every resume and after sign-out.
     */
    public void showNotificationIcon() {

        if (MessageCenter.shared().getInbox().getUnreadCount() > 0) {
            mUnreadMessage.setVisibility(View.VISIBLE);
        } else {
            mUnreadMessage.setVisibility(View.GONE);
        }
    }


    private void initComponents() {
        mCloseButton.setOnClickListener(v -> finish());
        mBellButton.setOnClickListener(v -> {
            logBellIconClickAnalytics();
            RouterManager.openScreen(mContext, "pacers://screen/notification_center", null, 0);
        });

        initProfileComponentData();
        // The shimmer loader is registered before initComponent starts the load. Every result path
        // below (list, empty list, exception, null, error) hides it.
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
        mTabBarView.initComponent(SETTINGS_MENU);
        mTabBarView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName eventName, HashMap<String, Object> propertyNameExtras) {
                analyticsManager.trackEvent(eventName.toString(), propertyNameExtras);
            }
        });

        // Three outcomes: at least one visible tab shows the tab bar; an empty filtered list, a
        // null response or an exception shows the error view instead.
        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                if (response != null) {
                    try {
                        mTabBarFragmentModelList.clear();
                        // A response that is not a list of menu items throws, and the catch below
                        // then shows the error view.
                        List<MenuItem> menuItemList = (List<MenuItem>) response;
                        if (!menuItemList.isEmpty()) {
                            addFragmentsForMenu(menuItemList);
                        }
                        // The list can be empty even when the menu was not, because
                        // addFragmentsForMenu drops hidden or displayless items.
                        if (mTabBarFragmentModelList.size() > 0) {
                            mTabBarView.setVisibility(View.VISIBLE);
                            mTabBarView.setFragmentList(mTabBarFragmentModelList);
                            mErrorView.setVisibility(View.GONE);
                        } else {
                            mTabBarView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                        mErrorView.hideShimmerLoader();
                    } catch (Exception e) {
                        Timber.e(e);
                        mErrorView.hideShimmerLoader();
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Timber.e("onComponentLoadSuccess: Response is null");
                    mErrorView.hideShimmerLoader();
                    mTabBarView.setVisibility(View.GONE);
                    showErrorView(mErrorView);
                }
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                showErrorView(error, mErrorView);
                mErrorView.hideShimmerLoader();
            }

        });
        // Retry repeats the same menu load; the success listener above then rebuilds the tab list.
        mErrorView.setRetryListener(() -> mTabBarView.initComponent(SETTINGS_MENU));

    }

    /**
     * Shows the signed-in header only when the ticket SDK reports a login and the app's own login
     * flag is set. Names come from the FORTRESS preferences, then the TM preferences, then the SDK
     * member info. One non-empty name ends the search, e.g. FORTRESS_FNAME set with an empty last
     * name still shows signed in.
     */
    private void initProfileComponentData() {


        if (TicketController.Companion.isLoggedIn(mContext) && AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS")) {
            mFname = AppSettings.getStringPref("FORTRESS_FNAME");
            mLname = AppSettings.getStringPref("FORTRESS_LNAME");

            if (TextUtils.isEmpty(mFname) && TextUtils.isEmpty(mLname)) {
                mFname = AppSettings.getStringPref("TM_FNAME");
                mLname = AppSettings.getStringPref("TM_LNAME");

                if (TextUtils.isEmpty(mFname) && TextUtils.isEmpty(mLname)) {
                    // Last fallback. Names found here are cached in the TM preferences, so the
                    // next call stops at the second step.
                    final TMMemberInfo tmMemberInfo = TicketController.Companion.getMemberInfo(mContext);
                    if (tmMemberInfo != null && tmMemberInfo.getArchticsMember() != null) {
                        mFname = tmMemberInfo.getArchticsMember().getFirstName();
                        mLname = tmMemberInfo.getArchticsMember().getLastName();
                        AppSettings.setStringPref("TM_FNAME", mFname);
                        AppSettings.setStringPref("TM_LNAME", mLname);
                        initProfileViewComponent(true);
                        AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS", true);
                        AppSettings.setBooleanPref("IS_USER_LOGGED_IN", true);
                    } else {
                        initProfileViewComponent(false);
                        AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS", false);
                        AppSettings.setBooleanPref("IS_USER_LOGGED_IN", false);
                    }
                } else {
                    initProfileViewComponent(true);
                }
            } else {
                initProfileViewComponent(true);
            }
        } else {
            initProfileViewComponent(false);
        }
    }

    /**
     * Pushes whatever mFname and mLname hold at the time into the profile view, always with an
     * empty string as the third argument.
     */
    private void initProfileViewComponent(boolean isSignedInUser) {
        Log.e(TAG, "initProfileViewComponent() called with: isLoggedIn = [" + isSignedInUser + "]");
        Log.e(TAG, "initProfileViewComponent() called with: mFname = [" + mFname + "]");
        Log.e(TAG, "initProfileViewComponent() called with: mLname = [" + mLname + "]");
        mProfileView.initComponent(mFname, mLname, "", isSignedInUser);
    }

    /**
     * Logged once per onCreate, with the fixed profile link and a parent screen that may be null.
     */
    private void logOpenScreenAnalytics() {
        map.clear();
        map.put(PropertyName.NAME.toString(), ScreenName.SETTINGS.toString());
        map.put(PropertyName.PARENT.toString(), mFrom);
        map.put(PropertyName.LINK.toString(), "pacers://screen/account/profile");
        map.put(PropertyName.TITLE.toString(), "NA");
        map.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
    }

    /**
     * Sent with no properties. Any exception is printed and swallowed, so the bell still opens the
     * notification screen.
     */
    private void logBellIconClickAnalytics() {
        try {
            analyticsManager.trackEvent(EventName.ACT_NOTIFICATION.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with "Signin" from the profile view and "Signout" from onSignOutClicked.
     */
    private void logSignInOutAnalytics(String type) {
        try {
            map.clear();
            map.put(PropertyName.ACTION.toString(), type);
            analyticsManager.trackEvent(EventName.ACT_PROFILE.toString(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tab fragment list from the DFE menu items.
     *
     * @param menuItemList the menu items to create tabs for
     */
    public void addFragmentsForMenu(final List<MenuItem> menuItemList) {

        if (menuItemList != null) {
            for (MenuItem menuItem : menuItemList) {
                // An item becomes a tab only if it is non-null, has display text and passes the
                // visibility check. The display text, uppercased, must name a DisplayStatus
                // constant; if it does not, valueOf throws and the caller's catch shows the error
                // view.
                if (menuItem != null && !TextUtils.isEmpty(menuItem.getDisplay()) && UtilsFun.checkMenuVisibility(menuItem)) {
                    // Tabs keep the order of the menu list, and each fragment is resolved from the
                    // item's internal link.
                    Fragment fragment = RouterManager.getMenuFragmentByDeepLink(this, menuItem.getInternal_link_url());
                    mTabBarFragmentModelList.add(new TabBarFragmentModel(fragment, menuItem.getName(), DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()), menuItem.getKey(), menuItem));
                }
            }
        }

    }

    @Override
    public void onPauseEvent() {

    }

    @Override
    public void onResumeEvent() {

    }

    /**
     * Repeats the SDK logout and identity clearing, and also clears the stored tokens through
     * clearData. Then it logs the event, raises the ticket refresh flags, refreshes the badge,
     * sets the static presence flag, closes presence through MainActivity if a listener is set,
     * and redraws the header as signed out.
     */
    @Override
    public void onSignOutClicked() {

        // If an early step throws, the remaining steps in this block are skipped, but everything
        // after the catch still runs.
        try {
            TicketController.Companion.forceLogout(SettingsActivity.this);
            UAirship.shared().getContact().reset();
            clearData();
            AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS", false);
            AppSettings.setBooleanPref("IS_USER_LOGGED_IN", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logSignInOutAnalytics("Signout");
        TicketMainFragment.updateMyWallet = true;
        TicketMainFragment.updateVouchers = true;
        TicketMainFragment.updateMyTicket = true;

        showNotificationIcon();
        PacersApplication.mPresenceUserLoggedClicked = true;

        if (MainActivity.onClosePresenceListener != null) {
            MainActivity.onClosePresenceListener.onClose();
        }
        initProfileViewComponent(false);
    }

    /**
     * Blanks the same name and id preferences that initProfileComponentData reads, so its fallback
     * chain finds no stored names. Then it resets the token file's string keys to empty and both
     * expirations to -1, and finally clears the session user.
     */
    public void clearData() {
        AppSettings.setStringPref("TM_EMAIL", "");
        AppSettings.setStringPref("TM_ID", "");
        AppSettings.setStringPref("TM_FNAME", "");
        AppSettings.setStringPref("TM_LNAME", "");
        AppSettings.setStringPref("FORTRESS_UID", "");
        AppSettings.setStringPref("FORTRESS_FNAME", "");
        AppSettings.setStringPref("FORTRESS_LNAME", "");

        // Requires mContext, which is set in findComponents during onCreate.
        SharedPreferences preferences = mContext.getSharedPreferences("authorization_tokens_shared_preferences_file",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("archtics_referesh_token", "");
        editor.putString("archtics_access_token", "");
        editor.putLong("archtics_access_token_expiration", -1L);
        editor.putString("archtics_member_id", "");
        editor.putString("host_referesh_token", "");
        editor.putString("host_access_token", "");
        editor.putLong("host_access_token_expiration", -1L);
        editor.apply();

        User.getInstance(SettingsActivity.this).clearUserData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on return, for example after messages were read in the notification
        // center.
        showNotificationIcon();
        // Re-reads the login state 2000 ms after resume. The Handler is bound to the main looper
        // because the activity is created on the main thread.
        mProfileHandler.postDelayed(this::initProfileComponentData, 2000);
    }

    @Override
    protected void onPause() {
        // Drops any pending re-read, so a pause within 2000 ms of a resume stops
        // initProfileComponentData from running.
        mProfileHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
