/*
 * Draws the team comparison, a column of rows that each show a figure's title, both teams' values
 * and a two-part bar. While loading, an ErrorView shows a shimmer shaped like the stats grid in
 * place of the rows, and the host switches between the two with showLoader and hideLoader.
 * setComparisonData turns each TeamComparisonModel into an inflated row. The bar widths come from
 * the shares, and the bar colours come from the team colour strings, with a fallback per side.
 */
package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamComparisonModel;

import java.util.ArrayList;

/**
 * Shows the team comparison rows: for each figure the visitor's value, its name and the home
 * team's value, over a bar split by the two teams' shares in their colours.
 */
public class TeamComparisonView extends BaseComponent {

    private ErrorView mErrorView;
    private LinearLayout mRowsContainer;

    public TeamComparisonView(@NonNull Context context) {
        this(context, null);
    }

    public TeamComparisonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamComparisonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, so the error view and rows container found below exist
        // before any other method runs.
        LayoutInflater.from(context).inflate(R.layout.layout_team_comparison, this, true);
        mErrorView = findViewById(R.id.team_comparison_error_view);
        // The shimmer layout is registered here so that showLoader has a placeholder shaped like
        // the stats grid to animate.
        mErrorView.addShimmerLayout(R.layout.loader_layout_stats_grid);
        mRowsContainer = findViewById(R.id.team_comparison_rows);
    }

    public void showLoader() {
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showShimmerLoader();
        // The rows are hidden while the shimmer shows, so the previous comparison does not appear
        // behind the loader.
        mRowsContainer.setVisibility(GONE);
    }

    public void hideLoader() {
        mErrorView.hideShimmerLoader();
        mErrorView.setVisibility(GONE);
        mRowsContainer.setVisibility(VISIBLE);
    }

    /**
     * Replaces the rows shown with the given ones.
     */
    public void setComparisonData(ArrayList<TeamComparisonModel> comparisonList) {
        // Clearing first keeps repeated calls from stacking rows; an empty list leaves the
        // container empty.
        mRowsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (TeamComparisonModel comparison : comparisonList) {
            // Inflating with the container but without attaching gives the row LinearLayout params
            // from the container; addView then appends it below the earlier rows.
            View row = inflater.inflate(R.layout.item_team_comparison, mRowsContainer, false);
            ((TextView) row.findViewById(R.id.tv_comparison_title)).setText(comparison.getTitle());
            ((TextView) row.findViewById(R.id.tv_comparison_visitor_value)).setText(comparison.getVisitorValue());
            ((TextView) row.findViewById(R.id.tv_comparison_home_value)).setText(comparison.getHomeValue());
            // The visitor and home weights are the share and 1 minus the share, so they sum to 1:
            // a visitor share of 0.4 gives the visitor bar 40% of the space the two bars split and
            // the home bar 60%.
            setBar(row.findViewById(R.id.comparison_visitor_bar), comparison.getVisitorShare(),
                    comparison.getVisitorColor(), R.color.game_visitor_team);
            setBar(row.findViewById(R.id.comparison_home_bar), comparison.getHomeShare(),
                    comparison.getHomeColor(), R.color.game_home_team);
            mRowsContainer.addView(row);
        }
    }

    /**
     * The bar takes its share of the row's width; a team colour that does not parse gives way to
     * the side's own colour.
     */
    private void setBar(View bar, float share, String teamColor, int sideColor) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // Only the weight changes, and setLayoutParams is called again so the new split is applied
        // to the bar.
        params.weight = share;
        bar.setLayoutParams(params);
        int color;
        // Color.parseColor throws IllegalArgumentException for an unknown colour string and
        // NullPointerException for null; catching RuntimeException covers both and falls back to
        // the visitor or home resource colour the caller passed.
        try {
            color = Color.parseColor(teamColor);
        } catch (RuntimeException e) {
            color = ContextCompat.getColor(mContext, sideColor);
        }
        bar.setBackgroundColor(color);
    }
}
