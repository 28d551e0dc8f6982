/*
 * Builds MenuViewModel instances that share the application and repository handed to this factory.
 */
package com.vellator.dfe.pacerstoolkit.components.menu.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.menu.repo.IMenuRepository;

public class MenuViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;
    private final IMenuRepository iMenuRepository;

    public MenuViewModelFactory(Application application, IMenuRepository iMenuRepository) {
        this.application = application;
        this.iMenuRepository = iMenuRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Only the exact class matches; any other class, subclasses included, gets null instead of
        // a view model.
        if (modelClass == MenuViewModel.class) {

            // Each call makes a new view model.
            return (T) new MenuViewModel(application, iMenuRepository);
        }
        return null;
    }
}
