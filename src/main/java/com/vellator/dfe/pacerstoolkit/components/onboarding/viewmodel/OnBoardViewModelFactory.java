/*
 * Builds the onboarding ViewModel with an Application and an OnBoardRepository supplied up front,
 * because the default ViewModelProvider factory can only call no-argument constructors.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.onboarding.repo.OnBoardRepository;

public class OnBoardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final OnBoardRepository onBoardRepository;

    public OnBoardViewModelFactory(Application application, OnBoardRepository repository) {
        this.application = application;
        this.onBoardRepository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check compares class identity exactly, so only a request for OnBoardingViewModel
        // itself receives the two stored dependencies.
        if (modelClass == OnBoardingViewModel.class)
            return (T) new OnBoardingViewModel(application, onBoardRepository);



        return null;
    }

}
