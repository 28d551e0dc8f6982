/*
 * Fetches sports data through the DFEManager query manager, tracks the progress of grouped fetches
 * in LiveData flags, calls the member-access wallet endpoints under Constants.FORTRESS_BASE_URL,
 * and keeps trending stories and onboarding rows in the local database. getInstance builds the
 * single shared instance and starts a config fetch; the config values are stored in
 * ToolkitSharedPreference, and most later queries read team, league and year back from there, so
 * they depend on that write having happened. The reactive fetchers wrap one query in a
 * PacerDFEResultReactiveCallback and return its Flowable, and the sync methods zip several of
 * these and post one Resource flag per API plus an aggregate flag. The wallet methods build a URL,
 * send a DFENetworkHelper request through the custom service, parse the JSON reply, store some
 * fields in preferences and answer through a callback. The context, the database handle and the
 * number format are static and shared by the instance and the static helpers.
 */
package com.vellator.dfe.pacerstoolkit.sync.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.DFENetworkHelper;
import com.vellator.dfe.callback.DFECustomSchemaCallback;
import com.vellator.dfe.callback.INCTeamStandingCallback;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.models.advanceplayerstats.DFEAdvancePlayerStats;
import com.vellator.dfe.models.advanceteamstats.DFEAdvanceTeamStats;
import com.vellator.dfe.models.coach.DFECoachCallback;
import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.eula.DFEEulaCallback;
import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.event.DFEEventCallback;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.feed.DFEFeedCallback;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.menu.DFEMenuCallback;
import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.messages.DFEMessageCallback;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.models.onboarding.DFEOnBoardingCallback;
import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.models.player.DFEPlayerCallback;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.playeravg.DFEPlayerAverageModel;
import com.vellator.dfe.models.schedule.DFECurrentTeamScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.setting.DFESettingCallback;
import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.models.team.DFETeamCallback;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;
import com.vellator.dfe.models.teamstats.DFETeamStatsModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.network.NetworkRequestType;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.networkservice.RequestMethod;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.FortressResultCallback;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardInsert;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardInteractor;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardingDelete;
import com.vellator.dfe.pacerstoolkit.components.onboarding.utils.OnBoardUtils;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor.ITrendingStoriesDelete;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor.ITrendingStoriesInsert;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor.ITrendingStoryInteractor;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.Card;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.Member;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.WalletDetails;
import com.vellator.dfe.pacerstoolkit.components.walletactivity.model.WalletActivityDetailsResponse;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.PacersTypeConverters;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.network.listeners.IPacerDFEApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultCallback;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.dfe.utils.FeedType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

import timber.log.Timber;

/**
 * Built only through getInstance because the constructor is private; one instance is shared, while
 * the context, database and number format sit in static fields that the static helpers below also
 * use.
 */
public class ApiManager {
    /**
     * Tag for the android Log calls made by the member-access request methods.
     */
    private static final String TAG = "API_MANAGER";

    /**
     * Created lazily on the first getInstance call; it is checked once outside the lock and again
     * inside it, so concurrent first callers build only one instance.
     */
    private static ApiManager mApiManager;

    /**
     * Sort field passed together with ASC_ORDER when the team-id overload of fetchPlayerList
     * requests players.
     */
    private static final String LAST_NAME_QUERY = "ln";

    /**
     * Sort field paired with DESC_ORDER in fetchPlayerGameLog, so the log arrives in descending
     * order of that field.
     */
    private static final String GAME_TIME_QUERY = "gametime";
    private static final String DESC_ORDER = "DESC";


    /**
     * Ascending order used by the schedule fetchers that sort on game_iso_date and by the player
     * list query.
     */
    private static final String ASC_ORDER = "ASC";

    /**
     * Replaced on every getInstance call and by getUserCardDetails(Context, ...), so it holds the
     * most recent context passed in; the static preference writers read it, and setConfigParams
     * writes nothing while it is null.
     */
    private static Context mContext;
    /**
     * Assigned once, when the singleton is first created, from the context of that first call;
     * every DAO access below goes through this handle.
     */
    public static PacersToolkitDatabase mRoomDb;

    /**
     * The pattern #.## keeps at most two fractional digits and drops trailing zeros, e.g. 3.14159
     * formats as 3.14 and 2.50 as 2.5; getInstance replaces it with a fresh instance of the same
     * pattern.
     */
    static DecimalFormat df = new DecimalFormat("#.##");

    /**
     * Data-source policy read by syncAll, syncOnSplash and fetchSettings(listener); the sync
     * chains and getFlowableData pass RequestType.NetworkElseDatabase explicitly instead.
     */
    private RequestType requestType = RequestType.NetworkElseDatabase;


    /**
     * API Syncing states
     */


    private MutableLiveData<Resource<Boolean>> arePrincipalApisSynced = new MutableLiveData<>();
    /**
     * The single-API flags are written with postValue because the zip combiners that set them run
     * on background threads, while the aggregate are* flags are set with setValue inside
     * subscribers that observe on the main thread. A flag holds no value until a sync first writes
     * it, so observers attached earlier receive nothing until then.
     */
    private MutableLiveData<Resource<Boolean>> isConfigApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isAllTeamsApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isAllSchedulesApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isAllMenusApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> areLiveGameApisSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isGamesDetailsSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isPlayerListSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isCoachesListSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isTeamStatsSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isAdvancedTeamStatsSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isAdvancedPlayerStatsSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> areLevelOneApisSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isSettingsApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isMessagesApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> isEventsApiSynced = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> areForeGroundBackgroundApisSynced = new MutableLiveData<>();
    /**
     * Observers registered by the latest syncForegroundBackgroundApis call, kept so the next call
     * can detach exactly these before attaching new ones.
     */
    private Observer<Resource<Boolean>> mPrincipalSyncObserver;
    private Observer<Resource<Boolean>> mLevelOneSyncObserver;




    /**
     * Every call stores the given context first, even when the instance already exists, and
     * creation is guarded by double-checked locking on the class. On first creation the database
     * is opened and the static fetchConfig(null) starts a config request whose completion writes
     * league, year, season and team into preferences; until it completes, code that reads those
     * preferences gets whatever they held before.
     */
    public static ApiManager getInstance(Context context) {
        mContext = context;
        if (mApiManager == null) {
            synchronized (ApiManager.class) {
                if (mApiManager == null) {
                    mApiManager = new ApiManager();
                    // The database is bound to the context of the first call only; later calls
                    // change mContext but not mRoomDb.
                    mRoomDb = PacersToolkitDatabase.getInstance(mContext);

                    // Can be used for rounding off to 2 digit after the decimal point.
                    df = new DecimalFormat("#.##");

                    // Fetch Config in background
                    fetchConfig(null);
                }
            }
        }
        return mApiManager;
    }

    /**
     * Returns the context stored last by getInstance or getUserCardDetails(Context, ...), which
     * may differ from the one the database was opened with.
     */
    public Context getContext() {
        return mContext;
    }

    private ApiManager() {
    }

    /**
     * These APIs will be used while initializing the app.
     */

    public Flowable<List<DFEConfigModel>> fetchConfigReactive(RequestType requestType) {
        // getConfig is called here, when this method runs, not when the returned Flowable is
        // subscribed; the callback collects the result and its getObservable() is what subscribers
        // see. The raw construction plus cast yields the same typed callback the other fetchers
        // build with the diamond operator.
        PacerDFEResultReactiveCallback<DFEConfigModel> callback = (PacerDFEResultReactiveCallback<DFEConfigModel>) new PacerDFEResultReactiveCallback();
        DFEManager.getInst().getQueryManager().getConfig(null, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Team query for the league and year given as arguments, with null and empty strings in the
     * remaining text positions and -1, -1 in the two int positions.
     */
    public Flowable<List<DFETeamModel>> fetchAllTeamsReactive(RequestType requestType, String leagueId, int year, String seasonId) {
        PacerDFEResultReactiveCallback<DFETeamModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getTeams(null, year, leagueId, null, "", "", -1, -1, requestType, callback);
        return callback.getObservable();
    }

    public Flowable<List<DFEScheduleModel>> fetchAllSchedulesReactive(RequestType requestType, String teamId, String leagueId,
                                                                      int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEScheduleModel> callback = new PacerDFEResultReactiveCallback<>();
        // Sorted ascending on game_iso_date; -1, -1 fill the two int positions that
        // fetchTodaysGameReactive sets to 0 and 1.
        DFEManager.getInst().getQueryManager().getGameSchedules(null, teamId, "", "", -1, -1, season, leagueId
                , null, "game_iso_date", ASC_ORDER, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Same query as the overload above except that the caller picks the sort direction, e.g.
     * DESC_ORDER yields the schedule in descending game_iso_date order.
     */
    public Flowable<List<DFEScheduleModel>> fetchAllSchedulesReactive(RequestType requestType, String orderType, String teamId, String leagueId,
                                                                      int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEScheduleModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGameSchedules(null, teamId, "", "", -1, -1, season, leagueId
                , null, "game_iso_date", orderType, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Requests the schedule entry of one game by its id, for the given season and league.
     */
    public Flowable<List<DFEScheduleModel>> fetchScheduleReactive(RequestType requestType, String gameID, String leagueId,
                                                                 int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEScheduleModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGameSchedule(null, gameID, season, leagueId, null, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Identical to the ascending fetchAllSchedulesReactive except that it passes 0 and 1 instead
     * of -1 and -1 in the two int positions.
     */
    public Flowable<List<DFEScheduleModel>> fetchTodaysGameReactive(final RequestType requestType, String teamId, String leagueId,
                                                                    int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEScheduleModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGameSchedules(null, teamId, "", "", 0, 1, season, leagueId
                , null, "game_iso_date", ASC_ORDER, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Menu query with no filter beyond the request type; the menus are one of the four sources
     * zipped by fetchZippedPrincipalApis through getFlowableData.
     */
    public Flowable<List<DFEMenuModel>> fetchMenusReactive(RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEMenuModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getMenu(null, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Fetches all the Principal APIs
     */
    public void syncPrincipalApis() {
        // Config comes first because setConfigParams writes it to preferences and the later
        // queries read team, league and year from there. configList.get(0) throws on an empty
        // list, and that travels down as an error. retry(2L) resubscribes to the whole chain up to
        // two more times; whenever the config list is emitted again, this body reruns and starts
        // the live-game and level-one syncs once more.
        fetchConfigReactive(RequestType.NetworkElseDatabase)
                .flatMap(configList -> {
                    // Set the config Respective keys to Shared Pref
                    setConfigParams(configList.get(0));
                    // postValue rather than setValue, because this lambda runs on whichever thread
                    // delivers the config, which need not be the main thread.
                    isConfigApiSynced.postValue(Resource.success(true));
                    // Sync the live game and level one APIs
                    syncLiveGameApis();
                    // Both calls return at once; their zips run on their own and write their own
                    // flags, so arePrincipalApisSynced does not wait for them.
                    syncLevelOneApis();
                    // The zip of menus, teams, schedules and stories becomes the new upstream, and
                    // the subscriber below fires when that zip emits.
                    return fetchZippedPrincipalApis();
                })
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Reached for each value the zip emits; the emitted boolean itself is not
                    // inspected.
                    arePrincipalApisSynced.setValue(Resource.success(true));
                }, e -> {
                    // Failure is reported as success(false), not as an error Resource, so
                    // observers must read the boolean; the observer added in
                    // syncForegroundBackgroundApis reacts to this value too.
                    arePrincipalApisSynced.setValue(Resource.success(false));
                });
    }

    /**
     * Copies config values into preferences in a fixed order inside one try block, so an exception
     * stops the remaining writes while the earlier ones stay saved. For example, if the
     * integration object's year is not numeric, the league id is already stored but season id,
     * team id, scoreboard flag, player image, arena name, season recap and wallet values are not
     * written. Nothing at all is written while mContext is null.
     */
    private static void setConfigParams(DFEConfigModel dfeConfig) {
        if (mContext != null) {
            try {
                JSONObject integrationObject = new JSONObject(dfeConfig.getIntegrations());
                // has() plus the null check on optJSONObject skip the block when the entry is
                // absent or holds a value that is not a JSON object.
                if (integrationObject.has("nba")) {
                    JSONObject nbaObject = integrationObject.optJSONObject("nba");
                    // optString returns "" for a missing key, and Integer.parseInt("") throws
                    // NumberFormatException, which ends the method at the catch below after only
                    // the league id was stored.
                    if (nbaObject != null) {
                        // Set the leagueId in sharedPref
                        ToolkitSharedPreference.setLeagueId(mContext, nbaObject.optString("league_id"));
                        // Set the yearId in sharedPref
                        ToolkitSharedPreference.setYear(mContext, Integer.parseInt(nbaObject.optString("year")));
                        // Set the seasonID in sharedPref
                        ToolkitSharedPreference.setSeasonId(mContext, nbaObject.optString("season_id"));
                        // Set the teamID in sharedPref
                        ToolkitSharedPreference.setPacersId(mContext, nbaObject.optString("team_id"));
                    }
                }
                // Set the isHidescoreBar in sharedPref
                ToolkitSharedPreference.setIsScoreCardHide(mContext, dfeConfig.isHide_scoreboard());
                // Set the playerImage & arena name in shared pref
                TemplateFields templateFields = dfeConfig.getTemplateFieldsObject();
                // A null TemplateFields or a value that is not a String makes one of these lines
                // throw, which skips the image, arena, season-recap and wallet steps.
                String playerImageUrl = (String) templateFields.get("player_image");
                String arenaName = (String) templateFields.get("arena_name");
                // Set the playerImage in sharedPref
                ToolkitSharedPreference.setPlayerImage(mContext, playerImageUrl);
                // Set the arena name in sharedPref
                ToolkitSharedPreference.setArenaName(mContext, arenaName);
                // setSeasonRecapData and setWalletParams catch exceptions from their own parsing,
                // so a failure inside either does not reach the catch of this method.
                setSeasonRecapData(dfeConfig);
                //Set the wallet
                setWalletParams(dfeConfig);
            } catch (Exception e) {
                // The failure is logged at debug level only; callers are not told that some values
                // were skipped.
                Timber.d(e);
            }
        }
    }

    /**
     * Reads the "wallet" object from the template fields and stores four strings and two booleans.
     * optString gives "" and optBoolean gives false for absent keys, so a wallet object without a
     * key overwrites the stored value with that empty default. If walletObject is null, the first
     * optString throws into the catch and no wallet preference is written.
     */
    private static void setWalletParams(DFEConfigModel dfeConfig) {
        if (dfeConfig != null) {
            TemplateFields templateFields = dfeConfig.getTemplateFieldsObject();
            if (templateFields != null) {
                try {
                    JSONObject walletObject = templateFields.getJsonObject("wallet");
                    String walletNoCardText = walletObject.optString("no_card_txt");
                    String walletNoCardUrl = walletObject.optString("no_card_link");
                    String walletDiscountLabel = walletObject.optString("discount_txt");
                    String walletDiscountValue = walletObject.optString("discount_value");
                    boolean walletDisableVoucherCredit = walletObject.optBoolean("disable_voucher_credit");
                    boolean hideBackupCardText = walletObject.optBoolean("hide_backupcard_txt");
                    // Preference keys are literal strings here; code that reads these values back
                    // must use the same spelling.
                    ToolkitSharedPreference.setStringPref(mContext, "key_wallet_no_card_text", walletNoCardText);
                    ToolkitSharedPreference.setStringPref(mContext, "key_wallet_no_card_url", walletNoCardUrl);
                    ToolkitSharedPreference.setStringPref(mContext, "key_wallet_discount_label", walletDiscountLabel);
                    ToolkitSharedPreference.setStringPref(mContext, "key_wallet_discount_value", walletDiscountValue);
                    ToolkitSharedPreference.setBooleanPref(mContext, "key_disable_voucher_credit", walletDisableVoucherCredit);
                    ToolkitSharedPreference.setBooleanPref(mContext, "is_hide_backup_card", hideBackupCardText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * zip emits once every source has emitted an item, pairing items by position. The three
     * getFlowableData sources turn their errors into empty lists, but the stories source has no
     * such fallback, so an error from it fails the whole zip and reaches the retry and error
     * handler in syncPrincipalApis. The stories list has no flag of its own.
     */
    private Publisher<Boolean> fetchZippedPrincipalApis() {
        // getFlowableData reads team, league and year from preferences at this moment, which is
        // after setConfigParams ran inside syncPrincipalApis.
        Flowable<? extends List> teamsFlowable = getFlowableData(ApiType.ALL_TEAMS, RequestType.NetworkElseDatabase);
        Flowable<? extends List> scheduleFlowable = getFlowableData(ApiType.ALL_SCHEDULES, RequestType.NetworkElseDatabase);
        // The null interactor means the stories path stores the list without handing rows read
        // back from the database to anyone.
        return Flowable.zip(getFlowableData(ApiType.ALL_MENUS, RequestType.NetworkElseDatabase), teamsFlowable,
                scheduleFlowable, fetchTrendingStoriesReactive(null), (menusList, teamsList, schedulelist, storiesList) -> {
                    // Each of the three flags gets success or an error Resource carrying
                    // ErrorType.NO_DATA, depending on nullCheckList; sources that failed arrive
                    // here as the empty lists produced by onErrorReturn in getFlowableData.
                    if (Utils.getInstance().nullCheckList(menusList)) {
                        isAllMenusApiSynced.postValue(Resource.success(true));
                    } else {
                        isAllMenusApiSynced.postValue(Resource.error(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA)));
                    }
                    if (Utils.getInstance().nullCheckList(teamsList)) {
                        isAllTeamsApiSynced.postValue(Resource.success(true));
                    } else {
                        isAllTeamsApiSynced.postValue(Resource.error(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA)));
                    }
                    if (Utils.getInstance().nullCheckList(schedulelist)) {
                        isAllSchedulesApiSynced.postValue(Resource.success(true));
                    } else {
                        isAllSchedulesApiSynced.postValue(Resource.error(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA)));
                    }

                    // The constant true only signals that all four sources delivered; the flags
                    // above carry the outcome of each API.
                    return true;
                });
    }

    /**
     * Game-detail query for one team, season and league, with null and empty strings in the
     * remaining positions and -1, -1 in the two int positions.
     */
    public Flowable<List<DFEGameDetailModel>> fetchAllGamesDetailsReactive(RequestType requestType, String teamId, String leagueId,
                                                                           int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEGameDetailModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGamesDetails(null, teamId, season, leagueId
                , null, "", "",
                -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Same argument layout as fetchAllGamesDetailsReactive, applied to the player list.
     */
    public Flowable<List<DFEPlayerModel>> fetchPlayerListReactive(RequestType requestType, String teamId, String leagueId,
                                                                  int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEPlayerModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getPlayers(null, teamId, season, leagueId
                , null, "", "",
                -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Same argument layout again, applied to coaches.
     */
    public Flowable<List<DFECoachModel>> fetchCoachesListReactive(RequestType requestType, String teamId, String leagueId,
                                                                  int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFECoachModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getCoaches(null, teamId, season, leagueId
                , null, "", "",
                -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Team stats for the team, season and league; this query takes no sort or int arguments.
     */
    public Flowable<List<DFETeamStatsModel>> fetchAllTeamStatsReactive(RequestType requestType, String teamId, String leagueId,
                                                                       int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFETeamStatsModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getTeamStats(null, teamId, season, leagueId, null, requestType, callback);
        return callback.getObservable();
    }


    /**
     * Takes no team id, so the query covers the whole league for the season.
     */
    public Flowable<List<DFEAdvanceTeamStats>> fetchAdvancedTeamStatsReactive(RequestType requestType, String leagueId,
                                                                              int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEAdvanceTeamStats> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getAdvanceTeamsStats(null, season
                , leagueId, null, "", "",
                -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Advanced player stats for a team, with the same layout of null, empty strings and -1, -1 as
     * the other list queries.
     */
    public Flowable<List<DFEAdvancePlayerStats>> fetchAdvancedPlayerStatsReactive(final RequestType requestType, String teamId, String leagueId,
                                                                                  int season, String seasonId) {
        PacerDFEResultReactiveCallback<DFEAdvancePlayerStats> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getAdvancePlayersStats(null, teamId, season, leagueId, null, "", "",
                -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Fetches live game APIs
     */
    public void syncLiveGameApis() {
        // Six queries run in parallel, each subscribed on the io scheduler, and all read team,
        // league and year from preferences when this method runs. onErrorReturn turns a failing
        // source into an empty list, so one failure does not stop the zip; that API's flag becomes
        // success(false) instead. The outer retry resubscribes the zip up to two more times if the
        // zip itself fails.
        Flowable.zip(fetchAllGamesDetailsReactive(RequestType.NetworkElseDatabase, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), "")
                .onErrorReturn(e -> new ArrayList<>())
                .retry(2L)
                .subscribeOn(Schedulers.io()), fetchPlayerListReactive(RequestType.NetworkElseDatabase, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), "")
                .onErrorReturn(e -> new ArrayList<>())
                .retry(2L)
                .subscribeOn(Schedulers.io()), fetchCoachesListReactive(RequestType.NetworkElseDatabase, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), "")
                .onErrorReturn(e -> new ArrayList<>())
                .retry(2L)
                .subscribeOn(Schedulers.io()), fetchAllTeamStatsReactive(RequestType.NetworkElseDatabase, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), "")
                .onErrorReturn(e -> new ArrayList<>())
                .retry(2L)
                .subscribeOn(Schedulers.io()), fetchAdvancedTeamStatsReactive(RequestType.NetworkElseDatabase,
                        ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), "")
                .onErrorReturn(e -> new ArrayList<>())
                .retry(2L)
                .subscribeOn(Schedulers.io()), fetchAdvancedPlayerStatsReactive(RequestType.NetworkElseDatabase, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), "")
                .onErrorReturn(e -> new ArrayList<>())
                .retry(2L)
                .subscribeOn(Schedulers.io()), (gamesList, playerList, coachList, teamStats, advancedTeamList,
                                                advancedPlayerList) -> {
                    // Post the Games Details API Response
                    if (Utils.getInstance().nullCheckList(gamesList)) {
                        // Unlike fetchZippedPrincipalApis, a list that fails nullCheckList is
                        // reported as success(false), not as an error Resource, so observers of
                        // these flags must check the boolean.
                        isGamesDetailsSynced.postValue(Resource.success(true));
                    } else {
                        isGamesDetailsSynced.postValue(Resource.success(false));
                    }

                    // Post the Player List API Response
                    if (Utils.getInstance().nullCheckList(playerList)) {
                        isPlayerListSynced.postValue(Resource.success(true));
                    } else {
                        isPlayerListSynced.postValue(Resource.success(false));
                    }

                    // Post the Coach List API Response
                    if (Utils.getInstance().nullCheckList(coachList)) {
                        isCoachesListSynced.postValue(Resource.success(true));
                    } else {
                        isCoachesListSynced.postValue(Resource.success(false));
                    }

                    // Post the Team Stats API Response
                    if (Utils.getInstance().nullCheckList(teamStats)) {
                        isTeamStatsSynced.postValue(Resource.success(true));
                    } else {
                        isTeamStatsSynced.postValue(Resource.success(false));
                    }

                    // The advanced team and player stats flags follow the same success(false)
                    // convention as the four flags above.
                    if (Utils.getInstance().nullCheckList(advancedTeamList)) {
                        isAdvancedTeamStatsSynced.postValue(Resource.success(true));
                    } else {
                        isAdvancedTeamStatsSynced.postValue(Resource.success(false));
                    }

                    if (Utils.getInstance().nullCheckList(advancedPlayerList)) {
                        isAdvancedPlayerStatsSynced.postValue(Resource.success(true));
                    } else {
                        isAdvancedPlayerStatsSynced.postValue(Resource.success(false));
                    }

                    // The returned value only triggers the subscriber; each API's outcome was
                    // already posted above.
                    return true;
                }).retry(2L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Set on the main thread because of observeOn; success(true) here means the
                    // zip produced its value, even when some single-API flags are false.
                    areLiveGameApisSynced.setValue(Resource.success(true));
                }, e -> {
                    // Reached only when the zip still fails after its retries, and reported as
                    // success(false) like the principal aggregate.
                    areLiveGameApisSynced.setValue(Resource.success(false));
                });
    }


    /**
     * Fetches level 1 APIs
     */
    public Flowable<List<DFESettingModel>> fetchSettingsReactive(RequestType requestType) {
        // Settings query with no filters; the three level-one fetchers share the
        // callback-to-Flowable pattern of the principal fetchers above.
        PacerDFEResultReactiveCallback<DFESettingModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getSetting(null, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Messages query with null filters and -1, -1 in the two int positions.
     */
    public Flowable<List<DFEMessageModel>> fetchMessagesReactive(RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEMessageModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getMessages(null, null, -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Events query with empty strings in the four text positions and -1, -1 in the int positions;
     * fetchEventList fills the last two text positions with event_date and ASC.
     */
    public Flowable<List<DFEEventModel>> fetchEventsReactive(RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEEventModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getEvents(null, "", "", "", "", -1, -1, requestType, callback);
        return callback.getObservable();
    }

    /**
     * Syncs level 1 APIs
     */
    public void syncLevelOneApis() {
        // Here retry comes before onErrorReturn: a failing source is resubscribed up to two more
        // times, and only if it still fails is it replaced by an empty list, which lets the zip
        // finish and marks that API success(false). The three sources are subscribed on the io
        // scheduler and run in parallel.
        Flowable.zip(fetchSettingsReactive(RequestType.NetworkElseDatabase)
                .retry(2L)
                .onErrorReturn(e -> new ArrayList<>()).subscribeOn(Schedulers.io()), fetchMessagesReactive(RequestType.NetworkElseDatabase)
                .retry(2L)
                .onErrorReturn(e -> new ArrayList<>())
                .subscribeOn(Schedulers.io()), fetchEventsReactive(RequestType.NetworkElseDatabase)
                .retry(2L)
                .onErrorReturn(e -> new ArrayList<>())
                .subscribeOn(Schedulers.io()), (settingList, messagesList, eventsList) -> {
                    // Posted from the combiner's background thread; a settings list that fails
                    // nullCheckList yields success(false), not an error Resource.
                    if (Utils.getInstance().nullCheckList(settingList)) {
                        isSettingsApiSynced.postValue(Resource.success(true));
                    } else {
                        isSettingsApiSynced.postValue(Resource.success(false));
                    }
                    if (Utils.getInstance().nullCheckList(messagesList)) {
                        isMessagesApiSynced.postValue(Resource.success(true));
                    } else {
                        isMessagesApiSynced.postValue(Resource.success(false));
                    }
                    if (Utils.getInstance().nullCheckList(eventsList)) {
                        isEventsApiSynced.postValue(Resource.success(true));
                    } else {
                        isEventsApiSynced.postValue(Resource.success(false));
                    }
                    // The constant true only triggers the subscriber; the three flags above hold
                    // the per-API outcome.
                    return true;
                }).retry(2L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Set on the main thread; the level-one observer added by
                    // syncForegroundBackgroundApis reacts to this value.
                    areLevelOneApisSynced.setValue(Resource.success(true));
                }, e -> {
                    // Reached only if the zip fails after the outer retry; still a success
                    // Resource, holding false.
                    areLevelOneApisSynced.setValue(Resource.success(false));
                });
    }


    /**
     * Fetches foreground | background APIs
     */
    public void syncForegroundBackgroundApis() {
        // syncPrincipalApis already starts syncLevelOneApis once config arrives, and principalSyncObserver
        // starts it again. Level-one APIs therefore run twice for each call.
        syncPrincipalApis();

        // Runs for every value of arePrincipalApisSynced, including success(false) from the error
        // path, so a level-one sync starts even when the principal sync failed.
        Observer<Resource<Boolean>> principalSyncObserver = booleanResource -> {
            syncLevelOneApis();
        };

        // Fires on any value of areLevelOneApisSynced, including success(false), so this flag
        // marks that a level-one pass ended, not that it succeeded.
        Observer<Resource<Boolean>> levelOneSyncObserver = booleanResource -> {
            areForeGroundBackgroundApisSynced.setValue(Resource.success(true));
        };
        // observeForever must be called on the main thread. The pair added by the previous call is
        // removed first, so only one pair is active. If the LiveData already holds a value, the
        // new observer receives it immediately.
        if (mPrincipalSyncObserver != null) {
            arePrincipalApisSynced().removeObserver(mPrincipalSyncObserver);
        }
        if (mLevelOneSyncObserver != null) {
            areLevelOneApisSynced().removeObserver(mLevelOneSyncObserver);
        }
        mPrincipalSyncObserver = principalSyncObserver;
        mLevelOneSyncObserver = levelOneSyncObserver;
        arePrincipalApisSynced().observeForever(principalSyncObserver);

        areLevelOneApisSynced().observeForever(levelOneSyncObserver);

    }


    /**
     * Issues one query chosen by apiType when called and returns its Flowable with errors turned
     * into an empty list, up to two resubscriptions and subscription on the io scheduler. Team,
     * league and year come from preferences, so the result depends on what setConfigParams last
     * stored. The callback variables are declared up front, but each case uses only its own.
     */
    public Flowable<? extends List> getFlowableData(final ApiType apiType, RequestType requestType) {

        PacerDFEResultReactiveCallback<DFEConfigModel> configCallback;
        PacerDFEResultReactiveCallback<DFETeamModel> teamCallback;
        PacerDFEResultReactiveCallback<DFEMenuModel> menuCallback;
        PacerDFEResultReactiveCallback<DFEScheduleModel> scheduleCallback;
        PacerDFEResultReactiveCallback<DFESettingModel> settingsCallback;
        PacerDFEResultReactiveCallback<DFEMessageModel> messageCallback;
        PacerDFEResultReactiveCallback<DFEEventModel> eventCallback;
        PacerDFEResultReactiveCallback<DFEGameDetailModel> gameDetailCallback;
        PacerDFEResultReactiveCallback<DFEPlayerModel> playerListCallback;
        PacerDFEResultReactiveCallback<DFECoachModel> coachListCallback;
        PacerDFEResultReactiveCallback<DFETeamStatsModel> teamStatsCallback;
        PacerDFEResultReactiveCallback<DFEAdvanceTeamStats> advancedStatsCallback;
        PacerDFEResultReactiveCallback<DFEAdvancePlayerStats> advancedPlayerStatsCallback;
        switch (apiType) {

            // Unlike syncPrincipalApis and the static fetchConfig, this case writes nothing to
            // preferences; it only returns the config list.
            case CONFIG_API:
                configCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getConfig(null, requestType, configCallback);
                // Every case ends with this tail, so a failed query reaches subscribers as an
                // empty list and callers such as fetchZippedPrincipalApis see no error from these
                // sources.
                return configCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_TEAMS:
                teamCallback = new PacerDFEResultReactiveCallback<>();
                // Empty strings fill the positions where fetchAllTeamsReactive passes null.
                DFEManager.getInst().getQueryManager().getTeams(null, ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, teamCallback);
                return teamCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_SCHEDULES:
                scheduleCallback = new PacerDFEResultReactiveCallback<>();
                // Sort field and order are empty here, whereas fetchAllSchedulesReactive sorts
                // ascending on game_iso_date.
                DFEManager.getInst().getQueryManager().getGameSchedules(null, ToolkitSharedPreference.getPacersId(mContext), "", "", -1, -1, ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", requestType, scheduleCallback);
                return scheduleCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_MENUS:
                menuCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getMenu(null, requestType, menuCallback);
                return menuCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case SETTINGS_API:

                settingsCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getSetting(null, requestType, settingsCallback);
                return settingsCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case MESSAGES_API:
                messageCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getMessages(null, null, -1, -1, requestType, messageCallback);
                return messageCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case EVENTS_API:
                eventCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getEvents(null, "", "", "", "", -1, -1, requestType, eventCallback);
                return eventCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_GAME_DETAILS:
                gameDetailCallback = new PacerDFEResultReactiveCallback<>();
                // Game details, players and coaches share the layout of team, year, league, three
                // empty strings and -1, -1.
                DFEManager.getInst().getQueryManager().getGamesDetails(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, gameDetailCallback);
                return gameDetailCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_PLAYERS_LIST:
                playerListCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getPlayers(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, playerListCallback);
                return playerListCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_COACHES_LIST:
                coachListCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getCoaches(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, coachListCallback);
                return coachListCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ALL_TEAM_STATS:
                teamStatsCallback = new PacerDFEResultReactiveCallback<>();
                // Team stats take one empty string after the league, where fetchTeamStats passes
                // null.
                DFEManager.getInst().getQueryManager().getTeamStats(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", requestType, teamStatsCallback);
                return teamStatsCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ADVANCED_TEAM_STATS:
                advancedStatsCallback = new PacerDFEResultReactiveCallback<>();
                // League-wide advanced team stats, with no team id.
                DFEManager.getInst().getQueryManager().getAdvanceTeamsStats(null, ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", "", "",
                        -1, -1, requestType, advancedStatsCallback);
                return advancedStatsCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            case ADVANCED_PLAYER_STATS:
                advancedPlayerStatsCallback = new PacerDFEResultReactiveCallback<>();
                DFEManager.getInst().getQueryManager().getAdvancePlayersStats(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                        , ToolkitSharedPreference.getLeagueId(mContext), "", "",
                        "", -1, -1, requestType, advancedPlayerStatsCallback);
                return advancedPlayerStatsCallback.getObservable().onErrorReturn(e -> new ArrayList<>())
                        .retry(2L).subscribeOn(Schedulers.io());

            default:
                // Any other ApiType yields one empty list, still on the io scheduler, so a zip fed
                // by it treats that API as having no data.
                return Flowable.just(new ArrayList<>()).subscribeOn(Schedulers.io());
        }
    }


    public static void makeSSOLogin(String memberId, FortressResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL
                + "/fortress/member_access/sso_login/{tmId}";
        // memberId must be non-null, because String.replace throws NullPointerException for a null
        // replacement.
        url = url.replace("{tmId}", memberId);
        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            // Same step for plain http, where the scheme ends at index 7.
            url = "http://" + url.substring(7).replace("//", "/");
        }
        HashMap<String, Object> headers = new HashMap<>();
        // Only a content-type header is sent; the member id travels in the path.
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    // A transport error reports (null, null, false); resultCallback is called
                    // without a null check, so callers must pass one.
                    if (e != null) {
                        Log.e(TAG, "makeSSOLogin: ", e);
                        resultCallback.onComplete(null, null, false);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getJSONObject and getString throw JSONException when "result" or its
                            // "url" is missing, and the catch below reports that as failure.
                            String url1 = jsonObject.getJSONObject("result").getString("url");
                            if (Utils.getInstance().nullCheckString(url1)) {
                                // The URL is stored on the session User before the callback runs,
                                // so code started from the callback can read it there.
                                User.getInstance(mContext).setSSOLoginUrl(url1);
                                resultCallback.onComplete(url1, null, true);
                            } else {
                                resultCallback.onComplete(null, null, false);
                            }
                        } catch (Exception exception) {
                            resultCallback.onComplete(null, null, false);
                        }
                    }
                })
                .build();
        // The outcome reaches the caller only through resultCallback, since this method returns
        // nothing.
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }

    /**
     * Same URL handling as makeSSOLogin, plus dev_id and device query parameters. The whole body,
     * not a "result" member, is mapped by Gson into the ticket User type and handed over as a
     * one-element list.
     */
    public static void getFortressUserprofile(String memberId, String deviceId, ResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL
                + "/fortress/member_access/user/{uid}";
        url = url.replace("{uid}", memberId);
        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            url = "http://" + url.substring(7).replace("//", "/");
        }
        // dev_id is put into the map even when deviceId is null or empty, while getUserCardDetails
        // leaves it out in that case.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("dev_id", deviceId);
        parameters.put("device", "android");
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    if (e != null) {
                        Log.e(TAG, "getFortressUserprofile: ", e);
                        resultCallback.onComplete(null, false);
                    } else {
                        com.vellator.dfe.pacerstoolkit.components.myticket.fortress.User user = new com.vellator.dfe.pacerstoolkit.components.myticket.fortress.User();
                        // Gson returns null for a null or empty body, which leads to (null,
                        // false); malformed JSON throws from this call, and this lambda has no try
                        // block around it.
                        user = new Gson().fromJson(s, com.vellator.dfe.pacerstoolkit.components.myticket.fortress.User.class);
                        if (resultCallback != null) {
                            List<com.vellator.dfe.pacerstoolkit.components.myticket.fortress.User> userList = new ArrayList<>();
                            if (user != null) {
                                userList.add(user);
                                resultCallback.onComplete(userList, true);
                            } else {
                                resultCallback.onComplete(null, false);
                            }
                        }
                    }
                })
                .build();
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }


    /**
     * Stores the context first so setUserData can write the card and member values from the
     * response to preferences.
     */
    public void getUserCardDetails(Context context, String externalRef, String deviceId, ResultCallback resultCallback) {
        mContext = context;
        getUserCardDetails(externalRef, deviceId, resultCallback);
    }

    /**
     * Fetches aggregated wallet data for externalRef. dev_id is added only when deviceId is
     * non-empty, since TextUtils.isEmpty is true for both null and "", while device is always
     * "android". On success the "result" object is mapped to WalletDetails, saved to preferences
     * through setUserData, then returned as a one-element list.
     */
    public void getUserCardDetails(String externalRef, String deviceId, ResultCallback resultCallback) {
        Log.d(TAG, "getUserCardDetails() called with: userId = [" + externalRef + "], deviceId = [" + deviceId + " ]");
        String url = Constants.FORTRESS_BASE_URL
                + "/fortress/member_access/aggregated_user_info/{externalRef}";
        // externalRef must be non-null for the same String.replace reason as in makeSSOLogin.
        url = url.replace("{externalRef}", externalRef);

        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            url = "http://" + url.substring(7).replace("//", "/");
        }
        HashMap<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(deviceId)) {

            parameters.put("dev_id", deviceId);
        }
        parameters.put("device", "android");
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    Log.e(TAG, "getUserCardDetails() onComplete() called with: i = [" + i + "], e = [" + e + "]");
                    if (e != null) {
                        Log.e(TAG, "getUserCardDetails: ", e);
                        resultCallback.onComplete(null, false);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The payload sits under "result"; that object is serialised back to a
                            // string so Gson can map it to WalletDetails.
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            WalletDetails walletDetails = new WalletDetails();
                            walletDetails = new Gson().fromJson(resultObject.toString(), WalletDetails.class);
                            if (resultCallback != null) {
                                List<WalletDetails> walletDetails1 = new ArrayList<>();
                                if (walletDetails != null) {
                                    // Preferences are written before the callback runs, so
                                    // anything the callback starts reads the new card and member
                                    // values; with no context the writes are skipped and only the
                                    // callback receives the data.
                                    if (mContext != null) {
                                        setUserData(mContext, walletDetails);
                                    }
                                    walletDetails1.add(walletDetails);
                                    resultCallback.onComplete(walletDetails1, true);
                                } else {
                                    resultCallback.onComplete(null, false);
                                }
                            }
                        } catch (Exception jsonException) {
                            // Exceptions from parsing or from setUserData land here and become a
                            // failure result; preference writes made before the exception stay in
                            // place.
                            Log.e(TAG, "getUserCardDetails() : ", jsonException);
                            resultCallback.onComplete(null, false);
                        }
                    }
                })
                .build();
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }

    /**
     * Reads only the first member and the first card. Member id, account number and balance are
     * saved when a first member exists, and the ecash flag whenever a payment card list exists. If
     * the balance getter returns null, floatValue throws, and inside getUserCardDetails that
     * becomes a failure result after the member id and account number were already saved.
     */
    private static void setUserData(Context mContext, WalletDetails walletDetails) {
        if (walletDetails != null) {
            if (walletDetails.getDigitalBarcode() != null) {
                List<Member> memberList = walletDetails.getDigitalBarcode().getMembers();
                if (Utils.getInstance().nullCheckList(memberList)) {
                    Member member = memberList.get(0);
                    if (member != null) {
                        ToolkitSharedPreference.setMemberId(mContext, member.getMemberID());
                        ToolkitSharedPreference.setFortressACN(mContext, member.getAcn());
                        ToolkitSharedPreference.setWalletBalance(mContext, member.getEcashBalanceInDollars().floatValue());

                    }
                }
            }
            if (walletDetails.getPaymentCardList() != null) {
                // Ecash counts as enabled only when the value is exactly 1; 0, 2 or any other
                // number stores false.
                ToolkitSharedPreference.setECashEnabled(mContext, (walletDetails.getPaymentCardList().getEcashEnabled() == 1));
                List<Card> cardList = walletDetails.getPaymentCardList().getCards();

                // With no usable card list, isCardPresent is cleared; with a list whose first
                // entry is null, none of the card values, isCardPresent included, is changed.
                if (Utils.getInstance().nullCheckList(cardList)) {
                    Card card = cardList.get(0);
                    if (card != null) {
                        // Stored as frozen only when the flag equals 1.
                        ToolkitSharedPreference.setCardFrozen(mContext, (card.getIsFrozenToken() == 1));
                        ToolkitSharedPreference.setLastFourDigit(mContext, card.getLastFourDigits());
                        ToolkitSharedPreference.setCardImageUrl(mContext, card.getCardTypeMobileImageURL());
                        ToolkitSharedPreference.setMemberToken(mContext, card.getMemberTokenID());
                        ToolkitSharedPreference.setIsCardPresent(mContext, true);
                    }
                } else {
                    ToolkitSharedPreference.setIsCardPresent(mContext, false);
                }
            }
        }
    }

    /**
     * Requests a code image for the given data, size and type, which travel as query parameters.
     * The response body is not parsed: the raw string s is handed over as a one-element list, and
     * a null body gives (null, false).
     */
    public static void getQrOrBarcode(String size, String type, String code,
                                      ResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL
                + "fortress/member_access/qrcode?data=<string_code>&size=<code_size>&type=<code_type>";
        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            url = "http://" + url.substring(7).replace("//", "/");
        }
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("size", size);
        parameters.put("type", type);
        parameters.put("data", code);

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    if (e != null) {
                        Log.e(TAG, "getQrOrBarcode: ", e);
                        resultCallback.onComplete(null, false);
                    } else {
                        // With a null resultCallback a successful response is dropped without
                        // notice.
                        if (resultCallback != null) {
                            try {
                                List<String> barCodeUrl = new ArrayList<>();
                                if (s != null) {
                                    barCodeUrl.add(s);
                                    resultCallback.onComplete(barCodeUrl, true);
                                } else {
                                    resultCallback.onComplete(null, false);
                                }
                            } catch (Exception jsonException) {
                                resultCallback.onComplete(null, false);
                            }
                        }
                    }
                })
                .build();
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }

    /**
     * Both externalRef and memberId are put into the path and must be non-null. The "result"
     * object is mapped to WalletActivityDetailsResponse and delivered as a one-element list;
     * transport errors, a missing "result" and parse failures all give (null, false).
     */
    public static void getUserRecentActivity(String externalRef, String memberId, String deviceId
            , ResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL
                + "/fortress/member_access/recent_transactions/{externalRef}/{memberId}";
        url = url.replace("{externalRef}", externalRef);
        url = url.replace("{memberId}", memberId);
        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            url = "http://" + url.substring(7).replace("//", "/");
        }
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("dev_id", deviceId);
        parameters.put("device", "android");

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    if (e != null) {
                        Log.e(TAG, "getUserRecentActivity: ", e);
                        resultCallback.onComplete(null, false);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            WalletActivityDetailsResponse walletActivityDetailsResponse = new WalletActivityDetailsResponse();
                            walletActivityDetailsResponse = new Gson().fromJson(resultObject.toString(), WalletActivityDetailsResponse.class);
                            if (resultCallback != null) {
                                List<WalletActivityDetailsResponse> walletActivityDetailsList = new ArrayList<>();
                                if (walletActivityDetailsResponse != null) {
                                    walletActivityDetailsList.add(walletActivityDetailsResponse);
                                    resultCallback.onComplete(walletActivityDetailsList, true);
                                } else {
                                    resultCallback.onComplete(null, false);
                                }
                            }
                        } catch (Exception jsonException) {
                            resultCallback.onComplete(null, false);
                        }
                    }
                })
                .build();
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }

    /**
     * Sends a PUT whose JSON body holds memberTokenId, memberId and enabled, with dev_id and
     * device as parameters. The outcome is read from result.errorNumber: 0 means success, any
     * other number an API_ERROR carrying errorDesc, and a missing errorNumber an API_ERROR without
     * text. For example {"result":{"errorNumber":4,"errorDesc":"Locked"}} reports failure with the
     * message "Locked".
     */
    public static void freezeCard(String memberId, String memberTokenId, String deviceId, int enabled
            , FortressResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL
                + "/fortress/member_access/card_freeze";
        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            url = "http://" + url.substring(7).replace("//", "/");
        }
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("dev_id", deviceId);
        parameters.put("device", "android");
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("memberTokenId", memberTokenId);
            requestObject.put("memberId", memberId);
            requestObject.put("enabled", enabled);
        } catch (JSONException e) {
            // JSONObject.put throws JSONException for a null key or a non-finite number, neither
            // of which these literal keys and values produce.
            e.printStackTrace();
        }
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setParameters(parameters)
                .setRequestJSON(requestObject)
                .setUrl(url)
                .setRequestMethod(RequestMethod.PUT)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    if (e != null) {
                        Log.e(TAG, "freezeCard: ", e);
                        resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, e.getMessage()), false);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            // getInt throws when errorNumber is not numeric, which ends in the
                            // EXCEPTION branch below.
                            if (resultObject.has("errorNumber")) {
                                if ((resultObject.getInt("errorNumber") == 0)) {
                                    // errorNumber 0 means success
                                    JSONObject activeCardObject = resultObject.getJSONObject("currentActiveCard");
                                    // On success the response carries the card now active, which
                                    // is parsed and stored before the callback receives it.
                                    Card card = new Gson().fromJson(activeCardObject.toString(), Card.class);
                                    if (card != null) {
                                        // Stores frozen flag, last four digits, image URL and
                                        // token, but leaves isCardPresent as it was.
                                        setUserCardDetails(card);
                                        resultCallback.onComplete(card, null, true);
                                    } else {
                                        resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA), false);
                                    }
                                } else {
                                    // getString throws when errorDesc is missing, so a non-zero
                                    // code without a description is reported as EXCEPTION rather
                                    // than API_ERROR.
                                    String errorDesc = resultObject.getString("errorDesc");
                                    resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, errorDesc), false);
                                }
                            } else {
                                resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR), false);
                            }
                        } catch (Exception jsonException) {
                            // JSON access failures such as a missing "result" or
                            // "currentActiveCard" arrive as ErrorType.EXCEPTION with the exception
                            // message.
                            resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.EXCEPTION, jsonException.getMessage()), false);
                        }
                    }
                })
                .build();
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }

    /**
     * Writes the same four card values as setUserData, through the static mContext and without
     * touching isCardPresent.
     */
    private static void setUserCardDetails(Card card) {
        if (card != null) {
            ToolkitSharedPreference.setCardFrozen(mContext, (card.getIsFrozenToken() == 1));
            ToolkitSharedPreference.setLastFourDigit(mContext, card.getLastFourDigits());
            ToolkitSharedPreference.setCardImageUrl(mContext, card.getCardTypeMobileImageURL());
            ToolkitSharedPreference.setMemberToken(mContext, card.getMemberTokenID());
        }
    }

    /**
     * PUT with memberId and useCashbackFunds set to enabled; the result is read as in freezeCard,
     * except that success returns no data and stores nothing locally, and a non-zero code without
     * errorDesc also ends as EXCEPTION.
     */
    public static void changeECashSetting(String memberId, String deviceId, int enabled
            , FortressResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL
                + "/fortress/member_access/change_ecash_settings";
        if (url.contains("https://") && (url.lastIndexOf("//") > 8)) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && (url.lastIndexOf("//") > 7)) {
            url = "http://" + url.substring(7).replace("//", "/");
        }
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("dev_id", deviceId);
        parameters.put("device", "android");
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("memberId", memberId);
            requestObject.put("useCashbackFunds", enabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        DFENetworkHelper dfeNetworkHelper = new DFENetworkHelper.Builder()
                .setHeaders(headers)
                .setParameters(parameters)
                .setRequestJSON(requestObject)
                .setUrl(url)
                .setRequestMethod(RequestMethod.PUT)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback((i, s, e) -> {
                    if (e != null) {
                        Log.e(TAG, "changeECashSetting: ", e);
                        resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, e.getMessage()), false);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (resultObject.has("errorNumber")) {
                                if ((resultObject.getInt("errorNumber") == 0)) {
                                    // errorNumber 0 means success
                                    resultCallback.onComplete(null, null, true);
                                } else {
                                    String errorDesc = resultObject.getString("errorDesc");
                                    resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, errorDesc), false);
                                }
                            } else {
                                resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR), false);
                            }
                        } catch (Exception jsonException) {
                            resultCallback.onComplete(null, new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.EXCEPTION, jsonException.getMessage()), false);
                        }
                    }
                })
                .build();
        DFEManager.getInst().getCustomService().request(dfeNetworkHelper).execute();
    }


    /**
     * This will return LiveData object of Principal Api Sync State
     * @return LiveData Object of arePrincipalApisSynced
     */
    public LiveData<Resource<Boolean>> arePrincipalApisSynced() {
        // Exposed as read-only LiveData; writes happen only through the private MutableLiveData
        // fields of this class.
        return arePrincipalApisSynced;
    }

    /**
     * This will return LiveData object of Config Api Sync State
     * @return LiveData Object of isConfigApiSynced
     */
    public LiveData<Resource<Boolean>> isConfigApiSynced() {
        return isConfigApiSynced;
    }

    /**
     * This will return LiveData object of AllTeamApi Sync State
     * @return LiveData Object of isAllTeamsApiSynced
     */
    public LiveData<Resource<Boolean>> isAllTeamsApiSynced() {
        return isAllTeamsApiSynced;
    }

    /**
     * This will return LiveData object of AllSchedulesApi Sync State
     * @return LiveData Object of isAllSchedulesApiSynced
     */
    public LiveData<Resource<Boolean>> isAllSchedulesApiSynced() {
        return isAllSchedulesApiSynced;
    }

    /**
     * This will return LiveData object of AllMenusApi Sync State
     * @return LiveData Object of isAllMenusApiSynced
     */
    public LiveData<Resource<Boolean>> isAllMenusApiSynced() {
        return isAllMenusApiSynced;
    }

    /**
     * This will return LiveData object of Live Game Apis Sync State
     * @return LiveData Object of areLiveGameApisSynced
     */
    public LiveData<Resource<Boolean>> areLiveGameApisSynced(){
        return areLiveGameApisSynced;
    }

    /**
     * This will return LiveData object of Game Details Api Sync State
     * @return LiveData Object of isGamesDetailsSynced
     */
    public LiveData<Resource<Boolean>> isGamesDetailsSynced() {
        return isGamesDetailsSynced;
    }

    /**
     * This will return LiveData object of Play List Api Sync State
     * @return LiveData Object of isPlayerListSynced
     */
    public LiveData<Resource<Boolean>> isPlayerListSynced() {
        return isPlayerListSynced;
    }

    /**
     * This will return LiveData object of Coaches List Api Sync State
     * @return LiveData Object of isCoachesListSynced
     */
    public LiveData<Resource<Boolean>> isCoachesListSynced() {
        return isCoachesListSynced;
    }

    /**
     * This will return LiveData object of Team Stats Api Sync State
     * @return LiveData Object of isTeamStatsSynced
     */
    public LiveData<Resource<Boolean>> isTeamStatsSynced() {
        return isTeamStatsSynced;
    }

    /**
     * This will return LiveData object of Advanced Team Stats Api Sync State
     * @return LiveData Object of isAdvancedTeamStatsSynced
     */
    public LiveData<Resource<Boolean>> isAdvancedTeamStatsSynced() {
        return isAdvancedTeamStatsSynced;
    }

    /**
     * This will return LiveData object of Advanced Player Stats Api Sync State
     * @return LiveData Object of isAdvancedPlayerStatsSynced
     */
    public LiveData<Resource<Boolean>> isAdvancedPlayerStatsSynced() {
        return isAdvancedPlayerStatsSynced;
    }

    /**
     * This will return LiveData object of Level One Apis Sync State
     * @return LiveData Object of areLevelOneApisSynced
     */
    public LiveData<Resource<Boolean>> areLevelOneApisSynced(){
        return areLevelOneApisSynced;
    }


    /**
     * This will return LiveData object of Settings Api Sync State
     * @return LiveData Object of isSettingsApiSynced
     */
    public LiveData<Resource<Boolean>> isSettingsApiSynced(){
        return isSettingsApiSynced;
    }

    /**
     * This will return LiveData object of Messages Api Sync State
     * @return LiveData Object of isMessagesApiSynced
     */
    public LiveData<Resource<Boolean>> isMessagesApiSynced(){
        return isMessagesApiSynced;
    }

    /**
     * This will return LiveData object of Events Api Sync State
     * @return LiveData Object of isEventsApiSynced
     */
    public LiveData<Resource<Boolean>> isEventsApiSynced(){
        return isEventsApiSynced;
    }


    /**
     * This will return LiveData object of ForeGround Background Apis Sync State
     * @return LiveData Object of areForeGroundBackgroundApisSynced
     */
    public LiveData<Resource<Boolean>> areForeGroundBackgroundApisSynced(){
        return areForeGroundBackgroundApisSynced;
    }

    /**
     * Fetches messages, settings, events, playerList, coachList, feeds, game details, team stats,
     * advanced team stats, advanced player stats and eula
     */
    public void syncAll(boolean isFromBackground, IPacerDFEApiResponseListener mIPacerDFEApiResponseListener) {
        // Starts eleven callback-style queries one after another without waiting for any; each
        // call returns at once and its completion only logs or does nothing, so no result reaches
        // the caller from here. All of them use the class-level requestType.
        fetchAllMessages(requestType);
        fetchSettings(requestType);
        fetchAllEvents(requestType);
        fetchPlayerList(requestType);
        fetchCoachList(requestType);
        fetchFeedsList(requestType);
        fetchGameDetail(requestType);
        fetchTeamStats(requestType);
        fetchAdvanceTeamStats(requestType);
        fetchAdvancePlayerStats(requestType);
        fetchEula(requestType);
    }

    /**
     * Fetches teamList, scheduleList, menuList
     */
    public void syncOnSplash(SyncCallback mSyncCallback) {
        // Starts schedule, menu and team queries with the class-level requestType; like syncAll it
        // returns before they finish and reports nothing.
        fetchAllSchedules(requestType);
        fetchMenus(requestType);
        fetchAllTeams(requestType);
    }

    /**
     * Every call yields an API_ERROR with an empty message, whatever the ErrorModel holds, null
     * included.
     */
    private static com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error setError(ErrorModel error) {
        String msg = "";
        return new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, msg);
    }

    public void fetchAllMessages(RequestType requestType) {
        // The completion only logs and passes the messages on to nobody.
        DFEManager.getInst().getQueryManager().getMessages(null, null, -1, -1, requestType, new DFEMessageCallback() {
            @Override
            public void onCompletion(List<DFEMessageModel> logsList, ErrorModel error) {
                Timber.d("Sync Apis : Messages Updated");
            }
        });
    }

    public void fetchSettings(RequestType requestType) {
        DFEManager.getInst().getQueryManager().getSetting(null, requestType, new DFESettingCallback() {
            @Override
            public void onCompletion(List<DFESettingModel> logsList, ErrorModel error) {
                Timber.d("Sync Apis : Settings Updated");
            }
        });
    }

    public void fetchMenus(RequestType requestType) {
        DFEManager.getInst().getQueryManager().getMenu(null, requestType, new DFEMenuCallback() {
            @Override
            public void onCompletion(List<DFEMenuModel> mApiDFEMenuList, ErrorModel mError) {
                Timber.d("Sync Apis : Menus Updated");
            }
        });
    }

    /**
     * Adapts a listener through PacerDFEResultCallback, so the listener receives the menu list or
     * failure instead of a log line.
     */
    public void fetchMenus(RequestType requestType, IPacerDFEApiResponseListener<DFEMenuModel> iPacerDFEApiResponseListener) {
        DFEManager.getInst().getQueryManager().getMenu(null, requestType, new PacerDFEResultCallback<>(iPacerDFEApiResponseListener));
    }

    /**
     * Hands the caller's reactive callback straight to the query; the caller subscribes to that
     * callback's observable for the result.
     */
    public void fetchMenus(RequestType requestType, PacerDFEResultReactiveCallback<DFEMenuModel> pacerDFEResultCallback) {
        DFEManager.getInst().getQueryManager().getMenu(null, requestType, pacerDFEResultCallback);
    }

    public void fetchAllTeams(RequestType requestType) {
        // Year and league are read from preferences when the call is made, not when it completes.
        DFEManager.getInst().getQueryManager().getTeams(null, ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, new DFETeamCallback() {
            @Override
            public void onCompletion(List<DFETeamModel> teamList, ErrorModel mError) {
                Timber.d("Sync Apis : All Teams Updated");
            }
        });
    }

    public void fetchAllSchedules(RequestType requestType) {
        // Same empty sort field and order as the ALL_SCHEDULES case of getFlowableData.
        DFEManager.getInst().getQueryManager().getGameSchedules(null, ToolkitSharedPreference.getPacersId(mContext), "", "", -1, -1, ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", requestType, new DFEScheduleCallback() {
            @Override
            public void onCompletion(List<DFEScheduleModel> scheduleList, ErrorModel mError) {
                Timber.d("Sync Apis : All Schedules Updated");
            }
        });
    }

    public void fetchAllEvents(RequestType requestType) {
        // Same argument layout as fetchEventsReactive; the completion only logs.
        DFEManager.getInst().getQueryManager().getEvents(null, "", "", "", "", -1, -1, requestType, new DFEEventCallback() {
            @Override
            public void onCompletion(List<DFEEventModel> eventsList, ErrorModel error) {
                Timber.d("Sync Apis : All Events Updated");
            }
        });
    }

    public void fetchPlayerList(RequestType requestType) {
        DFEManager.getInst().getQueryManager().getPlayers(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, new DFEPlayerCallback() {
            @Override
            public void onCompletion(List<DFEPlayerModel> playerList, ErrorModel mError) {
                Timber.d("Sync Apis : PlayerList Updated");
            }
        });
    }

    public void fetchAdvancePlayerStats(RequestType requestType) {
        // Advanced player stats for the team stored in preferences; the completion only logs.
        DFEManager.getInst().getQueryManager().getAdvancePlayersStats(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), "", "",
                "", -1, -1, requestType, new DFEPlayerCallback() {
                                @Override
                                public void onCompletion(List<DFEPlayerModel> playerList, ErrorModel mError) {
                                    Timber.d("Sync Apis : PlayerList Updated");
                                }
                            });
    }

    public void fetchEula(RequestType requestType) {
        // EULA query whose completion only logs.
        DFEManager.getInst().getQueryManager().getEula(null, requestType, new DFEEulaCallback() {
            @Override
            public void onCompletion(List<DFEEulaModel> eulaList, ErrorModel error) {
                Timber.d("Sync Apis : Eula Updated");
            }
        });
    }

    /**
     * Player lookup by id within the team, year and league from preferences. An exception thrown
     * while issuing the query is logged at debug level, and nothing is sent to resultCallback from
     * here.
     */
    public void fetchPlayerInfoById(RequestType requestType, String playerId, PacerDFEResultReactiveCallback<DFEPlayerModel> resultCallback) {
        try {
            DFEManager.getInst().getQueryManager().getPlayer(null, playerId, ToolkitSharedPreference.getPacersId(mContext),
                    ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getLeagueId(mContext), "", requestType, resultCallback);
        } catch (Exception ex) {
            Timber.d(ex.getMessage());
        }
    }

    public void fetchCoachList(RequestType requestType) {
        // Coaches for the team stored in preferences; the completion only logs.
        DFEManager.getInst().getQueryManager().getCoaches(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, new DFECoachCallback() {
            @Override
            public void onCompletion(List<DFECoachModel> coachList, ErrorModel error) {
                Timber.d("Sync Apis : CoachList Updated");
            }
        });
    }

    public void fetchGameDetail(RequestType requestType) {
        // Game details through a generic DFEResultCallback; the completion only logs.
        DFEManager.getInst().getQueryManager().getGamesDetails(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), "", "", "", -1, -1, requestType, new DFEResultCallback() {
                    @Override
                    public void onComplete(List list, ErrorModel mError) {
                        Timber.d("Sync Apis : GameDetails Updated");
                    }
                });
    }

    public void fetchFeedsList(RequestType requestType) {
        // Requests feeds with null filters and -1 and 15 in the two int positions; the completion
        // body is empty.
        DFEManager.getInst().getQueryManager().getFeeds(null, null, null,
                null, null, null, null, "", "", -1, 15, requestType, new DFEFeedCallback() {
                    @Override
                    public void onCompletion(List<DFEFeedModel> feedsList, ErrorModel mError) {
                    }
                });
    }

    /**
     * Builds a feed query from a map: each key is cast to its expected type, missing keys give
     * null, and a missing "skip" or "limit" gives -1. A value of the wrong type throws before the
     * query is sent, e.g. "limit" stored as 10L fails the int cast with ClassCastException; that
     * and a null map are caught and logged at debug level, and the callback hears nothing from
     * here.
     */
    public void fetchFeedsList(RequestType requestType,Map<String, Object> queries, PacerDFEResultReactiveCallback<DFEFeedModel> callback) {
        try {
            DFEManager.getInst().getQueryManager().getFeeds((String) queries.get("fields"), (String) queries.get("free_from"),
                    queries.get("feed_type") == null ? null : (FeedType) queries.get("feed_type"),
                    (String) queries.get("category"), (String) queries.get("gid"), (String) queries.get("pid"), (String) queries.get("tid"), (String) queries.get("cid"), null, null,
                    (String) queries.get("sort_by"), (String) queries.get("sort_order"), queries.get("skip") == null ? -1 : (int) queries.get("skip"), queries.get("limit") == null ? -1 : (int) queries.get("limit"),
                    requestType, callback);
        } catch (Exception ex) {
            Timber.d(ex.getMessage());
        }
    }

    public void fetchTeamStats(RequestType requestType) {
        // Team stats for the team from preferences with null after the league; the completion body
        // is empty.
        DFEManager.getInst().getQueryManager().getTeamStats(null, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), null, requestType, new DFEResultCallback() {
            @Override
            public void onComplete(List list, ErrorModel mError) {

            }
        });
    }

    public void fetchAdvanceTeamStats(RequestType requestType) {
        // League-wide advanced team stats with null text filters; the completion body is empty.
        DFEManager.getInst().getQueryManager().getAdvanceTeamsStats(null, ToolkitSharedPreference.getYear(mContext)
                , ToolkitSharedPreference.getLeagueId(mContext), null, null, null,
                -1, -1, requestType, new DFEResultCallback() {
                    @Override
                    public void onComplete(List list, ErrorModel mError) {

                    }
                });
    }

    /**
     * Event by id through the caller's reactive callback.
     */
    public void fetchEvent(RequestType requestType, String eventId, PacerDFEResultReactiveCallback<DFEEventModel> pacerDFEResultReactiveCallback) {
        DFEManager.getInst().getQueryManager().getEvent(null, eventId, requestType, pacerDFEResultReactiveCallback);
    }

    /**
     * Team standings for the league and year given as arguments; exceptions while issuing the
     * query are logged at debug level.
     */
    public void fetchTeamStandingModelList(RequestType requestType, PacerDFEResultReactiveCallback<DFETeamStandingModel> reactiveCallback, String leagueid, int year, String season_id) {
        try {
            DFEManager.getInst().getQueryManager().getTeamsStanding(null, year, leagueid, null, "", "", -1, -1, requestType, reactiveCallback);
        } catch (Exception ex) {
            Timber.d(ex.getMessage());
        }
    }

    /*
     * Reactive CallBack
     * */
    public void fetchAllTeams(RequestType requestType, PacerDFEResultReactiveCallback<DFETeamModel> pacerDFEResultReactiveCallback, String leagueid, int year, String season_id) {
        // Same query as fetchAllTeamsReactive but with the caller's callback; exceptions while
        // issuing it are logged and not passed on.
        try {
            DFEManager.getInst().getQueryManager().getTeams(null, year, leagueid, null, "", "", -1, -1, requestType, pacerDFEResultReactiveCallback);
        } catch (Exception ex) {
            Timber.d(ex.getMessage());
        }
    }

    public void fetchAllStandingDetails(String leagueId, int year, String season_id, String conferenceId, String divisionId, INCTeamStandingCallback callback) {
        // Passes the conference and division filters straight through, with null in the third
        // position.
        DFEManager.getInst().getQueryManager().getAllStandingDetails(leagueId, year, null, conferenceId, divisionId, callback);
    }

    /*
     * Reactive CallBack
     * */
    public void fetchPlayerList(RequestType requestType, PacerDFEResultReactiveCallback<DFEPlayerModel> reactiveCallback, String leagueid, int year, String season_id) {
        // Delegates to the team-id overload using the team stored in preferences.
        fetchPlayerList(requestType, reactiveCallback, ToolkitSharedPreference.getPacersId(mContext), leagueid, year, null);
    }

    public void fetchPlayerList(RequestType requestType, PacerDFEResultReactiveCallback<DFEPlayerModel> reactiveCallback, String teamid, String leagueid, int year, String season_id) {
        // Players sorted ascending on the "ln" field, with -1, -1 in the two int positions.
        DFEManager.getInst().getQueryManager().getPlayers(null, teamid, year, leagueid, null, LAST_NAME_QUERY, ASC_ORDER, -1, -1, requestType, reactiveCallback);
    }

    public void fetchEventList(RequestType requestType, Calendar fromDate, Calendar endDate, PacerDFEResultReactiveCallback<DFEEventModel> pacerDFEResultReactiveCallback) {
        // Events sorted ascending on event_date, with -1, -1 in the int positions.
        DFEManager.getInst().getQueryManager().getEvents(null, "", "", "event_date", "ASC", -1, -1, requestType, pacerDFEResultReactiveCallback);
    }

    public void fetchAdvancePlayerStats(RequestType requestType, PacerDFEResultReactiveCallback<DFEAdvancePlayerStats> reactiveCallback, String leagueid, int year, String season_id, String playerId) {
        // Advanced stats for a single player in the given league and year.
        DFEManager.getInst().getQueryManager().getAdvancePlayerStats(null, playerId, year, leagueid, null, requestType, reactiveCallback);
    }

    public void fetchPlayerAverageStats(String playerId, RequestType requestType, PacerDFEResultReactiveCallback<DFEPlayerAverageModel> reactiveCallback, String leagueid, int year, String season_id) {
        // Averages for one player in the given league and year, delivered through the caller's
        // reactive callback.
        DFEManager.getInst().getQueryManager().getPlayerAverage(null, playerId, year, leagueid, null, RequestType.NetworkElseDatabase, reactiveCallback);
    }

    public void fetchPlayerGameLog(String playerId, int playerlastGameCount, RequestType requestType, PacerDFEResultReactiveCallback<DFEGamePlayerLogModel> reactiveCallback, String leagueid, int year, String season_id) {
        // Game log for one player, sorted descending on gametime, with -1, -1 in the two int
        // positions.
        DFEManager.getInst().getQueryManager().getPlayerLog(null, playerId, year, leagueid, null, -1, -1, GAME_TIME_QUERY, DESC_ORDER, requestType, reactiveCallback);
    }

    public void fetchConfig(RequestType requestType, PacerDFEResultReactiveCallback<DFEConfigModel> reactiveCallback) {
        // Config through the caller's reactive callback; unlike the static fetchConfig, nothing is
        // written to preferences here.
        DFEManager.getInst().getQueryManager().getConfig(null, requestType, reactiveCallback);
    }

    public void fetchGoogleAdsFromCustomConfig(String webId, DFECustomSchemaCallback callback) {
        // Reads the custom object named by webId, with 0 and 0 in the two int positions and an
        // empty sort field and order.
        DFEManager.getInst().getQueryManager().getCustomObject(webId, 0, 0, "", "", callback);
    }

    public void fetchCustomSchema(String schemaName, int limit, String sortBy, String orderBy, DFECustomSchemaCallback callback) {
        // Custom object query with -1 in the first int position, the caller's limit in the second,
        // plus the caller's sort field and order.
        DFEManager.getInst().getQueryManager().getCustomObject(schemaName, -1, limit, sortBy, orderBy, callback);
    }

    // Fetch Only Config
    public static void fetchConfig(IPacerDFEApiResponseListener iPacerDFEApiResponseListener) {
        // Config request whose completion stores the first config in preferences and then tells
        // the optional listener; a null listener, as passed by getInstance, still gets the
        // preferences written.
        DFEManager.getInst().getQueryManager().getConfig(null, RequestType.NetworkElseDatabase
                , new DFEResultCallback() {
                    @Override
                    public void onComplete(List list, ErrorModel error) {
                        if(list!=null && list.size()>0) {
                            // Only the first config entry is applied to preferences; the listener
                            // still receives the whole list.
                            DFEConfigModel dfeConfig = (DFEConfigModel) list.get(0);
                            if (mContext != null) {
                                setConfigParams(dfeConfig);
                            }
                            if(iPacerDFEApiResponseListener!=null){
                                iPacerDFEApiResponseListener.onSuccess(list);
                            }
                        }else{
                            // An empty list with a null error is reported as a failure too.
                            if(iPacerDFEApiResponseListener!=null) {
                                // Failure goes through setError, so the listener gets API_ERROR
                                // with an empty message.
                                iPacerDFEApiResponseListener.onFailure(setError(error));
                            }
                        }
                    }
                });
    }

    /**
     * Parses the raw template_fields string, separately from the TemplateFields object used by
     * setConfigParams, and stores title, league id and year of season_recap_config. All three are
     * read before any is written, so a missing or mistyped key leaves all three preferences
     * unchanged; getJSONObject, getString and getInt throw in that case and the catch logs it.
     */
    private static void setSeasonRecapData(DFEConfigModel dfeConfig) {
        if (dfeConfig != null) {
            String mTemplateFields = dfeConfig.getTemplate_fields();
            if (Utils.getInstance().nullCheckString(mTemplateFields)) {
                try {
                    JSONObject mJSONObject = new JSONObject(mTemplateFields);
                    JSONObject mSeasonRecapConfig = mJSONObject.getJSONObject("season_recap_config");
                    if (mSeasonRecapConfig != null) {
                        String title = mSeasonRecapConfig.getString("title");
                        String leagueId = mSeasonRecapConfig.getString("league_id");
                        int year = mSeasonRecapConfig.getInt("year");
                        ToolkitSharedPreference.setSeasonRecapTitle(mContext, title);
                        ToolkitSharedPreference.setSeasonRecapLeagueId(mContext, leagueId);
                        ToolkitSharedPreference.setSeasonRecapYear(mContext, year);
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        }
    }


    /*
    ____________ Inserting, deleting Trending stories Into Database __________
     */

    public Flowable<List<TrendingStoryModel>> fetchTrendingStoriesReactive(ITrendingStoryInteractor mTrendingStoryList) {
        // Flowable.create runs its body on each subscription, so unlike the callback-based
        // fetchers the stories query is sent once per subscriber. The "data" array is parsed, the
        // stored stories are deleted, the new ones inserted, and the parsed list emitted; a null
        // response or an empty or missing array becomes a NO_DATA error, and failures reported to
        // this chain become EXCEPTION errors. BUFFER holds emitted items until the subscriber
        // requests them.
        return Flowable.create(emitter -> {
            DFEManager.getInst().getQueryManager().getCustomObject("stories", -1, -1, "", ""
                    , new DFECustomSchemaCallback() {
                        @Override
                        public void onComplete(JSONObject mTrending, ErrorModel errorModel) {
                            if (mTrending != null) {
                                try {
                                    JSONArray mTrendingArray = mTrending.optJSONArray("data");
                                    if (mTrendingArray == null || mTrendingArray.length() == 0) {
                                        emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                                        return;
                                    }
                                    // Conversion goes through the array's JSON string; a
                                    // conversion exception lands in the catch below as
                                    // ErrorType.EXCEPTION.
                                    List<TrendingStoryModel> mTrendingStoryModelList = PacersTypeConverters.stringToTrendingStoryList(mTrendingArray.toString());
                                    // The inserts are issued from the delete's success callback,
                                    // so they start only after the delete has completed.
                                    onDeleteTrendingStories(new ITrendingStoriesDelete() {
                                        @Override
                                        public void onSuccess(Integer integer) {
                                            // pass success delete records ids, passing results to insert data
                                            Timber.e("Deleted: %s", integer);
                                            // With a null interactor, as passed by
                                            // fetchZippedPrincipalApis, this insert does not read
                                            // the table back.
                                            insertTrendingStoriesAndGetInsertedList(mTrendingStoryList, mTrendingStoryModelList);
                                            insertTrendingStories(mTrendingStoryModelList, new ITrendingStoriesInsert() {
                                                @Override
                                                public void onSuccess(List<TrendingStoryModel> trendingStorySuccessModelList) {
                                                    // Emits the parsed list, not rows read back from the
                                                    // database.
                                                    emitter.onNext(mTrendingStoryModelList);
                                                }

                                                @Override
                                                public void onError(Throwable mErrorMain) {
                                                    emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.EXCEPTION));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable mErrorMain) {
                                            emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.EXCEPTION));
                                        }
                                    });

                                } catch (Exception ex) {
                                    emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.EXCEPTION));
                                }
                            } else {
                                emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                            }
                        }
                    });
        }, BackpressureStrategy.BUFFER);
    }



    /**
     * Reads all stored stories on the io scheduler and delivers them on the main thread. With a
     * null interactor no read happens, and a read error goes to the empty onError, so the
     * interactor gets no call.
     */
    public void getTrendingStoryList(ITrendingStoryInteractor iTrendingStoryInteractor) {
        if (iTrendingStoryInteractor != null) {
            mRoomDb.trendingStoryDao().getAllTrendingStories().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<TrendingStoryModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<TrendingStoryModel> trendingStoryModels) {
                            iTrendingStoryInteractor.onTrendingStoriesDataReceived(trendingStoryModels);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Inserts the list, then calls getTrendingStoryList so the interactor receives the rows read
     * back rather than the list passed in. A null list does nothing, a null interactor still
     * inserts, and insert errors are only printed.
     */
    public void insertTrendingStoriesAndGetInsertedList(ITrendingStoryInteractor iTrendingStoryInteractor,
                                                        List<TrendingStoryModel> trendingStoryModelList) {
        if (trendingStoryModelList != null) {
            mRoomDb.trendingStoryDao().insertAllTrendingStories(trendingStoryModelList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Long>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<Long> longs) {
                            Timber.e("Inserted Stories List: " + longs.size());
                            if (iTrendingStoryInteractor != null) {
                                getTrendingStoryList(iTrendingStoryInteractor);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });

        }
    }

    /**
     * After the insert it reads the table back, but onSuccess receives the list that was passed
     * in, once that read has finished. A null list does nothing, and with a null listener the
     * insert still runs without a read back.
     */
    public void insertTrendingStories(List<TrendingStoryModel> trendingStoryModelList, ITrendingStoriesInsert mTrendingStoriesInsert) {
        if (trendingStoryModelList != null) {
            mRoomDb.trendingStoryDao().insertAllTrendingStories(trendingStoryModelList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Long>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<Long> longs) {
                            Timber.e("Inserted Stories List: " + longs.size());
                            if (mTrendingStoriesInsert != null) {
                                getTrendingStoryList(new ITrendingStoryInteractor() {
                                    @Override
                                    public void onTrendingStoriesDataReceived(List<TrendingStoryModel> trendingStoryModelListInserted) {
                                        mTrendingStoriesInsert.onSuccess(trendingStoryModelList);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Returns menus from DatabaseManager directly, with no query sent to the network.
     */
    public List<DFEMenuModel> getMenus() {
        return DatabaseManager.getInstance().getMenus();
    }

    /**
     * @param iTrendingStoryInteractor Interactor which listens onTrendingStoriesDataReceived event;
     *                                 receives the inserted stories, or an empty list if none were found
     */
    public void fetchTrendingStories(ITrendingStoryInteractor iTrendingStoryInteractor) {
        // Callback form of the stories fetch: when data arrives, stored stories are deleted and
        // the new ones inserted, after which the interactor receives the rows read back. A null
        // response, an empty array or a parse failure gives the interactor an empty list, and a
        // delete error is only printed, leaving the interactor without a call.
        DFEManager.getInst().getQueryManager().getCustomObject("stories", -1, -1, "", "", new DFECustomSchemaCallback() {
            @Override
            public void onComplete(JSONObject mTrending, ErrorModel errorModel) {
                if (mTrending != null) {
                    try {
                        JSONArray mTrendingArray = mTrending.optJSONArray("data");
                        // When "data" is absent, this logging call throws NullPointerException
                        // before the check below, and the catch hands the interactor an empty
                        // list, the same outcome the check gives.
                        Timber.e("onTrending: %s", mTrendingArray.toString());
                        if (mTrendingArray == null || mTrendingArray.length() == 0) {
                            if (iTrendingStoryInteractor != null) {
                                iTrendingStoryInteractor.onTrendingStoriesDataReceived(new ArrayList<>());
                            }
                            return;
                        }
                        List<TrendingStoryModel> mTrendingStoryModelList = PacersTypeConverters.stringToTrendingStoryList(mTrendingArray.toString());

                        onDeleteTrendingStories(new ITrendingStoriesDelete() {
                            @Override
                            public void onSuccess(Integer integer) {
                                // pass success delete records ids, passing results to insert data
                                insertTrendingStoriesAndGetInsertedList(iTrendingStoryInteractor, mTrendingStoryModelList);
                            }

                            @Override
                            public void onError(Throwable mErrorMain) {
                                mErrorMain.printStackTrace();
                            }
                        });

                    } catch (Exception ex) {
                        if (iTrendingStoryInteractor != null) {
                            iTrendingStoryInteractor.onTrendingStoriesDataReceived(new ArrayList<>());
                        }
                    }
                } else {
                    if (iTrendingStoryInteractor != null) {
                        iTrendingStoryInteractor.onTrendingStoriesDataReceived(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * Runs the DAO delete on the io scheduler and passes the Integer it returns, or the error, to
     * the listener on the main thread; a null listener is skipped.
     */
    public void onDeleteTrendingStories(ITrendingStoriesDelete mTrendingStoriesDelete) {
        mRoomDb.trendingStoryDao().delete().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        Timber.e("Deleted Records Ids: %s", integer);
                        if (mTrendingStoriesDelete != null)
                            mTrendingStoriesDelete.onSuccess(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mTrendingStoriesDelete != null)
                            mTrendingStoriesDelete.onError(e);
                    }
                });
    }

    /**
     * Uses the class-level requestType. onSuccess needs a list that passes nullCheckList and a
     * null error; an error gives onFailure with its message. When the list fails the check and
     * error is null, neither listener method is called; the listener itself must be non-null.
     */
    public void fetchSettings(IPacerDFEApiResponseListener<DFESettingModel> iPacerDFEApiResponseListener) {
        DFEManager.getInst().getQueryManager().getSetting(null, this.requestType, new DFESettingCallback() {
            @Override
            public void onCompletion(List<DFESettingModel> settingsList, ErrorModel error) {
                if (Utils.getInstance().nullCheckList(settingsList) && error == null) {
                    iPacerDFEApiResponseListener.onSuccess(settingsList);
                } else if (error != null) {
                    iPacerDFEApiResponseListener.onFailure(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, error.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Emits the schedule entry at index noOfGameIntoSeries of the query manager's list: for a list
     * of 5 and index 2 that is the third entry, while a list of 2 with index 2 fails the size
     * check and emits NO_DATA. onComplete is called after either branch; after onError the emitter
     * is already terminated, so that call has no effect.
     */
    public Flowable<DFEScheduleModel> getScorecard(String teamIdSchedules) {
        return Flowable.create(emitter -> DFEManager.getInst().getQueryManager().getScorecard(teamIdSchedules, new DFECurrentTeamScheduleCallback() {
            @Override
            public void onCompletion(ArrayList<DFEScheduleModel> dfeScheduleModelArrayList, int noOfGameIntoSeries, Error error) {
                if (Utils.getInstance().nullCheckList(dfeScheduleModelArrayList) && dfeScheduleModelArrayList.size() > noOfGameIntoSeries) {
                    DFEScheduleModel dfeScheduleModel = dfeScheduleModelArrayList.get(noOfGameIntoSeries);
                    if (dfeScheduleModel != null) {
                        emitter.onNext(dfeScheduleModel);
                    } else {
                        emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                    }
                } else {
                    emitter.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                }
                emitter.onComplete();
            }
        }), BackpressureStrategy.BUFFER);
    }

    /**
     * Game details for one game through a reactive callback created here; the query is issued when
     * this method runs.
     */
    public Flowable<List<DFEGameDetailModel>> getGameDetailReactive(String gameId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEGameDetailModel> callback = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGameDetails(null, gameId, requestType, callback);
        return callback.getObservable();
    }

    /*
     * Inserting, deleting Onboarding Into Database
     * */
    public void insertOnBoardAndGetInsertedList(IOnBoardInteractor mOnBoardInteractor, List<DFEOnBoardConvertedModel> mReceivedJson) {
        // Inserts onboarding rows and, when an interactor is given, has OnBoardUtils read the
        // stored list back for it. A null list does nothing, and insert errors are only printed.
        if (mReceivedJson != null) {
            mRoomDb.getOnBoardingDao().insertAllOnBoarding(mReceivedJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Long>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<Long> longs) {
                            Timber.e("Inserted Stories List: " + longs.size());
                            if (mOnBoardInteractor != null) {
                                OnBoardUtils.getOnBoardingList(mOnBoardInteractor, mRoomDb);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Unlike insertTrendingStories, onSuccess here receives the list read back from the database
     * through OnBoardUtils, not the list passed in.
     */
    public void insertOnBoarding(List<DFEOnBoardConvertedModel> onBoardingModelList, IOnBoardInsert mOnBoardInsert) {
        if (onBoardingModelList != null) {
            mRoomDb.getOnBoardingDao().insertAllOnBoarding(onBoardingModelList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Long>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<Long> longs) {
                            Timber.e("Inserted Onboarding List: " + longs.size());
                            if (mOnBoardInsert != null) {
                                OnBoardUtils.getOnBoardingList(list -> {
                                    mOnBoardInsert.onSuccess(list);
                                }, mRoomDb);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Same delete-and-report pattern as onDeleteTrendingStories, applied to the onboarding table;
     * a null listener is skipped.
     */
    public void onDeleteOnBoarding(IOnBoardingDelete mOnBoarding) {
        mRoomDb.getOnBoardingDao().delete().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        Timber.e("Deleted Records Ids: %s", integer);
                        if (mOnBoarding != null)
                            mOnBoarding.onSuccess(integer);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnBoarding != null)
                            mOnBoarding.onError(e);
                    }
                });
    }

    public void fetchOnBoarding(IOnBoardInteractor mOnBoardInteractor) {
        // RequestType.Network is used here instead of the NetworkElseDatabase policy of the other
        // fetchers; the returned list goes to OnBoardUtils.onBoardDatabaseSetup together with the
        // database handle and the interactor.
        DFEManager.getInst().getQueryManager().getOnBoarding(null, RequestType.Network, new DFEOnBoardingCallback() {
            @Override
            public void onCompletion(List<DFEOnBoardingModel> mApiDFEOnBoardList, ErrorModel mError) {
                OnBoardUtils.onBoardDatabaseSetup(mApiDFEOnBoardList, mRoomDb, mOnBoardInteractor);
            }
        });
    }

}
