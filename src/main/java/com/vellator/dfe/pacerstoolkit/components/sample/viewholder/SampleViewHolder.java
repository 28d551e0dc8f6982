/*
 * Finds the row's name and logo views once per holder. bind then only has to set the name text
 * from the team model's getTn value.
 */
package com.vellator.dfe.pacerstoolkit.components.sample.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.R;

public class SampleViewHolder extends RecyclerView.ViewHolder{

    TextView mTvName;
    ImageView mIvTeamLogo;

    public SampleViewHolder(View itemView) {

        super(itemView);
        // These ids have to exist in the team_row layout that SampleAdapter inflates.
        mTvName = itemView.findViewById(R.id.name);
        mIvTeamLogo = itemView.findViewById(R.id.team_image);
    }

    public void bind(DFETeamModel item){
        mTvName.setText(item.getTn());

    }
}
