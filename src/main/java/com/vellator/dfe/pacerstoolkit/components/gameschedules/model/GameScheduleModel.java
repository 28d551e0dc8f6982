package com.vellator.dfe.pacerstoolkit.components.gameschedules.model;

import android.text.TextUtils;

import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.schedule.ScheduleB;
import com.vellator.dfe.models.schedule.ScheduleH;
import com.vellator.dfe.models.schedule.ScheduleV;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A game as the schedule, scorecard, header and previews show it: the DFE schedule entry, both
 * teams' stored models, which side the team plays on, its arena text and which broadcasts to name.
 * A model marked as opponent shows the game from the side of opponentTeamID instead of the Pacers.
 */
public class GameScheduleModel {

    private DFEScheduleModel dfeScheduleModel;
    private DFETeamModel homeTeamModel;
    private DFETeamModel awayTeamModel;
    private boolean isPacersAtHome;
    private boolean isNationalBroadcast;
    private boolean isLocalBroadcast;
    private boolean isTypeTv;
    private boolean isTypeRadio;
    private boolean isOpponent;
    private String opponentTeamID;
    private String arenaText = "";

    /**
     * The config's template field "broadcast" ({"scope": ["natl", "local"], "type": ["tv", "radio"]})
     * sets which of the game's broadcasts are named; without it none are.
     */
    public GameScheduleModel(DFEScheduleModel dfeScheduleModel, DFEConfigModel dfeConfigModel) {
        this.dfeScheduleModel = dfeScheduleModel;
        TemplateFields templateFields = dfeConfigModel != null ? dfeConfigModel.getTemplateFieldsObject() : null;
        JSONObject broadcast = templateFields != null ? templateFields.getJsonObject("broadcast") : null;
        if (broadcast != null) {
            isNationalBroadcast = contains(broadcast.optJSONArray("scope"), "natl");
            isLocalBroadcast = contains(broadcast.optJSONArray("scope"), "local");
            isTypeTv = contains(broadcast.optJSONArray("type"), "tv");
            isTypeRadio = contains(broadcast.optJSONArray("type"), "radio");
        }
    }

    /**
     * The game seen from teamId's side, with both teams read from the stored teams of the season.
     */
    public static GameScheduleModel of(DFEScheduleModel dfeScheduleModel, String teamId, String leagueId, int year) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        GameScheduleModel gameScheduleModel = new GameScheduleModel(dfeScheduleModel, databaseManager.getConfig());
        gameScheduleModel.setHomeTeamModel(databaseManager.getAllTeams(dfeScheduleModel.getHomeSchedule().getTid(), leagueId, year));
        gameScheduleModel.setAwayTeamModel(databaseManager.getAllTeams(dfeScheduleModel.getVisitorSchedule().getTid(), leagueId, year));
        gameScheduleModel.setPacersAtHome(dfeScheduleModel.getHomeSchedule().getTid().equalsIgnoreCase(teamId));
        gameScheduleModel.setArenaText();
        return gameScheduleModel;
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (value.equalsIgnoreCase(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public DFEScheduleModel getDfeScheduleModel() {
        return dfeScheduleModel;
    }

    public void setDfeScheduleModel(DFEScheduleModel dfeScheduleModel) {
        this.dfeScheduleModel = dfeScheduleModel;
    }

    public ScheduleH getScheduleHome() {
        return dfeScheduleModel.getHomeSchedule();
    }

    public ScheduleV getScheduleVisitor() {
        return dfeScheduleModel.getVisitorSchedule();
    }

    public DFETeamModel getHomeTeamModel() {
        return homeTeamModel;
    }

    public void setHomeTeamModel(DFETeamModel homeTeamModel) {
        this.homeTeamModel = homeTeamModel;
    }

    public DFETeamModel getAwayTeamModel() {
        return awayTeamModel;
    }

    public void setAwayTeamModel(DFETeamModel awayTeamModel) {
        this.awayTeamModel = awayTeamModel;
    }

    public boolean isPacersAtHome() {
        return isPacersAtHome;
    }

    public void setPacersAtHome(boolean pacersAtHome) {
        isPacersAtHome = pacersAtHome;
    }

    /**
     * Whether the team the game is seen from plays at home.
     */
    public boolean isTeamAtHome() {
        return isOpponent ? getScheduleHome().getTid().equalsIgnoreCase(opponentTeamID) : isPacersAtHome;
    }

    public void setNationalBroadcast(boolean nationalBroadcast) {
        isNationalBroadcast = nationalBroadcast;
    }

    public void setLocalBroadcast(boolean localBroadcast) {
        isLocalBroadcast = localBroadcast;
    }

    public void setTypeTv(boolean typeTv) {
        isTypeTv = typeTv;
    }

    public void setTypeRadio(boolean typeRadio) {
        isTypeRadio = typeRadio;
    }

    public void setOpponent(boolean opponent) {
        isOpponent = opponent;
    }

    public void setOpponentTeamID(String opponentTeamID) {
        this.opponentTeamID = opponentTeamID;
    }

    /**
     * The arena and its city, e.g. "Home Arena, Indianapolis"; empty without an arena name.
     */
    public void setArenaText() {
        String arena = dfeScheduleModel.getArenaName();
        String city = dfeScheduleModel.getArenaCity();
        arenaText = TextUtils.isEmpty(arena) ? "" : TextUtils.isEmpty(city) ? arena : arena + ", " + city;
    }

    public String getArenaText() {
        return arenaText;
    }

    /**
     * The names of the game's broadcasts whose scope and type are to be named, e.g. "Local TV".
     */
    public List<String> getBroadcasters() {
        List<String> broadcasters = new ArrayList<>();
        if (dfeScheduleModel.getBroadcasterDetail() != null) {
            for (ScheduleB broadcast : dfeScheduleModel.getBroadcasterDetail().getB()) {
                boolean isScope = ("natl".equalsIgnoreCase(broadcast.getScope()) && isNationalBroadcast)
                        || ("local".equalsIgnoreCase(broadcast.getScope()) && isLocalBroadcast);
                boolean isType = ("tv".equalsIgnoreCase(broadcast.getType()) && isTypeTv)
                        || ("radio".equalsIgnoreCase(broadcast.getType()) && isTypeRadio);
                if (isScope && isType && !TextUtils.isEmpty(broadcast.getDisp())) {
                    broadcasters.add(broadcast.getDisp());
                }
            }
        }
        return broadcasters;
    }
}
