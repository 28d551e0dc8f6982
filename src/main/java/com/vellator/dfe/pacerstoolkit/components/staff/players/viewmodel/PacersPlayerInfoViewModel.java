/*
 * Loads one player for the card: getPlayerInfoById subscribes to the repository's Flowable and
 * stores the success or error as a Resource in mPlayerInfo, which the card observes through
 * getPlayerInfo. The subscription goes into the base class's composite disposable, and onCleared
 * also disposes the repository's own observables.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.PlayerInfoRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Holds the player the card shows: his records on success, else the error.
 */
public class PacersPlayerInfoViewModel extends BaseViewModel {

    private final PlayerInfoRepository mPlayerInfoRepository;
    /**
     * Exposed only as read-only LiveData, so values are set in this class alone.
     */
    private final MutableLiveData<Resource<List<DFEPlayerModel>>> mPlayerInfo = new MutableLiveData<>();

    public PacersPlayerInfoViewModel(Application application, PlayerInfoRepository playerInfoRepository) {
        super(application);
        mPlayerInfoRepository = playerInfoRepository;
    }

    public LiveData<Resource<List<DFEPlayerModel>>> getPlayerInfo() {
        return mPlayerInfo;
    }

    public void getPlayerInfoById(String playerId) {
        // observeOn the main thread is needed because setValue may only be called there.
        mCompositeDisposable.add(mPlayerInfoRepository.getPlayerInfoById(playerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(players -> mPlayerInfo.setValue(Resource.success(players)),
                        error -> mPlayerInfo.setValue(getError(error))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mPlayerInfoRepository.disposeObservables();
    }
}
