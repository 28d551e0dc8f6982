/*
 * Loads a team's recent finished games for the preview screen and publishes them through LiveData
 * as a Result. Each load first reads broadcast scope and type flags from the stored config. On an
 * IO thread it then chains a team-list request into a schedule request, keeps the valid games and
 * sorts them by date. Each game is mapped into a GameScheduleModel with team records from the
 * local database, and the last five are emitted. Subscriptions collect in one CompositeDisposable
 * that is disposed when the view model is cleared.
 */
package com.vellator.dfe.pacerstoolkit.components.preview;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.IGameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.AbstractCollection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PreviewMatchViewModel extends ViewModel {

    /**
     * Source of the team list and schedule streams, set once in the constructor.
     */
    private IGameScheduleRepository gameScheduleRepository;
    /**
     * Holds every load's subscription so onCleared can cancel them together; anything added after
     * disposal is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MutableLiveData<Result> mMutablePreviewData = new MutableLiveData<>();
    /**
     * Read-only view of the same object as mMutablePreviewData, so observers see each postValue:
     * either a Result holding the list of GameScheduleModel or a Result built from a throwable.
     */
    public LiveData<Result> result = mMutablePreviewData;
    /**
     * Collects every filtered schedule entry of a load, not only the five shown; it is cleared on
     * the calling thread and filled on the IO thread, so each access locks on the list itself.
     */
    private AbstractCollection<DFEScheduleModel> mDfeScheduleModelList = new ArrayList<>();

    /**
     * Broadcast flags set by checkConfigForBroadcast and copied unchanged into every mapped game;
     * nothing in this class sets them back to false.
     */
    private boolean isNationalFlagFound;
    private boolean isLocalFlagFound;
    private boolean isTypeTv;
    private boolean isTypeRadio;

    public PreviewMatchViewModel(IGameScheduleRepository gameScheduleRepository){
        this.gameScheduleRepository = gameScheduleRepository;
    }

    /**
     * load preview matches
     * @param someTeamId        - team id
     * @param someLeagueId      - league id
     * @param someYear          - season year
     * @param someSeasonId      - season id
     * @param someContext       - context
     * @param someRequestType   - request type
     */
    public void loadPreviewMatches(String someTeamId, String someLeagueId, int someYear, String someSeasonId, Context someContext, RequestType someRequestType) {
        // Runs on the calling thread before the request is subscribed, so the flags are already
        // set when the mapping step reads them on the IO thread.
        checkConfigForBroadcast();
        // Empties the previous load's entries; a load still running from an earlier call is not
        // cancelled and may keep adding after this clear.
        synchronized (mDfeScheduleModelList) {
            mDfeScheduleModelList.clear();
        }
        // The schedule request starts only after the team list emits, once per emission, and the
        // team list is not used further. The sort that follows waits for every game before
        // emitting anything. It compares ISO date strings, which order like calendar dates:
        // "2023-01-05" comes before "2023-02-01". This replaces the requested DESC order with
        // ascending.
        mCompositeDisposable.add(gameScheduleRepository.getTeamList(someLeagueId, someYear, someSeasonId)
                .flatMap(dfeTeamModels -> gameScheduleRepository.getGameScheduleList(someTeamId, "DESC", someLeagueId, someYear, someSeasonId, someRequestType)
                )
                // split the list iterable
                .concatMapIterable(dfeScheduleModels -> dfeScheduleModels)
                // keep visible games with game status 3
                .filter(dfeScheduleModel -> (isValidGameSchedule(dfeScheduleModel)))
                // sort ascending by game date
                .sorted((dfeScheduleModel1, dfeScheduleModel2) -> dfeScheduleModel1.getgameISODate().compareTo(dfeScheduleModel2.getgameISODate()))
                // map to game schedule model
                .map(dfeScheduleModel -> {
                    // Records each entry that passed the filter before takeLast trims the stream;
                    // with eight valid games the list holds all eight while only the fifth to
                    // eighth reach the observer.
                    synchronized (mDfeScheduleModelList) {
                        mDfeScheduleModelList.add(dfeScheduleModel);
                    }
                    // An exception thrown while mapping, such as a null home team id, ends the
                    // stream and is posted as an error Result, which PreviewMatchView treats by
                    // hiding itself.
                    return mapToDfeScheduleModelWithTeam(dfeScheduleModel, someLeagueId, someYear, someContext);
                })
                // Take the latest five matches
                .takeLast(5)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameScheduleModels -> mMutablePreviewData.postValue(new Result(gameScheduleModels)),
                        throwable -> mMutablePreviewData.postValue(new Result(throwable)))
        );
    }

    /**
     * load opponent preview matches
     * @param someTeamId        - team id
     * @param someLeagueId      - league id
     * @param someYear          - season year
     * @param someSeasonId      - season id
     * @param someContext       - context
     * @param someRequestType   - request type
     */
    public void loadOpponentPreviewMatches(String someTeamId, String someLeagueId, int someYear, String someSeasonId, Context someContext, RequestType someRequestType) {
        // Same sequence as loadPreviewMatches; only the mapping step differs, marking each game as
        // seen from the opponent's side.
        checkConfigForBroadcast();
        synchronized (mDfeScheduleModelList) {
            mDfeScheduleModelList.clear();
        }
        // someTeamId selects whose schedule is fetched and is also stored as the opponent team id
        // on every mapped game.
        mCompositeDisposable.add(gameScheduleRepository.getTeamList(someLeagueId, someYear, someSeasonId)
                .flatMap(dfeTeamModels -> gameScheduleRepository.getGameScheduleList(someTeamId, "DESC", someLeagueId, someYear, someSeasonId, someRequestType)
                )
                // split the list iterable
                .concatMapIterable(dfeScheduleModels -> dfeScheduleModels)
                // keep visible games with game status 3
                .filter(dfeScheduleModel -> isValidGameSchedule(dfeScheduleModel))
                // sort ascending by game date
                .sorted((dfeScheduleModel1, dfeScheduleModel2) -> dfeScheduleModel1.getgameISODate().compareTo(dfeScheduleModel2.getgameISODate()))
                // map to game schedule model
                .map(dfeScheduleModel -> {
                    // Shares the list with loadPreviewMatches, so whichever load adds last decides
                    // its contents.
                    synchronized (mDfeScheduleModelList) {
                        mDfeScheduleModelList.add(dfeScheduleModel);
                    }
                    // takeLast(5) keeps the five latest by date; fewer valid games give a shorter
                    // list, and none gives an empty list, which the view still shows as data.
                    return mapToOpponentDfeScheduleModelWithTeam(dfeScheduleModel, someTeamId, someLeagueId, someYear, someContext);
                })
                // Take the latest five matches
                .takeLast(5)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameScheduleModels -> mMutablePreviewData.postValue(new Result(gameScheduleModels)),
                        throwable -> mMutablePreviewData.postValue(new Result(throwable)))
        );
    }


    /**
     * Disposing cancels any request still running, so no Result is posted after the owner is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.dispose();
    }

    /**
     * Looks up both teams in the database and flags the game when the home team id equals the
     * stored id from ToolkitSharedPreference, ignoring case. It then applies the config-wide
     * broadcast flags to the game.
     */
    private GameScheduleModel mapToDfeScheduleModelWithTeam(DFEScheduleModel dfeScheduleModel, String  someLeagueId, int someYear, Context someContext) {
        GameScheduleModel gameScheduleModel = new GameScheduleModel(dfeScheduleModel,  DatabaseManager.getInstance().getConfig());
        gameScheduleModel.setDfeScheduleModel(dfeScheduleModel);
        gameScheduleModel.setHomeTeamModel(getTeamById(dfeScheduleModel.getHomeSchedule().getTid(), someLeagueId, someYear));
        gameScheduleModel.setAwayTeamModel(getTeamById(dfeScheduleModel.getVisitorSchedule().getTid(), someLeagueId, someYear));
        gameScheduleModel.setPacersAtHome(dfeScheduleModel.getHomeSchedule().getTid().equalsIgnoreCase(ToolkitSharedPreference.getPacersId(someContext)));
        gameScheduleModel.setLocalBroadcast(isLocalFlagFound);
        gameScheduleModel.setNationalBroadcast(isNationalFlagFound);
        gameScheduleModel.setTypeTv(isTypeTv);
        gameScheduleModel.setTypeRadio(isTypeRadio);
        gameScheduleModel.setArenaText();
        gameScheduleModel.setOpponent(false);
        return gameScheduleModel;
    }


    /**
     * Differs from mapToDfeScheduleModelWithTeam only in marking the game as opponent and storing
     * someTeamId.
     */
    private GameScheduleModel mapToOpponentDfeScheduleModelWithTeam(DFEScheduleModel dfeScheduleModel, String someTeamId, String  someLeagueId, int someYear, Context someContext) {
        GameScheduleModel gameScheduleModel = new GameScheduleModel(dfeScheduleModel,  DatabaseManager.getInstance().getConfig());
        gameScheduleModel.setDfeScheduleModel(dfeScheduleModel);
        gameScheduleModel.setHomeTeamModel(getTeamById(dfeScheduleModel.getHomeSchedule().getTid(), someLeagueId, someYear));
        gameScheduleModel.setAwayTeamModel(getTeamById(dfeScheduleModel.getVisitorSchedule().getTid(), someLeagueId, someYear));
        gameScheduleModel.setPacersAtHome(dfeScheduleModel.getHomeSchedule().getTid().equalsIgnoreCase(ToolkitSharedPreference.getPacersId(someContext)));
        gameScheduleModel.setLocalBroadcast(isLocalFlagFound);
        gameScheduleModel.setNationalBroadcast(isNationalFlagFound);
        gameScheduleModel.setTypeTv(isTypeTv);
        gameScheduleModel.setTypeRadio(isTypeRadio);
        gameScheduleModel.setArenaText();
        gameScheduleModel.setOpponent(true);
        gameScheduleModel.setOpponentTeamID(someTeamId);
        return gameScheduleModel;
    }


    /**
     * Returns null when the database lookup throws, so the home or away team model of a game can
     * be null.
     */
    private DFETeamModel getTeamById(String someTeamId, String someLeagueId, int someYear) {
       try {
           return DatabaseManager.getInstance().getAllTeams(someTeamId, someLeagueId, someYear);
       } catch (Exception someException) {
           Timber.e(someException);
       }
       return null;
    }


    /**
     * Parses the config's template_fields JSON and reads the scope and type arrays of its
     * broadcast object; matching ignores case, so "NATL" sets the national flag.
     */
    private void checkConfigForBroadcast() {
        DFEConfigModel dfeConfigModel = DatabaseManager.getInstance().getConfig();

        if (dfeConfigModel != null) {

            String mTemplateFields = dfeConfigModel.getTemplate_fields();

            // Parsing only happens when this Utils check passes; otherwise the flags keep their
            // current values.
            if (Utils.getInstance().nullCheckString(mTemplateFields)) {
                try {
                    // getJSONObject and getJSONArray throw when a key is missing, and the catch
                    // below takes it. A broadcast object with a scope array but no type key throws
                    // at the type lookup, so neither array is read.
                    JSONObject jsonObject = new JSONObject(mTemplateFields).getJSONObject("broadcast");
                    if (jsonObject != null) {
                        JSONArray scopeArray = jsonObject.getJSONArray("scope");
                        JSONArray typeArray = jsonObject.getJSONArray("type");

                        if (scopeArray != null && scopeArray.length() > 0) {

                            // Each entry is tested against both words, so ["natl","local"] sets
                            // both flags.
                            for (int i = 0; i < scopeArray.length(); i++) {

                                if (scopeArray.getString(i).equalsIgnoreCase("natl")) {
                                    isNationalFlagFound = true;
                                }
                                if (scopeArray.getString(i).equalsIgnoreCase("local")) {
                                    isLocalFlagFound = true;
                                }

                            }
                        }
                        if (typeArray != null) {
                            for (int j = 0; j < typeArray.length(); j++) {
                                if (typeArray.getString(j).equalsIgnoreCase("tv")) {
                                    isTypeTv = true;
                                }
                                if (typeArray.getString(j).equalsIgnoreCase("radio")) {
                                    isTypeRadio = true;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Errors are only logged; the load goes on with whatever flags are already
                    // set.
                    Timber.e(e);
                }

            }
        }
    }


    /**
     * Rejects null first so the later checks cannot throw, then drops hidden entries and every
     * status other than 3.
     */
    private boolean isValidGameSchedule(DFEScheduleModel dfeScheduleModel) {
        return (dfeScheduleModel != null && !dfeScheduleModel.isHide() && dfeScheduleModel.getGameStatus() == 3);
    }

}
