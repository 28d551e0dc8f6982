/*
 * Lets a ViewModelProvider build SingleMenuViewModel with the application and menu key captured
 * when the factory is created.
 */
package com.vellator.pacers.tickets.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Passes the menu key into SingleMenuViewModel, which has no no-argument constructor.
 */
public class SingleMenuViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application mApplication;
    private final String mMenuKey;

    public SingleMenuViewModelFactory(Application application, String menuKey) {
        mApplication = application;
        mMenuKey = menuKey;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A SingleMenuViewModel is built whatever class is requested. If the provider asked for
        // another type, Class.cast throws ClassCastException.
        return modelClass.cast(new SingleMenuViewModel(mApplication, mMenuKey));
    }
}
