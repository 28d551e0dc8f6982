/*
 * Implements the onboarding repository with two paths. The first sends a network request through
 * the DFE query manager, which reports to a reactive callback, and returns that callback's
 * Flowable. The second reads every stored onboarding row from the toolkit database using the
 * context held by BaseRepository.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.repo;

import android.content.Context;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.components.onboarding.KingsDFEOnBoardReactiveCallback;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class OnBoardRepository extends BaseRepository implements IOnBoardRepository {

    public OnBoardRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<List<DFEOnBoardingModel>> getOnBoarding(String callerString) {
        KingsDFEOnBoardReactiveCallback callback=  new KingsDFEOnBoardReactiveCallback();
        // The query is issued here, when getOnBoarding is called, not when someone subscribes to
        // the returned Flowable.
        DFEManager.getInst().getQueryManager().getOnBoarding(callerString, RequestType.Network, callback);
        return callback.getObservable();
    }

    @Override
    public Flowable<List<DFEOnBoardConvertedModel>> getOnBoarding() {
        // The DAO query is a Single, and toFlowable turns it into a Flowable that emits the one
        // list and then completes.
        return   PacersToolkitDatabase.getInstance(mContext).
                getOnBoardingDao().getAllOnBoarding().toFlowable();
    }
}
