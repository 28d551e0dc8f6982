package com.vellator.dfe.pacerstoolkit.components.articel.listener;

import com.vellator.dfe.models.event.DFEEventModel;

/**
 * Told when the buy-ticket button of an event detail is tapped, with that event.
 */
public interface OnBuyTicketClickListener {
    void onBuyTicketClickListener(DFEEventModel dfeEventModel);
}
