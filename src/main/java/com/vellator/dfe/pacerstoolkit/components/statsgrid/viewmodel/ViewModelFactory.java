/*
 * Builds the three stats grid view models for a ViewModelProvider. Each constructor stores only
 * the loader it receives. create chooses the view model by its exact class and passes the matching
 * loader field, which is null unless the factory was built with that loader.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore.PacersBoxScoreData;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.LoadGameTeamLeadsStats;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.LoadLeadsStatsData;

/**
 * Builds each stats grid view model from the loader it was given.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The constructor that was used sets one of these three fields; the other two stay null.
     */
    private LoadLeadsStatsData mLoadLeadsStatsData;
    private LoadGameTeamLeadsStats mLoadGameTeamLeadsStats;
    private PacersBoxScoreData mPacersBoxScoreData;

    public ViewModelFactory(LoadLeadsStatsData loadLeadsStatsData) {
        mLoadLeadsStatsData = loadLeadsStatsData;
    }

    public ViewModelFactory(LoadGameTeamLeadsStats loadGameTeamLeadsStats) {
        mLoadGameTeamLeadsStats = loadGameTeamLeadsStats;
    }

    public ViewModelFactory(PacersBoxScoreData pacersBoxScoreData) {
        mPacersBoxScoreData = pacersBoxScoreData;
    }

    /**
     * Any other class yields null.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared with ==, so a subclass of one of these view models is not matched.
        if (modelClass == PacersLeadsStatsViewModel.class)
            return (T) new PacersLeadsStatsViewModel(mLoadLeadsStatsData);
        else if (modelClass == GameTeamLeadsViewModel.class)
            return (T) new GameTeamLeadsViewModel(mLoadGameTeamLeadsStats);
        else if (modelClass == PacersBoxScoreViewModel.class)
            return (T) new PacersBoxScoreViewModel(mPacersBoxScoreData);
        else
            return null;
    }
}
