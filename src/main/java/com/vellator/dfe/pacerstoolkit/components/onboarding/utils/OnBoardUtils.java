/*
 * Static helpers that move onboarding data between the DFE models and the local database.
 * onBoardDatabaseSetup first reads the stored rows, then converts each fetched model and inserts
 * it. Each successful insert triggers a fresh read, and that list reaches the caller's
 * IOnBoardInteractor on the main thread. The conversion helpers copy screens, uid, version and
 * template fields into DFEOnBoardConvertedModel. getOnBoardVideoCacheUrls parses each screen's
 * template JSON to collect Android video and image links for caching.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.utils;

import com.google.gson.Gson;
import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.models.onboarding.Screen;
import com.vellator.dfe.models.onboarding.Screens;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardCacheUrls;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardInteractor;
import com.vellator.dfe.pacerstoolkit.components.onboarding.models.OnBoardCustomField;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OnBoardUtils {
    /**
     * Each model is converted and inserted on its own, so with three models the interactor
     * receives up to three refreshed lists, one per successful insert. A null list does nothing.
     */
    public static void onAddOrUpdateBasedOnUid(List<DFEOnBoardingModel> mApiDFEOnBoardList, List<DFEOnBoardConvertedModel> mlocalStroredOnBoarding, PacersToolkitDatabase mRoom, IOnBoardInteractor iOnBoardInteractor) {
        if (mApiDFEOnBoardList != null) {
            for (int i = 0; i < mApiDFEOnBoardList.size(); i++) {
                // Performs the same field copy as getOnBoardModel, written inline.
                DFEOnBoardConvertedModel item = new DFEOnBoardConvertedModel();
                item.setTemplate_fields(mApiDFEOnBoardList.get(i).getTemplate_fields());
                item.setUid(mApiDFEOnBoardList.get(i).getUid());
                item.setVersion(mApiDFEOnBoardList.get(i).getVersion());
                item.setScreens((mApiDFEOnBoardList.get(i).getScreens()));
                insertOnBoard(mRoom, item, iOnBoardInteractor);
            }
        }
    }

    /**
     * Runs the query on the io scheduler and delivers the result on the main thread. With a null
     * interactor no query runs, and read errors are only printed.
     */
    public static void getOnBoardingList(IOnBoardInteractor mOnBoardInteractor, PacersToolkitDatabase mRoomDb) {
        if (mOnBoardInteractor != null) {
            mRoomDb.getOnBoardingDao().getAllOnBoarding()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<DFEOnBoardConvertedModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<DFEOnBoardConvertedModel> DFEOnBoardConvertedModels) {
                            if (mOnBoardInteractor != null)
                                mOnBoardInteractor.onBoardingDataReceived(DFEOnBoardConvertedModels);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Inserts start only after this first read succeeds, from the main thread. If the read fails,
     * nothing is inserted and iOnBoardInteractor is never called.
     */
    public static void onBoardDatabaseSetup(List<DFEOnBoardingModel> list, PacersToolkitDatabase mRoom, IOnBoardInteractor iOnBoardInteractor) {
        getOnBoardingList(new IOnBoardInteractor() {
            @Override
            public void onBoardingDataReceived(List<DFEOnBoardConvertedModel> mlocalStroredOnBoarding) {
                onAddOrUpdateBasedOnUid(list, mlocalStroredOnBoarding, mRoom, iOnBoardInteractor);
            }
        }, mRoom);
    }

    /**
     * Inserts one row on the io scheduler. The returned Long only triggers a re-read for
     * iOnBoardInteractor. If the insert fails, no re-read happens and the interactor hears nothing
     * about that row.
     */
    public static void insertOnBoard(PacersToolkitDatabase mRoom, DFEOnBoardConvertedModel onBoardingModel, IOnBoardInteractor iOnBoardInteractor) {
        mRoom.getOnBoardingDao().insertOnBoarding(onBoardingModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        getOnBoardingList(iOnBoardInteractor,mRoom);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Maps models in list order. A null input yields an empty list, not null, while a null element
     * makes getOnBoardModel throw NullPointerException.
     */
    public static List<DFEOnBoardConvertedModel> getOnBoardingModel(List<DFEOnBoardingModel> mOnBoardingModels) {
        List<DFEOnBoardConvertedModel> mApiOnBoardList = new ArrayList<>();
        if (mOnBoardingModels != null) {
            for (int i = 0; i < mOnBoardingModels.size(); i++) {
                mApiOnBoardList.add(OnBoardUtils.getOnBoardModel(mOnBoardingModels.get(i)));
            }
        }
        return mApiOnBoardList;
    }

    /**
     * Sets only screens, uid, version and template fields on the new converted model.
     */
    public static DFEOnBoardConvertedModel getOnBoardModel(DFEOnBoardingModel mOnBoardingModels) {
        DFEOnBoardConvertedModel mApiOnBoard = new DFEOnBoardConvertedModel();
        mApiOnBoard.setScreens(mOnBoardingModels.getScreens());
        mApiOnBoard.setUid(mOnBoardingModels.getUid());
        mApiOnBoard.setVersion(mOnBoardingModels.getVersion());
        mApiOnBoard.setTemplate_fields(mOnBoardingModels.getTemplate_fields());
        return mApiOnBoard;
    }

    /**
     * Walks every screen of every entry, parses its template_fields JSON and sorts non-empty
     * Android links by type. Video links go to the first list and image links to the second.
     * Matching ignores case, so "VIDEO" counts, while other types and duplicates are passed
     * through unchanged or ignored as their type dictates.
     */
    public static void getOnBoardVideoCacheUrls(List<DFEOnBoardConvertedModel> mOnboarding, IOnBoardCacheUrls iOnBoardCacheUrls) {
        ArrayList<String> mCacheAllUrls = new ArrayList<>();
        ArrayList<String> mCacheImageUrls = new ArrayList<>();
        // For a null or empty input the callback is never invoked, rather than receiving two empty
        // lists.
        if (mOnboarding != null && mOnboarding.size() > 0) {
            for (int i = 0; i < mOnboarding.size(); i++) {
                // getScreens() is used without a null check, so every entry must carry a screens
                // list.
                for (int j = 0; j < mOnboarding.get(i).getScreens().size(); j++) {
                    // Skips null screen wrappers and wrappers with no inner screen.
                    if (mOnboarding.get(i).getScreens().get(j) != null && mOnboarding.get(i).getScreens().get(j).getScreen() != null) {
                        Screen mCurrentScreen = mOnboarding.get(i).getScreens().get(j).getScreen();
                        if (mCurrentScreen.getTemplate_fields() != null) {
                            // A fresh Gson per screen. Malformed JSON makes Gson throw, which ends
                            // the walk and propagates out of this method before any callback.
                            OnBoardCustomField mCustomFields = new Gson().fromJson(mCurrentScreen.getTemplate_fields(), OnBoardCustomField.class);
                            if (mCustomFields != null && mCustomFields.getType() != null) {
                                // Example: type "Video" with android_link "a.mp4" adds "a.mp4" to
                                // the video list, while an empty link adds nothing for that
                                // screen.
                                if (mCustomFields.getType().equalsIgnoreCase("video") && mCustomFields.getGraphics_detail() != null && mCustomFields.getGraphics_detail().getAndroid_link() != null && !mCustomFields.getGraphics_detail().getAndroid_link().isEmpty()) {
                                    mCacheAllUrls.add(mCustomFields.getGraphics_detail().getAndroid_link());
                                }
                                if (mCustomFields.getType().equalsIgnoreCase("image") && mCustomFields.getGraphics_detail() != null && mCustomFields.getGraphics_detail().getAndroid_link() != null && !mCustomFields.getGraphics_detail().getAndroid_link().isEmpty()) {
                                    mCacheImageUrls.add(mCustomFields.getGraphics_detail().getAndroid_link());
                                }
                            }
                        }
                    }
                }
            }
            // Once the input has at least one entry, both lists are delivered, even if one or both
            // are empty.
            if (iOnBoardCacheUrls != null) {
                iOnBoardCacheUrls.onCacheUrls(mCacheAllUrls, mCacheImageUrls);
            }
        }
    }
}
