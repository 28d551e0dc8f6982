/*
 * Builds the line score as three rows of text cells, rebuilt on each loadData: a header of period
 * labels with a blank leading cell and a total at the end, and the visitor's and home team's rows
 * below. Tapping a period cell toggles its number in a sorted selection list, restyles the header
 * and tells the LineScoreListener, passing a copy of the list; setSelectedQuarterList changes the
 * selection from outside without a callback. showLoader and hideLoader swap a shimmer placeholder
 * with the score container.
 */
package com.vellator.dfe.pacerstoolkit.components.game.linescore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.listener.LineScoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The line score of a game: a row of periods (four quarters, then any overtimes) over the
 * visitor's and the home team's points in each and their totals. Tapping a period selects or
 * unselects it; a link below opens the full court.
 */
public class LineScoreView extends BaseComponent {

    /**
     * At least this many period columns are shown, even before any has been played; later periods
     * are labelled as overtimes.
     */
    private static final int QUARTERS = 4;

    private ErrorView mErrorView;
    private LinearLayout mLineScoreContainer;
    private LinearLayout mPeriodsRow;
    private LinearLayout mVisitorRow;
    private LinearLayout mHomeRow;
    private TextView mFullCourtTv;
    private LineScoreListener mLineScoreListener;
    /**
     * Period numbers from 1, kept sorted by toggleQuarter; they equal header cell indexes because
     * cell 0 is the team column.
     */
    private List<Integer> mSelectedQuarterList = new ArrayList<>();

    public LineScoreView(@NonNull Context context) {
        this(context, null);
    }

    public LineScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_line_score, this, true);
        mErrorView = findViewById(R.id.line_score_error_view);
        mErrorView.addShimmerLayout(R.layout.loader_layout_stats_grid);
        mLineScoreContainer = findViewById(R.id.line_score_container);
        mPeriodsRow = findViewById(R.id.line_score_periods);
        mVisitorRow = findViewById(R.id.line_score_visitor);
        mHomeRow = findViewById(R.id.line_score_home);
        mFullCourtTv = findViewById(R.id.line_score_full_court);
        // Before loadData the listener is unset, and a tap on the link does nothing.
        mFullCourtTv.setOnClickListener(view -> {
            if (mLineScoreListener != null) {
                mLineScoreListener.fullScreenClick();
            }
        });
    }

    public void showLoader() {
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showShimmerLoader();
        mLineScoreContainer.setVisibility(GONE);
    }

    public void hideLoader() {
        mErrorView.hideShimmerLoader();
        mErrorView.setVisibility(GONE);
        mLineScoreContainer.setVisibility(VISIBLE);
    }

    /**
     * For a host that already shows the full court.
     */
    public void hideFullCourt() {
        mFullCourtTv.setVisibility(GONE);
    }

    /**
     * Shows the game's line score; periods not played yet show a dash.
     */
    public void loadData(GameModel gameModel, LineScoreListener lineScoreListener) {
        mLineScoreListener = lineScoreListener;
        GameModel.Team visitorTeam = gameModel.getVisitorTeam();
        GameModel.Team homeTeam = gameModel.getLocalTeam();
        // The column count is the larger team's period count, but never below four. Example: 4 and
        // 5 scores give 5 columns, four quarter labels and one overtime label numbered 1.
        int periods = Math.max(QUARTERS, Math.max(visitorTeam.getPeriodScores().size(), homeTeam.getPeriodScores().size()));

        // Rows are cleared first so that a reload replaces the cells instead of appending to them.
        mPeriodsRow.removeAllViews();
        mVisitorRow.removeAllViews();
        mHomeRow.removeAllViews();
        // The blank first cell lines the header up over the team abbreviations.
        addCell(mPeriodsRow, "");
        addCell(mVisitorRow, visitorTeam.getTeamAbbreviation());
        addCell(mHomeRow, homeTeam.getTeamAbbreviation());
        for (int period = 1; period <= periods; period++) {
            String label = period <= QUARTERS
                    ? mContext.getString(R.string.game_quarter_label, period)
                    : mContext.getString(R.string.game_overtime_label, period - QUARTERS);
            TextView periodTv = addCell(mPeriodsRow, label);
            // A copy of the loop counter, because a lambda can capture only an effectively final
            // variable.
            int quarter = period;
            periodTv.setOnClickListener(view -> toggleQuarter(quarter));
            addCell(mVisitorRow, periodScore(visitorTeam, period));
            addCell(mHomeRow, periodScore(homeTeam, period));
        }
        addCell(mPeriodsRow, mContext.getString(R.string.game_total_label));
        addCell(mVisitorRow, String.valueOf(visitorTeam.getScore()));
        addCell(mHomeRow, String.valueOf(homeTeam.getScore()));
        // Applies the current selection to the new header cells, so it survives a reload.
        showSelectedQuarters();
    }

    private String periodScore(GameModel.Team team, int period) {
        // Periods count from 1 over a 0-based list; a period past the team's list shows the
        // not-played text. Example: with 3 scores, period 4 shows it.
        return period <= team.getPeriodScores().size()
                ? String.valueOf(team.getPeriodScores().get(period - 1))
                : mContext.getString(R.string.game_period_not_played);
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(mContext);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(ContextCompat.getColor(mContext, R.color.dark_blue));
        int padding = getResources().getDimensionPixelSize(R.dimen.game_line_score_cell_padding);
        cell.setPadding(padding, padding, padding, padding);
        // Zero width with weight 1 gives every cell the same share of the row, so the columns of
        // the three rows line up; each row has 1 + periods + 1 cells.
        row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    private void toggleQuarter(int quarter) {
        if (mSelectedQuarterList.contains(quarter)) {
            // Integer.valueOf makes remove drop the value rather than the element at that index.
            mSelectedQuarterList.remove(Integer.valueOf(quarter));
            showSelectedQuarters();
            if (mLineScoreListener != null) {
                mLineScoreListener.onQuarterUnSelected(quarter, getSelectedQuarterList());
            }
        } else {
            mSelectedQuarterList.add(quarter);
            // Sorted, so the list passed to the listener gives the periods in order.
            Collections.sort(mSelectedQuarterList);
            showSelectedQuarters();
            if (mLineScoreListener != null) {
                mLineScoreListener.onQuarterSelected(quarter, getSelectedQuarterList());
            }
        }
    }

    /**
     * Marks the selected periods in the period row; the first cell is the team column.
     */
    private void showSelectedQuarters() {
        // The last cell, the total, is skipped as well, so cell i is period i; before loadData the
        // row is empty and the loop does nothing.
        for (int i = 1; i < mPeriodsRow.getChildCount() - 1; i++) {
            boolean selected = mSelectedQuarterList.contains(i);
            TextView periodTv = (TextView) mPeriodsRow.getChildAt(i);
            periodTv.setSelected(selected);
            periodTv.setBackgroundColor(ContextCompat.getColor(mContext,
                    selected ? R.color.game_quarter_selected : R.color.transparent));
            periodTv.setTextColor(ContextCompat.getColor(mContext,
                    selected ? android.R.color.white : R.color.dark_blue));
        }
    }

    /**
     * Null or empty selects none, which shows every quarter's shots.
     */
    public void setSelectedQuarterList(List<Integer> selectedQuarterList) {
        // The list is copied, so later taps do not change the caller's list; no listener callback
        // is made.
        mSelectedQuarterList = selectedQuarterList == null ? new ArrayList<>() : new ArrayList<>(selectedQuarterList);
        showSelectedQuarters();
    }

    public ArrayList<Integer> getSelectedQuarterList() {
        // A copy, so callers cannot change the selection except through toggleQuarter or
        // setSelectedQuarterList.
        return new ArrayList<>(mSelectedQuarterList);
    }
}
