package com.vellator.dfe.pacerstoolkit.utils;

import android.content.Context;

import com.vellator.dfe.pacerstoolkit.components.staff.players.models.PacerPlayerModel;

/**
 * Addresses the toolkit builds from the stored app config.
 */
public class ContextUtils {

    /**
     * Where the config's player image address holds the player id.
     */
    private static final String PLAYER_ID = "{pid}";

    /**
     * The player's own headshot address when his record has one, else the config's player image
     * address (template_fields.player_image) with his id in place of {pid}; "" when neither is set.
     */
    public static String getPlayerUrl(Context context, PacerPlayerModel player) {
        if (Utils.getInstance().nullCheckString(player.getHeadshotUrl())) {
            return player.getHeadshotUrl();
        }
        String playerImage = ToolkitSharedPreference.getPlayerImage(context);
        return Utils.getInstance().nullCheckString(playerImage) ? playerImage.replace(PLAYER_ID, player.getPlayerId()) : "";
    }
}
