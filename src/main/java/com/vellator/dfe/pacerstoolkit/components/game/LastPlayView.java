/*
 * Displays one LastPlayModel as four text lines. loadDataFrom can be called again for each new
 * play, and every call overwrites all four lines.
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
import com.vellator.dfe.pacerstoolkit.components.game.court.LastPlayModel;

/**
 * The latest play of a game: its description, the team it is credited to, its period and clock,
 * and the score after it (visitor first).
 */
public class LastPlayView extends BaseComponent {

    private TextView mDescriptionTv;
    private TextView mTeamTv;
    private TextView mTimeTv;
    private TextView mScoreTv;

    public LastPlayView(@NonNull Context context) {
        this(context, null);
    }

    public LastPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this view, so the four TextViews below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_last_play, this, true);
        mDescriptionTv = findViewById(R.id.tv_last_play_description);
        mTeamTv = findViewById(R.id.tv_last_play_team);
        mTimeTv = findViewById(R.id.tv_last_play_time);
        mScoreTv = findViewById(R.id.tv_last_play_score);
    }

    public void loadDataFrom(LastPlayModel lastPlayModel) {
        mDescriptionTv.setText(lastPlayModel.getDescription());
        mTeamTv.setText(lastPlayModel.getTeamAbbreviation());
        // Period and clock fill the game_play_time string's placeholders in that order, so the
        // resource's format must expect them that way round.
        mTimeTv.setText(mContext.getString(R.string.game_play_time, lastPlayModel.getPeriod(), lastPlayModel.getClock()));
        // The visitor score is passed first and the home score second. Swapping them here, or in
        // the resource, puts each score under the wrong team.
        mScoreTv.setText(mContext.getString(R.string.game_play_score, lastPlayModel.getVisitorScore(),
                lastPlayModel.getHomeScore()));
    }
}
