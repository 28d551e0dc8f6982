/*
 * Fetches ticket data for one game through IGameScheduleRepository and turns the first schedule
 * entry into a GameTicketModel, with team models looked up from DatabaseManager. It posts that
 * model, or the error, as a Result on the result LiveData. Each load also reads the broadcast
 * section of the stored config JSON to set the national, local, TV and radio flags. Subscriptions
 * are collected in one CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.vellator.dfe.pacerstoolkit.components.preview;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.IGameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class GameTicketViewModel extends ViewModel {
    private final IGameScheduleRepository repository;
    /**
     * Holds each load's subscription until onCleared, so a new load does not cancel earlier ones.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private MutableLiveData<Result> mResultData = new MutableLiveData<>();
    /**
     * Read-only view of mResultData for observers such as GameTicketView.
     */
    public LiveData<Result> result = mResultData;

    /**
     * checkConfigForBroadcast only ever sets these flags to true and never back to false, so they
     * accumulate across loads.
     */
    private boolean isNationalFlagFound;
    private boolean isLocalFlagFound;
    private boolean isTypeTv;
    private boolean isTypeRadio;

    public GameTicketViewModel(IGameScheduleRepository gameScheduleRepository) {
        repository = gameScheduleRepository;
    }

    public void loadGameTicketData(String gameId, String leagueId, String seasonId, int year) {


        checkConfigForBroadcast();
        // Each emitted list is flattened and mapped entry by entry, and take(1) keeps only the
        // first entry across all emissions; an empty result completes with nothing posted.
        // postValue is used because no scheduler here moves the callbacks to the main thread.
        mDisposable.add(repository.getGameTicket(gameId, leagueId, year, seasonId)
                .concatMapIterable(dfeScheduleModels -> dfeScheduleModels)
                .map(dfeScheduleModel -> mapToDfeScheduleModelWithTeam(dfeScheduleModel,leagueId,year))
                .take(1)
                .subscribe(dfeScheduleModel -> {
                    mResultData.postValue(new Result<>(dfeScheduleModel));
                }, e -> {
                    mResultData.postValue(new Result<>(e));
                })
        );

    }


    /*
    This function will check the config for broadcasting data and check for national/local flag and
    tv/radio flag.
     */
    private void checkConfigForBroadcast() {
        // Expects template_fields to hold JSON shaped like
        // {"broadcast":{"scope":[...],"type":[...]}}. Matching ignores case, so "NATL" sets the
        // national flag. A missing key throws inside the try and is only logged, which leaves the
        // flags as they were.
        DFEConfigModel configModel = DatabaseManager.getInstance().getConfig();
        if (configModel != null) {
            String templateFieldJosnString = configModel.getTemplate_fields();
            if (Utils.getInstance().nullCheckString(templateFieldJosnString)) {
                try {
                    JSONObject jsonObject = new JSONObject(templateFieldJosnString);
                    JSONObject broadcastScope = jsonObject.getJSONObject("broadcast");
                    if (broadcastScope != null) {

                        JSONArray scopeArray = broadcastScope.getJSONArray("scope");
                        JSONArray typeArray = broadcastScope.getJSONArray("type");
                        // The type array is scanned only when the scope array has entries.
                        if (scopeArray != null && scopeArray.length() > 0) {

                            for (int i = 0; i < scopeArray.length(); i++) {

                                if (scopeArray.getString(i).equalsIgnoreCase("natl"))
                                    isNationalFlagFound = true;

                                if (scopeArray.getString(i).equalsIgnoreCase("local"))
                                    isLocalFlagFound = true;
                            }

                            for (int i = 0; i < typeArray.length(); i++) {

                                if (typeArray.getString(i).equalsIgnoreCase("tv"))
                                    isTypeTv = true;

                                if (typeArray.getString(i).equalsIgnoreCase("radio"))
                                    isTypeRadio = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }


    }


    private GameTicketModel mapToDfeScheduleModelWithTeam(DFEScheduleModel gameDetailModel
            , String leagueId
            , int year){

             String buy_ticker_url = null;
             String buyTicket = null;

             // Prefers buyTicket when it is non-empty and falls back to buy_ticket_url; for
             // example, an empty buyTicket with buy_ticket_url set to U yields U, and both empty
             // yield null.
             if (!TextUtils.isEmpty(gameDetailModel.getBuy_ticket_url()))
                 buy_ticker_url = gameDetailModel.getBuy_ticket_url();


             if (!TextUtils.isEmpty(gameDetailModel.getBuyTicket()))
                 buyTicket = gameDetailModel.getBuyTicket();
             else
                 buyTicket = buy_ticker_url;


        // Both teams are looked up by their schedule tid in the same league and year, and the game
        // time string fills both the date and the time fields.
        return new GameTicketModel(
                getTeamById(gameDetailModel.getHomeSchedule().getTid(),leagueId,year),
                getTeamById(gameDetailModel.getVisitorSchedule().getTid(),leagueId,year),
                buyTicket,
               gameDetailModel.getArenaName(),
                gameDetailModel.getGametime(),
                gameDetailModel.getGametime());
    }


    private DFETeamModel getTeamById(String teamId,String leagueId,int year) {
        DFETeamModel team = null;
        // Any exception from the lookup is logged and yields null instead of failing the stream.
        try {
            team = DatabaseManager.getInstance().getAllTeams(teamId,leagueId,year);
        } catch (Exception e) {
            Timber.e(e);
        }
        return team;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any load still running so it cannot post to mResultData afterwards.
        mDisposable.dispose();
    }
}
