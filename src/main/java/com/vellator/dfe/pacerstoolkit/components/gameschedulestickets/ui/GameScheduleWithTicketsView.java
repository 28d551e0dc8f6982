/*
 * Hosts a scrolling list of upcoming games with ticket links, showing a shimmer placeholder until
 * the view model delivers data. Construction inflates the layout and shows the loader, and the
 * host must then call initComponent. That call builds the adapter, obtains the view model through
 * a ViewModelProvider, asks it to load schedules for the team, league, year, season and ground
 * type, and observes its LiveData. Each emission hides the loader. A usable list goes to the
 * adapter and the listener, while an empty result or an error is reported to the listener instead,
 * with handleError also run for errors.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.ui;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.listener.IGameScheduleWithTicketsListener;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.repo.GameScheduleWithTicketsRepository;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.ui.adapter.GameScheduleWithTicketsAdapter;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.utils.GroundType;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.viewmodel.GameScheduleWithTicketsViewModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.viewmodel.GameScheduleWithTicketsViewModelFactory;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/***
 * GameScheduleWithTicketsView class
 * */

public class GameScheduleWithTicketsView extends BaseComponent {

    /**
     * Because inflate is called with attachToRoot true, this holds the component itself rather
     * than the layout's top view.
     */
    private View mView;
    /**
     * Holds the shimmer placeholder while loading; showLoader and hideLoader swap its visibility
     * with the recycler's.
     */
    private ErrorView mErrorView;

    private GroundType mGroundType;
    private RecyclerView mGameScheduleWithTicketsRv;
    /**
     * Starts as the list handed to the adapter; on success it is replaced by the view model's
     * list, which refreshList also gives the adapter, so both point at the same list.
     */
    private List<GameScheduleModel> mGameScheduleModelList;
    private GameScheduleWithTicketsAdapter mGameScheduleWithTicketsAdapter;
    private GameScheduleWithTicketsViewModel mGameScheduleWithTicketsViewModel;
    /**
     * May be null; every callback through it is guarded by a null check.
     */
    private IGameScheduleWithTicketsListener iGameScheduleWithTicketsListener;

    /***
     * constructor for GameScheduleWithTicketsView
     * @param mContext context
     */
    public GameScheduleWithTicketsView(Context mContext) {
        this(mContext, null);
    }

    /***
     * constructor for GameScheduleWithTicketsView
     * @param mContext context
     * @param attrs attrs
     */
    public GameScheduleWithTicketsView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    /***
     * constructor for GameScheduleWithTicketsView
     * @param mContext context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public GameScheduleWithTicketsView(Context mContext, AttributeSet attrs, int defStyle) {
        // Both shorter constructors delegate here with null attrs and zero style, so initViews
        // runs once however the view is created, including from XML.
        super(mContext, attrs, defStyle);
        initViews();
    }

    /***
     * This method initializes all component views
     * */
    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_game_schedule_with_tickets, GameScheduleWithTicketsView.this, true);
        mGameScheduleWithTicketsRv = mView.findViewById(R.id.rv_game_schedule_with_tickets);
        mErrorView = mView.findViewById(R.id.error_view_game_schedule_with_tickets);
        mGameScheduleModelList = new ArrayList<>();
        // The loader is shown right after inflation, so the list stays GONE until the first
        // LiveData emission calls hideLoader.
        showLoader();
        mErrorView.addShimmerLayout(R.layout.layout_game_schedule_with_tickets_shimmer);
    }

    /***
     * Initializes all component views
     * @param mLifeCycleOwner ViewModelStoreOwner
     * @param teamId a team id value
     * @param leagueId a league id value
     * @param year a year value
     * @param seasonId a season id value
     * @param groundType home or away
     * @param iGameScheduleWithTicketsListener IGameScheduleWithTicketsListener
     */
    public void initComponent(ViewModelStoreOwner mLifeCycleOwner,
                              String teamId,
                              String leagueId,
                              int year,
                              String seasonId,
                              GroundType groundType,
                              IGameScheduleWithTicketsListener iGameScheduleWithTicketsListener) {
        mGroundType = groundType;
        this.iGameScheduleWithTicketsListener = iGameScheduleWithTicketsListener;

        // Order matters: the adapter must exist before an observed result can refresh it, and the
        // view model must exist before fetchData and observeData use it.
        setUp();
        initViewModel(mLifeCycleOwner);
        fetchData(teamId, leagueId, year, seasonId, groundType);
        // Observing after the fetch still receives the result, since LiveData delivers its latest
        // value to a newly active observer.
        observeData();
    }

    /***
     * Set up initial data of component
     * */
    private void setUp() {
        // The adapter is built around the emptied list, so the recycler starts with no rows.
        mGameScheduleModelList.clear();
        mGameScheduleWithTicketsAdapter = new GameScheduleWithTicketsAdapter(mContext, mGameScheduleModelList, iGameScheduleWithTicketsListener);
        mGameScheduleWithTicketsRv.setLayoutManager(new LinearLayoutManager(mContext));
        mGameScheduleWithTicketsRv.setAdapter(mGameScheduleWithTicketsAdapter);
    }

    /***
     * initialize GameScheduleWithTicketsViewModel
     * @param mLifeCycleOwner ViewModelStoreOwner
     * */
    private void initViewModel(ViewModelStoreOwner mLifeCycleOwner) {
        GameScheduleWithTicketsViewModelFactory factory = new GameScheduleWithTicketsViewModelFactory((Application) mContext.getApplicationContext(), new GameScheduleWithTicketsRepository(mContext));
        // ViewModelProvider keeps one instance per owner and class, so a second call with the same
        // owner returns the existing view model and the factory and its new repository go unused.
        mGameScheduleWithTicketsViewModel = new ViewModelProvider(mLifeCycleOwner, factory).get(GameScheduleWithTicketsViewModel.class);
    }

    /***
     * Fetches data
     * */
    private void fetchData(String teamId,
                           String leagueId,
                           int year,
                           String seasonId,
                           GroundType groundType) {
        mGameScheduleWithTicketsViewModel.getGameScheduleList(teamId, leagueId, year, seasonId, groundType);
    }

    /***
     * Observe live data from viewmodel
     * */
    private void observeData() {
        mGameScheduleWithTicketsViewModel.getGameScheduleWithTeamListLiveData().observe(mLifeCycleOwner, gameScheduleWithTeamListLiveData -> {
            // hideLoader runs before the status switch, so the shimmer is hidden for any emitted
            // status, including ones the default case ignores.
            hideLoader();
            switch (gameScheduleWithTeamListLiveData.getStatus()) {
                case SUCCESS:
                    mGameScheduleModelList = gameScheduleWithTeamListLiveData.getData();
                    // When nullCheckList rejects the data, the adapter is not refreshed and the
                    // listener gets a NO_DATA error instead; handleError is not called on this
                    // path.
                    if (Utils.getInstance().nullCheckList(mGameScheduleModelList)) {
                        mGameScheduleWithTicketsAdapter.refreshList(mGameScheduleModelList);

                        if (iGameScheduleWithTicketsListener != null) {
                            iGameScheduleWithTicketsListener.onGameScheduleSuccess(mGameScheduleModelList);
                        }
                    } else {
                        if (iGameScheduleWithTicketsListener != null) {
                            iGameScheduleWithTicketsListener.onGameScheduleError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                        }
                    }
                    break;
                case ERROR:
                    // Errors go to handleError first and then to the listener with the same Error
                    // object.
                    handleError(gameScheduleWithTeamListLiveData.getError());
                    if (iGameScheduleWithTicketsListener != null) {
                        iGameScheduleWithTicketsListener.onGameScheduleError(gameScheduleWithTeamListLiveData.getError());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /***
     * Display shimmer effect
     * */
    private void showLoader() {
        // Each of these two methods shows one of the error view and the list and hides the other
        // with GONE, so the shimmer and the rows never share space.
        mErrorView.setVisibility(View.VISIBLE);
        mGameScheduleWithTicketsRv.setVisibility(View.GONE);
    }

    /***
     * Hide shimmer effect
     * */
    private void hideLoader() {
        mGameScheduleWithTicketsRv.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }
}
