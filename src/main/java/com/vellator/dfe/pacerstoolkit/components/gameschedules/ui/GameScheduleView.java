/*
 * A custom view that shows a team's schedule. The constructors inflate the layout and show the
 * shimmer placeholder. initComponent stores the interactor, gets the view model through the
 * factory, observes its LiveData with the lifecycle owner and then starts the load. Each result
 * goes either to showSchedule, which builds the adapter, or to onError. Both tell the optional
 * component listener. showCalendarDialog depends on the adapter that showSchedule creates, so it
 * does nothing until a schedule has been shown.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedules.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.interactor.IGameScheduleInteractor;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.GameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.ui.adapter.GameScheduleAdapter;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.viewmodel.GameScheduleViewModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.viewmodel.GameScheduleViewModelFactory;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

/**
 * The team's season schedule, grouped by month. Upcoming games offer a reminder and, with a ticket
 * link, a ticket button; both go to the interactor, as do taps on games. The calendar dialog jumps
 * to a month. The error view is the loader until the schedule arrives, and shows the error if it
 * fails.
 */
public class GameScheduleView extends BaseComponent {

    private RecyclerView mGameScheduleRv;
    private ErrorView mErrorView;
    private GameScheduleAdapter mGameScheduleAdapter;
    /**
     * This is null until initComponent runs. The adapter receives it both as the tap handler and
     * as the future-game listener, and the calendar dialog reports its dismissal to it.
     */
    private IGameScheduleInteractor iGameScheduleInteractor;

    public GameScheduleView(Context context) {
        this(context, null);
    }

    public GameScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_game_schedule_view, this, true);
        mGameScheduleRv = findViewById(R.id.rv_game_schedule);
        mErrorView = findViewById(R.id.error_view_game_schedule);
        mGameScheduleRv.setLayoutManager(new LinearLayoutManager(context));
        // The shimmer acts as the loading state from construction until showSchedule hides the
        // error view.
        mErrorView.addShimmerLayout(R.layout.layout_game_schedule_with_tickets_shimmer);
        mErrorView.setVisibility(VISIBLE);
    }

    /**
     * Loads the team's games of the season (year, league and season) with the given request type.
     */
    public void initComponent(Context context, String teamId, String leagueId, int year, String seasonId,
                              IGameScheduleInteractor gameScheduleInteractor, RequestType requestType) {
        this.iGameScheduleInteractor = gameScheduleInteractor;
        // ViewModelProvider returns the GameScheduleViewModel already stored for this owner if one
        // exists. In that case the factory and the new repository are not used.
        GameScheduleViewModel viewModel = new ViewModelProvider(mViewModelStoreOwner,
                new GameScheduleViewModelFactory(new GameScheduleRepository(context))).get(GameScheduleViewModel.class);
        viewModel.getGameScheduleListLiveData().observe(mLifeCycleOwner, result -> {
            // The Result carries either the model list or an Error, so the Error case is checked
            // first.
            if (result.getValue() instanceof Error) {
                onError((Error) result.getValue());
            } else if (!Utils.getInstance().nullCheckList(result.getValue())) {
                onError(new Error(ErrorType.NO_DATA));
            } else {
                showSchedule(result.getValue());
            }
        });
        // The load starts only after the observer is registered. The observer also receives the
        // latest posted value when it becomes active.
        viewModel.loadGameSchedules(teamId, leagueId, year, seasonId, requestType);
    }

    private void showSchedule(List<GameScheduleModel> gameScheduleModelList) {
        // Hides the placeholder or any earlier error before the list is shown.
        mErrorView.setVisibility(GONE);
        mGameScheduleRv.setVisibility(VISIBLE);
        // The arguments mean: not a preview, so arena and broadcasts are shown; grouped by month,
        // so month headers exist for the calendar. The interactor is passed twice, first as the
        // tap handler and then as the future-game listener. If it is null, the rows ignore taps
        // and the reminder and ticket buttons stay hidden.
        mGameScheduleAdapter = new GameScheduleAdapter(mContext, gameScheduleModelList, iGameScheduleInteractor,
                false, true, iGameScheduleInteractor);
        mGameScheduleRv.setAdapter(mGameScheduleAdapter);
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadSuccess(gameScheduleModelList);
        }
    }

    private void onError(Error error) {
        // Only the list is hidden here; handleError in the base class takes care of the error
        // view.
        mGameScheduleRv.setVisibility(GONE);
        handleError(error);
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadError(error);
        }
    }

    /**
     * Lists the months with games; choosing one scrolls its header to the top. Closing the dialog
     * tells the interactor. Nothing opens before the schedule has loaded.
     */
    public void showCalendarDialog() {
        // The adapter is created only in showSchedule, so it stays null while loading and after a
        // failed load.
        if (mGameScheduleAdapter == null) {
            return;
        }
        // The analytics event fires only when the dialog actually opens.
        triggerEvent(EventName.SCHEDULE_CALENDAR_VIEW);
        List<String> months = mGameScheduleAdapter.getMonthTitles();
        // Item index i is also index i in getMonthTitles, so getMonthPosition(i) gives that
        // month's header row. An offset of 0 places the header at the top of the list. The cast
        // works because the constructor set a LinearLayoutManager.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setItems(months.toArray(new String[0]), (dialogInterface, index) -> ((LinearLayoutManager) mGameScheduleRv
                        .getLayoutManager()).scrollToPositionWithOffset(mGameScheduleAdapter.getMonthPosition(index), 0))
                .create();
        // An AlertDialog list closes when an item is chosen, so this listener fires after a month
        // is picked as well as when the dialog is cancelled.
        dialog.setOnDismissListener(dialogInterface -> {
            if (iGameScheduleInteractor != null) {
                iGameScheduleInteractor.onGameScheduleCalendarDismissed();
            }
        });
        dialog.show();
    }
}
