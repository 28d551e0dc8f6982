package com.vellator.dfe.pacerstoolkit.components.staff.players.view;

import com.vellator.dfe.pacerstoolkit.components.staff.players.models.PacerPlayerModel;
import com.vellator.dfe.pacerstoolkit.components.staff.view.PacerStaffAdapter;
import com.vellator.dfe.pacerstoolkit.utils.ContextUtils;

/**
 * Roster rows of the players: headshot, name, position and jersey number.
 */
public class PacerPlayersAdapter extends PacerStaffAdapter<PacerPlayerModel> {

    @Override
    protected void bind(StaffViewHolder holder, PacerPlayerModel player) {
        // A jersey number of -1 means the player has none.
        holder.bind(ContextUtils.getPlayerUrl(holder.itemView.getContext(), player), player.getName(),
                player.getPosition(), player.getNumber() == -1 ? "" : "#" + player.getNumber());
    }
}
