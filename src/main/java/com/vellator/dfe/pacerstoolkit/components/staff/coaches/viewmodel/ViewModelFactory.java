/*
 * Builds PacersCoachesViewModel with the loader given to the factory, since the default factory
 * can only call a no-argument constructor.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.coaches.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.staff.coaches.data.LoadPacersCoachesData;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The same loader goes to every view model this factory creates.
     */
    private final LoadPacersCoachesData mLoadPacersCoachesData;

    public ViewModelFactory(LoadPacersCoachesData loadPacersCoachesData) {
        mLoadPacersCoachesData = loadPacersCoachesData;
    }

    /**
     * Only PacersCoachesViewModel is built here; every other class yields null.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared by identity, so a subclass of PacersCoachesViewModel also gets
        // null.
        if (modelClass == PacersCoachesViewModel.class)
            return (T) new PacersCoachesViewModel(mLoadPacersCoachesData);
        else
            return null;
    }
}
