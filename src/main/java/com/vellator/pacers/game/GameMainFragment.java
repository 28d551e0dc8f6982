/*
 * Drives a single game's screen. It works out which game to show, loads that game's schedule and
 * detail records, picks a tab menu set from the game status, and builds one child fragment for
 * each visible menu item inside the tab bar. onCreate must run its steps in order: the game id
 * read from the arguments feeds the first data fetch, and the four PublishSubjects must exist
 * before they are subscribed and before realtime callbacks push into them. Realtime lists for the
 * current game pass through those subjects, are debounced and handed to LiveGameViewModel.
 * Observers attached once the view exists react to status changes by hiding the radio, while
 * radio, a location-gated utility menu and a trending-stories strip are set up alongside.
 */
package com.vellator.pacers.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.config.DFEConfigCallback;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.gamedetail.DFEGameDetailCallback;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.schedule.DFECurrentTeamScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.topics.DFETopic;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.modules.realtime.IRealtimeLiveCallback;
import com.vellator.dfe.modules.realtime.ResponseType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.LoadGameData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.LoadTeamDetailData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailModel;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.ComparisonViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.TeamComparisonViewModel;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.listener.ITranscriptButtonClickListener;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.Filters;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.ui.GameUtilityMenuView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.StoriesType.StoriesType;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.view.HorizontalStoriesView;
import com.vellator.dfe.pacerstoolkit.components.radio.listener.IRadioListener;
import com.vellator.dfe.pacerstoolkit.components.radio.radioenum.StreamEnum;
import com.vellator.dfe.pacerstoolkit.components.radio.view.RadioView;
import com.vellator.dfe.pacerstoolkit.components.scorecard.listener.IScoreCardListener;
import com.vellator.dfe.pacerstoolkit.components.scorecard.ui.ScoreCardView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.location.IUserLocationListener;
import com.vellator.pacers.location.UserLocationUtils;
import com.vellator.pacers.main.MainViewModel;
import com.vellator.pacers.radio.AudioPlayerService;
import com.vellator.pacers.radio.GetStreamingUrl;
import com.vellator.pacers.utils.Constants;
import com.vellator.pacers.utils.PermissionManager;
import com.vellator.pacers.utils.UtilsFun;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GameMainFragment extends BaseFragment implements IRealtimeLiveCallback {
    /**
     * Tab bar keys passed to TabBarView.initComponent; initComponentView picks the first for
     * status 1 and the second for statuses 2 and 3.
     */
    public static final String PREVIEW_GAME_MENUS = "preview_game_menus";
    public static final String PAST_GAME_MENUS = "past_game_menus";
    private static final String TAG = "GameMainFragment";
    /**
     * Quiet period in milliseconds that each realtime subject waits before emitting; only the last
     * list of a burst reaches the view model.
     */
    public static final int DEBOUNCE_TIME_INTERVAL = 1500;
    /**
     * Delay in milliseconds before addObservers attaches LiveData observers, giving
     * setMenuVisibility a window to cancel the attach.
     */
    public static final int TIME_INTERVAL_FOR_SUBSCRIPTION = 500;

    private View mView;
    private TabBarView mTabBarView;
    private String gameId = "";
    private DFEScheduleModel mDfeScheduleModel;
    private String mFrom = "";
    private ErrorView mErrorView;
    private List<TabBarFragmentModel> mTabBarFragmentModelList;
    private List<MenuItem> mTabBarMenuList;
    private AppBarLayout mAppBarLayout;
    /**
     * Previous AppBarLayout offset, compared with each new offset to tell the scroll direction.
     */
    private int mLastVerticalOffset = 0;
    private boolean mDeepLinkHasParams = false;
    private String mDeepLink = "";
    /**
     * Set in onViewCreated, not in onResume; until then setMenuVisibility ignores visibility
     * changes.
     */
    private boolean isOnResumeCalled = false;
    private MainViewModel mainViewModel;
    private Handler mMainHandler;
    /**
     * Cleared while the fragment is not the visible menu page; the delayed runnable in
     * addObservers checks it again when it runs.
     */
    private boolean isAddObserver = true;
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
    /**
     * Lifecycle owner and game id of the last observer attach, used to skip attaching a duplicate
     * pair of observers for the same view and game.
     */
    private LifecycleOwner mObservedLifecycleOwner;
    private String mObservedGameId;


    private TeamComparisonViewModel mTeamComparisonViewModel;
    private LiveGameViewModel mLiveGameViewModel;
    /**
     * Starts at 0 and is set from the schedule model in initComponentView or from a live update in
     * loadLiveGameTabs; status 2 is the live state throughout this class.
     */
    private int mCurrentGameStatus;
    /**
     * True when the utility menu filter text contains "Live", which makes checkLocationOfLiveGame
     * consult the game's timing.
     */
    private boolean isShowGameMenuForLiveGame = false;
    /**
     * Result cached across calls of checkLocationOfLiveGame; it is only ever set to true
     * synchronously, and the asynchronous timing check may set it either way later.
     */
    private boolean isShowGameMenu = false;
    private RadioView mRadioView;
    private DFEGameDetailModel mDfeGameDetailModel;

    private HorizontalStoriesView mHsvGame;
    private RecyclerView recyclerView;
    private boolean mIsFromScheduleScreen;
    private String transcriptButtonTitle;
    private GameUtilityMenuView mTranscriptView;
    private String noSignalMessage = "";
    /**
     * Seconds handed to the opened screen as the no-signal duration; replaced by the realtime
     * pause mode value when the utility menu data supplies one.
     */
    private int noSignalDuration = 5;
    /**
     * Last stream link the radio view reported through a play or pause tap; reused to send a pause
     * when the game leaves the live state.
     */
    private String radioUrl;

    /**
     * Arguments may carry FROM_SCREEN, DEEP_LINK_URL, gameId and a JSON dfeScheduleModel, all read
     * by getIntentData in onCreate.
     */
    public static GameMainFragment newInstance(Bundle bundle) {
        GameMainFragment fragment = new GameMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GameMainFragment newInstance() {
        GameMainFragment fragment = new GameMainFragment();
        return fragment;
    }

    /**
     * The analytics manager is fetched here so it is set before any tracking call made from later
     * lifecycle methods.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analyticsManager = PacersApplication.getAnalyticsManager();
    }

    /**
     * The order matters: arguments set gameId before getGameData uses it, and initObservables must
     * run before subscribeLiveGame and subscribeObservables touch the subjects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableScoreCardClick();
        disableScoreCardAutoUpdate();
        getIntentData();
        setUp();
        initObservables();
        subscribeLiveGame();
        subscribeObservables();
        getGameData();
    }

    /**
     * getGameDetails needs the views found by initViews, and isOnResumeCalled is switched on here
     * so that later menu-visibility changes can cancel or allow observer attaches.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setExpandListener();
        getGameDetails();
        isOnResumeCalled = true;
    }

    /**
     * Both helpers do nothing when the fragment is not attached to MainActivity, because
     * getMainActivity returns null then.
     */
    private void disableScoreCardClick() {
        if (getMainActivity() != null) {
            getMainActivity().onScoreCardClickDisable();
        }
    }

    private void disableScoreCardAutoUpdate() {
        if (getMainActivity() != null) {
            getMainActivity().setAutoUpdateScorecard(false);
        }
    }

    /**
     * The game id is chosen by precedence, with later sources overwriting earlier ones. First
     * comes the gameId argument, then a "gid" query parameter in the deep link, then the game id
     * inside the dfeScheduleModel JSON. For example, gameId "A", a deep link with gid=B and a
     * schedule JSON for game C leave gameId as C.
     */
    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey("FROM_SCREEN")) {
                mFrom = getArguments().getString("FROM_SCREEN");
                // Opening from the schedule screen hides the trending stories strip in initViews.
                mIsFromScheduleScreen = mFrom.equalsIgnoreCase(ParentScreenName.SCHEDULE.toString());
            }
            mDeepLink = bundle.getString("DEEP_LINK_URL");

            String gameId = bundle.getString("gameId");
            if (!TextUtils.isEmpty(gameId)) {
                setGameId(gameId);
                Log.e(TAG, "onCreate: " + gameId);
            }

            // Only a deep link with query parameters is parsed, and only its "gid" entry is used
            // here.
            mDeepLinkHasParams = UtilsFun.hasQueryParams(mDeepLink);
            if (mDeepLinkHasParams) {
                HashMap<String, Object> queryParamHashMap = UtilsFun.getQueryParamHashMap(mDeepLink);
                if (queryParamHashMap != null) {
                    String gameCode = (String) queryParamHashMap.get("gid");
                    if (!TextUtils.isEmpty(gameCode)) {
                        setGameId(gameCode);
                    }
                }
            }

            String dfeScheduleModel = bundle.getString("dfeScheduleModel", "");
            // setDfeScheduleModel also calls setGameId, so a parsed schedule model overrides any
            // id set above.
            if (Utils.getInstance().nullCheckString(dfeScheduleModel)) {
                Gson gson = new Gson();
                setDfeScheduleModel(gson.fromJson(dfeScheduleModel, DFEScheduleModel.class));
            }
        }
    }

    private void setUp() {
        mTabBarFragmentModelList = new ArrayList<>();
        mTabBarMenuList = new ArrayList<>();
        // LiveGameViewModel is scoped to this fragment, while MainViewModel is scoped to the
        // activity and so is shared with the activity and its other fragments.
        mLiveGameViewModel = new ViewModelProvider(this).get(LiveGameViewModel.class);
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        mMainHandler = new Handler(Looper.getMainLooper());

        // TeamComparisonViewModel is built through a factory that supplies a game loader and a
        // team detail loader, each with its own API and mapper objects.
        mTeamComparisonViewModel = new ViewModelProvider(this, new ComparisonViewModelFactory(getActivity().getApplication(), new LoadGameData(new GameApiImpl(), new GameDataMapperImpl()), new LoadTeamDetailData(new GameApiImpl(), new TeamDetailDataMapperImpl()))).get(TeamComparisonViewModel.class);
    }

    private void initObservables() {
        mDfeGameDetailModelObservable = PublishSubject.create();
        mDfePlayByPlayModelObservable = PublishSubject.create();
        mDfeGameLeaderModelObservable = PublishSubject.create();
        mDfeGamePlayerLogModelObservable = PublishSubject.create();
    }


    /**
     * The observer attach runs 500 ms later on the main looper. It goes ahead only if the fragment
     * is still the visible page and still has a view at that moment, so a quick swipe away cancels
     * it.
     */
    public void addObservers(String gameId) {
        mMainHandler.postDelayed(() -> {
            if (isAddObserver && getView() != null && getViewLifecycleOwner() != null)
                observeGameDetailLiveData(gameId);
        }, TIME_INTERVAL_FOR_SUBSCRIPTION);
    }

    public void removeObservers() {
        // Passing null removes every pending runnable and message on this handler, which includes
        // any attach still waiting in addObservers.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Changes that arrive before onViewCreated are ignored, so isAddObserver keeps its default
        // of true for the first attach.
        if (isOnResumeCalled) {
            if (menuVisible) {
                Log.e("addObservers: ", "menuVisible true");
                isAddObserver = true;
                Timber.d("Live Game : Game Fragment Visible");
            } else {
                Log.e("addObservers: ", "menuVisible false");
                isAddObserver = false;
                removeObservers();
                Timber.d("Live Game : Game Fragment Invisible");
            }
        }
    }

    public void subscribeLiveGame() {
        // Registers this fragment, keyed by TAG, for live game callbacks; those arrive in the
        // onReceive methods at the end of the class.
        DFEManager.getInst().getQueryManager().getRealtimeManager().subscribeLiveGame(ResponseType.LIVE_GAME, TAG, this);
    }

    /**
     * One subject per realtime payload type; the onReceive callbacks push lists for the current
     * game into them, and subscribeObservables consumes them.
     */
    private PublishSubject<List<DFEGameDetailModel>> mDfeGameDetailModelObservable;
    private PublishSubject<List<DFEPlayByPlayModel>> mDfePlayByPlayModelObservable;
    private PublishSubject<List<DFEGameLeaderModel>> mDfeGameLeaderModelObservable;
    private PublishSubject<List<DFEGamePlayerLogModel>> mDfeGamePlayerLogModelObservable;

    private void subscribeObservables() {
        // Each pipeline works the same way. It waits 1500 ms of silence, drops empty lists, drops
        // any list equal to one already emitted, and delivers the result on the main thread to the
        // view model together with the current gameId. For example, updates at 0, 200 and 400 ms
        // produce one emission near 1900 ms carrying the third list.
        mDfeGameDetailModelObservable.debounce(DEBOUNCE_TIME_INTERVAL, TimeUnit.MILLISECONDS).filter(list -> !list.isEmpty()).distinct().switchMap(Observable::just).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Timber.d("LiveGame: GameDetails is updated");
                            mLiveGameViewModel.setDfeGameDetailModelLiveData(list, gameId);
                        }
                );

        mDfePlayByPlayModelObservable.debounce(DEBOUNCE_TIME_INTERVAL, TimeUnit.MILLISECONDS).filter(list -> !list.isEmpty()).distinct().switchMap(Observable::just).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Timber.d("LiveGame: PlayByPlay is updated");
                            mLiveGameViewModel.setDfeGamePlayByPlayModelLiveData(list, gameId);
                        }
                );

        mDfeGameLeaderModelObservable.debounce(DEBOUNCE_TIME_INTERVAL, TimeUnit.MILLISECONDS).filter(list -> !list.isEmpty()).distinct().switchMap(Observable::just).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Timber.d("LiveGame: GameLeaders is updated");
                            mLiveGameViewModel.setDfeGameLeaderModelLiveData(list, gameId);
                        }
                );

        mDfeGamePlayerLogModelObservable.debounce(DEBOUNCE_TIME_INTERVAL, TimeUnit.MILLISECONDS).filter(list -> !list.isEmpty()).distinct().switchMap(Observable::just).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            Timber.d("LiveGame: PlayerLogs is updated");
                            mLiveGameViewModel.setDfeGamePlayerLogModelLiveData(list, gameId);
                        }
                );
    }

    /**
     * Each Result holds either an Error, which shows the error view, or a Triple. Its first and
     * second lists hold team details, of which only element 0 of each is read, and its third list
     * holds game models.
     */
    private Observer<Result> gameObserver() {
        return value -> {
            if (value.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
                showNoData((com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) value.getValue());
            } else {
                // Every branch below reads element 0 of each list, so each of the three lists must
                // hold at least one item.
                Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>> valueTriple = (Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>>) value.getValue();
                if (valueTriple != null) {
                    ArrayList<GameModel> finalHomeTeamSchedule = valueTriple.getThird();
                    // Home status comes from the local team of the first game model, not from the
                    // order of the first two lists.
                    boolean pacersAtHome = UtilsFun.isPacersAtHome(requireContext(), finalHomeTeamSchedule.get(0).getLocalTeam().getTeamId());


                    // Decides which of the first two lists holds the app's own team by comparing
                    // the team id with the stored team id; the other list is then the opponent.
                    boolean homeTeamAsPacers = valueTriple.getFirst().get(0).getTeamId().equalsIgnoreCase(ToolkitSharedPreference.getPacersId(requireContext()));
                    String pacersTeamId;
                    String pacersTeamTricode;
                    String pacersTeamName;
                    if (homeTeamAsPacers) {
                        pacersTeamId = valueTriple.getFirst().get(0).getTeamId();
                        pacersTeamTricode = valueTriple.getFirst().get(0).getTeamAbbreviation();
                        pacersTeamName = valueTriple.getFirst().get(0).getTeamName();
                    } else {
                        pacersTeamId = valueTriple.getSecond().get(0).getTeamId();
                        pacersTeamTricode = valueTriple.getSecond().get(0).getTeamAbbreviation();
                        pacersTeamName = valueTriple.getSecond().get(0).getTeamName();
                    }

                    String opponentTeamId;
                    String opponentTeamTricode;
                    String opponentTeamName;
                    if (homeTeamAsPacers) {
                        opponentTeamId = valueTriple.getSecond().get(0).getTeamId();
                        opponentTeamTricode = valueTriple.getSecond().get(0).getTeamAbbreviation();
                        opponentTeamName = valueTriple.getSecond().get(0).getTeamName();
                    } else {
                        opponentTeamId = valueTriple.getFirst().get(0).getTeamId();
                        opponentTeamTricode = valueTriple.getFirst().get(0).getTeamAbbreviation();
                        opponentTeamName = valueTriple.getFirst().get(0).getTeamName();
                    }

                    // Home and away names are chosen from the home flag; in this method they are
                    // only logged.
                    String homeTeamName = pacersAtHome ? pacersTeamName : opponentTeamName;

                    String awayTeamName = pacersAtHome ? opponentTeamName : pacersTeamName;

                    Log.e(TAG, "gameObserver: pacersAtHome===>" + pacersAtHome);
                    Log.e(TAG, "gameObserver: home===>" + homeTeamName);
                    Log.e(TAG, "gameObserver: away===>" + awayTeamName);

                    // A live game (status 2) starts the permission-, config- and location-gated
                    // radio setup.
                    if (finalHomeTeamSchedule.get(0).getGameStatus() == 2) {
                        checkForRadioView();
                    }

                }

            }
        };
    }

    /**
     * The error argument is not read; the error view is shown with its shimmer stopped.
     */
    private void showNoData(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error value) {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.hideShimmerLoader();
        showErrorView(mErrorView);
    }

    /**
     * Runs only when onCreate already resolved a game id. It requests all game data with the
     * stored year, league and season, and separately requests play-by-play from the network.
     */
    private void getGameData() {
        if (!TextUtils.isEmpty(gameId)) {
            mLiveGameViewModel.fetchAllData(gameId, ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getSeasonId(mContext));
            mLiveGameViewModel.fetchPlayByPlayFromNetwork(gameId);
        }
    }

    public void setGameId(String gameId) {
        Log.e(TAG, "setGameId() called with: gameId = [" + gameId + "]");
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public DFEScheduleModel getDfeScheduleModel() {
        return mDfeScheduleModel;
    }

    /**
     * The model must not be null, because its game id is read at once and becomes the fragment's
     * game id.
     */
    public void setDfeScheduleModel(DFEScheduleModel dfeScheduleModel) {
        mDfeScheduleModel = dfeScheduleModel;
        setGameId(dfeScheduleModel.getGameid());
    }

    public DFEGameDetailModel getDfeGameDetailModel() {
        return mDfeGameDetailModel;
    }

    /**
     * Like setDfeScheduleModel, this replaces gameId with the id from the model, so a null model
     * cannot be passed.
     */
    public void setDfeGameDetailModel(DFEGameDetailModel dfeGameDetailModel) {
        mDfeGameDetailModel = dfeGameDetailModel;
        setGameId(dfeGameDetailModel.getGameid());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and returned again if the view is recreated, so onViewCreated
        // then runs initViews and the listeners against the same hierarchy.
        if (mView == null) {
            mView = inflater.inflate(getLayout(), container, false);
        }

        return mView;
    }

    /**
     * The error view starts visible with a shimmer placeholder and no retry button; it is hidden
     * once tab fragments load.
     */
    private void initViews() {
        mTabBarView = mView.findViewById(R.id.game_tab_bar_view);
        mErrorView = mView.findViewById(R.id.game_error_view);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setVisibilityForRetryBtn(View.GONE);
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
        mAppBarLayout = mView.findViewById(R.id.app_bar_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        mRadioView = mView.findViewById(R.id.radio_view);
        mHsvGame = mView.findViewById(R.id.hsvGame);
        mTranscriptView = mView.findViewById(R.id.transcript_view);


        if (mIsFromScheduleScreen) {
            mHsvGame.setVisibility(View.GONE);
        } else {
            mHsvGame.setVisibility(View.VISIBLE);
            initSetupTrendingStories();
        }
    }

    /**
     * The previous listener is removed before a new one is added, so repeated onViewCreated calls
     * do not stack listeners on the reused layout.
     */
    private void setExpandListener() {
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        mOffsetChangedListener = (appBarLayout, verticalOffset) -> {
            // Offset 0 means the bar is fully expanded. Offsets become more negative as it
            // collapses, so going from -40 to -80 calls onSlidDown and going from -80 to -40 calls
            // onSlidUp. An unchanged offset does nothing.
            if (verticalOffset == 0) {
                onSlidUp();
            } else {
                if (mLastVerticalOffset > verticalOffset) {
                    onSlidDown();
                } else if (mLastVerticalOffset < verticalOffset) {
                    onSlidUp();
                }
            }
            mLastVerticalOffset = verticalOffset;
        };
        mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
    }

    private void onSlidUp() {
        if (getMainActivity() != null) {
            getMainActivity().slideUpForBottomBarScrollToHide();
        }
    }

    private void onSlidDown() {
        if (getMainActivity() != null) {
            getMainActivity().slideDownForBottomBarScrollToHide();
        }
    }

    /**
     * Three ways to find the game. A known schedule model goes straight to detail loading. A known
     * id first fetches the schedule and attaches observers for that id. With neither, the current
     * game is discovered through a score card component.
     */
    private void getGameDetails() {
        if (getDfeScheduleModel() != null) {
            fetchGameDetails();
        } else if (Utils.getInstance().nullCheckString(gameId)) {
            fetchGameScheduleAndGameDetails();
            addObservers(gameId);
        } else {
            getCurrentGameOnScoreCard();
        }
    }

    /**
     * A call attaches a fresh pair of observers to the same LiveData unless the current view has
     * already observed that game id. When the game's detail
     * leaves status 2, the live-game flag is cleared, the radio view is hidden and a pause is sent
     * to the player.
     */
    private void observeGameDetailLiveData(String gameId) {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // getViewLifecycleOwner returns a new owner when the view is recreated, so a new view gets
        // fresh observers even for the same game id.
        if (lifecycleOwner == mObservedLifecycleOwner && TextUtils.equals(gameId, mObservedGameId)) {
            return;
        }
        mObservedLifecycleOwner = lifecycleOwner;
        mObservedGameId = gameId;
        // The load is started before observing resultTeam, and its results arrive in gameObserver.
        mTeamComparisonViewModel.loadGameFromId(gameId);
        mTeamComparisonViewModel.resultTeam.observe(lifecycleOwner, gameObserver());

        mLiveGameViewModel.getDfeGameDetailLiveData().observe(lifecycleOwner, dfeGameDetailModels -> {
            if (Utils.getInstance().nullCheckList(dfeGameDetailModels)) {
                DFEGameDetailModel dfeGameDetailModel = dfeGameDetailModels.get(0);
                if (dfeGameDetailModel != null) {
                    int gameStatus = dfeGameDetailModel.getGameStatus();
                    // Any status other than 2 ends the live state. The shared view model is told
                    // no live game is running, and a pause is sent using the last stream link from
                    // the radio view.
                    if (gameStatus != 2) {
                        mainViewModel.setIsLiveGameRunning(false);
                        if (mRadioView != null) {
                            mRadioView.setPlayPause(false);
                            mRadioView.setVisibility(View.GONE);
                            playPauseRadio(radioUrl, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The caller must have set a schedule model. Only a live game (status 2) fetches detail first,
     * network before database, and updateGameData runs after that callback whether or not detail
     * arrived. Other statuses render at once from the schedule model.
     */
    private void fetchGameDetails() {
        if (getDfeScheduleModel().getGameStatus() == 2) {
            DFEManager.getInst(mContext).getQueryManager().getGameDetails(null, gameId, RequestType.NetworkElseDatabase, new DFEGameDetailCallback() {
                @Override
                public void onCompletion(List<DFEGameDetailModel> gameDetailModels, ErrorModel errorModel) {
                    if (Utils.getInstance().nullCheckList(gameDetailModels) && errorModel == null) {
                        DFEGameDetailModel detailModel = gameDetailModels.get(0);
                        if (detailModel != null) {
                            setDfeGameDetailModel(detailModel);
                            // Observers follow the id from the fetched detail, which
                            // setDfeGameDetailModel has also just stored as gameId.
                            addObservers(detailModel.getGameid());
                        }
                    }

                    updateGameData();
                }
            });
        } else {
            updateGameData();
        }
    }

    /**
     * Looks up the schedule by the "gid" query parameter. An empty result or an error leads to no
     * further call, so the tabs are never built on that path.
     */
    private void fetchGameScheduleAndGameDetails() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("gid", gameId);

        DFEManager.getInst(requireContext()).getQueryManager().getGameSchedule(null, hashMap, null, RequestType.NetworkElseDatabase, new DFEScheduleCallback() {
            @Override
            public void onCompletion(List<DFEScheduleModel> scheduleModelList, ErrorModel errorModel) {
                if (Utils.getInstance().nullCheckList(scheduleModelList)) {
                    DFEScheduleModel detailModel = scheduleModelList.get(0);
                    if (detailModel != null) {
                        setDfeScheduleModel(detailModel);
                        // Schedule first, then details: fetchGameDetails reads the game status
                        // from the schedule model just stored.
                        fetchGameDetails();
                    }
                }


            }
        });
    }


    private void getCurrentGameOnScoreCard() {
        // The score card view is built only for its callbacks; this method adds it to no layout.
        ScoreCardView scoreCardView = new ScoreCardView(requireContext());
        scoreCardView.initComponent(this, ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getLeagueId(mContext), ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getSeasonId(mContext), false, new IScoreCardListener() {
            @Override
            public void onScoreCardError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {}

            @Override
            public void onScoreCardLiveUpdate(DFEGameDetailModel dfeGameDetailModel) {
                // A live update stores the detail, which also replaces gameId. It then reloads the
                // screen if the status changed and attaches observers for that game.
                if (dfeGameDetailModel != null) {
                    setDfeGameDetailModel(dfeGameDetailModel);
                    loadLiveGameTabs(dfeGameDetailModel);
                    addObservers(dfeGameDetailModel.getGameid());
                }
            }

            @Override
            public void onScoreCardClicked(DFEGameDetailModel dfeGameDetailModel, GameScheduleModel gameScheduleModel) {}

            @Override
            public void onScoreCardGameDetailModelSuccess(DFEGameDetailModel dfeGameDetailModel) {}

            @Override
            public void onScoreCardScheduleModelSuccess(GameScheduleModel gameScheduleModel) {
                // Once the score card resolves the current game's schedule, loading continues as
                // if the schedule had been passed in.
                if (gameScheduleModel != null) {
                    DFEScheduleModel dfeScheduleModel = gameScheduleModel.getDfeScheduleModel();
                    if (dfeScheduleModel != null) {
                        setDfeScheduleModel(dfeScheduleModel);
                        fetchGameDetails();
                    }
                }
            }
        }, true, true);
    }

    /**
     * An EventBus handler on the main thread that syncs the radio button with the shared playing
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(GameEvents gameEvents) {
        if (mRadioView != null) {
            mRadioView.setPlayPause(Constants.IS_RADIO_PLAYING);
        }
    }

    private void updateGameData() {
        updateScoreCard();
        initGameView();
    }

    private void updateScoreCard() {
        // Detail data is preferred over schedule data when both are present.
        if (getDfeGameDetailModel() != null) {
            updateScoreCard(getDfeGameDetailModel());
        } else if (getDfeScheduleModel() != null) {
            updateScoreCard(getDfeScheduleModel());
        }
    }

    private void updateScoreCard(DFEScheduleModel dfeScheduleModel) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStaticScorecardView();
            ((MainActivity) getActivity()).updateScoreCard(dfeScheduleModel);
        }
    }

    private void updateScoreCard(DFEGameDetailModel dfeGameDetailModel) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStaticScorecardView();
            ((MainActivity) getActivity()).updateScoreCard(dfeGameDetailModel);
        }
    }

    private void initGameView() {
        // Any exception while building the tab bar or its callbacks is logged and swallowed,
        // leaving the screen in whatever state it reached.
        try {
            initComponentView();
            initCallbackOfView();
        } catch (Exception e) {
            Timber.e(e, "initGameView: ");
        }
    }

    private void initComponentView() {
        // Without a schedule model, the preview key is used and mCurrentGameStatus keeps its
        // previous value.
        String tabBarKey = PREVIEW_GAME_MENUS;
        if (getDfeScheduleModel() != null) {
            mCurrentGameStatus = getDfeScheduleModel().getGameStatus();
            // For example, status 1 (upcoming) uses the preview menus, statuses 2 and 3 use the
            // past-game menus, and any other status passes an empty key.
            switch (mCurrentGameStatus) {
                case 1:
                    tabBarKey = PREVIEW_GAME_MENUS;
                    break;
                case 2:
                case 3:
                    tabBarKey = PAST_GAME_MENUS;
                    break;
                default:
                    tabBarKey = "";
                    break;
            }
        }

        mTabBarView.initComponent(this, tabBarKey);
        initTranscriptComponent();

        // Every tab bar analytics event is tagged with "Game" as its parent before it is tracked.
        mTabBarView.initAnalytics((event, properties) -> {
            properties.put(PropertyName.PARENT.toString(), "Game");
            analyticsManager.trackEvent(event.toString(), properties);
        });
    }

    private void initTranscriptComponent() {
        // Hidden until the fetched menu data and location checks decide to show it. Nothing in
        // this method hides it again once shown.
        mTranscriptView.setVisibility(View.GONE);
        mTranscriptView.initComponent(new ITranscriptButtonClickListener() {
            @Override
            public void onDataFetchedSuccessfully(ArrayList<GameUtilityMenuModel> gameTranscriptModelArrayList) {

                // Only the first model is read, and only the first entry of its game utility menu.
                if (gameTranscriptModelArrayList.size() > 0) {

                    // Both no-signal values come from the optional realtime pause mode and are
                    // later passed on by openCtaLink.
                    if (gameTranscriptModelArrayList.get(0).getRealtime_pause_mode() != null)
                        noSignalDuration = gameTranscriptModelArrayList.get(0).getRealtime_pause_mode().getNo_signal_duration();

                    if (gameTranscriptModelArrayList.get(0).getRealtime_pause_mode() != null)
                        noSignalMessage = gameTranscriptModelArrayList.get(0).getRealtime_pause_mode().getNo_signal_message();

                    Filters filters = gameTranscriptModelArrayList.get(0).getGame_utility_menu().get(0).getFilters();
                    transcriptButtonTitle = gameTranscriptModelArrayList.get(0).getGame_utility_menu().get(0).getTitle();

                    if (filters != null) {

                        // A substring check: any game filter text containing "Live", such as "Show
                        // on Live Home Games", turns on the live timing check.
                        if (filters.getGame().contains("Live")) {
                            isShowGameMenuForLiveGame = true;
                        } else {
                            isShowGameMenuForLiveGame = false;
                        }

                        // The two home-game filters need the schedule model and show the menu only
                        // when the home team of the schedule matches the app's team; every other
                        // filter text goes straight to the location check.
                        if (filters.getGame().equalsIgnoreCase("Show on Home Games") || filters.getGame().equalsIgnoreCase("Show on Live Home Games")) {

                            boolean isHomeGame = UtilsFun.isPacersAtHome(mContext, mDfeScheduleModel.getHomeSchedule().getTid());

                            if (isHomeGame) {
                                if (checkLocationOfLiveGame(filters.getLocation())) {
                                    mTranscriptView.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {

                            if (checkLocationOfLiveGame(filters.getLocation())) {
                                mTranscriptView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onGameMenuCardClick(String ctaLink, String openScreenOn) {
                openCtaLink(ctaLink, openScreenOn);
            }


            @Override
            public void onTrailingImageClick(String ctaLink, String openScreenOn) {
                openCtaLink(ctaLink, openScreenOn);
                onGameUtilityMenuClickAnalytics(transcriptButtonTitle);
            }

            @Override
            public void onLeadingImageClick(String ctaLink, String openScreenOn) {
                openCtaLink(ctaLink, openScreenOn);
            }
        });
    }

    /**
     * The result reflects only the synchronous path. For a live filter on a game not currently at
     * status 2, the detail lookup finishes later and sets the menu's visibility itself, while this
     * call returns the field's earlier value.
     */
    private Boolean checkLocationOfLiveGame(String location) {

        // Any location text not known to isShowLocationBasedMenu fails here, so the cached field
        // is returned unchanged.
        if (isShowLocationBasedMenu(location)) {
            if (isShowGameMenuForLiveGame) {
                if (mCurrentGameStatus == 2) {
                    isShowGameMenu = true;
                } else {
                    // The game detail is read database first, then network, to find when the game
                    // ends.
                    DFEManager.getInst().getQueryManager().getGameDetails(null, gameId, RequestType.DatabaseElseNetwork, new DFEGameDetailCallback() {
                        @Override
                        public void onCompletion(List<DFEGameDetailModel> gameDetailModels, ErrorModel errorModel) {
                            if (Utils.getInstance().nullCheckList(gameDetailModels)) {
                                if (!gameDetailModels.get(0).getGameDuration().isEmpty()) {
                                    // Duration is "hours:minutes"; show the menu until the game's end time has passed
                                    String time = gameDetailModels.get(0).getGameDuration();
                                    String[] split = time.split(":");
                                    // For example, a duration of "2:15" gives 135 minutes, which
                                    // adds 8,100,000 ms to the start time.
                                    int minutes = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);

                                    Long currentTime = Calendar.getInstance().getTimeInMillis();
                                    long cTime = Long.parseLong(gameDetailModels.get(0).getGameTime());
                                    // The start time is parsed as epoch milliseconds and compared
                                    // with the device clock, so the menu stays visible through the
                                    // last millisecond of the computed end.
                                    isShowGameMenu = (cTime + minutes * 60L * 1000L) >= (currentTime);
                                    mTranscriptView.setVisibility(isShowGameMenu ? View.VISIBLE : View.GONE);
                                }
                            }
                        }
                    });
                }
            } else {
                isShowGameMenu = true;
            }
        }
        return isShowGameMenu;
    }

    private Boolean isShowLocationBasedMenu(String location) {
        // Each location label maps to one stored boolean written elsewhere by the location flow; a
        // label not listed here, or a false flag, returns false.
        switch (location) {
            case "Within Region":
                if (ToolkitSharedPreference.getBooleanPref(mContext, "IS_USER_WITHIN_REGION")) {
                    return true;
                }
                break;
            case "Outside Arena":
                if (ToolkitSharedPreference.getBooleanPref(mContext, "IS_USER_OUTSIDE_ARENA")) {
                    return true;
                }
                break;
            case "Within Arena":
                if (ToolkitSharedPreference.getBooleanPref(mContext, "IS_USER_IN_ARENA")) {
                    return true;
                }
                break;
        }
        return false;
    }

    private void openCtaLink(String ctaLink, String openScreenOn) {
        // The comparison ignores case. Any other value routes the link inside the app with a
        // bundle of game context.
        if (openScreenOn.equalsIgnoreCase("external browser")) {
            RouterManager.openInExternalBrowser(mContext, ctaLink);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("FROM_SCREEN", "Game Detail");
            bundle.putInt(Constants.NO_SIGNAL_DURATION, noSignalDuration);
            bundle.putString(Constants.NO_SIGNAL_MESSAGE, noSignalMessage);
            bundle.putString(Constants.GAME_ID, gameId);
            // "NA" stands in for the game code when no schedule model has been loaded.
            bundle.putString(Constants.GAME_CODE, mDfeScheduleModel != null ? mDfeScheduleModel.getGamecode() : "NA");
            RouterManager.openScreen(mContext, ctaLink, bundle, 0);
        }
    }

    /**
     * Exceptions from analytics are printed and swallowed so a menu tap still opens its link.
     */
    private void onGameUtilityMenuClickAnalytics(String title) {
        try {
            HashMap<String, Object> hashProperties = new HashMap<>();
            hashProperties.put(PropertyName.TITLE.toString(), title);
            hashProperties.put(PropertyName.GAME_CODE.toString(), mDfeScheduleModel != null ? mDfeScheduleModel.getGamecode() : "NA");
            hashProperties.put(PropertyName.GAME_ID.toString(), gameId);
            analyticsManager.trackEvent(EventName.GAME_MENU.toString(), hashProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCallbackOfView() {
        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mTabBarView.setVisibility(View.GONE);
                mErrorView.hideShimmerLoader();
                showErrorView(error, mErrorView);
            }

            @Override
            public void onComponentLoadSuccess(Object data) {
                // Success data is expected to be a List of MenuItem. A null value, an empty list,
                // no visible items or any exception while casting or building hides the tab bar.
                if (data != null) {
                    try {
                        updateScoreCard();
                        List<MenuItem> listItems = (List<MenuItem>) data;
                        // Both lists are cleared so a second load does not append tabs.
                        // mTabBarMenuList must stay index-aligned with the fragment list, because
                        // getPositionByDeepLink returns indexes into it.
                        mTabBarFragmentModelList.clear();

                        mTabBarMenuList.clear();
                        if (!listItems.isEmpty()) {
                            addFragmentsForMenu(listItems);

                            if (mTabBarFragmentModelList.size() > 0) {
                                mTabBarView.setFragmentList(mTabBarFragmentModelList);
                                mErrorView.setVisibility(View.GONE);
                                // The error view is hidden only when at least one tab fragment was
                                // built.
                                selectTabByDeepLink();
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    } catch (Exception error) {
                        Timber.e(error);
                        showError();
                    }
                } else {
                    showError();
                }

                // The shimmer stops on every success path, whether or not tabs were built.
                mErrorView.hideShimmerLoader();
            }
        });
        mTabBarView.setTabBarInteractor((data, position) -> {
            Log.e(TAG, "initCallbackOfView: ");
        });

    }

    private void showError() {
        mTabBarView.setVisibility(View.GONE);
    }

    public void addFragmentsForMenu(List<MenuItem> listItems) {
        // The caller clears mTabBarMenuList; this method appends to it in step with the fragment
        // list.
        mTabBarFragmentModelList.clear();
        if (listItems != null) {
            Iterator<MenuItem> i = listItems.iterator();
            for (; i.hasNext(); ) {
                MenuItem menuItem = i.next();
                // An item needs a non-empty display value and must pass the visibility check.
                // Skipped items get no tab, which keeps the two lists aligned.
                if (menuItem != null && !TextUtils.isEmpty(menuItem.getDisplay()) && UtilsFun.checkMenuVisibility(menuItem)) {
                    mTabBarMenuList.add(menuItem);

                    String deepLink = menuItem.getInternal_link_url();
                    Log.e(TAG, "addFragmentsForMenu: " + deepLink);
                    // The fragment comes from the router for the item's internal link, and its
                    // existing arguments are extended rather than replaced.
                    Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, deepLink);

                    {
                        Bundle bundle = fragment.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }

                        if (UtilsFun.hasQueryParams(deepLink)) {
                            bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                        }

                        // The screen's full deep link is passed on only to the tab whose link
                        // appears inside it, so a deep link can open a nested screen in that tab.
                        if (!TextUtils.isEmpty(mDeepLink) && mDeepLink.contains(deepLink)) {
                            bundle.putString("DEEP_LINK_URL", mDeepLink);
                        }

                        bundle.putString("FROM_SCREEN", ParentScreenName.TEAM.toString());
                        fragment.setArguments(bundle);

                        // DisplayStatus.valueOf throws for a display value that is not one of its
                        // constants; initCallbackOfView's catch then hides the tab bar.
                        mTabBarFragmentModelList.add(new TabBarFragmentModel(fragment, menuItem.getName(), DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()), menuItem.getKey(),menuItem));
                    }
                }
            }
        }
    }

    private void selectTabByDeepLink() {
        if (!TextUtils.isEmpty(mDeepLink)) {
            int positionByDeepLink = getPositionByDeepLink(mDeepLink);
            Log.e(TAG, "selectTabByDeepLink:positionByDeepLink =====================>" + positionByDeepLink);
            if (positionByDeepLink != -1) {
                // The tab switch is posted 700 ms later on the tab bar view, after the fragment
                // list has been handed to it.
                mTabBarView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mTabBarView.manageTabBarOrder(null, positionByDeepLink);
                    }
                }, 700);
            }
        }
    }

    /**
     * Returns the first tab whose link path equals the deep link path, ignoring case, or appears
     * inside it; -1 means no tab matched.
     */
    private int getPositionByDeepLink(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            Uri deepLinkUri = Uri.parse(deepLink);
            for (int i = 0; i < mTabBarMenuList.size(); i++) {
                String menuDeepLink = mTabBarMenuList.get(i).getInternal_link_url();
                if (!TextUtils.isEmpty(menuDeepLink)) {
                    Uri menuDeepLinkUri = Uri.parse(menuDeepLink);
                    if (deepLinkUri.getPath().equalsIgnoreCase(menuDeepLinkUri.getPath()) || deepLinkUri.getPath().contains(menuDeepLinkUri.getPath())) {
                        // Menu links with an empty path or a bare "/" are skipped, because a "/"
                        // path is contained in every deep link path and would always match first.
                        if (!TextUtils.isEmpty(menuDeepLinkUri.getPath()) && !menuDeepLinkUri.getPath().equals("/")) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }


    private void loadLiveGameTabs(DFEGameDetailModel dfeGameDetailModel) {
        // Reacts only to a real status change for the game shown, for example a stored status 1
        // and an update carrying 2. Updates for other games or with the same status are ignored.
        if (dfeGameDetailModel != null && dfeGameDetailModel.getGameStatus() != mCurrentGameStatus && dfeGameDetailModel.getGameid().equalsIgnoreCase(getGameId())) {
            mCurrentGameStatus = dfeGameDetailModel.getGameStatus();
            loadGameMainFragment();
            // After restarting the game screen, the shared view model is asked to stop the radio
            // service.
            stopRadioService();
        }
    }

    private void stopRadioService() {
        if (mainViewModel != null) {
            mainViewModel.setStopRadioService(true);
        }
    }

    private void loadGameMainFragment() {
        try {
            Bundle bundle = new Bundle();
            // Restarts MainActivity on the game screen deep link with the ticket fragment flag
            // off, so the screen is rebuilt for the new status.
            bundle.putBoolean("LOAD_TICKET_FRAGMENT", false);
            Intent intent = new Intent(PacersApplication.App().getApplicationContext(), MainActivity.class);
            intent.putExtras(bundle);
            intent.setData(Uri.parse("pacers://screen/game"));
            startActivity(intent);
        } catch (Exception e) {
            Timber.e(e, "Loading Game Fragment again after status change: ");
        }
    }

    private void checkForRadioView() {
        Log.e("checkForRadioView: ", "first");
        // Needs location permission. Without it nothing happens and the radio view keeps its
        // current state.
        if (PermissionManager.getInstance().hasPermission(getActivity(), PermissionManager.locationPermission)) {
            Log.e("checkForRadioView: ", "if");
            DFEManager.getInst().getQueryManager().getConfig(null, RequestType.DatabaseElseNetwork, new DFEConfigCallback() {
                @Override
                public void onCompletion(List<DFEConfigModel> dfeConfigModelList, ErrorModel errorModel) {
                    if (Utils.getInstance().nullCheckList(dfeConfigModelList)) {
                        // Config is passed to the location helper before the token and the current
                        // location are requested; the result arrives in onReceivedUserLocation.
                        UserLocationUtils userLocationUtils = new UserLocationUtils(getActivity());
                        userLocationUtils.onLocationPermissionRequest(dfeConfigModelList);
                        userLocationUtils.onGenerateLocationToken();
                        userLocationUtils.requestCurrentLocation();
                        userLocationUtils.setUserLocationListener(new IUserLocationListener() {
                            @Override
                            public void onReceivedUserLocation() {
                                if (getActivity() != null) {
                                    // The region flag read here is the same one
                                    // isShowLocationBasedMenu reads for "Within Region". Outside
                                    // the region the shared view model is told to stop the radio
                                    // service.
                                    if (ToolkitSharedPreference.getBooleanPref(getActivity(), "IS_USER_WITHIN_REGION")) {
                                        Log.e("checkForRadioView: ", "onReceivedUserLocation-if");
                                        initRadioViewComponent();
                                    } else {
                                        Log.e("checkForRadioView: ", "onReceivedUserLocation-else");
                                        mainViewModel.setStopRadioService(true);
                                    }
                                }
                            }

                            @Override
                            public void onPermissionGranted() {
                                Log.e("checkForRadioView: ", "onPermissionGranted");

                            }

                            @Override
                            public void onPermissionDenied() {
                                Log.e("checkForRadioView: ", "onPermissionDenied");
                            }
                        });
                    }
                }
            });
        }
    }

    private void initRadioViewComponent() {
        // The radio view starts from the shared playing flag, so it shows the same play state as
        // elsewhere in the app.
        mRadioView.initComponent(mContext, Constants.IS_RADIO_PLAYING, StreamEnum.BOTH, new IRadioListener() {
            @Override
            public void onMediaViewClicked(String mediaLink) {
                onMediaClickAnalytics();

                Uri liveGameUrl = Uri.parse(mediaLink);
                RouterManager.parseLink(mContext, liveGameUrl, null, 0);

            }
            @Override
            public void onRadioPlayPauseBtnClicked(String strLink, boolean isPlay) {
                // The tapped link is kept so that a later status change can send a pause for it.
                radioUrl = strLink;
                onRadioClickAnalytics();
                playPauseRadio(strLink, isPlay);
            }

            @Override
            public void onReceivedRadioLink(String radioUrlLink) {
                getStreamingUrl(radioUrlLink);
            }
        });
    }


    private void playPauseRadio(String radioUrlLink, boolean isPlay) {
        // With a cached stream URL, the audio service is started with the play or pause flag.
        // Without one, this call only resolves and caches the URL and starts no service.
        if (!TextUtils.isEmpty(Constants.LIVE_GAME_STREAM_URL) && getActivity() != null) {
            Intent intent = new Intent(getActivity(), AudioPlayerService.class);
            intent.putExtra("title", "");
            intent.putExtra("stream_url", Constants.LIVE_GAME_STREAM_URL);
            intent.putExtra("is_play", isPlay);
            getActivity().startService(intent);
        } else {
            getStreamingUrl(radioUrlLink);
        }
    }

    private void getStreamingUrl(String radioUrlLink) {
        GetStreamingUrl getStreamingUrl = new GetStreamingUrl(mContext);
        // The resolved URL is written to the shared static field that playPauseRadio checks, so
        // later play and pause taps can use it.
        getStreamingUrl.setStreamingUrlListener(streamUrl -> Constants.LIVE_GAME_STREAM_URL = streamUrl);
        getStreamingUrl.getURLList(radioUrlLink);
    }

    private void onRadioClickAnalytics() {
        try {
            HashMap<String, Object> hashProperties = new HashMap<>();
            hashProperties.put(PropertyName.ACTION.toString(), "Radio");
            analyticsManager.trackEvent(EventName.GAME_MEDIA.toString(), hashProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMediaClickAnalytics() {
        try {
            HashMap<String, Object> hashProperties = new HashMap<>();
            hashProperties.put(PropertyName.ACTION.toString(), "Stream Live");
            analyticsManager.trackEvent(EventName.GAME_MEDIA.toString(), hashProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSetupTrendingStories() {
        initTrendingStoriesComponent();
        onStoriesClickListener();
        onTrendingStoriesTitleConfigure();
    }

    private void initTrendingStoriesComponent() {
        // Stories load for the game type and are tied to the view lifecycle; an empty result or a
        // load error hides the strip.
        mHsvGame.initHorizontalStoriesComponent(this, StoriesType.GAME, getViewLifecycleOwner());
        mHsvGame.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object value) {
                try {
                    if (value != null && value instanceof List) {
                        ArrayList<TrendingStoryModel> trendingStoryModels = (ArrayList<TrendingStoryModel>) value;
                        // nullCheckList is false for an empty or null list, so a successful load
                        // with no stories also hides the strip.
                        if (!Utils.getInstance().nullCheckList(trendingStoryModels)) {
                            mHsvGame.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e.getLocalizedMessage());
                }
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mHsvGame.setVisibility(View.GONE);
            }
        });
    }

    private void onTrendingStoriesTitleConfigure() {
        mHsvGame.enableTitle(Constants.TRENDING_STORIES);
    }

    private void onStoriesClickListener() {
        mHsvGame.setStoriesItemClickListener((view, currentPosition, storiesList) -> {
            // Shared static state tells the story player where it was opened from, the story to
            // start at and the player mode, before the story activity opens.
            PacersApplication.StoriesFrom = "Game";
            onGameStoryAnalyticsAction(currentPosition, storiesList);
            MainActivity.currentPosition = currentPosition;
            Bundle data = new Bundle();
            data.putBoolean("KEY_PLAYER_MODE", true);
            data.putString("KEY_COMING_FROM", "list");
            // The story list is passed as JSON text built by convertRealmToString.
            data.putString("extra_trending_stories", convertRealmToString(storiesList));
            MainActivity.trending_story_player_mode = 2;
            ((MainActivity) requireActivity()).openStoryActivity(data);
        });
    }


    private String convertRealmToString(ArrayList<TrendingStoryModel> media) {
        // The TypeToken keeps the generic element type so Gson serialises the list as
        // TrendingStoryModel items.
        Type userType = new TypeToken<List<TrendingStoryModel>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.toJson(media, userType);
    }

    private void onGameStoryAnalyticsAction(int position, ArrayList<TrendingStoryModel> trendingStoryModelArrayList) {
        // The emptiness check guards the index lookup, and a story with a null title sends no
        // event.
        if (trendingStoryModelArrayList.size() > 0 && trendingStoryModelArrayList.get(position) != null) {
            String gameStoryClick = trendingStoryModelArrayList.get(position).getTitle();
            if (gameStoryClick != null) {
                onGameStoryClickAnalytics(gameStoryClick);
            }
        }
    }

    private void onGameStoryClickAnalytics(String title) {
        try {
            HashMap<String, Object> hashProperties = new HashMap<>();
            hashProperties.put(PropertyName.TITLE.toString(), title);
            analyticsManager.trackEvent(EventName.GAME_STORIES_CLICK.toString(), hashProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // When attached to MainActivity, the activity's header, bottom navigation and score card
        // are shown each time this screen resumes.
        MainActivity.isStoriesBackPressed = false;
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addLayoutParams();
            ((MainActivity) getActivity()).setHeaderViewVisibility(true, false);
            ((MainActivity) getActivity()).setBottomNavigationVisibility(true, false);
            ((MainActivity) getActivity()).setScoreCardVisibility(true);
        }

        // Restores the list to the story position stored in the static field by the story click
        // handler.
        if (recyclerView != null)
            recyclerView.scrollToPosition(MainActivity.currentPosition);

        // Each resume sends a screen-open event and checks again whether any game needs a realtime
        // subscription.
        triggerEvent();
        checkForLiveGameSubscription();
        super.onResume();

        // The radio button is synced with the shared playing flag in case playback changed while
        // the screen was in the background.
        if (mRadioView != null) {
            mRadioView.setPlayPause(Constants.IS_RADIO_PLAYING);
        }

    }

    private void triggerEvent() {
        HashMap<String, Object> hashProperties = new HashMap<>();
        hashProperties.put(PropertyName.NAME.toString(), ScreenName.GAME.toString());
        // An empty origin is reported as "NA", and a missing deep link is reported as the default
        // game screen link.
        if (mFrom.isEmpty()) {
            hashProperties.put(PropertyName.PARENT.toString(), "NA");
        } else {
            hashProperties.put(PropertyName.PARENT.toString(), mFrom);

        }
        hashProperties.put(PropertyName.LINK.toString(), TextUtils.isEmpty(mDeepLink) ? "pacers://screen/game" : mDeepLink);
        hashProperties.put(PropertyName.TYPE.toString(), "Native");
        // The title is the game code from the schedule model if loaded, otherwise from the detail
        // model; with neither, no title is sent.
        if (getDfeScheduleModel() != null) {
            hashProperties.put(PropertyName.TITLE.toString(), getDfeScheduleModel().getGamecode());
        } else if (getDfeGameDetailModel() != null) {
            hashProperties.put(PropertyName.TITLE.toString(), getDfeGameDetailModel().getGamecode());
        }
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), hashProperties);
    }


    /**
     * Returns null whenever the fragment is detached or hosted by another activity, which is why
     * callers check before use.
     */
    private MainActivity getMainActivity() {
        if (isMainActivity()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    private boolean isMainActivity() {
        if (getActivity() != null) {
            return getActivity() instanceof MainActivity;
        }
        return false;
    }


    private void checkForLiveGameSubscription() {
        // Looks at the score card's schedule models for the stored team and subscribes once if any
        // game is upcoming (status 1) or live (status 2).
        DFEManager.getInst().getQueryManager().getScorecard(ToolkitSharedPreference.getPacersId(mContext), new DFECurrentTeamScheduleCallback() {
            @Override
            public void onCompletion(ArrayList<DFEScheduleModel> dfeScheduleModels, int currentTime, Error errorModel) {

                if (Utils.getInstance().nullCheckList(dfeScheduleModels)) {

                    for (DFEScheduleModel dfeModel : dfeScheduleModels) {
                        if (dfeModel.getGameStatus() == 2 || dfeModel.getGameStatus() == 1) {
                            subscribePubnubForGame();
                            break;
                        }
                    }
                }
            }
        });
    }

    public void subscribePubnubForGame() {
        // Topics are fetched network first; a non-empty result starts the realtime client with
        // those topics as channels.
        DFEManager.getInst().getQueryManager().getTopics(null, null, -1, -1, RequestType.NetworkElseDatabase, new DFEResultCallback() {
            @Override
            public void onComplete(List<?> topicsModelObject, ErrorModel errorModel) {
                if (Utils.getInstance().nullCheckList(topicsModelObject)) {
                    initializePubnub((List<DFETopic>) topicsModelObject);
                }
            }
        });
    }

    private void initializePubnub(List<DFETopic> models) {
        // The realtime manager is initialised before its subscribe key and channels are set.
        DFEManager.getInst().getRealtimeManager().initialize(mContext);
        DFEManager.getInst().getRealtimeManager().setKeyAndChannels(com.vellator.dfe.pacerstoolkit.utils.Constants.PUBNUB_SUB_KEY, models);
    }

    /**
     * Each realtime callback keeps only non-empty lists whose first element belongs to the game on
     * screen, and pushes them into the matching subject for debouncing.
     */
    @Override
    public void onReceiveGameDetails(String key, String envKey, List<DFEGameDetailModel> list) {
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getGameid().equals(gameId)) {
            mDfeGameDetailModelObservable.onNext(list);
        }
    }

    @Override
    public void onReceivePlayByPlay(String key, String envKey, List<DFEPlayByPlayModel> list) {
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getGameid().equals(gameId)) {
            mDfePlayByPlayModelObservable.onNext(list);
        }
    }

    @Override
    public void onReceiveGameLeaders(String key, String envKey, List<DFEGameLeaderModel> list) {
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getGameid().equals(gameId)) {
            mDfeGameLeaderModelObservable.onNext(list);
        }
    }

    @Override
    public void onReceiveGamePlayerLog(String key, String envKey, List<DFEGamePlayerLogModel> list) {
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getGameid().equals(gameId)) {
            mDfeGamePlayerLogModelObservable.onNext(list);
        }
    }
}
