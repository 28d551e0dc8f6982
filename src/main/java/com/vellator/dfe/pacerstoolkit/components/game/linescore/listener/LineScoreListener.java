package com.vellator.dfe.pacerstoolkit.components.game.linescore.listener;

import java.util.List;

/**
 * What a LineScoreView reports to its host: quarters selected and unselected (with the selected
 * quarters after the change) and a tap on its full court link.
 */
public interface LineScoreListener {

    void onQuarterSelected(int quarter, List<Integer> selectedQuarterList);

    void onQuarterUnSelected(int quarter, List<Integer> selectedQuarterList);

    void fullScreenClick();
}
