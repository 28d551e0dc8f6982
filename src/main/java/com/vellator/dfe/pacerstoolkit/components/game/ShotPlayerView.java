/*
 * Fills its inflated layout with one ShotModel's details. The constructor inflates the layout into
 * this view and keeps its five text views. loadFrom then writes into them the shot's jersey
 * number, the name with the team abbreviation, the description, the period and clock, and the made
 * or missed text.
 */
package com.vellator.dfe.pacerstoolkit.components.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.game.court.ShotModel;

/**
 * The shot selected on the court: the shooter's number and name with the team, what the shot
 * was, its period and clock, and whether it went in.
 */
public class ShotPlayerView extends BaseComponent {

    private TextView mNumberTv;
    private TextView mNameTv;
    private TextView mDescriptionTv;
    private TextView mTimeTv;
    private TextView mResultTv;

    public ShotPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ShotPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShotPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this component,
        // which is why the findViewById calls below, which must come after it, can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_shot_player, this, true);
        mNumberTv = findViewById(R.id.tv_shot_player_number);
        mNameTv = findViewById(R.id.tv_shot_player_name);
        mDescriptionTv = findViewById(R.id.tv_shot_description);
        mTimeTv = findViewById(R.id.tv_shot_time);
        mResultTv = findViewById(R.id.tv_shot_result);
    }

    public void loadFrom(ShotModel shotModel) {
        // Number, name and time go through format strings, so the resources decide the wording; a
        // shot whose player was missing from the player log keeps ShotModel's empty name and
        // number, and only the surrounding format text shows.
        mNumberTv.setText(mContext.getString(R.string.game_player_number, shotModel.getPlayerNumber()));
        mNameTv.setText(mContext.getString(R.string.game_player_name_team, shotModel.getPlayerName(),
                shotModel.getTeamAbbreviation()));
        mDescriptionTv.setText(shotModel.getDescription());
        mTimeTv.setText(mContext.getString(R.string.game_play_time, shotModel.getPeriod(), shotModel.getClock()));
        // The missed flag picks one of two string resources; a new ShotModel is not missed, so it
        // reads as made.
        mResultTv.setText(shotModel.isMissed() ? R.string.game_shot_missed : R.string.game_shot_made);
    }
}
