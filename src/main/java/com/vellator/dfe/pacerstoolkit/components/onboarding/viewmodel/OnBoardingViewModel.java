/*
 * Loads onboarding items through OnBoardRepository and exposes them as two LiveData streams of
 * Resource wrappers. One stream holds the DFEOnBoardingModel list fetched by class name and the
 * other holds the DFEOnBoardConvertedModel list. Each fetch method subscribes to a repository
 * stream on the io scheduler, logs items and errors with Timber, and receives results on the main
 * thread, where it sets the LiveData. When the ViewModel is cleared, it asks the repository to
 * dispose its observables.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.onboarding.repo.OnBoardRepository;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OnBoardingViewModel extends BaseViewModel {
    private final OnBoardRepository mOnBoardingRepository;
    /**
     * Backs getOnBoardingItems and is written only by getOnBoarding(String); callers see it
     * read-only.
     */
    private final MutableLiveData<Resource<List<DFEOnBoardingModel>>> mOnBoardItem;
    /**
     * Backs getOnBoardingItemsFromDb and is written only by the no-argument getOnBoarding.
     */
    private final MutableLiveData<Resource<List<DFEOnBoardConvertedModel>>> mOnBoardItemFromDb;


    public OnBoardingViewModel(@NonNull Application application,
                               OnBoardRepository onBoardingRepository) {
        super(application);
        mOnBoardingRepository = onBoardingRepository;
        mOnBoardItem = new MutableLiveData<>();
        mOnBoardItemFromDb = new MutableLiveData<>();
    }

    public LiveData<Resource<List<DFEOnBoardingModel>>> getOnBoardingItems() {
        return mOnBoardItem;
    }

    public LiveData<Resource<List<DFEOnBoardConvertedModel>>> getOnBoardingItemsFromDb() {
        return mOnBoardItemFromDb;
    }


    /**
     * A null list from the repository leaves mOnBoardItem untouched, so observers get no new
     * value; errors reach observers as the Resource built by the base class getError.
     */
    public void getOnBoarding(String classname) {
        // subscribeOn moves the repository work to the io scheduler, while observeOn runs the
        // subscribe callbacks on the main thread, which setValue requires.
        mOnBoardingRepository.getOnBoarding(classname)
                .doOnNext(dfeOnBoardingModelList -> {
                    if (dfeOnBoardingModelList != null) {
                        Timber.d("DEFE Config List Size %s", dfeOnBoardingModelList.toString());
                    }
                })
                .doOnError(throwable -> Timber.d(throwable.getMessage()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dfeOnBoardingModelList -> {
                    if (dfeOnBoardingModelList != null) {
                        mOnBoardItem.setValue(Resource.success(dfeOnBoardingModelList));
                    }
                }, throwable -> {
                    mOnBoardItem.setValue(getError(throwable));
                });
    }

    public void getOnBoarding() {
        mOnBoardingRepository.getOnBoarding()
                .doOnNext(dfeOnBoardConvertedModelList -> {
                    if (dfeOnBoardConvertedModelList != null) {
                        Timber.d("DEFE Config List Size %s", dfeOnBoardConvertedModelList.toString());
                    }
                })
                .doOnError(throwable -> Timber.d(throwable.getMessage()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dfeOnBoardConvertedModelList -> {
                    // Unlike the class-name overload, this one turns a null list into an empty
                    // success list, so every non-failing emission gives observers a value.
                    if (dfeOnBoardConvertedModelList != null) {
                        mOnBoardItemFromDb.setValue(Resource.success(dfeOnBoardConvertedModelList));
                    }else {
                        mOnBoardItemFromDb.setValue(Resource.success(new ArrayList<>()));
                    }
                }, throwable -> {
                    mOnBoardItemFromDb.setValue(getError(throwable));
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Lets the repository release its own subscriptions once the ViewModel's owner is gone.
        mOnBoardingRepository.disposeObservables();
    }
}
