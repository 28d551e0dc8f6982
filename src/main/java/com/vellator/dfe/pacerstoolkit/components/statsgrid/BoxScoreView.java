/*
 * Shows a box score as a list of player names beside a horizontally laid-out stats grid. Callers
 * must first call one of the public initProviders methods, which stores the lifecycle owner and
 * gets the view model; until then both load methods return without doing anything. Each load asks
 * the view model for data and attaches one shared observer to the matching LiveData. That
 * observer, like updateLiveGameData, builds or refreshes the two adapters from a
 * BoxScoreDataModel2, while an Error result hides the component and reports to the listener.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.BoxScoreNameAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore.BoxScoreDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore.PacersBoxScoreData;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.BoxScoreDataModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.BoxScoreDataModel2;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team.TeamStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel.PacersBoxScoreViewModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel.ViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

public class BoxScoreView extends BaseComponent {

    //Adapter
    private BoxScoreNameAdapter playerNamesAdapter;
    private PlayerStatsAdapter playerStatsAdapter;
    //UIElements
    private RecyclerView recyclerViewNames, recyclerViewStats;
    private TextView title;
    //ViewModel
    private PacersBoxScoreViewModel pacersBoxScoreViewModel;
    List<BoxScoreDataModel> scoreData = new ArrayList<>();
    /**
     * Created once per instance so the same observer can be removed and re-added; removeObserver
     * matches by identity, so a fresh lambda per load would pile up registrations.
     */
    private final Observer<Result> boxScoreObserver = observeBoxScore();

    public BoxScoreView(Context context) {
        super(context);
        initView(context);
    }

    public BoxScoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public BoxScoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    private void initView(Context context) {
        // Attaching to this makes the inflated layout this component's children, so the returned
        // view is the component itself.
        View componentView = LayoutInflater.from(context).inflate(R.layout.game_box_score_layout, this, true);

        recyclerViewNames = componentView.findViewById(R.id.player_name_rv);
        recyclerViewStats = componentView.findViewById(R.id.player_stats_rv);
        title = componentView.findViewById(R.id.stats_grid_title);
    }

    public void initProviders(FragmentActivity lifeCycleOwner) {
        setLifeCycleOwner(lifeCycleOwner);
        initProviders(lifeCycleOwner, null);
    }

    public void initProviders(Fragment lifeCycleOwner) {
        setLifeCycleOwner(lifeCycleOwner);
        initProviders(null, lifeCycleOwner);
    }

    /**
     * Exactly one argument is non-null, depending on which public overload called it.
     */
    private void initProviders(FragmentActivity lifeCycleOwner, Fragment fragment) {
        if (lifeCycleOwner != null) {
            createViewModels(lifeCycleOwner);
        } else {
            createViewModels(fragment);
        }
    }

    /**
     * ViewModelProvider returns the owner's existing PacersBoxScoreViewModel if there is one, so
     * the factory and its data objects are used only the first time for each owner.
     */
    private void createViewModels(ViewModelStoreOwner lifeCycleOwner) {
        pacersBoxScoreViewModel = new ViewModelProvider(
                lifeCycleOwner,
                new ViewModelFactory(
                        new PacersBoxScoreData(
                                new TeamStatsApiImpl(),
                                new BoxScoreDataMapperImpl()
                        )
                )
        ).get(PacersBoxScoreViewModel.class);
    }

    /**
     * Both load methods feed the same observer and adapters, so whichever LiveData emits last
     * decides what is shown. Removing before observing keeps a single registration across repeated
     * calls, and LiveData hands a newly added observer its latest value, if it has one.
     */
    public void loadOpponentBoxScore(String teamId, RequestType requestType, String gameId) {
        if (pacersBoxScoreViewModel == null) return;

        pacersBoxScoreViewModel.loadOpponentBoxScoresStats(teamId, requestType, gameId);
        pacersBoxScoreViewModel.opponentBoxScoreLiveData.removeObserver(boxScoreObserver);
        pacersBoxScoreViewModel.opponentBoxScoreLiveData.observe(getLifeCycleOwner(), boxScoreObserver);
    }

    public void loadBoxScore(String teamId, RequestType requestType, String gameId) {
        if (pacersBoxScoreViewModel == null) return;

        pacersBoxScoreViewModel.loadBoxScoresStats(teamId, requestType, gameId);
        pacersBoxScoreViewModel.boxScoreLiveData.removeObserver(boxScoreObserver);
        pacersBoxScoreViewModel.boxScoreLiveData.observe(getLifeCycleOwner(), boxScoreObserver);
    }

    /**
     * Null results and values of any other type are ignored.
     */
    private Observer<Result> observeBoxScore() {
        return (Observer<Result>) result -> {
            if (result == null) {
                return;
            }

            if (result.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
                // The component hides itself before reporting, so the listener already sees it
                // gone.
                setVisibility(GONE);

                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadError(((com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) result.getValue()));
                }
            } else if (result.getValue() instanceof BoxScoreDataModel2) {
                BoxScoreDataModel2 boxScoreData = ((BoxScoreDataModel2) result.getValue());

                // Adapters are created on the first data and then updated in place, with
                // notifyDataSetChanged redrawing every cell after the swap.
                if (playerStatsAdapter == null) {
                    playerStatsAdapter = new PlayerStatsAdapter(boxScoreData.getPlayerStats(), boxScoreData.getPlayerNames().size());
                } else {
                    playerStatsAdapter.updateData(boxScoreData.getPlayerStats(), boxScoreData.getPlayerNames().size());
                    playerStatsAdapter.notifyDataSetChanged();
                }

                if (playerNamesAdapter == null) {
                    playerNamesAdapter = new BoxScoreNameAdapter(boxScoreData.getPlayerNames());
                } else {
                    playerNamesAdapter.updateData(boxScoreData.getPlayerNames());
                    playerNamesAdapter.notifyDataSetChanged();
                }

                recyclerViewStats.setAdapter(playerStatsAdapter);
                // In horizontal orientation the span count is the row count, so cells fill each
                // column top to bottom: with 12 player names, each column holds 13 cells before
                // the grid moves right. A new layout manager is set every time so the row count
                // follows the current roster size.
                recyclerViewStats.setLayoutManager(new GridLayoutManager(getContext(), boxScoreData.getPlayerNames().size() + 1, RecyclerView.HORIZONTAL, false));

                recyclerViewNames.setAdapter(playerNamesAdapter);
            }
        };
    }

    /**
     * Applies data delivered from outside the view model, using the same steps as the observer's
     * success branch; a null wrapper is ignored, and no Error case is handled here.
     */
    public void updateLiveGameData(Result<BoxScoreDataModel2> liveGameData) {
        if (liveGameData != null) {
            BoxScoreDataModel2 boxScoreData = liveGameData.getValue();

            if (playerStatsAdapter == null) {
                playerStatsAdapter = new PlayerStatsAdapter(boxScoreData.getPlayerStats(), boxScoreData.getPlayerNames().size());
            } else {
                playerStatsAdapter.updateData(boxScoreData.getPlayerStats(), boxScoreData.getPlayerNames().size());
                playerStatsAdapter.notifyDataSetChanged();
            }

            if (playerNamesAdapter == null) {
                playerNamesAdapter = new BoxScoreNameAdapter(boxScoreData.getPlayerNames());
            } else {
                playerNamesAdapter.updateData(boxScoreData.getPlayerNames());
                playerNamesAdapter.notifyDataSetChanged();
            }

            recyclerViewStats.setAdapter(playerStatsAdapter);
            recyclerViewStats.setLayoutManager(new GridLayoutManager(getContext(), boxScoreData.getPlayerNames().size() + 1, RecyclerView.HORIZONTAL, false));

            recyclerViewNames.setAdapter(playerNamesAdapter);
        }
    }
}
