/*
 * Shows league standings in a list with two tabs, conference and division. initComponent gets the
 * StandingViewModel, observes its divider, team-list and standings LiveData, then asks it to
 * fetch. The observers fill shared fields (mDivider, mTeamLogos, mStandings), and showStandings
 * turns the selected grouping into a flat row list of group names, teams and divider markers that
 * the inner StandingAdapter binds. The selected tab is kept in the view model, and initComponent
 * relies on the inherited mViewModelStoreOwner and mLifeCycleOwner being set before it runs.
 */
package com.vellator.dfe.pacerstoolkit.components.standings.ui;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.standings.interactor.IStandingScrollUpAndDownInteractor;
import com.vellator.dfe.pacerstoolkit.components.standings.model.StandingsDividerModel;
import com.vellator.dfe.pacerstoolkit.components.standings.repo.StandingRepository;
import com.vellator.dfe.pacerstoolkit.components.standings.utils.StandingPointsColumn;
import com.vellator.dfe.pacerstoolkit.components.standings.utils.StandingType;
import com.vellator.dfe.pacerstoolkit.components.standings.viewmodel.StandingViewModel;
import com.vellator.dfe.pacerstoolkit.components.standings.viewmodel.StandingViewModelFactory;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The league table, grouped by conference or by division (the two tabs): a header row per group,
 * then its teams in rank order. Conference tables draw the config's solid and dotted lines after
 * the given number of teams.
 */
public class StandingView extends BaseComponent {

    private ErrorView mErrorView;
    private RecyclerView mStandingList;
    /**
     * Indexed by StandingType ordinal, so the array's order, conference then division, must match
     * the enum's declaration order.
     */
    private TextView[] mTabs;
    private StandingViewModel mStandingViewModel;
    private IStandingScrollUpAndDownInteractor mStandingScrollUpAndDownInteractor;
    /**
     * Null until the first successful load; index 0 holds the conference grouping and 1 the
     * division grouping, in the order StandingRepository emits them.
     */
    private List<Pair<List<String>, List<List<DFETeamStandingModel>>>> mStandings;
    private StandingsDividerModel mDivider;
    /**
     * Team id to logo URL, read by the adapter at bind time; entries are only added or
     * overwritten.
     */
    private final Map<String, String> mTeamLogos = new HashMap<>();
    private final StandingAdapter mAdapter = new StandingAdapter();

    public StandingView(@NonNull Context context) {
        this(context, null);
    }

    public StandingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout becomes this view's child and inflate returns this
        // view, so the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_standing_view, this, true);
        mErrorView = view.findViewById(R.id.standing_loader_view);
        mErrorView.addShimmerLayout(R.layout.loader_layout_stats_grid);
        mStandingList = view.findViewById(R.id.rv_standing);
        mStandingList.setLayoutManager(new LinearLayoutManager(context));
        mStandingList.setAdapter(mAdapter);
        mStandingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onScrollUpAndDownAction(dy);
            }
        });
        mTabs = new TextView[]{view.findViewById(R.id.tv_standing_conference), view.findViewById(R.id.tv_standing_division)};
        for (StandingType type : StandingType.values()) {
            // Each lambda captures its own loop value, so every tab selects its own type; the
            // TEAM_STANDING event is reported before the switch.
            mTabs[type.ordinal()].setOnClickListener(v -> {
                triggerEvent(EventName.TEAM_STANDING);
                selectTab(type);
            });
        }
        mErrorView.setVisibility(VISIBLE);
        mStandingList.setVisibility(GONE);
    }

    /**
     * Loads the standings of the league, year and season (blank ones come from the config).
     *
     * @param standingType the grouping to show; null keeps the one shown last (conference at first)
     */
    public void initComponent(Context context, String leagueId, int year, String seasonId, StandingType standingType) {
        mContext = context;
        // ViewModelProvider gives back the StandingViewModel already held by the owner, if there
        // is one, so its tab and data survive; the factory is used only when none exists.
        mStandingViewModel = new ViewModelProvider(mViewModelStoreOwner, new StandingViewModelFactory(
                (Application) context.getApplicationContext(), new StandingRepository(context))).get(StandingViewModel.class);
        // Set before the observers attach, so the first rebuild already uses the requested tab.
        if (standingType != null) {
            mStandingViewModel.setCurrentSelectedTab(standingType.ordinal());
        }
        mStandingViewModel.getStandingDividerLiveData().observe(mLifeCycleOwner, divider -> {
            // A failed divider load clears the old lines rather than keeping them; the rebuild
            // does nothing until standings exist.
            mDivider = divider.getStatus() == Status.SUCCESS ? divider.getData() : null;
            showStandings();
        });
        mStandingViewModel.getTeamListLiveData().observe(mLifeCycleOwner, teams -> {
            for (DFETeamModel team : teams.getData()) {
                mTeamLogos.put(team.getTid(), team.getLogo());
            }
            mAdapter.notifyDataSetChanged();
        });
        mStandingViewModel.getStandingListLiveData().observe(mLifeCycleOwner, standings -> {
            mErrorView.setVisibility(GONE);
            if (standings.getStatus() == Status.SUCCESS) {
                mStandings = standings.getData();
                showStandings();
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadSuccess(mStandings);
                }
            } else if (iComponentListener != null) {
                // With a listener set, it gets the error and handleError is not called.
                iComponentListener.onComponentLoadError(standings.getError());
            } else {
                handleError(standings.getError());
            }
        });
        // Requested after all three observers are attached; results reach the screen only through
        // them.
        mStandingViewModel.fetchStandingList(leagueId, year, seasonId);
    }

    public void setStandingScrollUpAndDownInteractor(IStandingScrollUpAndDownInteractor standingScrollUpAndDownInteractor) {
        mStandingScrollUpAndDownInteractor = standingScrollUpAndDownInteractor;
    }

    private void selectTab(StandingType type) {
        mStandingViewModel.setCurrentSelectedTab(type.ordinal());
        showStandings();
    }

    /**
     * Rebuilds the rows of the selected grouping; nothing until the standings have arrived.
     */
    private void showStandings() {
        int tab = mStandingViewModel.getCurrentSelectedTab();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == tab ? R.color.pacers_yellow : android.R.color.white, null));
        }
        // Calls from the divider observer or a tab tap can come before the standings; they only
        // recolour the tabs.
        if (mStandings == null) {
            return;
        }
        // Divider lines and the games-behind column depend only on whether the conference tab is
        // selected.
        boolean byConference = tab == StandingType.CONFERENCE.ordinal();
        Pair<List<String>, List<List<DFETeamStandingModel>>> grouping = mStandings.get(tab);
        // A String row is a group header, a DFETeamStandingModel a team, and an Integer a divider
        // layout id; StandingAdapter tells them apart by type.
        List<Object> rows = new ArrayList<>();
        for (int group = 0; group < grouping.first.size(); group++) {
            rows.add(grouping.first.get(group));
            List<DFETeamStandingModel> teams = grouping.second.get(group);
            // Ranks count from 1, so with 15 teams, a solid index of 6 and a dotted index of 10
            // the rows are header, teams 1–6, solid line, teams 7–10, dotted line, teams 11–15.
            for (int rank = 1; rank <= teams.size(); rank++) {
                rows.add(teams.get(rank - 1));
                // rank < teams.size() stops a line after a group's last team; an index of 0, a
                // negative one or one at or above the team count never draws.
                if (byConference && mDivider != null && rank < teams.size()) {
                    // If both indexes are equal, the solid line comes before the dotted one.
                    if (mDivider.isShowSolidLine() && rank == mDivider.getSolidLineIndex()) {
                        rows.add(StandingAdapter.SOLID_LINE);
                    }
                    if (mDivider.isShowDottedLine() && rank == mDivider.getDottedLineIndex()) {
                        rows.add(StandingAdapter.DOTTED_LINE);
                    }
                }
            }
        }
        // The adapter takes this list as its own; the flag also picks its games-behind column.
        mAdapter.setRows(rows, byConference);
        mStandingList.setVisibility(VISIBLE);
    }

    /**
     * A positive dy calls onScrollUp and a negative one onScrollDown; 0 is ignored.
     */
    private void onScrollUpAndDownAction(int dy) {
        if (mStandingScrollUpAndDownInteractor != null && dy != 0) {
            if (dy > 0)
                mStandingScrollUpAndDownInteractor.onScrollUp();
            else mStandingScrollUpAndDownInteractor.onScrollDown();
        }
    }

    /**
     * Rows: a group name (its header row), a team, or a divider line.
     */
    private class StandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * A divider row is its layout's id, which is also its view type.
         */
        static final int SOLID_LINE = R.layout.item_standing_solid_line;
        static final int DOTTED_LINE = R.layout.item_standing_dotted_line;
        /**
         * HEADER and TEAM share an int space with the divider layout ids, which getItemViewType
         * returns as view types, so they must differ from those ids.
         */
        private static final int HEADER = 0;
        private static final int TEAM = 1;
        /**
         * Stat cells in the order of the cells arrays built in onBindViewHolder; both must keep
         * the same length and order.
         */
        private final int[] mColumns = {R.id.tv_standing_wins, R.id.tv_standing_losses,
                R.id.tv_standing_games_behind, R.id.tv_standing_last_ten, R.id.tv_standing_streak};
        private List<Object> mRows = new ArrayList<>();
        private boolean mByConference;

        void setRows(List<Object> rows, boolean byConference) {
            mRows = rows;
            mByConference = byConference;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Object row = mRows.get(position);
            return row instanceof String ? HEADER : row instanceof DFETeamStandingModel ? TEAM : (Integer) row;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Headers and teams share the team row layout; any other view type is inflated as a
            // layout id.
            int layout = viewType == HEADER || viewType == TEAM ? R.layout.item_standing_row : viewType;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            View item = holder.itemView;
            if (row instanceof Integer) {
                return;
            }
            ImageView logo = item.findViewById(R.id.iv_standing_team_logo);
            String[] cells;
            if (row instanceof String) {
                // Views are recycled between headers and teams, so each branch sets the
                // background, logo visibility and rank itself.
                item.setBackgroundResource(R.color.dark_blue);
                logo.setVisibility(GONE);
                setText(item, R.id.tv_standing_rank, "");
                setText(item, R.id.tv_standing_team_name, (String) row);
                // GBD's label is GB too: the division tables show games behind the division leader.
                cells = new String[]{StandingPointsColumn.W.toString(), StandingPointsColumn.L.toString(),
                        (mByConference ? StandingPointsColumn.GB : StandingPointsColumn.GBD).toString(),
                        StandingPointsColumn.L10.toString(), StandingPointsColumn.STR.toString()};
            } else {
                DFETeamStandingModel team = (DFETeamStandingModel) row;
                item.setBackgroundResource(R.color.pacers_blue);
                logo.setVisibility(VISIBLE);
                // A team whose logo is not in mTeamLogos yet is rebound when the team-list
                // observer calls notifyDataSetChanged.
                Glide.with(item.getContext()).load(mTeamLogos.get(team.getTeamId()))
                        .placeholder(R.drawable.placeholder_team_logo).into(logo);
                setText(item, R.id.tv_standing_rank, String.valueOf(rankOf(position)));
                setText(item, R.id.tv_standing_team_name, team.getTeamName());
                cells = new String[]{String.valueOf(team.getWins()), String.valueOf(team.getLosses()),
                        mByConference ? team.getGamesBehind() : team.getGamesBehindDivision(),
                        team.getLastTen(), team.getStreak()};
            }
            for (int i = 0; i < mColumns.length; i++) {
                setText(item, mColumns[i], cells[i]);
            }
        }

        /**
         * The team's place in its group: the teams since the group's header row.
         */
        private int rankOf(int position) {
            // Walks back from the team's row to the nearest header, counting team rows and
            // skipping lines. For rows header, A, B, solid line, C, the call for C at position 4
            // counts C, skips the line, counts B and A, and returns 3. It needs a header above
            // every team, which showStandings gives by starting each group with its name.
            int rank = 0;
            for (int i = position; !(mRows.get(i) instanceof String); i--) {
                if (mRows.get(i) instanceof DFETeamStandingModel) {
                    rank++;
                }
            }
            return rank;
        }

        private void setText(View item, int id, String text) {
            ((TextView) item.findViewById(id)).setText(text);
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
