/*
 * Supplies StandingViewModel with the Application and repository its constructor needs, which the
 * default no-argument factory cannot pass.
 */
package com.vellator.dfe.pacerstoolkit.components.standings.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.standings.repo.StandingRepository;

public class StandingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application mApplication;
    private final StandingRepository mStandingRepository;

    public StandingViewModelFactory(Application application, StandingRepository standingRepository) {
        mApplication = application;
        mStandingRepository = standingRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Exact class match only: any other class, including a subclass, gets null, and the
        // unchecked cast holds because the class is exactly StandingViewModel.
        if (modelClass == StandingViewModel.class)
            return (T) new StandingViewModel(mApplication, mStandingRepository);
        else
            return null;
    }
}
