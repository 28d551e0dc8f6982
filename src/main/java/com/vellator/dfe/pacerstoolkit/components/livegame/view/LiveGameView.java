/*
 * A custom view that loads today's game for a team and decides whether to start realtime updates
 * for it. initComponent must be called with a ViewModelStoreOwner, after the lifecycle owner in
 * BaseComponent is available. It builds the view model, asks it to load the game and observes the
 * result. On a successful result the first schedule entry goes to the listener and then to
 * liveGameHandling. For a game in progress, or one within half an hour of its start time,
 * liveGameHandling fetches topics and passes them to the realtime manager. The realtime key comes
 * from Constants.PUBNUB_SUB_KEY, which the view model fills in while it parses the config.
 */
package com.vellator.dfe.pacerstoolkit.components.livegame.view;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.topics.DFETopic;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.livegame.listener.LiveGameListener;
import com.vellator.dfe.pacerstoolkit.components.livegame.repo.LiveGameRepository;
import com.vellator.dfe.pacerstoolkit.components.livegame.viewmodel.LiveGameEngineViewModel;
import com.vellator.dfe.pacerstoolkit.components.livegame.viewmodel.LiveGameEngineViewModelFactory;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LiveGameView extends BaseComponent {

    /**
     * Created in initComponent and null before it, so fetchGameData and observeData must not run
     * earlier.
     */
    private LiveGameEngineViewModel liveGameEngineViewModel;
    private LiveGameListener liveGameListener;
    /**
     * Holds the latest successful result. It is replaced on every success and never merged.
     */
    private List<DFEScheduleModel> scheduleModels;

    public LiveGameView(Context context) {
        super(context);
    }

    public LiveGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view model must exist before the fetch and the observer use it. The LiveData keeps its
     * last value, so an observer added after the fetch still receives the result.
     */
    public void initComponent(ViewModelStoreOwner viewModelStoreOwner) {
        initViewModel(viewModelStoreOwner);
        scheduleModels = new ArrayList<>();
        fetchGameData();
        observeData();
    }

    public void setLiveGameListener(LiveGameListener liveGameListener) {
        this.liveGameListener = liveGameListener;
    }

    private void initViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // The provider is scoped to the given owner, so an existing view model for that owner is
        // reused and the factory is only used on first creation.
        liveGameEngineViewModel = new ViewModelProvider(viewModelStoreOwner, new LiveGameEngineViewModelFactory((Application) mContext.getApplicationContext(), new LiveGameRepository(mContext))).get(LiveGameEngineViewModel.class);
    }

    private void fetchGameData() {
        liveGameEngineViewModel.getGame();
    }

    private void observeData() {
        liveGameEngineViewModel.getGameList().observe(mLifeCycleOwner, listResource -> {

            // Only SUCCESS is acted on. Error and other statuses leave the listener uncalled.
            switch (listResource.getStatus()) {
                case SUCCESS:
                    if (listResource.getData() != null) {
                        this.scheduleModels = listResource.getData();
                        // With no listener set, the data is stored but liveGameHandling is never
                        // reached, so realtime subscription also depends on a listener being
                        // registered.
                        if(liveGameListener != null){
                            if(scheduleModels.size() > 0){
                                liveGameListener.onReceivedGameDetail(scheduleModels.get(0));
                                liveGameHandling(scheduleModels.get(0));
                            }else {
                                // An empty list, which is what the repository returns on a failed
                                // fetch, is reported to the listener as null.
                                liveGameListener.onReceivedGameDetail(null);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * This method will handle how you will going to subscribe game or not
     * @param dfeScheduleModel
     */
    public void liveGameHandling(DFEScheduleModel dfeScheduleModel) {
        // A null model, or any status other than 1 or 2, does nothing.
        if(dfeScheduleModel != null){
            if(dfeScheduleModel.getGameStatus()==2){
                subscribePubnubForGame();
                //delete boxscore players, qtrwise and topplayers data
                deleteDatabaseClasses();
            }else  if(dfeScheduleModel.getGameStatus()==1){
                Long tsLong = Calendar.getInstance().getTimeInMillis();
                Long currenTime = Long.valueOf(tsLong);
                Long gameTime = Long.valueOf(dfeScheduleModel.getGametime());

                // The difference is the game time minus now, in seconds. It is positive before the
                // start and negative after it.
                long timeDifference = ((gameTime -currenTime) / 1000);// Convert millis to seconds
                // This is true when the difference lies between -1800 and 1800. A game 20 minutes
                // away (1200) or one that started 10 minutes ago (-600) subscribes. A game 40
                // minutes away (2400) does not.
                if(timeDifference <=1800 && (timeDifference + 1800) >=0){
                    subscribePubnubForGame();
                    //if upcoming game check for half an hour we need to fetch game
                }
            }
        }
    }

    public void subscribePubnubForGame(){
        // The topics arrive asynchronously through the callback, so subscription finishes after
        // this method returns.
        DFEManager.getInst().getQueryManager().getTopics(null, null, -1, -1, RequestType.NetworkElseDatabase, new DFEResultCallback() {
            @Override
            public void onComplete(List<?> result, ErrorModel errorModel) {
                // Topics go to the realtime manager only when the list passes nullCheckList.
                // Otherwise nothing is subscribed.
                if (Utils.getInstance().nullCheckList(result)){
                    initializePubnub((List<DFETopic>) result);
                }
            }
        });
    }

    private void initializePubnub(List<DFETopic> topics) {
        // The realtime manager is initialized before the key and channels are set. The key is
        // whatever the config parse last stored.
        DFEManager.getInst().getRealtimeManager().initialize(mContext);
        DFEManager.getInst().getRealtimeManager().setKeyAndChannels(Constants.PUBNUB_SUB_KEY, topics);
    }


    /**
     * Clears the stored player log, play-by-play and game leader entries
     */
    private void deleteDatabaseClasses() {
        // All three deletes share one try block, so an exception in an earlier delete skips the
        // later ones and is only logged.
        try {
            DFEManager.getInst(mContext).getQueryManager().getDatabaseManager().deleteDBEntries(DFEGamePlayerLogModel.class, null, false);
            DFEManager.getInst(mContext).getQueryManager().getDatabaseManager().deleteDBEntries(DFEPlayByPlayModel.class, null, false);
            DFEManager.getInst(mContext).getQueryManager().getDatabaseManager().deleteDBEntries(DFEGameLeaderModel.class, null, false);
        }catch (Exception e){
            Log.e("Live Game View", "deleteDatabaseClasses: ",e );
        }
    }

}
