/*
 * Gets SettingViewModel from the component's mViewModelStoreOwner, observes its list, then asks it
 * to fetch. Each emission rebuilds the container from scratch. A switch row reports its changes,
 * and any other row reports taps. The sign-out button's visibility is left to the caller through
 * manageSignOutButton. The listener is read when an event happens, so it may be set after the list
 * is built.
 */
package com.vellator.dfe.pacerstoolkit.components.setting.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.models.setting.Item;
import com.vellator.dfe.models.setting.SettingMenu;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.setting.listener.SettingsListener;
import com.vellator.dfe.pacerstoolkit.components.setting.viewmodel.SettingViewModel;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The settings list of the DFE setting model: each menu's name, then its items. A "switch" item
 * shows a switch, on as stored under the item's key or else as its switch_state custom field;
 * other items are tapped. A sign-out button follows the list while the user is signed in.
 */
public class SettingView extends BaseComponent {

    /**
     * Compared ignoring case, so "Switch" also counts.
     */
    private static final String TYPE_SWITCH = "switch";

    private final LinearLayout mSettingsContainer;
    private final View mSignOutButton;
    private SettingsListener mSettingsListener;

    public SettingView(@NonNull Context context) {
        this(context, null);
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_setting_view, this, true);
        mSettingsContainer = view.findViewById(R.id.settings_container);
        // The button is always inflated; only manageSignOutButton changes whether it shows.
        mSignOutButton = view.findViewById(R.id.btn_sign_out);
        mSignOutButton.setOnClickListener(v -> {
            if (mSettingsListener != null) {
                mSettingsListener.onSignOutClickListener();
            }
        });
    }

    /**
     * Loads the settings and shows them; the list follows the given lifecycle owner, or the view's
     * own when null.
     */
    public void initComponent(Context context, @Nullable LifecycleOwner lifecycleOwner) {
        // The same store owner returns the same view model, so views sharing it share one settings
        // list.
        SettingViewModel settingViewModel = new ViewModelProvider(mViewModelStoreOwner).get(SettingViewModel.class);
        settingViewModel.getSettingListLiveData().observe(lifecycleOwner != null ? lifecycleOwner : mLifeCycleOwner, this::showSettings);
        // Fetched after observing, so the first result is not missed.
        settingViewModel.fetchSettingsData();
    }

    public void manageSignOutButton(boolean isSignedIn) {
        mSignOutButton.setVisibility(isSignedIn ? VISIBLE : GONE);
    }

    public void setSettingListener(SettingsListener settingsListener) {
        this.mSettingsListener = settingsListener;
    }

    /**
     * Only the first setting model is shown.
     */
    private void showSettings(List<DFESettingModel> settings) {
        // Clears the old rows so a repeat emission replaces the list instead of appending to it.
        mSettingsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SettingMenu menu : settings.get(0).getMenus()) {
            // Inflated without attaching, then added, so the container supplies the layout
            // parameters.
            TextView header = (TextView) inflater.inflate(R.layout.item_setting_header, mSettingsContainer, false);
            header.setText(menu.getName());
            mSettingsContainer.addView(header);
            for (Item item : menu.getItems()) {
                View row = inflater.inflate(R.layout.item_setting, mSettingsContainer, false);
                ((TextView) row.findViewById(R.id.tv_setting_name)).setText(item.getName());
                SwitchCompat switchView = row.findViewById(R.id.switch_setting);
                if (TYPE_SWITCH.equalsIgnoreCase(item.getType())) {
                    // A stored value under the item's key wins. Only without one does the custom
                    // field decide: no stored value and {"switch_state":true} shows the switch on.
                    switchView.setChecked(ToolkitSharedPreference.get(getContext()).getBoolean(item.getKey(), getSwitchState(item)));
                    // The listener is attached after setChecked, so the initial state is not
                    // reported. This view never writes the new state to the preference.
                    switchView.setOnCheckedChangeListener((button, isChecked) -> {
                        if (mSettingsListener != null) {
                            mSettingsListener.onSwitchChangeListener(item, isChecked);
                        }
                    });
                } else {
                    // Non-switch rows hide the switch and make the whole row tappable.
                    switchView.setVisibility(GONE);
                    row.setOnClickListener(v -> {
                        if (mSettingsListener != null) {
                            mSettingsListener.onActionClickListener(item);
                        }
                    });
                }
                mSettingsContainer.addView(row);
            }
        }
        // Reported only after every menu and row has been added.
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadSuccess(settings);
        }
    }

    /**
     * The item's switch_state custom field; off when it has none.
     */
    private static boolean getSwitchState(Item item) {
        // Null or empty custom fields mean off.
        if (TextUtils.isEmpty(item.getCustomFields())) {
            return false;
        }
        try {
            // optBoolean gives false when the key is missing.
            return new JSONObject(item.getCustomFields()).optBoolean("switch_state");
        } catch (JSONException e) {
            return false;
        }
    }
}
