/*
 * Loads the standings screen's data in one RxJava chain: it reads the config list, takes its first
 * entry and merges it with the caller's league, year and season, then fetches the teams and
 * finally the standings for those values. setParamsFromConfig writes the shared league, season,
 * conference and division fields that the later requests read, so it must run first. Results reach
 * the UI through three LiveData streams: teams, standings and divider settings. Subscriptions go
 * into the base class's composite disposable, and onCleared also asks the repository to dispose
 * its own observables.
 */
package com.vellator.dfe.pacerstoolkit.components.standings.viewmodel;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.standings.model.StandingsDividerModel;
import com.vellator.dfe.pacerstoolkit.components.standings.repo.StandingRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class StandingViewModel extends BaseViewModel {

    /**
     * Index of the chosen tab, kept in the view model so it outlives a recreated view.
     */
    private int mCurrentSelectedTab = 0;
    /**
     * Filled by setParamsFromConfig on each fetch; the request lambdas read these fields instead
     * of the method's arguments, so they see the config fallbacks.
     */
    private String mLeagueId, mSeasonId, mConference, mDivision;
    private int mLeagueYear;
    private StandingRepository mStandingRepository;
    private DFEConfigModel mConfigModel;
    private MutableLiveData<Resource<List<DFETeamModel>>> mTeamModelListLiveData;
    /**
     * Standings payload as the repository emits it: each pair holds a list of strings next to a
     * list of standing groups.
     */
    private MutableLiveData<Resource<List<Pair<List<String>, List<List<DFETeamStandingModel>>>>>> mStandingListLiveData;
    private MutableLiveData<Resource<StandingsDividerModel>> mStandingDividerLiveData;

    public StandingViewModel(Application application,
                             StandingRepository standingRepository) {
        super(application);
        mStandingRepository = standingRepository;
        mTeamModelListLiveData = new MutableLiveData<>();
        mStandingListLiveData = new MutableLiveData<>();
        mStandingDividerLiveData = new MutableLiveData<>();
    }

    public LiveData<Resource<List<Pair<List<String>, List<List<DFETeamStandingModel>>>>>> getStandingListLiveData() {
        return mStandingListLiveData;
    }

    public LiveData<Resource<List<DFETeamModel>>> getTeamListLiveData() {
        return mTeamModelListLiveData;
    }

    public LiveData<Resource<StandingsDividerModel>> getStandingDividerLiveData() {
        return mStandingDividerLiveData;
    }

    public int getCurrentSelectedTab() {
        return mCurrentSelectedTab;
    }

    public void setCurrentSelectedTab(int currentSelectedTab) {
        mCurrentSelectedTab = currentSelectedTab;
    }

    /**
     * An error anywhere in the chain, including an empty config list making get(0) throw, reaches
     * only the standing LiveData through getError; the team list keeps its last value. The
     * observeOn(mainThread) before each flatMap matters because those lambdas call setValue, which
     * LiveData allows only on the main thread.
     */
    public void fetchStandingList(String leagueId, int leagueYear, String seasonId) {
        mCompositeDisposable.add(
                mStandingRepository.getConfig()
                        .map(dfeConfigModels -> dfeConfigModels.get(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .flatMap(dfeConfigModel -> {
                            setParamsFromConfig(dfeConfigModel, leagueId, leagueYear, seasonId);
                            return mStandingRepository.getTeamModel(mLeagueId, mLeagueYear, mSeasonId);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .flatMap(dfeTeamModels -> {
                            // Teams are published as soon as they arrive, before the standings
                            // request starts.
                            mTeamModelListLiveData.setValue(Resource.success(dfeTeamModels));
                            return mStandingRepository.getTeamStanding(mLeagueId, mLeagueYear, mSeasonId, mConference, mDivision);
                        })
                        .doOnNext(dfeTeamStandingModels -> {
                            Timber.d("ResultList size is " + dfeTeamStandingModels.size());
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> mStandingListLiveData.setValue(
                                        Resource.success(data)
                                ),
                                error -> mStandingListLiveData.setValue(getError(error))));
    }

    /**
     * Passed arguments take priority: config values replace the league id or season id only when
     * the argument fails Utils' nullCheckString check, and replace the year only when it is zero
     * or negative, so leagueYear 0 becomes the config's year.
     */
    private void setParamsFromConfig(DFEConfigModel configModel, String leagueId, int leagueYear, String seasonId) {
        mConfigModel = configModel;
        mLeagueId = leagueId;
        mLeagueYear = leagueYear;
        mSeasonId = seasonId;

        if (mConfigModel != null) {
            try {
                JSONObject jsonObject = new JSONObject(mConfigModel.getIntegrations());
                if (jsonObject.has("nba")) {
                    JSONObject nbaObj = jsonObject.optJSONObject("nba");
                    if (nbaObj != null) {
                        if (!Utils.getInstance().nullCheckString(mLeagueId))
                            mLeagueId = nbaObj.optString("league_id");
                        if (mLeagueYear <= 0)
                            mLeagueYear = nbaObj.optInt("year", mLeagueYear);
                        if (!Utils.getInstance().nullCheckString(mSeasonId))
                            mSeasonId = nbaObj.optString("season_id");

                        // Conference and division come only from the config and are overwritten on
                        // every call where the nba object exists; otherwise they keep their
                        // earlier values.
                        mConference = nbaObj.optString("co");
                        mDivision = nbaObj.optString("di");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Divider settings come from the standing object of the template fields, and all four
            // keys are required: any missing or mistyped one posts an API_ERROR resource instead.
            // When the fields fail nullCheckString, the divider LiveData is left untouched.
            String fields = mConfigModel.getTemplate_fields();
            if (Utils.getInstance().nullCheckString(fields)) {
                try {
                    JSONObject jsonObject = new JSONObject(fields).getJSONObject("standing");

                    StandingsDividerModel dividerModel = new StandingsDividerModel();
                    dividerModel.setShowSolidLine(jsonObject.getBoolean("show_solid_line"));
                    dividerModel.setShowDottedLine(jsonObject.getBoolean("show_dot_lines"));
                    dividerModel.setSolidLineIndex(jsonObject.getInt("solid_line_after"));
                    dividerModel.setDottedLineIndex(jsonObject.getInt("dot_line_after"));

                    mStandingDividerLiveData.setValue(Resource.success(dividerModel));
                } catch (Exception e) {
                    mStandingDividerLiveData.setValue(Resource.error(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR)));
                }
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The repository's own observables are disposed on top of the base class's cleanup.
        mStandingRepository.disposeObservables();
    }
}
