/*
 * Turns each public lookup into a GraphQL GET and answers it from the API, the local cache, or
 * both. Each getter packs its filters and paging into an Args and passes it to query, which picks
 * the selection, builds the query text and a Request, and hands it to run. run switches on the
 * RequestType between fromDatabase, which reads cached rows and then sorts and slices them in
 * memory, and fromNetwork, which goes through fetch, parses the body by controller and saves the
 * models to the cache. initialize must run before any query, because the context and database
 * manager it sets are used on every path.
 */
package com.vellator.dfe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vellator.dfe.callback.DFECustomSchemaCallback;
import com.vellator.dfe.callback.INCTeamStandingCallback;
import com.vellator.dfe.database.DFEDatabaseManager;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.customservice.DFEServiceModel;
import com.vellator.dfe.models.schedule.DFECurrentTeamScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;
import com.vellator.dfe.modules.DFEPConfig;
import com.vellator.dfe.modules.Request;
import com.vellator.dfe.modules.api.CallController;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.api.DFESortBy;
import com.vellator.dfe.modules.api.ResponseType;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.network.NetworkApiInterface;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.modules.realtime.DFERealtimeManager;
import com.vellator.dfe.modules.retrofit.RequestDynamicCallback;
import com.vellator.dfe.modules.retrofit.RetrofitNetwork;
import com.vellator.dfe.modules.utilities.DFEConstants;
import com.vellator.dfe.modules.utilities.DFEUtilities;
import com.vellator.dfe.models.advanceplayerstats.DFEAdvancePlayerStats;
import com.vellator.dfe.models.advanceteamstats.DFEAdvanceTeamStats;
import com.vellator.dfe.models.coach.DFECoachModel;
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
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.playeravg.DFEPlayerAverageModel;
import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.models.teamleaderdetails.DFETeamLeaderDetailsModel;
import com.vellator.dfe.models.teamsplit.DFETeamSplitModel;
import com.vellator.dfe.models.teamstats.DFETeamStatsModel;
import com.vellator.dfe.models.topics.DFETopic;
import com.vellator.dfe.responsehandler.ResponseObject;
import com.vellator.dfe.utils.FeedType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Runs every DFE query. A query names a GraphQL root field, filters it by arguments (the record
 * fields of the same name), and selects the fields of the model's queryAll template, or the fields
 * the caller gives. The RequestType decides the source: the API, the local cache of earlier
 * results, or one of them with the other as fallback. Network results are cached, and every
 * network answer is delivered on the main thread.
 */
public class DFEQueryManager {

    /**
     * How schedule and event times are read: ISO text or epoch milliseconds.
     */
    public enum DateFormat {
        ISO,
        EPOCH
    }

    private static final String TAG = "DFEQueryManager";
    /**
     * Argument keys that page() puts into the query arguments, never into the filters.
     */
    private static final String SORT_BY = "sort_by";
    private static final String ORDER_BY = "order_by";
    private static final String OFFSET = "offset";
    private static final String LIMIT = "limit";
    private static final String ASC = "ASC";

    /**
     * Static, so every instance shares it; it starts as EPOCH.
     */
    private static DateFormat sDateFormat = DateFormat.EPOCH;

    /**
     * The application context is kept when there is one, so the manager does not hold an Activity
     * alive.
     */
    private Context mContext;
    private DFEDatabaseManager mDatabaseManager;
    private DFERealtimeManager mRealtimeManager;
    /**
     * Bound to the main looper when the object is built, so fetch can post network answers to the
     * UI thread from whatever thread the HTTP callback runs on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Until this runs, mContext and mDatabaseManager are null, and every query, the connectivity
     * check and deleteAllFromDatabase would throw. Calling it again replaces both managers with
     * new instances.
     */
    public void initialize(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDatabaseManager = new DFEDatabaseManager(mContext);
        mRealtimeManager = new DFERealtimeManager();
    }

    public static DateFormat getDateFormat() {
        return sDateFormat;
    }

    public DFERealtimeManager getRealtimeManager() {
        return mRealtimeManager;
    }

    public DFEDatabaseManager getDatabaseManager() {
        return mDatabaseManager;
    }

    /**
     * Once the cache is emptied, DatabaseElseNetwork requests go to the network, and Database
     * requests fail with NO_DATA_FOUND until new results are saved.
     */
    public void deleteAllFromDatabase() {
        mDatabaseManager.deleteAll();
    }

    /* ---------------------------------- App set-up ---------------------------------- */

    public void getConfig(String fields, RequestType requestType, DFEResultCallback callback) {
        // Null args is swapped for an empty Args in query, so no filters or paging are sent.
        query(CallController.CONFIG, "config", new DFEConfigModel(), fields, null, requestType, callback);
    }

    public void getMenu(String fields, RequestType requestType, DFEResultCallback callback) {
        query(CallController.MENU, "menu", new DFEMenuModel(), fields, null, requestType, callback);
    }

    public void getSetting(String fields, RequestType requestType, DFEResultCallback callback) {
        query(CallController.SETTING, "setting", new DFESettingModel(), fields, null, requestType, callback);
    }

    public void getEula(String fields, RequestType requestType, DFEResultCallback callback) {
        query(CallController.EULA, "eula", new DFEEulaModel(), fields, null, requestType, callback);
    }

    public void getOnBoarding(String fields, RequestType requestType, DFEResultCallback callback) {
        query(CallController.ONBOARD, "onboarding", new DFEOnBoardingModel(), fields, null, requestType, callback);
    }

    public void getMessages(String fields, String key, int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        // With no sortBy, page also leaves order_by unset, so only offset and limit affect the
        // result.
        query(CallController.MESSAGES, "messages", new DFEMessageModel(), fields,
                args("key", key).page(null, null, offset, limit), requestType, callback);
    }

    public void getTopics(String fields, String service, int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        query(CallController.TOPIC, "topics", new DFETopic(), fields,
                args("service", service).page(null, null, offset, limit), requestType, callback);
    }

    /**
     * The custom service configs (for example the member API's address under "customserv").
     */
    public void getCustomService(RequestType requestType, DFEResultCallback callback) {
        // Uses the overload that takes a path, so this query goes to the custom service URL
        // instead of FETCH_URL. The null fields select the model's whole queryAll template.
        query(CallController.CUSTOMSERVICE, DFEConstants.FETCH_CUSTOM_SERVICE_URL, "custom_services",
                new DFEServiceModel(), null, null, requestType, callback);
    }

    /* ---------------------------------- Teams and players ---------------------------------- */

    public void getTeams(String fields, int year, String leagueId, String seasonId, String sortBy, String orderBy,
                         int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        // season() sets year, league_id and season_id, and page() then adds the sort and paging
        // arguments on top of them.
        query(CallController.TEAM, "teams", new DFETeamModel(), fields,
                season(year, leagueId, seasonId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    public void getTeamsStanding(String fields, int year, String leagueId, String seasonId, String sortBy, String orderBy,
                                 int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        query(CallController.TEAMSTANDING, "standings", new DFETeamStandingModel(), fields,
                season(year, leagueId, seasonId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    /**
     * Standings of the league (ranked by their "rank" field), grouped once by conference and once
     * by division, optionally narrowed to one conference and one division.
     */
    public void getAllStandingDetails(String leagueId, int year, String seasonId, String conferenceId, String divisionId,
                                      INCTeamStandingCallback callback) {
        // Sorted by rank in ascending order with offset and limit of -1, which means no paging.
        // The cache fallback therefore returns every matching standing, ordered by its rank field.
        Args args = season(year, leagueId, seasonId).put("conference_id", conferenceId).put("division_id", divisionId)
                .page("rank", ASC, -1, -1);
        // The source is always the network, with the cache as fallback, and the full template is
        // always selected, whatever the caller may want.
        query(CallController.TEAMSTANDING, "standings", new DFETeamStandingModel(), null, args,
                RequestType.NetworkElseDatabase, new DFEResultCallback() {
                    @Override
                    public void onComplete(List<?> models, ErrorModel error) {
                        // LinkedHashMap keeps each group at the position where its first member
                        // arrived, so names and lists come out in the order of the ranked results.
                        Map<String, List<DFETeamStandingModel>> leagues = new LinkedHashMap<>();
                        Map<String, List<DFETeamStandingModel>> divisions = new LinkedHashMap<>();
                        // On failure, models is null and the callback gets four empty lists; the
                        // error itself is not passed on.
                        if (models != null) {
                            for (Object model : models) {
                                DFETeamStandingModel standing = (DFETeamStandingModel) model;
                                // A standing with a null conference or division is grouped under a
                                // null key, which these maps accept.
                                group(leagues, standing.getConference(), standing);
                                group(divisions, standing.getDivision(), standing);
                            }
                        }
                        // keySet and values of a LinkedHashMap iterate in the same order, so name
                        // i pairs with list i. For standings A(East, Atlantic), B(West, Pacific)
                        // and C(East, Central), the conferences are [East, West] with [[A, C],
                        // [B]], and the divisions are [Atlantic, Pacific, Central] with [[A], [B],
                        // [C]].
                        callback.onComplete(new ArrayList<>(leagues.keySet()), new ArrayList<>(leagues.values()),
                                new ArrayList<>(divisions.keySet()), new ArrayList<>(divisions.values()));
                    }
                });
    }

    public void getPlayers(String fields, String teamId, int year, String leagueId, String seasonId, String sortBy,
                           String orderBy, int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        query(CallController.PLAYERS, "players", new DFEPlayerModel(), fields,
                season(year, leagueId, seasonId).put("tid", teamId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    public void getPlayer(String fields, String playerId, String teamId, int year, String leagueId, String seasonId,
                          RequestType requestType, DFEResultCallback callback) {
        // Same root as getPlayers; only the controller, which ResponseObject uses to pick the
        // parser, and the pid filter differ.
        query(CallController.SINGLE_PLAYER, "players", new DFEPlayerModel(), fields,
                season(year, leagueId, seasonId).put("pid", playerId).put("tid", teamId), requestType, callback);
    }

    public void getPlayerAverage(String fields, String playerId, int year, String leagueId, String seasonId,
                                 RequestType requestType, DFEResultCallback callback) {
        // Filtered by player and season only; no paging is applied.
        query(CallController.PLAYERAVERAGE, "player_averages", new DFEPlayerAverageModel(), fields,
                season(year, leagueId, seasonId).put("pid", playerId), requestType, callback);
    }

    public void getPlayerLog(String fields, String playerId, int year, String leagueId, String seasonId, int offset,
                             int limit, String sortBy, String orderBy, RequestType requestType, DFEResultCallback callback) {
        query(CallController.GAMEPLAYERLOG, "player_logs", new DFEGamePlayerLogModel(), fields,
                season(year, leagueId, seasonId).put("pid", playerId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    public void getCoaches(String fields, String teamId, int year, String leagueId, String seasonId, String sortBy,
                           String orderBy, int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        query(CallController.COACH, "coaches", new DFECoachModel(), fields,
                season(year, leagueId, seasonId).put("tid", teamId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    /* ---------------------------------- Statistics ---------------------------------- */

    public void getTeamStats(String fields, String teamId, int year, String leagueId, String seasonId,
                             RequestType requestType, DFEResultCallback callback) {
        query(CallController.TEAMSTATS, "team_stats", new DFETeamStatsModel(), fields,
                season(year, leagueId, seasonId).put("tid", teamId), requestType, callback);
    }

    public void getAdvanceTeamStats(String fields, String teamId, int year, String leagueId, String seasonId,
                                    RequestType requestType, DFEResultCallback callback) {
        // The single-team variant: the tid filter narrows the same root that getAdvanceTeamsStats
        // pages through.
        query(CallController.SINGLE_ADVANCETEAMSTATS, "advanced_team_stats", new DFEAdvanceTeamStats(), fields,
                season(year, leagueId, seasonId).put("tid", teamId), requestType, callback);
    }

    public void getAdvanceTeamsStats(String fields, int year, String leagueId, String seasonId, String sortBy, String orderBy,
                                     int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        query(CallController.ADVANCETEAMSTATS, "advanced_team_stats", new DFEAdvanceTeamStats(), fields,
                season(year, leagueId, seasonId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    public void getAdvancePlayerStats(String fields, String playerId, int year, String leagueId, String seasonId,
                                      RequestType requestType, DFEResultCallback callback) {
        query(CallController.SINGLE_ADVANCEPLAYERSTATS, "advanced_player_stats", new DFEAdvancePlayerStats(), fields,
                season(year, leagueId, seasonId).put("pid", playerId), requestType, callback);
    }

    public void getAdvancePlayersStats(String fields, String teamId, int year, String leagueId, String seasonId,
                                       String sortBy, String orderBy, int offset, int limit, RequestType requestType,
                                       DFEResultCallback callback) {
        query(CallController.ADVANCEPLAYERSTATS, "advanced_player_stats", new DFEAdvancePlayerStats(), fields,
                season(year, leagueId, seasonId).put("tid", teamId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    /**
     * Splits of the team's season; splitBy is the record field to order them on (e.g. "date").
     */
    public void getTeamsSplit(String fields, String teamId, int year, String leagueId, String seasonId, String splitBy,
                              String orderBy, int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        // splitBy is passed as the sort field, so it also orders any cached rows.
        query(CallController.TEAMSPLITS, "team_splits", new DFETeamSplitModel(), fields,
                season(year, leagueId, seasonId).put("tid", teamId).page(splitBy, orderBy, offset, limit), requestType, callback);
    }

    public void getTeamLeaderDetail(String fields, String teamId, int year, String leagueId, String seasonId,
                                    RequestType requestType, DFEResultCallback callback) {
        query(CallController.TEAMLEADERDETAILS, "team_leader_details", new DFETeamLeaderDetailsModel(), fields,
                season(year, leagueId, seasonId).put("tid", teamId), requestType, callback);
    }

    /* ---------------------------------- Schedule and games ---------------------------------- */

    public void getGameSchedule(String fields, String gameId, int year, String leagueId, String seasonId,
                                RequestType requestType, DFEResultCallback callback) {
        query(CallController.SINGLE_SCHEDULE, "schedules", new DFEScheduleModel(), fields,
                season(year, leagueId, seasonId).put("gid", gameId), requestType, callback);
    }

    /**
     * The schedule entries whose fields equal the given arguments.
     */
    public void getGameSchedule(String fields, HashMap<String, Object> arguments, String seasonId,
                                RequestType requestType, DFEResultCallback callback) {
        // season_id goes in first, so a "season_id" key in arguments replaces it, because a later
        // put overwrites the same name in both maps.
        Args args = new Args().put("season_id", seasonId);
        if (arguments != null) {
            for (Map.Entry<String, Object> argument : arguments.entrySet()) {
                args.put(argument.getKey(), argument.getValue());
            }
        }
        query(CallController.SINGLE_SCHEDULE, "schedules", new DFEScheduleModel(), fields, args, requestType, callback);
    }

    public void getGameSchedules(String fields, String teamId, String gameState, String gameCode, int offset, int limit,
                                 int year, String leagueId, String seasonId, String sortBy, String orderBy,
                                 RequestType requestType, DFEResultCallback callback) {
        // Filters by team_ids, the field listing the teams in a game, rather than tid.
        Args args = season(year, leagueId, seasonId).put("team_ids", teamId).put("game_state", gameState)
                .put("gcode", gameCode).page(sortBy, orderBy, offset, limit);
        query(CallController.SCHEDULE, "schedules", new DFEScheduleModel(), fields, args, requestType, callback);
    }

    /**
     * The team's games by date, and the index of its current game: the first game that has not
     * ended DEFAULT_TIME_IN_MINUTES_TO_SHOW_CURRENT_GAME minutes after its start, else the last.
     */
    public void getScorecard(String teamId, DFECurrentTeamScheduleCallback callback) {
        // Blank strings and -1 leave the year, league, season, state, code and paging unset, so
        // every game of the team is fetched, sorted ascending by game_iso_date; list index order
        // is therefore chronological.
        getGameSchedules(null, teamId, "", "", -1, -1, -1, "", "", "game_iso_date", ASC,
                RequestType.NetworkElseDatabase, new DFEResultCallback() {
                    @Override
                    public void onComplete(List<?> models, ErrorModel error) {
                        // On error the callback gets no list and an index of -1.
                        if (error != null) {
                            callback.onCompletion(null, -1, new Error(error.getErrorMessage()));
                            return;
                        }
                        ArrayList<DFEScheduleModel> schedules = new ArrayList<>();
                        // Assumes models is non-null whenever error is null.
                        for (Object model : models) {
                            schedules.add((DFEScheduleModel) model);
                        }
                        // With a window of 180 minutes and a current time of 21:00, shownUntil is
                        // 18:00. A game starting at 18:30 counts as current, and one that started
                        // at 17:30 is passed over.
                        long shownUntil = System.currentTimeMillis()
                                - DFEConstants.DEFAULT_TIME_IN_MINUTES_TO_SHOW_CURRENT_GAME * 60_000L;
                        // Defaults to the last game when every start is at or before shownUntil.
                        // An empty list gives -1.
                        int current = schedules.size() - 1;
                        for (int i = 0; i < schedules.size(); i++) {
                            // Games without a date are never chosen as current.
                            if (schedules.get(i).getgameISODate() != null
                                    && schedules.get(i).getgameISODate().getTime() > shownUntil) {
                                current = i;
                                break;
                            }
                        }
                        callback.onCompletion(schedules, current, null);
                    }
                });
    }

    public void getGameDetails(String fields, String gameId, RequestType requestType, DFEResultCallback callback) {
        // Shares its controller with getGamesDetails; the gid filter alone narrows the result to
        // one game.
        query(CallController.GAMEDETAIL, "game_details", new DFEGameDetailModel(), fields,
                args("gid", gameId), requestType, callback);
    }

    public void getGamesDetails(String fields, String teamId, int year, String leagueId, String seasonId, String sortBy,
                                String orderBy, int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        query(CallController.GAMEDETAIL, "game_details", new DFEGameDetailModel(), fields,
                season(year, leagueId, seasonId).put("team_ids", teamId).page(sortBy, orderBy, offset, limit),
                requestType, callback);
    }

    public void getGameLeaders(String fields, String gameId, String teamId, RequestType requestType, DFEResultCallback callback) {
        query(CallController.GAMELEADER, "game_leaders", new DFEGameLeaderModel(), fields,
                args("gid", gameId).put("tid", teamId), requestType, callback);
    }

    public void getGameLog(String fields, String gameId, String teamId, int offset, int limit, String sortBy,
                           String orderBy, RequestType requestType, DFEResultCallback callback) {
        // Same root and controller as getPlayerLog, but filtered by game and team instead of by
        // player and season.
        query(CallController.GAMEPLAYERLOG, "player_logs", new DFEGamePlayerLogModel(), fields,
                args("gid", gameId).put("tid", teamId).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    public void getPlayByPlay(String fields, String gameId, String period, String sortBy, String orderBy, int offset,
                              int limit, RequestType requestType, DFEResultCallback callback) {
        // The period goes out as the argument "p".
        query(CallController.PLAYBYPLAY, "play_by_play", new DFEPlayByPlayModel(), fields,
                args("gid", gameId).put("p", period).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    /* ---------------------------------- Content ---------------------------------- */

    public void getFeeds(String fields, String freeFrom, FeedType feedType, String category, String gameId, String playerId,
                         String teamId, String sortBy, String orderBy, int offset, int limit, RequestType requestType,
                         DFEResultCallback callback) {
        // Coach, news id and slug are passed as null, so they are left out of the filters.
        getFeeds(fields, freeFrom, feedType, category, gameId, playerId, teamId, null, null, null, sortBy, orderBy,
                offset, limit, requestType, callback);
    }

    /**
     * Feed items filtered by any of the given ids, category and type; cid is a coach id.
     */
    public void getFeeds(String fields, String freeFrom, FeedType feedType, String category, String gameId, String playerId,
                         String teamId, String coachId, String newsId, String slug, String sortBy, String orderBy,
                         int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        // The feed type is sent as its enum constant's name in lower case; a null type is passed
        // as null.
        Args args = args("free_from", freeFrom).put("feed_type", feedType == null ? null : feedType.name().toLowerCase())
                .put("category", category).put("gid", gameId).put("pid", playerId).put("tid", teamId)
                .put("cid", coachId).put("newsid", newsId).put("slug", slug).page(sortBy, orderBy, offset, limit);
        query(CallController.FEED, "feeds", new DFEFeedModel(), fields, args, requestType, callback);
    }

    public void getFeed(String fields, String newsId, RequestType requestType, DFEResultCallback callback) {
        // A lookup by newsid alone, with its own controller for parsing.
        query(CallController.SINGLE_FEED, "feeds", new DFEFeedModel(), fields, args("newsid", newsId), requestType, callback);
    }

    public void getEvents(String fields, String type, String eventDate, String sortBy, String orderBy, int offset,
                          int limit, RequestType requestType, DFEResultCallback callback) {
        // Filters by event type and date, with optional sort and paging.
        query(CallController.EVENT, "events", new DFEEventModel(), fields,
                args("type", type).put("event_date", eventDate).page(sortBy, orderBy, offset, limit), requestType, callback);
    }

    public void getEvent(String fields, String eventId, RequestType requestType, DFEResultCallback callback) {
        query(CallController.SINGLE_EVENT, "events", new DFEEventModel(), fields, args("event_id", eventId),
                requestType, callback);
    }

    /**
     * Records of a custom schema (e.g. "stories", "social"), handed on as {"count":n,"data":[...]}.
     */
    public void getCustomObject(String schemaName, int offset, int limit, String sortBy, String orderBy,
                                DFECustomSchemaCallback callback) {
        // Only paging and sort arguments are sent; no record filter is added.
        Args args = new Args().page(sortBy, orderBy, offset, limit);
        // The selection is empty, and the request bypasses run, so it has no RequestType, is never
        // cached and has no database fallback.
        Request request = new Request(DFEUtilities.globalHeaders(), args.arguments, args.filters, null,
                DFEUtilities.generateQuery(schemaName, "", args.arguments), new String[]{schemaName});
        // The controller and URL have to be set before fetch, which reads the URL from the
        // request.
        request.setController(CallController.CUSTOMSCHEMA);
        request.setURL(DFEConstants.FETCH_CUSTOM_SCHEMA_URL);
        request.setCustomCallback(callback);
        // If there is no connection, fetch calls this lambda at once on the calling thread;
        // otherwise it runs on the main thread.
        fetch(request, (response, error) -> {
            JSONObject result = null;
            if (error == null) {
                // If getData returns null, optJSONArray throws inside the try, so that case is
                // also reported as a parsing error.
                JSONObject data = new ResponseObject(CallController.CUSTOMSCHEMA, false, response).getData();
                try {
                    JSONArray records = data.optJSONArray(schemaName);
                    // A missing array is reported as count 0 with empty data, not as an error.
                    records = records == null ? new JSONArray() : records;
                    result = new JSONObject().put("count", records.length()).put("data", records);
                } catch (Exception e) {
                    error = error(ErrorModel.PARSING_ERROR, "The response could not be read");
                }
            }
            // result is null whenever error is set.
            request.getCustomCallback().onComplete(result, error);
        });
    }

    /**
     * The inbox messages of the given push topics, newest pages first by offset and limit.
     */
    public void getAllInboxMessageForCurrentUser(Context context, String[] topicUids, String fields, String type,
                                                 int offset, int limit, RequestType requestType, DFEResultCallback callback) {
        // The topic ids go in as one array value under topic_uid.
        Args args = args("topic_uid", topicUids).page(null, null, offset, limit);
        DFEInbox model = new DFEInbox();
        String selection = TextUtils.isEmpty(fields) ? model.queryAll() : fields;
        // An empty type leaves out the type filter; otherwise it becomes a one-key JSON object.
        String inboxType = TextUtils.isEmpty(type) ? null : "{\"type\":\"" + type + "\"}";
        // Unlike the query text built in query(), this text is not passed through checkForUid.
        String graphQL = DFEUtilities.generateInboxQuery("inbox", inboxType, selection, args.arguments);
        // Goes straight to run with the push controller and URL, and DFEInbox.class selects the
        // cached rows.
        run(new Request(DFEUtilities.globalHeaders(), args.arguments, args.filters, null, graphQL, new String[]{"inbox"}),
                CallController.ALL_PUSH, DFEConstants.FETCH_PUSH_URL, DFEInbox.class, args, requestType, callback);
    }

    public void getInboxMessage(String uid, RequestType requestType, DFEResultCallback callback) {
        // Uses the push URL and selects the full inbox template for one message uid.
        query(CallController.SINGLE_PUSH, DFEConstants.FETCH_PUSH_URL, "inbox", new DFEInbox(), null, args("uid", uid),
                requestType, callback);
    }

    /* ---------------------------------- Request engine ---------------------------------- */

    private void query(CallController controller, String root, DFEBaseDataModel model, String fields, Args args,
                       RequestType requestType, DFEResultCallback callback) {
        // All queries without a custom path go to FETCH_URL.
        query(controller, DFEConstants.FETCH_URL, root, model, fields, args, requestType, callback);
    }

    private void query(CallController controller, String path, String root, DFEBaseDataModel model, String fields,
                       Args args, RequestType requestType, DFEResultCallback callback) {
        // A null Args is replaced here, so run and fromDatabase can read offset, limit and sortBy
        // without null checks.
        args = args == null ? new Args() : args;
        // A null or empty fields string selects everything in the model's queryAll template.
        String selection = TextUtils.isEmpty(fields) ? model.queryAll() : fields;
        String graphQL = DFEUtilities.checkForUid(DFEUtilities.generateQuery(root, selection, args.arguments));
        Request request = new Request(DFEUtilities.globalHeaders(), args.arguments, args.filters, null, graphQL,
                new String[]{root});
        // The model instance supplies only its template and its class; the class picks which
        // cached rows fromDatabase reads.
        run(request, controller, path, model.getClass(), args, requestType, callback);
    }

    private void run(Request request, CallController controller, String path, Class<?> modelClass, Args args,
                     RequestType requestType, DFEResultCallback callback) {
        // These setters must run before the switch, because fetch reads the URL and controller,
        // and fromDatabase reads the sort.
        request.setController(controller);
        request.setURL(path);
        // A null RequestType falls back to the network only.
        request.setRequestType(requestType == null ? RequestType.Network : requestType);
        request.setResultCallback(callback);
        // With no sort field, cached rows keep the database order. Any orderBy other than DESC,
        // including null, sorts ascending: "desc" gives descending, while "ASC" or null gives
        // ascending.
        if (!TextUtils.isEmpty(args.sortBy)) {
            request.setSortBy(args.sortBy, !"DESC".equalsIgnoreCase(args.orderBy));
        }
        switch (request.getRequestType()) {
            case Database:
                // Answers synchronously. A non-empty cache result goes to onRequestFinished; an
                // empty one goes to onRequestFail with NO_DATA_FOUND, since deliver uses the error
                // only when the list is empty.
                deliver(callback, fromDatabase(request, modelClass, args), error(ErrorModel.NO_DATA_FOUND, "No data in the database"));
                break;
            case DatabaseElseNetwork:
                // Cached rows are delivered through onRequestFinished, but a network fallback
                // answers through onComplete, so the two outcomes reach different callback
                // methods.
                List<?> cached = fromDatabase(request, modelClass, args);
                if (!cached.isEmpty()) {
                    callback.onRequestFinished(cached);
                } else {
                    fromNetwork(request, callback::onComplete);
                }
                break;
            case NetworkElseDatabase:
                // On success the network models are delivered. On failure the cache is read
                // instead: non-empty rows are delivered and the network error is dropped, while an
                // empty cache reports the network error.
                fromNetwork(request, (models, error) -> {
                    List<?> fallback = error == null ? models : fromDatabase(request, modelClass, args);
                    deliver(callback, fallback, error);
                });
                break;
            default:
                // Network and any other type answer through onComplete with either models or an
                // error.
                fromNetwork(request, callback::onComplete);
        }
    }

    /**
     * Hands on the models, or the error when there are none.
     */
    private static void deliver(DFEResultCallback callback, List<?> models, ErrorModel error) {
        // Traced: a non-empty list is delivered; an empty list with no error is delivered as
        // empty; an empty list with an error fails; a null list fails, even when the error is
        // null.
        if (models != null && (!models.isEmpty() || error == null)) {
            callback.onRequestFinished(models);
        } else {
            callback.onRequestFail(error);
        }
    }

    /**
     * Carries parsed models, while Response carries the raw body; fromNetwork turns one into the
     * other.
     */
    private interface Result {
        void onResult(List<?> models, ErrorModel error);
    }

    private interface Response {
        void onResponse(String body, ErrorModel error);
    }

    private void fromNetwork(Request request, Result result) {
        fetch(request, (body, error) -> {
            // Network errors pass through with no models and skip parsing and caching.
            if (error != null) {
                result.onResult(null, error);
                return;
            }
            // The controller decides which parser ResponseObject applies to the body.
            ArrayList<?> models = new ResponseObject(request.getCallController(), false, body).getResponseList();
            // A body that cannot be parsed into a list becomes PARSING_ERROR, and nothing is
            // saved.
            if (models == null) {
                result.onResult(null, error(ErrorModel.PARSING_ERROR, "The response could not be read"));
                return;
            }
            // Saved before the result is handed on, so the cache already holds these models when
            // the callback runs.
            mDatabaseManager.saveAllObject(models);
            result.onResult(models, null);
        });
    }

    /**
     * GETs the GraphQL text from the configured host and answers on the main thread.
     */
    private void fetch(Request request, Response response) {
        // Checked first, so an offline request fails at once with NETWORK_NOT_AVAILABLE and no
        // HTTP call is made.
        if (!isNetworkAvailable()) {
            response.onResponse(null, error(ErrorModel.NETWORK_NOT_AVAILABLE, "No network connection"));
            return;
        }
        // The config is read on every request, so changes to the device, version, sport or
        // environment keys apply to the next call.
        DFEPConfig config = DFEManager.getInst().getConfig();
        new RetrofitNetwork().requestGET(request, new RequestDynamicCallback() {
            @Override
            public Call<ResponseBody> getApiCall(NetworkApiInterface apiService) {
                // The arguments go in the order of NetworkApiInterface.fetch: URL, device,
                // version, the "json" format, the GraphQL text, the sport key, the environment key
                // and the global headers.
                return apiService.fetch(request.getUrl(), config.getQueryDevice(), config.getQueryVersion(), "json",
                        request.getRequest().getmQlRequest(),
                        config.getSportKey(), config.getEnvKey(), DFEUtilities.globalHeaders());
            }

            @Override
            public void onCompletion(ResponseType responseType, String body) {
                ErrorModel error = null;
                // Any response type other than NetworkResponse is a failure. A null body maps to
                // NETWORK_NOT_REACHABLE; otherwise the body becomes the message of UNKNOWN_ERROR.
                if (responseType != ResponseType.NetworkResponse) {
                    error = error(body == null ? ErrorModel.NETWORK_NOT_REACHABLE : ErrorModel.UNKNOWN_ERROR, body);
                }
                // The lambda needs an effectively final copy, because error is reassigned above.
                ErrorModel failure = error;
                mMainHandler.post(() -> response.onResponse(body, failure));
            }
        });
    }

    private List<?> fromDatabase(Request request, Class<?> modelClass, Args args) {
        // The rows come back filtered by the request's database parameters, and this list is then
        // sorted in place.
        List<?> models = mDatabaseManager.getDBEntries(modelClass, request.getDBRequest().getDBParams());
        DFESortBy sortBy = request.getSortBy();
        if (sortBy != null) {
            // Keys are read by reflection. Missing or non-Comparable values sort last when
            // ascending, but reversed() flips the whole comparator, so they come first when
            // descending.
            Comparator<Object> order = Comparator.comparing(model -> sortKey(model, sortBy.getFieldName()),
                    Comparator.nullsLast(Comparator.naturalOrder()));
            models.sort(sortBy.isSortAscending() ? order : order.reversed());
        }
        // Offset and limit are clamped to the list. With 10 rows, offset 8 and limit 5 give rows 8
        // to 9; offset -1 and limit -1 give all 10; offset 12 gives none.
        int from = Math.min(Math.max(args.offset, 0), models.size());
        int to = args.limit > 0 ? Math.min(from + args.limit, models.size()) : models.size();
        // Copied so the caller gets its own list instead of a view of the sorted rows.
        return new ArrayList<>(models.subList(from, to));
    }

    @SuppressWarnings("rawtypes")
    private static Comparable sortKey(Object model, String name) {
        Field field = DFEDatabaseManager.field(model.getClass(), name);
        try {
            Object value = field == null ? null : field.get(model);
            return value instanceof Comparable ? (Comparable) value : null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager or active network counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Builds the errors this class reports itself, with a status code from ErrorModel and a
     * readable message.
     */
    private static ErrorModel error(int code, String message) {
        ErrorModel error = new ErrorModel();
        error.setErrorStatusCode(code);
        error.setErrorMessage(message);
        return error;
    }

    /**
     * Adds the model to the list for its name, creating the list on first use so insertion order
     * is kept.
     */
    private static <T> void group(Map<String, List<T>> groups, String name, T model) {
        List<T> group = groups.get(name);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(name, group);
        }
        group.add(model);
    }

    private static Args args(String name, Object value) {
        return new Args().put(name, value);
    }

    private static Args season(int year, String leagueId, String seasonId) {
        // The year is boxed to an Integer before validation.
        return new Args().put("year", year).put("league_id", leagueId).put("season_id", seasonId);
    }

    /**
     * The arguments of one query: filters (the record fields to match, also used on the cache),
     * and the sort and paging arguments. Empty strings and negative numbers count as not given.
     */
    private static class Args {
        /**
         * Holds only values given through put; paging keys never enter it.
         */
        final HashMap<String, Object> filters = new HashMap<>();
        /**
         * Holds the filters plus the paging keys, and is what the query text is built from.
         */
        final HashMap<String, Object> arguments = new HashMap<>();
        String sortBy;
        String orderBy;
        int offset = -1;
        int limit = -1;

        /**
         * Each value is validated on its own and then merged, so a later put with the same name
         * overwrites the earlier value in both maps.
         */
        Args put(String name, Object value) {
            HashMap<String, Object> single = new HashMap<>();
            single.put(name, value);
            filters.putAll(DFEUtilities.validateArgumentHashmap(single));
            arguments.putAll(filters);
            return this;
        }

        Args page(String sortBy, String orderBy, int offset, int limit) {
            this.sortBy = sortBy;
            // Upper-cased so run's DESC test and the argument sent to the API agree: "desc"
            // becomes "DESC".
            this.orderBy = TextUtils.isEmpty(orderBy) ? null : orderBy.toUpperCase();
            this.offset = offset;
            this.limit = limit;
            HashMap<String, Object> paging = new HashMap<>();
            paging.put(SORT_BY, sortBy);
            // order_by is sent only together with a sort field. page(null, "desc", 0, 20) keeps
            // orderBy as "DESC" but sends no order_by.
            paging.put(ORDER_BY, TextUtils.isEmpty(sortBy) ? null : this.orderBy);
            paging.put(OFFSET, offset);
            paging.put(LIMIT, limit);
            // The paging keys go into arguments only, so fromDatabase does its own paging on the
            // cached rows.
            arguments.putAll(DFEUtilities.validateArgumentHashmap(paging));
            return this;
        }
    }
}
