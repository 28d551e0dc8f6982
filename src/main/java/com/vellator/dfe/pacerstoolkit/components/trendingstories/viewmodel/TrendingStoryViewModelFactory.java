/*
 * Supplies the ViewModelProvider with TrendingStoryViewModel instances that share the Application
 * and repository given to this factory's constructor.
 */
package com.vellator.dfe.pacerstoolkit.components.trendingstories.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.trendingstories.repo.TrendingStoryRepository;

public class TrendingStoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final TrendingStoryRepository feedRepository;

    public TrendingStoryViewModelFactory(Application application, TrendingStoryRepository feedRepository) {
        this.application = application;
        this.feedRepository = feedRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Only an exact TrendingStoryViewModel class is built. A subclass or any other class falls
        // through and gets null.
        if (modelClass == TrendingStoryViewModel.class) {
            return (T) new TrendingStoryViewModel(application, feedRepository);
        }
        return null;
    }
}
