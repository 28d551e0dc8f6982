/*
 * Shows a full-screen shot chart for one game: two court views, a line score, a last-play panel, a
 * selected-shot player panel, a header scorecard and, for live games, a radio player. onCreate
 * reads the game from the intent, builds request and mapper objects, binds views, loads both
 * courts and the line score, then subscribes to realtime game updates. Those updates arrive
 * through the IRealtimeLiveCallback methods, are filtered by game id, pushed into two
 * PublishSubjects and debounced before refreshing the line score and courts on the main thread.
 * Line-score and court listener callbacks keep the courts' quarter filter, missed-shot toggle and
 * selected shot in step, and on stop the current selections are posted as a LineScoreEvent over
 * EventBus.
 */
package com.vellator.pacers.game.shots;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.config.DFEConfigCallback;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.gamedetail.DFEGameDetailCallback;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayCallback;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.schedule.DFEScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.modules.realtime.IRealtimeLiveCallback;
import com.vellator.dfe.modules.realtime.ResponseType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.LastPlayView;
import com.vellator.dfe.pacerstoolkit.components.game.MissedShotsTogglerView;
import com.vellator.dfe.pacerstoolkit.components.game.ShotPlayerView;
import com.vellator.dfe.pacerstoolkit.components.game.court.CourtListener;
import com.vellator.dfe.pacerstoolkit.components.game.court.CourtView;
import com.vellator.dfe.pacerstoolkit.components.game.court.LastPlayModel;
import com.vellator.dfe.pacerstoolkit.components.game.court.ShotModel;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.listener.LineScoreListener;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.view.LineScoreView;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderMenuClickListener;
import com.vellator.dfe.pacerstoolkit.components.headerview.ui.HeaderView;
import com.vellator.dfe.pacerstoolkit.components.radio.listener.IRadioListener;
import com.vellator.dfe.pacerstoolkit.components.radio.radioenum.StreamEnum;
import com.vellator.dfe.pacerstoolkit.components.radio.view.RadioView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.game.LineScoreEvent;
import com.vellator.pacers.location.IUserLocationListener;
import com.vellator.pacers.location.UserLocationUtils;
import com.vellator.pacers.radio.AudioPlayerService;
import com.vellator.pacers.radio.GetStreamingUrl;
import com.vellator.pacers.utils.Constants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the listener for its own line score, court and toggle views and the realtime
 * callback, so UI events and live pushes all funnel into its methods.
 */
public class FullShotActivity extends AppCompatActivity implements LineScoreListener,
        CourtListener, CompoundButton.OnCheckedChangeListener, IRealtimeLiveCallback {

    /**
     * Intent extra keys read by getIntentData and initComponents; a caller must put the game model
     * under GAME_MODEL_KEY because getIntentData reads its id and status without a null check.
     */
    public static final String MISSED_SHOTS_CHECKED_KEY = "missed-shots-checked";
    public static final String DFESCHEDULE_MODEL_KEY = "dfeschedule-model-key";
    /**
     * Whether missed shots are drawn. It defaults to true, is overwritten from the intent when the
     * toggle's switch exists and by onCheckedChanged, and is reported in onStop.
     */
    private boolean isMissedShotSelected = true;
    public static final String GAME_INFO_KEY = "gameInfo";
    public static final String QUARTER_SELECTED_KEY = "quarters-selected";
    public static final String SELECTED_PLAYER_KEY = "selected-player-key";
    public static final String GAME_MODEL_KEY = "game-model-key";
    /**
     * Quiet period in milliseconds: a realtime list is forwarded only after 1500 ms pass with no
     * newer list, so a burst of pushes causes one refresh.
     */
    public static final int DEBOUNCE_TIME_INTERVAL = 1500;

    protected AnalyticsManager analyticsManager;
    private CourtView mCourtView;
    private RadioView mRadioView;
    /**
     * Scratch map for profile-click analytics properties; it is cleared before each fill.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private CourtView mCourtViewTeamB;
    private LastPlayView mLastPlayView;
    private LineScoreView mLineScoreView;
    private MissedShotsTogglerView mTogglerView;
    private ShotPlayerView mShotPlayerView;
    /**
     * Quarter filter from the intent, handed to the line score and both courts at start; later
     * changes go straight from the line score callbacks to the courts and are not written back
     * here.
     */
    private List<Integer> mSelectedQuarterList = new ArrayList<>();
    /**
     * Shot reported in onStop; it starts as the intent's SELECTED_PLAYER_KEY value and is replaced
     * in selectedShoot.
     */
    private ShotModel mSelectedShotModel;
    private GameDataMapperImpl mGameDataMapper;
    private PacersApiRequest mPacersApiRequestForShotChart;
    private GameModel mGameModel;
    private DFEScheduleModel mDfeScheduleModel;
    private LineScoreEvent lineScoreEvent = new LineScoreEvent();
    private String mGameId;
    /**
     * Status read once from the intent (2 live, 3 completed, per the checks below); live updates
     * do not change it, so court refreshes keep passing the starting status.
     */
    private int mGameStatus;
    private HeaderView mHomeHeaderView;
    private List<ShotModel> mSelectedModelList = new ArrayList<>();
    /**
     * Subjects bridging realtime callbacks to the debounced pipelines in setLiveGameObservers;
     * created in setUp.
     */
    private PublishSubject<List<DFEGameDetailModel>> mDfeGameDetailModelObservable;
    private PublishSubject<List<DFEPlayByPlayModel>> mDfePlayByPlayModelObservable;
    /**
     * Holds both pipeline subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_shots);
        analyticsManager = PacersApplication.getAnalyticsManager();
        // Order matters: getIntentData fills mGameModel and mGameId, which initComponents and the
        // requests rely on; initViews binds the views initComponents uses; initComponents calls
        // loadHeader, which binds mHomeHeaderView, which the schedule callback in getDataFromApi
        // writes to.
        getIntentData();
        setUp();
        initViews();
        initComponents();
        // The subjects already exist from setUp, but a PublishSubject drops items sent before it
        // has a subscriber, so a realtime update delivered before setLiveGameObservers runs is not
        // processed.
        subscribeLiveGame();
        setLiveGameObservers();
        getDataFromApi();
        checkForRadioView();

    }

    private void checkForRadioView() {
        // The radio is set up only when the config list passes nullCheckList, a user location is
        // received and the stored IS_USER_WITHIN_REGION flag is true; permission grant or denial
        // alone does nothing here.
        DFEManager.getInst().getQueryManager().getConfig(null,
                RequestType.DatabaseElseNetwork, new DFEConfigCallback() {
                    @Override
                    public void onCompletion(List<DFEConfigModel> data, ErrorModel error) {
                        if (Utils.getInstance().nullCheckList(data)) {
                            UserLocationUtils userLocationUtils = new UserLocationUtils(FullShotActivity.this);
                            userLocationUtils.onLocationPermissionRequest(data);
                            userLocationUtils.setUserLocationListener(new IUserLocationListener() {
                                @Override
                                public void onPermissionGranted() {

                                }

                                @Override
                                public void onReceivedUserLocation() {
                                    // The flag comes from shared preferences, not from the
                                    // callback, so it reflects whatever was last stored under that
                                    // key.
                                    boolean isUserWithinRegion = ToolkitSharedPreference.getBooleanPref(FullShotActivity.this, "IS_USER_WITHIN_REGION");
                                    if (isUserWithinRegion) {
                                        initRadioViewComponent();
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {

                                }
                            });
                        }
                    }
                });
    }


    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        // The schedule JSON is optional; when it is absent or fails nullCheckString,
        // mDfeScheduleModel stays null until the schedule callback in getDataFromApi sets it.
        if (extras != null && extras.containsKey(DFESCHEDULE_MODEL_KEY)) {
            String dfeScheduleModelKey = extras.getString(DFESCHEDULE_MODEL_KEY);
            if (Utils.getInstance().nullCheckString(dfeScheduleModelKey)) {
                mDfeScheduleModel = new Gson().fromJson(dfeScheduleModelKey, DFEScheduleModel.class);
                Log.v("schedule", mDfeScheduleModel.getGamecode());
            }
        }
        mSelectedQuarterList =
                getIntent().getIntegerArrayListExtra(QUARTER_SELECTED_KEY);
        mSelectedShotModel =
                (ShotModel) getIntent().getSerializableExtra(SELECTED_PLAYER_KEY);

        // GAME_MODEL_KEY is required: the id and status are read from it right away.
        mGameModel =
                (GameModel) getIntent().getSerializableExtra(GAME_MODEL_KEY);
        mGameId = mGameModel.getGameId();

        mGameStatus = mGameModel.getGameStatus();
    }

    private void getDataFromApi() {
        // Play-by-play is fetched network first with empty filter strings and -1 numeric
        // arguments; the result is only logged by size, while the court views load their shot data
        // themselves.
        DFEManager.getInst().getQueryManager().
                getPlayByPlay(null, mGameId,
                        "",
                        "",
                        "",
                        -1, -1,
                        RequestType.NetworkElseDatabase,
                        new DFEPlayByPlayCallback() {
                            @Override
                            public void onCompletion(List<DFEPlayByPlayModel> data, ErrorModel error) {
                                if (Utils.getInstance().nullCheckList(data)) {
                                    Log.d(FullShotActivity.class.getSimpleName(), String.valueOf(data.size()));
                                }
                            }
                        });

        // The schedule lookup for this game refreshes the header scorecard. For a live game
        // (status 2), a game-detail request is issued from inside this callback and updates the
        // scorecard again, so the detail data lands after the schedule data.
        DFEManager.getInst().getQueryManager().getGameSchedule(null,
                mGameId,
                ToolkitSharedPreference.getYear(FullShotActivity.this),
                ToolkitSharedPreference.getLeagueId(FullShotActivity.this),
                "",
                RequestType.DatabaseElseNetwork, new DFEScheduleCallback() {
                    @Override
                    public void onCompletion(List<DFEScheduleModel> data, ErrorModel error) {
                        if (Utils.getInstance().nullCheckList(data)) {
                            // Only the first schedule entry is used.
                            mDfeScheduleModel = data.get(0);

                            mHomeHeaderView.updateScoreCard(mDfeScheduleModel);

                            // 2 = live game
                            if (mGameStatus == 2) {
                                DFEManager.getInst().getQueryManager().
                                        getGameDetails(null,
                                                mGameId,
                                                RequestType.DatabaseElseNetwork, new DFEGameDetailCallback() {
                                                    @Override
                                                    public void onCompletion(List<DFEGameDetailModel> data, ErrorModel error) {
                                                        if (Utils.getInstance().nullCheckList(data)) {
                                                            DFEGameDetailModel singleGameData = data.get(0);
                                                            mHomeHeaderView.updateScoreCard(singleGameData);
                                                        }
                                                    }
                                                });
                            }
                        }
                    }
                });
    }

    private void setUp() {
        // Shot-chart request built from the stored ids, year, league and season; the same instance
        // is shared by both courts and by the live refreshes.
        mPacersApiRequestForShotChart = new PacersApiRequest(ToolkitSharedPreference.getPacersId(this),
                ToolkitSharedPreference.getYear(FullShotActivity.this),
                ToolkitSharedPreference.getLeagueId(FullShotActivity.this),
                ToolkitSharedPreference.getSeasonId(FullShotActivity.this));
        mGameDataMapper = new GameDataMapperImpl();
        mDfeGameDetailModelObservable = PublishSubject.create();
        mDfePlayByPlayModelObservable = PublishSubject.create();
    }

    private void initViews() {
        mRadioView = findViewById(R.id.radio_view);
        mLastPlayView = findViewById(R.id.last_play_shot_full);
        mLineScoreView = findViewById(R.id.shoot_chart);
        mCourtView = findViewById(R.id.court_team_a);
        mCourtViewTeamB = findViewById(R.id.court_team_b);
        mShotPlayerView = findViewById(R.id.shot_player_view);
        mTogglerView = findViewById(R.id.missed_shoots_toggle);
    }


    /**
     * Wires the radio view to the global play state. A play/pause tap logs analytics, then toggles
     * playback, and a received link is resolved ahead of time into Constants.LIVE_GAME_STREAM_URL.
     */
    private void initRadioViewComponent() {
        mRadioView.initComponent(this, Constants.IS_RADIO_PLAYING, StreamEnum.RADIO_STREAM, new IRadioListener() {
            @Override
            public void onRadioPlayPauseBtnClicked(String link, boolean isStatePlay) {
                onRadioClickAnalytics();
                playPauseRadio(link, isStatePlay);
            }

            @Override
            public void onReceivedRadioLink(String link) {
                getStreamingUrl(link);
            }

            @Override
            public void onMediaViewClicked(String s) {
            }
        });
    }

    /**
     * Plays or pauses through AudioPlayerService once a stream URL is cached in
     * Constants.LIVE_GAME_STREAM_URL. With nothing cached, it resolves the given link with
     * GetStreamingUrl, stores the result and calls itself again, which then takes the first branch
     * if the result is non-empty. The service receives the cached URL, not the url argument.
     */
    private void playPauseRadio(String url, boolean isPlay) {
        if (!TextUtils.isEmpty(Constants.LIVE_GAME_STREAM_URL)) {
            Intent radioService = new Intent(this, AudioPlayerService.class);
            radioService.putExtra("title", "");
            radioService.putExtra("stream_url", Constants.LIVE_GAME_STREAM_URL);
            radioService.putExtra("is_play", isPlay);
            startService(radioService);
        } else {
            GetStreamingUrl getStreamingUrl = new GetStreamingUrl(this);
            getStreamingUrl.setStreamingUrlListener(streamingUrl -> {
                Constants.LIVE_GAME_STREAM_URL = streamingUrl;
                playPauseRadio(url, isPlay);
            });
            getStreamingUrl.getURLList(url);
        }
    }

    private void getStreamingUrl(String link) {
        GetStreamingUrl getStreamingUrl = new GetStreamingUrl(this);
        getStreamingUrl.setStreamingUrlListener(streamingUrl ->
                Constants.LIVE_GAME_STREAM_URL = streamingUrl);
        getStreamingUrl.getURLList(link);
    }

    private void onRadioClickAnalytics() {
        try {
            HashMap<String, Object> analyticsPropertiesMap = new HashMap<>();
            analyticsPropertiesMap.put(PropertyName.ACTION.toString(), "Radio");
            analyticsManager.trackEvent(EventName.GAME_MEDIA.toString(), analyticsPropertiesMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {
        mLineScoreView.showLoader();
        mLineScoreView.hideFullCourt();
        mCourtView.initProviders(this, this);
        mCourtViewTeamB.initProviders(this, this);
        mTogglerView.setTogglerListener(this);
        // The toggle state comes from the intent only when the switch exists; otherwise
        // isMissedShotSelected keeps its default of true.
        if (mTogglerView.getShotToggler() != null) {
            isMissedShotSelected =
                    getIntent().getBooleanExtra(MISSED_SHOTS_CHECKED_KEY, true);
            mTogglerView.getShotToggler().setChecked(isMissedShotSelected);
        }

        // Both courts get the same quarter filter, missed-shot flag, request and status; they
        // differ only in the third loadCourtData argument, false for court A and true for court B.
        if (mGameModel != null) {
            mGameId = mGameModel.getGameId();
            mLineScoreView.setSelectedQuarterList(mSelectedQuarterList);
            mLineScoreView.loadData(mGameModel, this);
            mCourtView.setSelectedQuarterList(mSelectedQuarterList);
            mCourtView.setShowMissed(isMissedShotSelected);
            mCourtView.loadCourtData(mGameModel.getGameId(), mPacersApiRequestForShotChart,
                    false, RequestType.DatabaseElseNetwork,
                    true, mGameStatus);

            mCourtViewTeamB.setSelectedQuarterList(mSelectedQuarterList);
            mCourtViewTeamB.setShowMissed(isMissedShotSelected);
            mCourtViewTeamB.loadCourtData(mGameModel.getGameId(), mPacersApiRequestForShotChart,
                    true, RequestType.DatabaseElseNetwork,
                    true, mGameStatus);
        }

        // The header is bound here, after the courts start loading and before getDataFromApi
        // writes to mHomeHeaderView.
        loadHeader();

        mLineScoreView.hideLoader();

        // 3 = completed game
        if (mGameModel.getGameStatus() == 3) {
            mLastPlayView.setVisibility(View.GONE);
        }

        // 2 = live game
        if (mGameModel.getGameStatus() == 2) {
            mRadioView.setVisibility(View.VISIBLE);
        } else {
            mRadioView.setVisibility(View.GONE);
        }
    }

    private void loadHeader() {
        mHomeHeaderView = findViewById(R.id.full_shot_header_view);
        mHomeHeaderView.setHeaderMode(HeaderMode.FULL_SHOT);
        mHomeHeaderView.setScoreCardVisibility(true);
        mHomeHeaderView.setHeaderMenuClickListener(new HeaderMenuClickListener() {
            @Override
            public void onPacersLogoClickEvent() {
            }

            @Override
            public void onCalendarClickEvent() {
                // A calendar tap closes this screen with no transition animation.
                overridePendingTransition(0, 0);
                finish();

            }

            @Override
            public void onArenaTitleClickEvent() {

            }

            @Override
            public void onProfileClickEvent() {
                // A profile tap fills map with the account title and link, then opens the account
                // profile route in R.id.main_container with FROM_SCREEN set to Account.
                try {
                    map.clear();
                    map.put(PropertyName.TITLE.toString(), "Account");
                    map.put(PropertyName.LINK.toString(), "pacers://screen/account/profile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callAccountScreen();
            }
        });
    }

    private void callAccountScreen() {
        Bundle args = new Bundle();
        args.putString("FROM_SCREEN", "Account");
        RouterManager.openScreen(this, "pacers://screen/account/profile", args, R.id.main_container);
    }

    /**
     * To subscribe to the live game updates.
     */
    public void subscribeLiveGame() {
        // Registers under the name FullShotActivity for LIVE_GAME updates; the data comes back
        // through onReceiveGameDetails and onReceivePlayByPlay.
        DFEManager.getInst().getQueryManager().getRealtimeManager().subscribeLiveGame(ResponseType.LIVE_GAME, "FullShotActivity", this);
    }

    @SuppressLint("CheckResult")
    private void setLiveGameObservers() {
        // Game-detail pipeline: debounce keeps only the last list after 1500 ms of quiet, so
        // pushes at 0, 800 and 1200 ms emit just the 1200 ms list, at 2700 ms. Empty lists are
        // dropped, distinct drops any list equal to one already passed, and switchMap over
        // Observable.just passes each list on unchanged. On the main thread, the first element is
        // mapped to a GameModel that refreshes the line score and may stop the radio.
        mDisposables.add(mDfeGameDetailModelObservable
                .debounce(DEBOUNCE_TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .filter((list) -> (!list.isEmpty()))
                .distinct()
                .switchMap((list) -> Observable.just((list)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (Utils.getInstance().nullCheckList(list)) {
                        GameModel gameModel = mGameDataMapper.createGameModelFrom(list.get(0));
                        if (gameModel != null) {
                            updateLineScore(gameModel);
                            checkForStatusUpdate(gameModel);
                        }
                    }
                }));


        // The play-by-play pipeline uses the same steps, but its list content is not read; it only
        // triggers both courts to reload.
        mDisposables.add(mDfePlayByPlayModelObservable
                .debounce(DEBOUNCE_TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .filter((list) -> (!list.isEmpty()))
                .distinct()
                .switchMap((list) -> Observable.just((list)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> updateShotChart(list)));
    }

    /**
     * Any status other than 2 (live) pauses and hides the radio view, sends a pause request to the
     * player and stops the service; this runs on each game-detail update, so repeated non-live
     * updates repeat the stop.
     */
    private void checkForStatusUpdate(GameModel gameModel) {
        // Stop the radio once the game is no longer live (2)
        if (gameModel != null && gameModel.getGameStatus() != 2) {
            if (mRadioView != null) {
                mRadioView.setPlayPause(false);
                mRadioView.setVisibility(View.GONE);
                playPauseRadio(Constants.LIVE_GAME_STREAM_URL, false);
            }
            stopRadioService();
        }
    }

    /**
     * Sends a pause request carrying the cached URL, then asks the service to stop.
     */
    private void stopRadioService() {
        Intent radioService = new Intent(this, AudioPlayerService.class);
        radioService.putExtra("title", "");
        radioService.putExtra("stream_url", Constants.LIVE_GAME_STREAM_URL);
        radioService.putExtra("is_play", false);

        startService(radioService);
        stopService(radioService);
    }

    private void updateLineScore(GameModel gameModel) {
        mLineScoreView.loadData(gameModel, this);
    }

    /**
     * The play-by-play list is ignored; each court fetches its own updated data for mGameId with
     * the starting status.
     */
    private void updateShotChart(List<DFEPlayByPlayModel> dfePlayByPlayModelList) {
        mCourtView.loadUpdatedCourtData(mGameId, mGameStatus, mPacersApiRequestForShotChart);
        mCourtViewTeamB.loadUpdatedCourtData(mGameId, mGameStatus, mPacersApiRequestForShotChart);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {// change in court
        isMissedShotSelected = isChecked;
        mCourtView.setShowMissed(isChecked);
        mCourtViewTeamB.setShowMissed(isChecked);
    }

    @Override
    public void selectedShoot(ShotModel shotModel, boolean isHome) {
        if (shotModel != null) {

            // While neither court has the user-selected flag, the court whose own selected shot
            // has the larger event id wins and the other court is cleared; this needs both courts
            // to have a selected shot. Ids 120 on court A and 95 on court B keep court A, and
            // equal ids fall to court B.
            if (!mCourtView.isIsUserSelectedShoot() && !mCourtViewTeamB.isIsUserSelectedShoot()) {
                if ((mCourtView.getSelectedShotModel().getEventId()) > (mCourtViewTeamB.getSelectedShotModel().getEventId())) {
                    mCourtViewTeamB.unSelectAllViews();
                    mSelectedShotModel = mCourtView.getSelectedShotModel();

                } else {
                    mCourtView.unSelectAllViews();
                    mSelectedShotModel = mCourtViewTeamB.getSelectedShotModel();
                }

            } else {
                // Once either court has the flag, both are flagged and the passed shot is taken;
                // isHome true clears court A, false clears court B. Either way, the chosen shot is
                // logged and shown in the player panel.
                mCourtView.setIsUserSelectedShoot(true);
                mCourtViewTeamB.setIsUserSelectedShoot(true);

                mSelectedShotModel = shotModel;
                if (isHome) {
                    mCourtView.unSelectAllViews();

                } else {
                    mCourtViewTeamB.unSelectAllViews();

                }
            }
            logGameShotChartAnalytics(mDfeScheduleModel, mSelectedShotModel);
            mShotPlayerView.setVisibility(View.VISIBLE);

            initPlayerView(mSelectedShotModel);
        }
    }

    @Override
    public void selectLastPlay(LastPlayModel lastPlayModel) {
        mLastPlayView.loadDataFrom(lastPlayModel);
    }

    @Override
    public void notifyPlayerChange(ShotModel shotModel) {
        initPlayerView(shotModel);
    }

    private void initPlayerView(ShotModel shotModel) {
        mShotPlayerView.loadFrom(shotModel);
    }

    @Override
    public void onQuarterSelected(int quarter, List<Integer> selectedQuarterList) {// on quarter change
        logQuarterSelectionAnalytics(quarter, selectedQuarterList);
        mCourtView.setSelectedQuarterList(selectedQuarterList);
        mCourtViewTeamB.setSelectedQuarterList(selectedQuarterList);
    }

    @Override
    public void onQuarterUnSelected(int quarter, List<Integer> selectedQuarterList) {// on quarter change
        logQuarterSelectionAnalytics(quarter, selectedQuarterList);
        mCourtView.setSelectedQuarterList(selectedQuarterList);
        mCourtViewTeamB.setSelectedQuarterList(selectedQuarterList);
    }

    @Override
    public void onReceiveGameDetails(String key, String id, List<DFEGameDetailModel> model) {
        // Only non-empty lists whose first entry belongs to mGameId are forwarded; updates for any
        // other game are dropped.
        if (model != null && !model.isEmpty() && model.get(0) != null && model.get(0).getGameid().equals(mGameId)) {
            mDfeGameDetailModelObservable.onNext(model);
        }
    }

    @Override
    public void onReceivePlayByPlay(String key, String id, List<DFEPlayByPlayModel> model) {
        if (model != null && !model.isEmpty() && model.get(0) != null && model.get(0).getGameid().equals(mGameId)) {
            mDfePlayByPlayModelObservable.onNext(model);
        }
    }

    @Override
    public void onReceiveGamePlayerLog(String key, String id, List<DFEGamePlayerLogModel> model) {
    }

    @Override
    public void onReceiveGameLeaders(String key, String id, List<DFEGameLeaderModel> model) {
    }

    @Override
    protected void onStop() {
        // The quarter list is read back from the line score view, since quarter changes are not
        // stored in this activity. It is posted with the selected shot and the missed flag to
        // EventBus subscribers before the activity stops.
        lineScoreEvent.setSelectedQuarters(mLineScoreView.getSelectedQuarterList());
        lineScoreEvent.setSelectedShotGame(mSelectedShotModel);
        lineScoreEvent.setIsMissedShotSelected(isMissedShotSelected);
        EventBus.getDefault().post(lineScoreEvent);
        super.onStop();
    }

    @Override
    public void fullScreenClick() {

    }

    /**
     * Statuses outside 1–3 leave GAME_STATE unset, and ACTION is Missed for a missed shot or the
     * player number otherwise. Any exception, such as from a schedule model that has not loaded
     * yet, is caught and printed, so a failure here does not crash the screen.
     */
    private void logGameShotChartAnalytics(DFEScheduleModel selectedGame, ShotModel shotModel) {
        try {
            HashMap<String, Object> analyticsPropertiesMap = new HashMap<>();
            analyticsPropertiesMap.put(PropertyName.GAME_CODE.toString(), selectedGame.getGamecode());
            switch (selectedGame.getGameStatus()) {
                case 1:
                    analyticsPropertiesMap.put(PropertyName.GAME_STATE.toString(), "Upcoming");
                    break;
                case 2:
                    analyticsPropertiesMap.put(PropertyName.GAME_STATE.toString(), "Live");
                    break;
                case 3:
                    analyticsPropertiesMap.put(PropertyName.GAME_STATE.toString(), "Past");
                    break;
            }
            String date = DateUtils.getFormattedDate(
                    selectedGame.getgameISODate(),
                    "yyyy-MM-dd'T'HH:mm:ss"
            );
            analyticsPropertiesMap.put(PropertyName.DATE.toString(), date);
            analyticsPropertiesMap.put(PropertyName.SCREEN.toString(), "Full");
            analyticsPropertiesMap.put(PropertyName.TEAM_NAME.toString(), shotModel.getTeamAbbreviation());
            if (shotModel.isMissed()) {
                analyticsPropertiesMap.put(PropertyName.ACTION.toString(), "Missed");
            } else {
                analyticsPropertiesMap.put(PropertyName.ACTION.toString(), shotModel.getPlayerNumber());
            }
            analyticsManager.trackEvent(EventName.GAME_SHOTCHART.toString(), analyticsPropertiesMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same game code and state mapping as the shot-chart log, with ACTION set to the
     * joined quarter list and a different date pattern.
     */
    private void logQuarterSelectionAnalytics(int quarter, List<Integer> selectedQuarterList) {
        try {
            HashMap<String, Object> analyticsPropertiesMap = new HashMap<>();
            analyticsPropertiesMap.put(PropertyName.GAME_CODE.toString(), mDfeScheduleModel.getGamecode());
            switch (mDfeScheduleModel.getGameStatus()) {
                case 1:
                    analyticsPropertiesMap.put(PropertyName.GAME_STATE.toString(), "Upcoming");
                    break;
                case 2:
                    analyticsPropertiesMap.put(PropertyName.GAME_STATE.toString(), "Live");
                    break;
                case 3:
                    analyticsPropertiesMap.put(PropertyName.GAME_STATE.toString(), "Past");
                    break;
            }
            analyticsPropertiesMap.put(PropertyName.ACTION.toString(), getSelectedQuarters(selectedQuarterList));
            String date = DateUtils.getFormattedDate(
                    mDfeScheduleModel.getgameISODate(),
                    "EE, MMM d, yyyy h:mm aa"
            );
            analyticsPropertiesMap.put(PropertyName.DATE.toString(), date);
            analyticsManager.trackEvent(EventName.GAME_LINESCORE.toString(), analyticsPropertiesMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins quarters as Qtr labels separated by " | ": [1, 3] gives Qtr1 | Qtr3, [4] gives Qtr4,
     * and a list failing nullCheckList gives an empty string.
     */
    private String getSelectedQuarters(List<Integer> selectedQuarterList) {
        String selectedQuarter = "";
        if (Utils.getInstance().nullCheckList(selectedQuarterList)) {
            for (int i = 0; i < selectedQuarterList.size(); i++) {
                if (i == (selectedQuarterList.size() - 1)) {
                    selectedQuarter = selectedQuarter + "Qtr" + String.valueOf(selectedQuarterList.get(i));
                } else {
                    selectedQuarter = selectedQuarter + "Qtr" + String.valueOf(selectedQuarterList.get(i)) + " | ";
                }
            }
        }
        return selectedQuarter;
    }

    @Override
    public void onResume() {
        // Resyncs the play button with the global IS_RADIO_PLAYING flag, which may have changed
        // while the screen was hidden.
        super.onResume();
        if (mRadioView != null) {
            mRadioView.setPlayPause(Constants.IS_RADIO_PLAYING);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps debounced emissions from reaching views after destruction.
        mDisposables.dispose();
        super.onDestroy();
    }
}
