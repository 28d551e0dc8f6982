/*
 * Constants naming the DFE data queries; the enum has no fields or behaviour beyond its names and
 * declaration order.
 */
package com.vellator.dfe.pacerstoolkit.sync.managers;

/**
 * The DFE queries that ApiManager.getFlowableData can start.
 */
public enum ApiType {
    CONFIG_API,
    ALL_TEAMS,
    ALL_SCHEDULES,
    ALL_MENUS,
    SETTINGS_API,
    MESSAGES_API,
    EVENTS_API,
    ALL_GAME_DETAILS,
    ALL_PLAYERS_LIST,
    ALL_COACHES_LIST,
    ALL_TEAM_STATS,
    ADVANCED_TEAM_STATS,
    ADVANCED_PLAYER_STATS
}
