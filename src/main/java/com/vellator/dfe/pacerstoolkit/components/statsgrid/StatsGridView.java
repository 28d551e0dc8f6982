/*
 * Shows a loader inside this view, then fetches team stats through TeamStatsApiImpl as LiveData
 * and swaps the loader for a card with a title and a RecyclerView grid once a Result arrives. The
 * host calls initProviders to give the lifecycle owner, setStatsAdapter to give the adapter, and
 * then one of the load methods. An Error result hides the whole view and goes to
 * iComponentListener. Any other result is handed to the adapter as a raw list, together with the
 * column span read from XML.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.IPacersStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team.ITeamStatsApi;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team.TeamStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.util.List;

/**
 * A card holding a grid of the team's season stats (averages or advanced ones), filled by the
 * adapter it is given; it shows its loader (loadShimmerLayout) until the stats arrive. Subclasses
 * build their own card and loads.
 */
public class StatsGridView extends BaseComponent {

    /**
     * This is the only child until the first result arrives, because showGrid's removeAllViews
     * drops it.
     */
    private final ErrorView mLoaderView;
    /**
     * String resource id; 0 when grid_title is not set, and then the layout's own title text is
     * kept.
     */
    private final int mTitle;
    /**
     * Defaults to 1. The same number goes to the adapter and to the GridLayoutManager, so the
     * adapter's divider arithmetic matches the real rows.
     */
    private final int mColumnSpan;
    private final ITeamStatsApi mTeamStatsApi = new TeamStatsApiImpl();
    /**
     * Has to be set before a result arrives, since showGrid uses it without a null check.
     */
    private IPacersStatsAdapter mAdapter;

    public StatsGridView(Context context) {
        this(context, null);
    }

    public StatsGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the XML tag only: no default style attribute or resource is passed.
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatsGridView, 0, 0);
        try {
            mTitle = array.getResourceId(R.styleable.StatsGridView_grid_title, 0);
            mColumnSpan = array.getInteger(R.styleable.StatsGridView_grid_column_number, 1);
        } finally {
            // In finally, so the TypedArray is recycled even if reading an attribute throws.
            array.recycle();
        }
        // Added in the constructor, so the shimmer shows from inflation until the first result.
        mLoaderView = new ErrorView(context);
        mLoaderView.addShimmerLayout(loadShimmerLayout());
        addView(mLoaderView);
    }

    /**
     * The layout the loader shows while the stats load.
     */
    protected int loadShimmerLayout() {
        return R.layout.loader_layout_stats_grid;
    }

    protected void hideLoader() {
        mLoaderView.setVisibility(GONE);
    }

    /**
     * Call this before a load: observe registers with whatever getLifeCycleOwner returns.
     */
    public void initProviders(FragmentActivity activity) {
        setLifeCycleOwner(activity);
    }

    public void initProviders(Fragment fragment) {
        setLifeCycleOwner(fragment);
    }

    public void setStatsAdapter(IPacersStatsAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Shows the team's season averages (DFETeamStatsModel) through the adapter.
     */
    public void loadSeasonAverageStats(PacersApiRequest request) {
        observe(mTeamStatsApi.fetchSeasonAveragePacersStats(request));
    }

    /**
     * Shows the team's advanced season stats (DFEAdvanceTeamStats) through the adapter.
     */
    public void loadAdvancedTeamStats(PacersApiRequest request) {
        observe(mTeamStatsApi.fetchAdvancePacersStats(request));
    }

    /**
     * A failed load hides the card and is told to the component listener.
     */
    private void observe(LiveData<Result> stats) {
        // Runs for every Result the LiveData emits. Each success rebuilds the card from scratch.
        stats.observe(getLifeCycleOwner(), result -> {
            hideLoader();
            // This is the apiwrapper Error type from the imports, not java.lang.Error.
            if (result.getValue() instanceof Error) {
                setVisibility(GONE);
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadError((Error) result.getValue());
                }
            } else {
                // Any value that is not an Error is taken to be a List; the adapter decides what
                // the elements are.
                showGrid((List) result.getValue());
            }
        });
    }

    private void showGrid(List stats) {
        removeAllViews();
        // attachToRoot is true, so the card's views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.stats_grid_card_layout, this, true);
        TextView title = findViewById(R.id.stats_grid_title);
        if (mTitle != 0) {
            title.setText(mTitle);
        }
        RecyclerView grid = findViewById(R.id.team_stats_item);
        mAdapter.setColumnSpan(mColumnSpan);
        // No player listener is passed, so PacersTeamLeadsStatsAdapter's IPlayerClicked is cleared
        // here.
        mAdapter.setData(stats, null);
        grid.setLayoutManager(new GridLayoutManager(getContext(), mColumnSpan));
        // The adapter must also extend RecyclerView.Adapter, as the shown implementations do.
        grid.setAdapter((RecyclerView.Adapter) mAdapter);
        if (iComponentListener != null) {
            // Reported only after the grid has its data and adapter.
            iComponentListener.onComponentLoadSuccess(stats);
        }
    }
}
