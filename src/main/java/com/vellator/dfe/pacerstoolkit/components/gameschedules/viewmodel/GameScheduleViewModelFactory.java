/*
 * Creates three view models for the schedule screens. All of them share the one repository given
 * to the constructor. Classes are matched by exact equality.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedules.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.GameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.preview.GameTicketViewModel;
import com.vellator.dfe.pacerstoolkit.components.preview.PreviewMatchViewModel;

/**
 * Builds the view models that read the game schedule repository: the schedule list's, the match
 * preview's and the ticket card's. Any other class yields null.
 */
public class GameScheduleViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * This single instance goes to every view model the factory creates.
     */
    private final GameScheduleRepository gameScheduleRepository;

    public GameScheduleViewModelFactory(GameScheduleRepository gameScheduleRepository) {
        this.gameScheduleRepository = gameScheduleRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Equality with ==, not isAssignableFrom, means a subclass of a listed class also gets
        // null. Each cast matches the class that branch has just tested.
        if (modelClass == GameScheduleViewModel.class) {
            return (T) new GameScheduleViewModel(gameScheduleRepository);
        } else if (modelClass == PreviewMatchViewModel.class) {
            return (T) new PreviewMatchViewModel(gameScheduleRepository);
        } else if (modelClass == GameTicketViewModel.class) {
            return (T) new GameTicketViewModel(gameScheduleRepository);
        }
        return null;
    }
}
