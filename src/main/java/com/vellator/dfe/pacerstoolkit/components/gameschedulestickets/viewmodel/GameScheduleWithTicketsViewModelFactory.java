/*
 * Builds the tickets view model from the application and repository passed to the constructor. A
 * requested class is matched by exact equality.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.repo.GameScheduleWithTicketsRepository;

/**
 * Builds GameScheduleWithTicketsViewModel with the application and repository given here; any
 * other class yields null.
 */
public class GameScheduleWithTicketsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The base view model is built from this application.
     */
    private final Application application;
    private final GameScheduleWithTicketsRepository gameScheduleWithTicketsRepository;

    public GameScheduleWithTicketsViewModelFactory(Application application, GameScheduleWithTicketsRepository repository) {
        this.application = application;
        this.gameScheduleWithTicketsRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only this exact class is created; a subclass gets null. The cast matches the class just
        // tested.
        if (modelClass == GameScheduleWithTicketsViewModel.class) {
            return (T) new GameScheduleWithTicketsViewModel(application, gameScheduleWithTicketsRepository);
        }
        return null;
    }
}
