/*
 * Builds TeamComparisonViewModel with the Application and both loaders it needs, which the plain
 * NewInstanceFactory could not pass to a constructor. Any other requested class is refused.
 */
package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.game.LoadGameData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.LoadTeamDetailData;

/**
 * Builds TeamComparisonViewModels on the given game and team loaders.
 */
public class ComparisonViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Each of these three is passed unchanged into every view model this factory creates.
     */
    private final Application application;
    private final LoadGameData loadGameData;
    private final LoadTeamDetailData loadTeamDetailData;

    public ComparisonViewModelFactory(Application application, LoadGameData loadGameData,
                                      LoadTeamDetailData loadTeamDetailData) {
        this.application = application;
        this.loadGameData = loadGameData;
        this.loadTeamDetailData = loadTeamDetailData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The match is on the exact class, so the unchecked cast holds; a subclass or any other
        // ViewModel class reaches the IllegalArgumentException below.
        if (modelClass == TeamComparisonViewModel.class) {
            return (T) new TeamComparisonViewModel(application, loadGameData, loadTeamDetailData);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
