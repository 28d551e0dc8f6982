package com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter;

import com.vellator.dfe.pacerstoolkit.components.game.IPlayerClicked;

import java.util.List;

/**
 * The adapter of a stats grid: it turns what the grid loaded into its cells.
 */
public interface IPacersStatsAdapter {

    /**
     * How many cells a row of the grid holds.
     */
    void setColumnSpan(int columnSpan);

    /**
     * @param data     the loaded records
     * @param listener told of a tapped player; null when nobody listens
     */
    void setData(List data, IPlayerClicked listener);
}
