/*
 * Builds VideoPlayerViewModel instances for ViewModelProvider, passing the application and
 * repository given to this factory's constructor into each new view model.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.components.videoplayer.repo.VideoPlayerRepository;

public class VideoPlayerViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final VideoPlayerRepository feedRepository;

    public VideoPlayerViewModelFactory(@NonNull Application application, VideoPlayerRepository feedRepository) {
        this.application = application;
        this.feedRepository = feedRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The class is compared exactly, so only VideoPlayerViewModel itself is built and any
        // other requested class gets null.
        if(modelClass == VideoPlayerViewModel.class) {
            return (T) new VideoPlayerViewModel(application,feedRepository);
        }
        return null;
    }

}
