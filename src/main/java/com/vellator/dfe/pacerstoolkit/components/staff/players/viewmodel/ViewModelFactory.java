/*
 * Builds the players list view model or the player card's view model, each from its own
 * constructor's arguments, since the default factory only calls no-argument constructors. A
 * factory made with one constructor leaves the other constructor's fields null, so it should only
 * be asked for its matching view model.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.staff.players.data.LoadPacersPlayersData;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.PlayerInfoRepository;

/**
 * Builds the players list view model from its loader, or the player card's from its repository.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Not final, as each constructor sets only its own fields.
     */
    private LoadPacersPlayersData mLoadPacersPlayersData;
    private Application mApplication;
    private PlayerInfoRepository mPlayerInfoRepository;

    public ViewModelFactory(LoadPacersPlayersData loadPacersPlayersData) {
        mLoadPacersPlayersData = loadPacersPlayersData;
    }

    public ViewModelFactory(Application application, PlayerInfoRepository playerInfoRepository) {
        mApplication = application;
        mPlayerInfoRepository = playerInfoRepository;
    }

    /**
     * Any other class yields null.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matched by class identity, so subclasses get null.
        if (modelClass == PacersPlayersListViewModel.class)
            return (T) new PacersPlayersListViewModel(mLoadPacersPlayersData);
        else if (modelClass == PacersPlayerInfoViewModel.class)
            return (T) new PacersPlayerInfoViewModel(mApplication, mPlayerInfoRepository);
        else
            return null;
    }
}
