/*
 * Holds one header cell of the stats grid: it sets a stat label and exposes the label and
 * decorator views so callers can change them.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;

public class BoxScoreHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView statView = null;
    View decorator = null;

    public BoxScoreHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Views are looked up here rather than in the constructor, so both getters return null until
     * bind has run once.
     */
    public void bind(String stat) {
        statView = itemView.findViewById(R.id.header_name);
        decorator = itemView.findViewById(R.id.decorator);
        statView.setText(stat);
    }

    public TextView getTextView() {
        return statView;
    }

    public View getDecorator() {
        return decorator;
    }
}
