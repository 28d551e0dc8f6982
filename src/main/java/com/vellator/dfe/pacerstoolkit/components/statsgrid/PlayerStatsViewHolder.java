/*
 * Holds one stat value cell and looks up its text and decorator views on every bind, so both
 * getters return null until bind has run.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;

public class PlayerStatsViewHolder extends RecyclerView.ViewHolder {
    TextView statView = null;
    View decorator = null;

    public PlayerStatsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The adapter must call bind before colouring the cell, because the getters depend on these
     * lookups.
     */
    public void bind(String data) {
        statView = itemView.findViewById(R.id.value_text);
        decorator = itemView.findViewById(R.id.decorator);
        statView.setText(data);
    }

    public TextView getTextView() {
        return statView;
    }

    public View getDecorator() {
        return decorator;
    }

}
