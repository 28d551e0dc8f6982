package com.vellator.dfe.pacerstoolkit.components.headerview.constant;

/**
 * The header's menus, each enabled or hidden as a whole: the calendar, the team logo in the
 * centre, the profile and the arena title.
 */
public enum HeaderMenu {
    CALENDAR,
    PACER,
    PROFILE,
    ARENA_TITLE
}
