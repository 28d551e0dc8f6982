package com.vellator.dfe.pacerstoolkit.sync.managers;

import android.text.TextUtils;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.database.DFEDatabaseManager;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads what the DFE syncs stored in the SDK's local cache. DFEManager must be initialized; the
 * lists are never null and are empty before the first sync.
 */
public class DatabaseManager {

    private static DatabaseManager mDatabaseManager;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (mDatabaseManager == null) {
            mDatabaseManager = new DatabaseManager();
        }
        return mDatabaseManager;
    }

    private DFEDatabaseManager getCache() {
        return DFEManager.getInst().getQueryManager().getDatabaseManager();
    }

    public List<DFEConfigModel> getConfigList() {
        return getCache().getDBEntries(DFEConfigModel.class, null);
    }

    /**
     * The first stored config, or null before config has been fetched.
     */
    public DFEConfigModel getConfig() {
        List<DFEConfigModel> configList = getConfigList();
        return configList.isEmpty() ? null : configList.get(0);
    }

    public List<DFEMenuModel> getMenus() {
        return getCache().getDBEntries(DFEMenuModel.class, null);
    }

    public List<DFEMessageModel> getAllMessages() {
        return getCache().getDBEntries(DFEMessageModel.class, null);
    }

    public List<DFETeamModel> getAllTeams() {
        return getCache().getDBEntries(DFETeamModel.class, null);
    }

    /**
     * The stored team with this id, or null. An empty league id or a year of 0 or less does not
     * narrow the search.
     */
    public DFETeamModel getAllTeams(String teamId, String leagueId, int year) {
        HashMap<String, Object> params = seasonParams(leagueId, year);
        params.put("tid", teamId);
        List<DFETeamModel> teams = getCache().getDBEntries(DFETeamModel.class, params);
        return teams.isEmpty() ? null : teams.get(0);
    }

    /**
     * The stored games of the team, home or away, in the order they were stored. An empty league
     * id or a year of 0 or less does not narrow the search.
     */
    public List<DFEScheduleModel> getAllSchedules(String teamId, String leagueId, int year) {
        List<DFEScheduleModel> schedules = new ArrayList<>();
        for (DFEScheduleModel schedule : getCache().getDBEntries(DFEScheduleModel.class, seasonParams(leagueId, year))) {
            if (TextUtils.isEmpty(teamId) || isTeamPlaying(schedule, teamId)) {
                schedules.add(schedule);
            }
        }
        return schedules;
    }

    private static boolean isTeamPlaying(DFEScheduleModel schedule, String teamId) {
        return (schedule.getHomeSchedule() != null && teamId.equals(schedule.getHomeSchedule().getTid()))
                || (schedule.getVisitorSchedule() != null && teamId.equals(schedule.getVisitorSchedule().getTid()));
    }

    private static HashMap<String, Object> seasonParams(String leagueId, int year) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(leagueId)) {
            params.put("league_id", leagueId);
        }
        if (year > 0) {
            params.put("year", year);
        }
        return params;
    }
}
