package com.vellator.dfe.modules.api;

/**
 * Names the API a request or parsed response belongs to. DFERealtimeManager passes PLAYBYPLAY,
 * GAMELEADER, GAMEPLAYERLOG and GAMEDETAIL to ResponseObject so live messages are parsed as those
 * models.
 */
public enum CallController {
    // init config
    CONFIG,

    //Sport Menu
    MENU,

    //Sport Setting
    SETTING,

    //EULA
    EULA,

    //On Board api
    ONBOARD,

    //WORKER APIS
    PLAYERS,
    SINGLE_PLAYER,
    PLAYERSTATS,

    SINGLE_PLAYERSTAT,
    SCHEDULE,
    SINGLE_SCHEDULE,
    TEAM,
    SINGLE_TEAM,
    TEAMSEASONAVERAGE,
    SINGLE_TEAMSEASONAVERAGE,
    TEAMSTANDING,
    SINGLE_TEAMSTANDING,
    PLAYERAVERAGE,
    SINGLE_PLAYERAVERAGE,
    TEAMSTATS,
    SINGLE_TEAMSTATS,

    TEAMLEADERS,
    SINGLE_TEAMLEADERS,
    TEAMSPLITS,
    COACH,
    SINGLE_COACH,
    GAMEDETAIL,
    GAMEPLAYERLOG,
    PLAYBYPLAY,
    GAMELEADER,
    FEED,
    SINGLE_FEED,
    EVENT,
    SINGLE_EVENT,
    PARKINGANDDIRECTION,
    POLICY,
    TOPIC,
    SINGLE_TEAMLEADERDETAILS,
    TEAMLEADERDETAILS,
    MESSAGES,
    ADVANCETEAMSTATS,
    SINGLE_ADVANCETEAMSTATS,
    ADVANCEPLAYERSTATS,
    SINGLE_ADVANCEPLAYERSTATS,

    //delta
    DELTAS,
    //custom schema api
    CUSTOMSCHEMA,
    //custom services api
    CUSTOMSERVICE,
    //PUSH Apis
    SINGLE_PUSH,
    ALL_PUSH,
    WSC_FEEDS

}
