package com.vellator.pacers.game;

import com.vellator.dfe.pacerstoolkit.components.game.court.ShotModel;

import java.util.List;

/**
 * Posted on EventBus by the full shot chart when it stops: the quarters selected there, the shot
 * selected there and whether missed shots were shown. The game details tab takes them over.
 */
public class LineScoreEvent {

    private List<Integer> selectedQuarters;
    private ShotModel selectedShotGame;
    private boolean isMissedShotSelected;

    public List<Integer> getSelectedQuarters() {
        return selectedQuarters;
    }

    public ShotModel getSelectedShotGame() {
        return selectedShotGame;
    }

    public boolean isMissedShotSelected() {
        return isMissedShotSelected;
    }

    public void setSelectedQuarters(List<Integer> selectedQuarters) {
        this.selectedQuarters = selectedQuarters;
    }

    public void setSelectedShotGame(ShotModel selectedShotGame) {
        this.selectedShotGame = selectedShotGame;
    }

    public void setIsMissedShotSelected(boolean isMissedShotSelected) {
        this.isMissedShotSelected = isMissedShotSelected;
    }
}
