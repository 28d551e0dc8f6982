/*
 * Parses a DFE response string into a list of model objects chosen by the CallController given to
 * the constructor. The constructor finds the record array from the response's shape. parse() then
 * looks up the model class with getModelClass, rewrites each record through prepare(), reads it
 * with Gson and runs the model's post-read setters. All work happens once in the constructor, and
 * the getters only return its results. Any exception is logged and leaves the list null, so
 * callers can tell a failed parse from an empty one.
 */
package com.vellator.dfe.responsehandler;

import com.google.gson.Gson;
import com.vellator.dfe.models.advanceplayerstats.DFEAdvancePlayerStats;
import com.vellator.dfe.models.advanceteamstats.DFEAdvanceTeamStats;
import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.customservice.DFEServiceModel;
import com.vellator.dfe.models.delta.DFEDeltas;
import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.inbox.DFEInbox;
import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.models.parkinganddirection.DFEParkingAndDirectionModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.playeravg.DFEPlayerAverageModel;
import com.vellator.dfe.models.policy.DFEPolicyModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.models.teamleader.DFETeamLeaderModel;
import com.vellator.dfe.models.teamleaderdetails.DFETeamLeaderDetailsModel;
import com.vellator.dfe.models.teamseasonavg.DFETeamSeasonAverageModel;
import com.vellator.dfe.models.teamsplit.DFETeamSplitModel;
import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;
import com.vellator.dfe.models.teamstats.DFETeamStatsModel;
import com.vellator.dfe.models.topics.DFETopic;
import com.vellator.dfe.models.wsc.WSCFeeds;
import com.vellator.dfe.modules.api.CallController;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a DFE response into the model list of its CallController. A GraphQL response is
 * {"data":{"&lt;root&gt;":[records]}}; a realtime message may be that, a record array or one
 * record. Each record goes through its model's mix-field conversion, is read with Gson, and gets
 * its nested primary keys (and schedule or event dates) set.
 */
public class ResponseObject {

    private static final String TAG = "ResponseObject";

    /**
     * Chooses both the record rewrite in prepare() and the model class in getModelClass(); a null
     * controller makes either switch throw, which the constructor turns into a null list.
     */
    private final CallController mController;
    /**
     * Null only after a parse failure; an empty list means the response carried no usable records.
     */
    private ArrayList<Object> mResponseList;
    /**
     * Set only for responses with a top-level "data" object; stays null for realtime arrays and
     * single records.
     */
    private JSONObject mData;

    public ResponseObject(CallController controller, boolean isRealtime, String response) {
        mController = controller;
        try {
            // JSONTokener.nextValue returns a JSONObject, a JSONArray or a plain value such as a
            // string or number; plain values reach the final else and fail.
            Object json = new org.json.JSONTokener(response).nextValue();
            JSONArray records;
            if (json instanceof JSONObject && ((JSONObject) json).has("data")) {
                mData = ((JSONObject) json).getJSONObject("data");
                Iterator<String> roots = mData.keys();
                // Only the first key the iterator yields is read as the root; other roots in data
                // are ignored. No keys, or a root value that is not an array, leaves records null
                // and produces an empty list.
                records = roots.hasNext() ? mData.optJSONArray(roots.next()) : null;
            } else if (isRealtime && json instanceof JSONArray) {
                records = (JSONArray) json;
            } else if (isRealtime && json instanceof JSONObject) {
                // A single realtime record is wrapped in a one-element array so parse() has one
                // code path.
                records = new JSONArray().put(json);
            } else {
                // Non-realtime responses without "data", and any plain value, end here; the catch
                // below turns this into a null list.
                throw new IllegalArgumentException("not a DFE response");
            }
            // One bad element fails the whole response: getJSONObject throws for a non-object
            // entry and Gson throws on malformed fields, so no partial list is kept.
            mResponseList = parse(records);
        } catch (Exception e) {
            // Failure is logged at debug level only; the caller learns of it solely through
            // getResponseList() returning null.
            LogUtils.d(TAG, "ResponseObject: " + e);
            mResponseList = null;
        }
    }

    /**
     * The parsed models, empty when the response held none, or null when it could not be parsed.
     */
    public ArrayList<?> getResponseList() {
        return mResponseList;
    }

    /**
     * The "data" object of a GraphQL response, for callers that read it as plain JSON.
     */
    public JSONObject getData() {
        return mData;
    }

    private ArrayList<Object> parse(JSONArray records) throws Exception {
        ArrayList<Object> models = new ArrayList<>();
        Class<?> modelClass = getModelClass(mController);
        // A missing array or a controller without a model class gives an empty list, not null,
        // because nothing failed.
        if (records == null || modelClass == null) {
            return models;
        }
        Gson gson = new Gson();
        for (int i = 0; i < records.length(); i++) {
            // prepare() runs before Gson because some models keep nested JSON as text in String
            // fields, which Gson could not fill from an object or array.
            JSONObject record = prepare(records.getJSONObject(i));
            Object model = gson.fromJson(record.toString(), modelClass);
            // The date setters run after Gson so they see the fields it read; only schedule and
            // event models get this step.
            if (model instanceof DFEScheduleModel) {
                ((DFEScheduleModel) model).setScheduleDate();
            } else if (model instanceof DFEEventModel) {
                ((DFEEventModel) model).setScheduleDate();
            }
            // Every model extending DFEBaseDataModel sets its nested models' primary keys here,
            // after any date step.
            if (model instanceof DFEBaseDataModel) {
                ((DFEBaseDataModel) model).setInnerModelPrimaryKey();
            }
            models.add(model);
        }
        return models;
    }

    /**
     * Applies the model's own conversion of nested JSON into the text its String fields hold.
     */
    private JSONObject prepare(JSONObject record) {
        // Only controllers whose models need a conversion are listed; PLAYERS and SINGLE_PLAYER
        // share the jersey-number check, and every other controller passes the record through
        // unchanged.
        switch (mController) {
            case CONFIG:
                return DFEConfigModel.stringifyConfigMixField(record);
            case SETTING:
                return DFESettingModel.stringifySettingMixField(record);
            case MENU:
                return DFEMenuModel.stringifyMenuMixField(record);
            case EULA:
                return DFEEulaModel.stringifyEulaMixField(record);
            case ONBOARD:
                return DFEOnBoardingModel.stringifyOnBoardingMixField(record);
            case PLAYERS:
            case SINGLE_PLAYER:
                return DFEPlayerModel.checkForJerseyNumber(record);
            case PARKINGANDDIRECTION:
                return DFEParkingAndDirectionModel.stringifyMixField(record);
            case WSC_FEEDS:
                return WSCFeeds.stringifyWSCMixField(record);
            default:
                return record;
        }
    }

    /**
     * The model class a CallController's records are read into; null for custom schema and other
     * responses that stay JSON.
     */
    public static Class<?> getModelClass(CallController controller) {
        // List and single-record controllers map to the same class; the plain and advanced
        // player-stats controllers, four in all, read into DFEAdvancePlayerStats.
        switch (controller) {
            case CONFIG:
                return DFEConfigModel.class;
            case MENU:
                return DFEMenuModel.class;
            case SETTING:
                return DFESettingModel.class;
            case EULA:
                return DFEEulaModel.class;
            case ONBOARD:
                return DFEOnBoardingModel.class;
            case PLAYERS:
            case SINGLE_PLAYER:
                return DFEPlayerModel.class;
            case PLAYERSTATS:
            case SINGLE_PLAYERSTAT:
            case ADVANCEPLAYERSTATS:
            case SINGLE_ADVANCEPLAYERSTATS:
                return DFEAdvancePlayerStats.class;
            case SCHEDULE:
            case SINGLE_SCHEDULE:
                return DFEScheduleModel.class;
            case TEAM:
            case SINGLE_TEAM:
                return DFETeamModel.class;
            case TEAMSEASONAVERAGE:
            case SINGLE_TEAMSEASONAVERAGE:
                return DFETeamSeasonAverageModel.class;
            case TEAMSTANDING:
            case SINGLE_TEAMSTANDING:
                return DFETeamStandingModel.class;
            case PLAYERAVERAGE:
            case SINGLE_PLAYERAVERAGE:
                return DFEPlayerAverageModel.class;
            case TEAMSTATS:
            case SINGLE_TEAMSTATS:
                return DFETeamStatsModel.class;
            case TEAMLEADERS:
            case SINGLE_TEAMLEADERS:
                return DFETeamLeaderModel.class;
            case TEAMSPLITS:
                return DFETeamSplitModel.class;
            case COACH:
            case SINGLE_COACH:
                return DFECoachModel.class;
            case GAMEDETAIL:
                return DFEGameDetailModel.class;
            case GAMEPLAYERLOG:
                return DFEGamePlayerLogModel.class;
            case PLAYBYPLAY:
                return DFEPlayByPlayModel.class;
            case GAMELEADER:
                return DFEGameLeaderModel.class;
            case FEED:
            case SINGLE_FEED:
                return DFEFeedModel.class;
            case EVENT:
            case SINGLE_EVENT:
                return DFEEventModel.class;
            case PARKINGANDDIRECTION:
                return DFEParkingAndDirectionModel.class;
            case POLICY:
                return DFEPolicyModel.class;
            case TOPIC:
                return DFETopic.class;
            case TEAMLEADERDETAILS:
            case SINGLE_TEAMLEADERDETAILS:
                return DFETeamLeaderDetailsModel.class;
            case MESSAGES:
                return DFEMessageModel.class;
            case ADVANCETEAMSTATS:
            case SINGLE_ADVANCETEAMSTATS:
                return DFEAdvanceTeamStats.class;
            case DELTAS:
                return DFEDeltas.class;
            case CUSTOMSERVICE:
                return DFEServiceModel.class;
            case SINGLE_PUSH:
            case ALL_PUSH:
                return DFEInbox.class;
            case WSC_FEEDS:
                return WSCFeeds.class;
            default:
                // Unlisted controllers, custom schema among them, return null, which parse() turns
                // into an empty list; getData() then remains the way to read such a response.
                return null;
        }
    }
}
