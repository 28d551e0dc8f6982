package com.vellator.dfe.pacerstoolkit.components.headerview.listener;

/**
 * Taps on the header's menus; a dimmed menu reports none.
 */
public interface HeaderMenuClickListener {
    void onCalendarClickEvent();

    void onPacersLogoClickEvent();

    void onProfileClickEvent();

    void onArenaTitleClickEvent();
}
