/*
 * Shows the settings list component and turns its callbacks into preference writes, push channel
 * tag edits, analytics events and navigation. Flipping a switch stores the value under the item
 * key and adds or removes a tag of that name, the same pairing SettingsActivity applies when it
 * syncs fetched items. Tapping an item opens its link URL, else its rich-text content, else an
 * invalid-link screen. Sign-out clears identity preferences and the ticket session, then notifies
 * the host through the listener that onViewCreated obtains by casting the fragment's context.
 */
package com.vellator.pacers.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.vellator.dfe.models.setting.Item;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.setting.listener.SettingsListener;
import com.vellator.dfe.pacerstoolkit.components.setting.ui.SettingView;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.AppSettings;
import com.urbanairship.UAirship;

import java.util.HashMap;

public class SettingsComponentFragment extends BaseFragment {

    private SettingView mSettingView;
    /**
     * Set in onViewCreated by casting the context; a host that does not implement the interface
     * makes that cast throw.
     */
    onSignOutClickListener onSignOutClickListener;
    AnalyticsManager analyticsManager;
    /**
     * Reused for every toggle and link event and cleared before each one.
     */
    private HashMap<String, Object> map = new HashMap<>();

    public SettingsComponentFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments are attached empty; nothing is read from them.
     */
    public static SettingsComponentFragment newInstance() {
        SettingsComponentFragment fragment = new SettingsComponentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        analyticsManager = PacersApplication.getAnalyticsManager();
        map = new HashMap<>();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_settings_component;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SettingsActivity implements this interface, so the cast holds when that activity hosts
        // the fragment.
        onSignOutClickListener = (onSignOutClickListener) mContext;
        initComponents(view);
    }

    private void initComponents(View view) {
        mSettingView = view.findViewById(R.id.settings_setting_view);
        ErrorView mErrorView = view.findViewById(R.id.setting_comp_error_view);
        mSettingView.initComponent(mContext, null);
        // The sign-out button follows the app's login flag when the view is created, and again
        // 2000 ms after each resume.
        mSettingView.manageSignOutButton(AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS"));
        mSettingView.setSettingListener(new SettingsListener() {
            @Override
            public void onSwitchChangeListener(Item item, boolean isChecked) {
                map.clear();
                map.put(PropertyName.TITLE.toString(), item.getName());
                map.put(PropertyName.TYPE.toString(), "Toggle");
                analyticsManager.trackEvent(EventName.ACT_SETTINGS.toString(), map);

                ToolkitSharedPreference.setBooleanPref(mContext, item.getKey(), isChecked);

                if (isChecked) {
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

            @Override
            public void onActionClickListener(Item item) {
                map.clear();
                map.put(PropertyName.TITLE.toString(), item.getName());
                map.put(PropertyName.TYPE.toString(), "Link");
                analyticsManager.trackEvent(EventName.ACT_SETTINGS.toString(), map);

                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    String url = item.getLinkUrl();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_URL", true);
                    bundle.putString("BUNDLE_DATA", url);
                    bundle.putBoolean("ADD_TO_BACKSTACK", true);
                    bundle.putBoolean("LOAD_MAIN", false);
                    bundle.putBoolean("ENABLE_TITLE_BAR", true);
                    bundle.putString("FROM_SCREEN", ParentScreenName.ACCOUNT.toString());
                    RouterManager.openScreen(mContext, url, bundle, 0);
                } else if (!TextUtils.isEmpty(item.getContent())) {
                    String content = item.getContent();
                    Bundle bundle = new Bundle();
                    // The rich-text route marks IS_RICH_TEXT, sets IS_URL false and, unlike the
                    // URL route, sets no LOAD_MAIN.
                    bundle.putBoolean("IS_RICH_TEXT", true);
                    bundle.putBoolean("IS_URL", false);
                    bundle.putString("BUNDLE_DATA", content);
                    bundle.putBoolean("ADD_TO_BACKSTACK", true);
                    bundle.putBoolean("ENABLE_TITLE_BAR", true);
                    bundle.putString("FROM_SCREEN", ParentScreenName.ACCOUNT.toString());
                    RouterManager.openScreen(mContext, content, bundle, 0);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("FROM_SCREEN", ScreenName.SETTINGS.toString());
                    RouterManager.openScreen(mContext, "pacers://screen/invalid_deeplink_activity", extras, 0);
                }
            }

            @Override
            public void onSignOutClickListener() {
                AppSettings.setBooleanPref("IS_USER_LOGGED_IN", false);
                AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS", false);
                AppSettings.setStringPref("TM_EMAIL", "");
                AppSettings.setStringPref("TM_ID", "");
                AppSettings.setStringPref("TM_FNAME", "");
                AppSettings.setStringPref("TM_LNAME", "");
                AppSettings.setStringPref("FORTRESS_FNAME", "");
                AppSettings.setStringPref("FORTRESS_LNAME", "");
                AppSettings.setStringPref("FORTRESS_UID", "");
                User.getInstance(mContext).clearUserData();
                TicketController.Companion.forceLogout(PacersApplication.App().getApplicationContext());
                UAirship.shared().getContact().reset();
                mSettingView.manageSignOutButton(false);
                if (onSignOutClickListener != null) {
                    onSignOutClickListener.onSignOutClicked();
                }
            }
        });

        mSettingView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                // A successful load only hides the error view; a load error hides the settings
                // view and shows the error instead.
                mErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mSettingView.setVisibility(View.GONE);
                showErrorView(error, mErrorView);
            }
        });
        mErrorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the login flag 2000 ms after each resume, so a flag changed while the fragment
        // was away shows or hides the sign-out button.
        new Handler().postDelayed(() -> {
            mSettingView.manageSignOutButton(AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS"));
        }, 2000);
    }

    /**
     * Implemented by SettingsActivity, which completes sign-out with token clearing and header and
     * badge updates.
     */
    public interface onSignOutClickListener {
        void onSignOutClicked();
    }
}
