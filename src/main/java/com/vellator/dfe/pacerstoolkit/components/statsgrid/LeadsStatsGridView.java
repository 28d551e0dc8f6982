/*
 * Shows team stat leaders as a titled, coloured card with a grid that stays hidden until data
 * arrives. The constructor reads the column count, title and card colours from XML attributes.
 * After that, initProviders must be called with an activity or a fragment: it becomes the
 * lifecycle owner and scopes two view models, one loading lead stats for a request and one loading
 * a game and team's leads. Both load methods feed one shared observer, which hides the loader,
 * reports errors or successes to the component listener, and hands list results to the
 * caller-supplied adapter through showData. A set of empty placeholder categories can also be
 * pushed straight into the grid.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.game.IPlayerClicked;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.IPacersStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.GameLeadsStatsDataMapper;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.LoadGameTeamLeadsStats;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.LoadLeadsStatsData;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.PacersLeadsStatsDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.LeadStatsModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.TeamStatsModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.game.GameStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team.TeamStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel.GameTeamLeadsViewModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel.PacersLeadsStatsViewModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel.ViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeadsStatsGridView extends StatsGridView {

    /**
     * Handed to the adapter with every data set in showData, and may still be null at that point.
     */
    private IPlayerClicked listener;

    /**
     * Must be set before results arrive, because the observer returns early without it and
     * showData casts it to RecyclerView.Adapter.
     */
    private IPacersStatsAdapter adapter;

    private PacersLeadsStatsViewModel pacersLeadsStatsViewModel;

    private GameTeamLeadsViewModel gameTeamLeadsViewModel;

    /**
     * Grid column count, which stays 1 unless the grid_column_number attribute overrides it, and
     * is passed to both the layout manager and the adapter.
     */
    private int columnSpan = 1;

    private RecyclerView statsGridRecycler;

    /**
     * Built in a field initializer, so it exists before the constructor body runs; the same
     * instance observes both view models' LiveData, so either source renders through one path.
     */
    private final Observer<Result> leadStatsObserver = observeResultOfLeadStatsGridData();

    /**
     * String resource id for the title, or 0 when the attribute is absent, in which case the
     * layout's own title text is kept.
     */
    private final int name;

    /**
     * Colour resource ids for the card fill and stroke, defaulting to the dark blue and yellow
     * resources.
     */
    private final int cardBackground;

    private final int cardStrokeColor;

    public LeadsStatsGridView(Context context) {
        this(context, null);
    }

    public LeadsStatsGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeadsStatsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With null attrs, as from the one-argument constructor, every lookup below falls back to
        // its default.
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatsGridView, 0, 0);

        try {
            columnSpan = array.getInteger(R.styleable.StatsGridView_grid_column_number, columnSpan);
            name = array.getResourceId(R.styleable.StatsGridView_grid_title, 0);
            cardBackground = array.getResourceId(R.styleable.StatsGridView_grid_background_color, R.color.pacers_dark_blue);
            cardStrokeColor = array.getResourceId(R.styleable.StatsGridView_grid_stroke_color, R.color.pacers_yellow);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            array.recycle();
        }

        // Runs only after the attributes are read, because it uses name and both colour ids.
        initView(context);

    }


    private void initView(Context context) {

        // Attached to this view, so the returned view is this layout itself and lookups on either
        // find the same children.
        final View view = LayoutInflater.from(context).inflate(R.layout.stats_grid_card_layout, this, true);

        TextView title = view.findViewById(R.id.stats_grid_title);
        if (name != 0) {
            title.setText(getResources().getString(name));
        }

        final LinearLayout card = findViewById(R.id.stats_grid_card);
        // The card's background must be a GradientDrawable shape, or this cast throws during
        // construction.
        GradientDrawable background = (GradientDrawable) card.getBackground();

        // Stroke width is the dimension in pixels rounded to the nearest int, so for example 2.6
        // becomes 3.
        background.setStroke(Math.round(getResources().getDimension(R.dimen.stroke_float_width)), getResources().getColor(cardStrokeColor, null));
        background.setColor(getResources().getColor(cardBackground, null));

        statsGridRecycler = view.findViewById(R.id.team_stats_item);
        statsGridRecycler.setVisibility(GONE);
    }

    @Override
    public void initProviders(FragmentActivity activity) {
        // The owner is stored before the view models exist so that later load calls can observe
        // with it.
        setLifeCycleOwner(activity);
        initProviders(activity, null);
    }

    @Override
    public void initProviders(Fragment fragment) {
        setLifeCycleOwner(fragment);
        initProviders(null, fragment);
    }

    /**
     * Only one argument is non-null; the activity is used when set, otherwise the fragment scopes
     * the view models.
     */
    private void initProviders(FragmentActivity activity, Fragment fragment) {
        if (activity != null) {
            createViewModels(activity);
        } else {
            createViewModels(fragment);
        }
    }

    /**
     * ViewModelProvider returns any instance already stored for this owner, so the factory and its
     * loader, each pairing an API implementation with a mapper, only matter on first creation.
     */
    private void createViewModels(ViewModelStoreOwner owner) {
        pacersLeadsStatsViewModel = new ViewModelProvider(owner,
                new ViewModelFactory(
                        new LoadLeadsStatsData(new TeamStatsApiImpl(),
                                new PacersLeadsStatsDataMapperImpl()))).get(PacersLeadsStatsViewModel.class);
        gameTeamLeadsViewModel = new ViewModelProvider(owner,
                new ViewModelFactory(
                        new LoadGameTeamLeadsStats(new GameStatsApiImpl(),
                                new GameLeadsStatsDataMapper()))).get(GameTeamLeadsViewModel.class);
    }

    /**
     * Does nothing until initProviders has run. Repeated calls reuse the same observer on leadStatsData.
     */
    public void loadLeadsStats(PacersApiRequest request) {

        if (pacersLeadsStatsViewModel == null) {
            return;
        }
        pacersLeadsStatsViewModel.loadLeadStats(request);

        pacersLeadsStatsViewModel.leadStatsData.observe(getLifeCycleOwner(), leadStatsObserver);
    }

    public void loadGameStats(String gameId, String teamId) {
        Log.e("TAG", "loadGameStats() called with: gameId = [" + gameId + "], teamId = [" + teamId + "]");
        // Same guard as loadLeadsStats: calls made before initProviders are dropped, though they
        // are still logged.
        if (gameTeamLeadsViewModel == null) {
            return;
        }
        gameTeamLeadsViewModel.loadGameTeamLeads(gameId, teamId);
        // Uses the shared observer, so game leads and request leads land in the same grid.
        gameTeamLeadsViewModel.leadStatsData.observe(getLifeCycleOwner(), leadStatsObserver);
    }

    @Override
    public void setStatsAdapter(IPacersStatsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPlayerListener(IPlayerClicked listener) {
        this.listener = listener;
    }

    private Observer<Result> observeResultOfLeadStatsGridData() {
        return leadStatsData -> {
            // The loader is hidden for every result, even when no adapter is set and nothing gets
            // shown.
            hideLoader();
            if (adapter == null) {
                return;
            }
            // Errors go only to the component listener, and the grid is left as it was.
            if (leadStatsData.getValue() instanceof Error) {
                Error error = (Error) leadStatsData.getValue();

                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadError(error);
                }
            } else if (leadStatsData.getValue() instanceof List) {
                // List results are reported before being drawn; a value that is neither Error nor
                // List only hides the loader.
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadSuccess(leadStatsData.getValue());
                }
                showData(leadStatsData);
            }
        };
    }

    private void showData(Result leadStatsData) {
        // Any failure here, such as a null adapter or one that is not a RecyclerView.Adapter,
        // hides the whole view instead of throwing.
        try {
            statsGridRecycler.setVisibility(VISIBLE);

            // A fresh layout manager is built on each call with the current columnSpan, and the
            // adapter receives the same span.
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnSpan);
            adapter.setColumnSpan(columnSpan);
            adapter.setData((List) leadStatsData.getValue(), listener);
            statsGridRecycler.setAdapter((RecyclerView.Adapter) adapter);
            statsGridRecycler.setLayoutManager(layoutManager);
        } catch (Exception e) {
            Log.e("TAG", "showData: ", e);
            setVisibility(GONE);
        }
    }

    public void showTeamLeaderErrorData() {
        try {
            // Placeholder entries with empty leaders for each stat category
            final List<TeamStatsModel> teamStatsModels = new ArrayList<>();
            teamStatsModels.add(createTeamStats(R.string.stat_lead_point));
            teamStatsModels.add(createTeamStats(R.string.stats_lead_field_percentage));
            teamStatsModels.add(createTeamStats(R.string.stat_lead_rebound));
            teamStatsModels.add(createTeamStats(R.string.stat_lead_block));
            teamStatsModels.add(createTeamStats(R.string.stat_lead_steal));
            teamStatsModels.add(createTeamStats(R.string.stat_lead_assist));

            // Goes straight to showData and skips the observer, so no component listener callback
            // fires and the adapter must already be set.
            showData(new Result<>(teamStatsModels));
        } catch (Exception e) {
            Log.e("TAG", "showErrorData: ", e);
            setVisibility(GONE);
        }
    }

    public TeamStatsModel createTeamStats(int statId) {
        // Each placeholder has one leader with empty strings and a 0.0f value, held in an
        // immutable one-element list.
        return new TeamStatsModel(statId, Collections.singletonList(new LeadStatsModel("", "", "", 0.0f)));
    }

    @Override
    protected int loadShimmerLayout() {
        return R.layout.loader_lead_stats;
    }
}
