/*
 * The constructor flattens the games once into mRows and inserts a String header before the first
 * game of each new month. At the same time it records each header's title and row position for the
 * calendar. No method changes the rows later. getItemViewType tells headers from games by their
 * runtime type. onBindViewHolder works out the opponent, scores and buttons from the team's side
 * of each game.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedules.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.interactor.IGameScheduleInteractor;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.scorecard.listener.IScoreCardFutureGameListener;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of games, optionally under a header per month. A row names the opponent ("vs" at home, "@"
 * away), the date, and the result of a finished game ("W 112-104"), the status of a live one or the
 * start time of an upcoming one. Upcoming games get reminder and ticket buttons when a future-game
 * listener is given; a preview row leaves out the arena and broadcasts. Rows react to taps only
 * with an interactor.
 */
public class GameScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type values are the ones getItemViewType returns and onCreateViewHolder checks.
     */
    private static final int TYPE_MONTH = 0;
    private static final int TYPE_GAME = 1;

    private final Context mContext;
    private final IGameScheduleInteractor mGameScheduleInteractor;
    private final IScoreCardFutureGameListener mFutureGameListener;
    private final boolean isPreview;
    private final boolean isGroupByMonth;
    /**
     * Month titles (String) and games (GameScheduleModel) in the order shown.
     */
    private final List<Object> mRows = new ArrayList<>();
    /**
     * mMonthTitles and mMonthPositions are parallel lists: entry i is a month's title and the row
     * index of its header.
     */
    private final List<String> mMonthTitles = new ArrayList<>();
    private final List<Integer> mMonthPositions = new ArrayList<>();

    public GameScheduleAdapter(Context context, List<GameScheduleModel> gameScheduleModelList,
                               IGameScheduleInteractor gameScheduleInteractor, boolean isPreview, boolean isGroupByMonth,
                               IScoreCardFutureGameListener futureGameListener) {
        this.mContext = context;
        this.mGameScheduleInteractor = gameScheduleInteractor;
        this.isPreview = isPreview;
        this.isGroupByMonth = isGroupByMonth;
        this.mFutureGameListener = futureGameListener;
        for (GameScheduleModel gameScheduleModel : gameScheduleModelList) {
            // The year is part of the key, so October of two different years gets two headers.
            String month = DateUtils.getFormattedDate(gameScheduleModel.getDfeScheduleModel().getgameISODate(), "MMMM yyyy");
            // The check covers all earlier titles, not just the last one. Games dated Oct, Nov,
            // Oct give the rows [Oct, g1, Nov, g2, g3], so the third game ends up under Nov.
            if (isGroupByMonth && !mMonthTitles.contains(month)) {
                mMonthTitles.add(month);
                // The position is recorded before the header is added, so it is the header's own
                // index. For example, October with three games takes rows 0–3, and November's
                // header is row 4.
                mMonthPositions.add(mRows.size());
                // Without grouping, no header is added and both month lists stay empty, so the
                // calendar dialog would have nothing to list.
                mRows.add(month);
            }
            mRows.add(gameScheduleModel);
        }
    }

    /**
     * The months with games, e.g. "October 2023", in the order shown.
     */
    public List<String> getMonthTitles() {
        // This returns the adapter's own list, not a copy.
        return mMonthTitles;
    }

    /**
     * The position of the header of the month at index in getMonthTitles.
     */
    public int getMonthPosition(int index) {
        // An index outside getMonthTitles makes List.get throw IndexOutOfBoundsException.
        return mMonthPositions.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        // Only header rows are Strings; every other row is a GameScheduleModel.
        return mRows.get(position) instanceof String ? TYPE_MONTH : TYPE_GAME;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MONTH) {
            return new MonthViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_game_schedule_month, parent, false));
        }
        return new GameViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_game_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A header row only needs its title.
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).mMonthTv.setText((String) mRows.get(position));
            return;
        }
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        GameScheduleModel gameScheduleModel = (GameScheduleModel) mRows.get(position);
        DFEScheduleModel dfeScheduleModel = gameScheduleModel.getDfeScheduleModel();
        boolean isAtHome = gameScheduleModel.isTeamAtHome();
        // All four values are seen from the team's side. For a home game won 112–104, the opponent
        // is the visitor, teamScore is 112 and opponentScore is 104.
        DFETeamModel opponentTeamModel = isAtHome ? gameScheduleModel.getAwayTeamModel() : gameScheduleModel.getHomeTeamModel();
        String opponentName = isAtHome ? gameScheduleModel.getScheduleVisitor().getTn() : gameScheduleModel.getScheduleHome().getTn();
        int teamScore = isAtHome ? gameScheduleModel.getScheduleHome().getScore() : gameScheduleModel.getScheduleVisitor().getScore();
        int opponentScore = isAtHome ? gameScheduleModel.getScheduleVisitor().getScore() : gameScheduleModel.getScheduleHome().getScore();

        gameViewHolder.mOpponentTv.setText((isAtHome ? "vs " : "@ ") + opponentName);
        // The placeholder covers both the load and a failed load, so a recycled row never keeps
        // the previous opponent's logo.
        Glide.with(mContext)
                .load(opponentTeamModel != null ? opponentTeamModel.getLogo() : null)
                .placeholder(R.drawable.placeholder_team_logo)
                .error(R.drawable.placeholder_team_logo)
                .into(gameViewHolder.mOpponentLogo);
        gameViewHolder.mDateTv.setText(DateUtils.getFormattedDate(dfeScheduleModel.getgameISODate(), DateUtils.FORMATTER_EE_MMM_dd));
        // Status 3 shows the score, 2 shows the status text, and any other value shows the start
        // time. The comparison is strict, so a tie such as 100–100 reads "L 100-100".
        switch (dfeScheduleModel.getGameStatus()) {
            case 3:
                gameViewHolder.mStatusTv.setText((teamScore > opponentScore ? "W " : "L ") + teamScore + "-" + opponentScore);
                break;
            case 2:
                gameViewHolder.mStatusTv.setText(dfeScheduleModel.getStatusText());
                break;
            default:
                gameViewHolder.mStatusTv.setText(DateUtils.getFormattedDate(dfeScheduleModel.getgameISODate(), DateUtils.FORMATTER_h_mm_aa));
                break;
        }

        String broadcasters = TextUtils.join(", ", gameScheduleModel.getBroadcasters());
        gameViewHolder.mArenaTv.setText(gameScheduleModel.getArenaText());
        // Visibility is set on every bind because holders are recycled from other rows.
        gameViewHolder.mArenaTv.setVisibility(isPreview ? View.GONE : View.VISIBLE);
        gameViewHolder.mBroadcastTv.setText(broadcasters);
        // The broadcast line is also hidden when no broadcasters join into an empty string.
        gameViewHolder.mBroadcastTv.setVisibility(isPreview || broadcasters.isEmpty() ? View.GONE : View.VISIBLE);

        // Reminders and tickets require status 1 and a listener. Without a listener, both buttons
        // stay hidden.
        boolean isUpcoming = dfeScheduleModel.getGameStatus() == 1 && mFutureGameListener != null;
        // getBuyTicket is used first; getBuy_ticket_url is used only when it is empty.
        String ticketUrl = TextUtils.isEmpty(dfeScheduleModel.getBuyTicket()) ? dfeScheduleModel.getBuy_ticket_url() : dfeScheduleModel.getBuyTicket();
        gameViewHolder.mReminderTv.setVisibility(isUpcoming ? View.VISIBLE : View.GONE);
        gameViewHolder.mTicketTv.setVisibility(isUpcoming && !TextUtils.isEmpty(ticketUrl) ? View.VISIBLE : View.GONE);
        // These listeners are set even on hidden buttons. A hidden button receives no taps, so
        // mFutureGameListener is called only while it is non-null.
        gameViewHolder.mReminderTv.setOnClickListener(v -> mFutureGameListener.onNotificationClicked(dfeScheduleModel));
        gameViewHolder.mTicketTv.setOnClickListener(v -> mFutureGameListener.onBuyTicketClicked(ticketUrl, dfeScheduleModel));
        // Setting null, rather than skipping the call, replaces the click handler a recycled row
        // had before.
        gameViewHolder.itemView.setOnClickListener(mGameScheduleInteractor == null ? null
                : v -> mGameScheduleInteractor.onGameScheduleClicked(dfeScheduleModel));
    }

    @Override
    public int getItemCount() {
        // The count includes the month headers as well as the games.
        return mRows.size();
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        private final TextView mMonthTv;

        MonthViewHolder(View itemView) {
            super(itemView);
            mMonthTv = itemView.findViewById(R.id.tv_schedule_month);
        }
    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mOpponentLogo;
        private final TextView mOpponentTv, mDateTv, mStatusTv, mArenaTv, mBroadcastTv, mReminderTv, mTicketTv;

        GameViewHolder(View itemView) {
            super(itemView);
            mOpponentLogo = itemView.findViewById(R.id.iv_schedule_opponent_logo);
            mOpponentTv = itemView.findViewById(R.id.tv_schedule_opponent);
            mDateTv = itemView.findViewById(R.id.tv_schedule_date);
            mStatusTv = itemView.findViewById(R.id.tv_schedule_status);
            mArenaTv = itemView.findViewById(R.id.tv_schedule_arena);
            mBroadcastTv = itemView.findViewById(R.id.tv_schedule_broadcast);
            mReminderTv = itemView.findViewById(R.id.tv_schedule_reminder);
            mTicketTv = itemView.findViewById(R.id.tv_schedule_ticket);
        }
    }
}
