/*
 * Builds LiveGameEngineViewModel with an Application and a repository for ViewModelProvider, since
 * the view model has no no-argument constructor.
 */
package com.vellator.dfe.pacerstoolkit.components.livegame.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.livegame.repo.LiveGameRepository;

/**
 * This class will responsible for LIVE_GAME_ENGINE component
 *
 */

public class LiveGameEngineViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final LiveGameRepository liveGameRepository;

    public LiveGameEngineViewModelFactory(Application application, LiveGameRepository liveGameRepository) {
        this.application = application;
        this.liveGameRepository = liveGameRepository;

    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any other requested class yields null instead of a view model.
        if (modelClass == LiveGameEngineViewModel.class) {
            return (T) new LiveGameEngineViewModel(application, liveGameRepository);           }
        return null;
    }
}
