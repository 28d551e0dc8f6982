/*
 * Binds each game schedule into a row showing the opposing team's logo, a "VS" name, the formatted
 * game time, the arena and, when a ticket URL exists, a ticket button. The opponent is chosen per
 * row from isPacersAtHome: the away side when at home, the home side otherwise. Row and ticket
 * clicks are forwarded to the listener with the schedule and the versus text. The list is held by
 * reference and swapped wholesale through refreshList, which rebinds every row.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.schedule.ScheduleH;
import com.vellator.dfe.models.schedule.ScheduleV;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.listener.IGameScheduleWithTicketsListener;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

/***
 * GameScheduleWithTicketsAdapter class
 * */
public class GameScheduleWithTicketsAdapter extends RecyclerView.Adapter<GameScheduleWithTicketsAdapter.GameScheduleWithTicketsViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount needs it to be non-null.
     */
    private List<GameScheduleModel> gameScheduleModelList;
    private IGameScheduleWithTicketsListener iGameScheduleWithTicketsListener;

    /***
     * constructor for GameScheduleWithTicketsAdapter
     * @param mContext context
     * @param gameScheduleModelList list of GameScheduleModelList
     * @param iGameScheduleWithTicketsListener listener class
     */
    public GameScheduleWithTicketsAdapter(Context mContext, List<GameScheduleModel> gameScheduleModelList, IGameScheduleWithTicketsListener iGameScheduleWithTicketsListener) {
        this.mContext = mContext;
        this.gameScheduleModelList = gameScheduleModelList;
        this.iGameScheduleWithTicketsListener = iGameScheduleWithTicketsListener;
    }

    @Override
    public GameScheduleWithTicketsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the row itself while still using the
        // parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_schedule_with_tickets, parent, false);
        return new GameScheduleWithTicketsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameScheduleWithTicketsViewHolder holder, int position) {
        GameScheduleModel gameScheduleModel = gameScheduleModelList.get(position);
        if (gameScheduleModel != null) {
            DFEScheduleModel mDfeScheduleModel = gameScheduleModel.getDfeScheduleModel();
            DFETeamModel teamModel = null;
            String teamName = "";
            // The opponent name comes first from the schedule's visitor or home entry and falls
            // back to the team model's name; the logo comes only from the team model.
            if (gameScheduleModel.isPacersAtHome()) {
                teamModel = gameScheduleModel.getAwayTeamModel();

                ScheduleV mScheduleV = gameScheduleModel.getScheduleVisitor();
                if (mScheduleV != null) {
                    teamName = mScheduleV.getTn();
                } else if (teamModel != null) {
                    teamName = teamModel.getTn();
                }
            } else {
                teamModel = gameScheduleModel.getHomeTeamModel();

                ScheduleH mScheduleH = gameScheduleModel.getScheduleHome();
                if (mScheduleH != null) {
                    teamName = mScheduleH.getTn();
                } else if (teamModel != null) {
                    teamName = teamModel.getTn();
                }
            }

            String versusText = "";
            // Views are reset before being filled because RecyclerView reuses holders; without
            // this a recycled row could keep the previous game's text, logo or click handlers.
            holder.mTeamName.setText("");
            if (teamModel != null) {
                Glide.with(mContext)
                        .load(teamModel.getLogo())
                        .placeholder(R.drawable.placeholder_team_logo)
                        .error(R.drawable.placeholder_team_logo)
                        .into(holder.mTeamLogo);

                // The check is on the team model's name but the label uses teamName, so with a
                // visitor entry named ABC and any non-empty model name the label reads VS ABC;
                // versusText stays empty when the model's name fails the check.
                if (Utils.getInstance().nullCheckString(teamModel.getTn())) {
                    versusText = "VS " + teamName;
                    holder.mTeamName.setText(versusText);
                }
            } else {
                // Clearing Glide cancels any load still pending for this recycled view so it
                // cannot overwrite the placeholder.
                Glide.with(mContext).clear(holder.mTeamLogo);
                holder.mTeamLogo.setImageResource(R.drawable.placeholder_team_logo);
            }

            if (mDfeScheduleModel != null) {
                holder.mGameDateTime.setText("");
                if (mDfeScheduleModel.getgameISODate() != null) {
                    // The text stays empty when the ISO date is null or the formatted string fails
                    // nullCheckString.
                    String formatDate = DateUtils.getFormattedDate(mDfeScheduleModel.getgameISODate(), "EE MMM dd, hh:mm aa");
                    if (Utils.getInstance().nullCheckString(formatDate)) {
                        holder.mGameDateTime.setText(formatDate);
                    }
                }

                holder.mArenaName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mDfeScheduleModel.getArenaName())) {
                    holder.mArenaName.setText("@ " + mDfeScheduleModel.getArenaName());
                } else {
                    // INVISIBLE, unlike GONE, keeps the space the arena line takes in the layout.
                    holder.mArenaName.setVisibility(View.INVISIBLE);
                    holder.mArenaName.setText("");
                }

                // fall back to the second ticket url field when the first one is empty
                String ticketUrl = mDfeScheduleModel.getBuyTicket();
                if (!Utils.getInstance().nullCheckString(ticketUrl)) {
                    ticketUrl = mDfeScheduleModel.getBuy_ticket_url();
                }

                // With neither ticket field usable the button is hidden and its click handler
                // removed, so a recycled row cannot open an earlier game's URL.
                if (Utils.getInstance().nullCheckString(ticketUrl)) {
                    holder.mGameTicket.setVisibility(View.VISIBLE);
                    // Copies into effectively final locals, as the lambda requires; the versus
                    // text passed on is empty when no team name passed the check.
                    String finalTicketUrl = ticketUrl;
                    String finalVersusText = versusText;
                    holder.mGameTicket.setOnClickListener(v -> {
                        if (iGameScheduleWithTicketsListener != null) {
                            iGameScheduleWithTicketsListener.onBuyTicketClicked(finalTicketUrl, mDfeScheduleModel, finalVersusText);
                        }
                    });
                } else {
                    holder.mGameTicket.setVisibility(View.GONE);
                    holder.mGameTicket.setOnClickListener(null);
                }

                String finalVersusText = versusText;
                holder.itemView.setOnClickListener(v -> {
                    if (iGameScheduleWithTicketsListener != null) {
                        iGameScheduleWithTicketsListener.onGameScheduleClicked(mDfeScheduleModel, finalVersusText);
                    }
                });
            } else {
                // Without a schedule model the row is not clickable, since both click callbacks
                // need that model.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /***
     * refresh list of game schedules
     * @param gamescheduleWithTeamList list of gamescheduleWithTeamList
     * */
    public void refreshList(List<GameScheduleModel> gamescheduleWithTeamList) {
        this.gameScheduleModelList = gamescheduleWithTeamList;
        // notifyDataSetChanged rebinds every visible row, as no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gameScheduleModelList.size();
    }

    /**
     * Caches the row's views once per inflated layout so each bind does not repeat findViewById.
     */
    static class GameScheduleWithTicketsViewHolder extends RecyclerView.ViewHolder {

        private ImageView mTeamLogo;
        private TextView mTeamName, mGameDateTime, mArenaName, mGameTicket;

        public GameScheduleWithTicketsViewHolder(View itemView) {
            super(itemView);
            mTeamLogo = itemView.findViewById(R.id.iv_team_logo_visitor);
            mTeamName = itemView.findViewById(R.id.tv_versus_team_name);
            mGameDateTime = itemView.findViewById(R.id.tv_game_date_time);
            mArenaName = itemView.findViewById(R.id.tv_game_arena);
            mGameTicket = itemView.findViewById(R.id.tv_game_ticket);
        }
    }
}
