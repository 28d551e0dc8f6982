/*
 * Holds a video feed and a mute flag for the video player screen and exposes both as LiveData.
 * getVideoFeed asks the repository for a feed of the given type, gathers what it emits into one
 * list on an IO thread, and publishes a success or error Resource on the main thread to the
 * LiveData returned by getFeedList. Mute changes go through setIsMute, and onCleared asks the
 * repository to dispose its streams.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.videoplayer.repo.VideoPlayerRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class VideoPlayerViewModel extends BaseViewModel {

    private final VideoPlayerRepository mVideoFeedRepository;
    private final MutableLiveData<Resource<List<DFEFeedModel>>> mFeedListLiveData;
    /**
     * Has no initial value, so observers receive nothing until setIsMute is first called.
     */
    private final MutableLiveData<Boolean> isMute = new MutableLiveData<>();

    public VideoPlayerViewModel(Application application, VideoPlayerRepository homeRepository) {
        super(application);
        mContext = application;
        this.mVideoFeedRepository = homeRepository;
        mFeedListLiveData = new MutableLiveData<>();
    }

    public LiveData<Resource<List<DFEFeedModel>>> getFeedList() {
        return mFeedListLiveData;
    }

    public MutableLiveData<Boolean> getIsMute() {
        return isMute;
    }

    /**
     * postValue lets this be called from any thread; observers get the value later on the main
     * thread.
     */
    public void setIsMute(boolean isMute1) {
        this.isMute.postValue(isMute1);
    }

    /**
     * Returns the text of the first stored message whose uid matches the fixed id ignoring case,
     * or the built-in fallback text when none matches.
     */
    public String getErrorMessagesFromDB() {
        List<DFEMessageModel> listMessage = mVideoFeedRepository.getMessagesFromDB();
        for (DFEMessageModel message : listMessage) {
            if (message.getUid().equalsIgnoreCase("dfec0b16c4ce2493519fdb8099b")) {
                return message.getMessage();
            }
        }
        return "Can't play Video";
    }

    public void getVideoFeed(String type) {
        // concatMapIterable flattens every list the repository emits into one stream and toList
        // gathers them, so emissions of 3 and then 2 items publish a single list of 5, only once
        // the source completes. setValue is usable because observeOn delivers results on the main
        // thread.
        mVideoFeedRepository.getFeed(type)
                .doOnNext(aDFEFeedModels -> Timber.d("Video List Size " + aDFEFeedModels.size()))
                .concatMapIterable(aDFEFeedModels -> aDFEFeedModels)
                .toList()
                .doOnSuccess(aDFEFeedModels -> Timber.d("Video List Size " + aDFEFeedModels.size()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> mFeedListLiveData.setValue(Resource.success(list)),
                        error -> mFeedListLiveData.setValue(getError(error)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after the base cleanup so the repository can release the streams started by
        // getVideoFeed.
        mVideoFeedRepository.disposeObservables();
    }

}
