package com.vellator.dfe.pacerstoolkit.components.setting.listener;

import com.vellator.dfe.models.setting.Item;

/**
 * Told of the settings list's actions: a switch turned, an item with a link or content tapped, the
 * sign-out button tapped.
 */
public interface SettingsListener {
    void onSwitchChangeListener(Item item, boolean isChecked);

    void onActionClickListener(Item item);

    void onSignOutClickListener();
}
