package com.vellator.dfe.pacerstoolkit.components.game.transcript.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel
import com.vellator.dfe.pacerstoolkit.components.game.transcript.listener.IGameUtilityMenuListener
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel
import com.vellator.dfe.pacerstoolkit.sync.managers.ContentStackApiManager

/**
 * [GameUtilityMenuViewModel] is the ViewModel responsible for fetching
 * the Game Transcript Utility Menu data.
 *
 * It communicates with [ContentStackApiManager] and exposes data
 * through [MutableLiveData] for the UI layer to observe.
 */
class GameUtilityMenuViewModel(application: Application) : BaseViewModel(application) {

    // LiveData that holds the fetched list of Game Utility Menu data
    private val mGameUtilityMenuLiveData: MutableLiveData<ArrayList<GameUtilityMenuModel>> = MutableLiveData()

    /**
     * Getter for LiveData to allow observers to access the live data.
     */
    val gameUtilityMenuLiveData: MutableLiveData<ArrayList<GameUtilityMenuModel>>
        get() = mGameUtilityMenuLiveData

    /**
     * Fetches the Game Utility Menu data from ContentStack.
     *
     * If a non-empty list is received, it updates [mGameUtilityMenuLiveData].
     *
     * @return LiveData object containing the list of utility menu data.
     */
    fun fetchGameUtilityMenu(): MutableLiveData<ArrayList<GameUtilityMenuModel>> {
        val iGameUtilityMenuListener = object : IGameUtilityMenuListener {
            override fun onGameUtilityMenuDataReceived(gameUtilityMenuModel: ArrayList<GameUtilityMenuModel>) {
                // Empty results are dropped, so observers keep the last list instead of being
                // cleared.
                if (gameUtilityMenuModel.size > 0) {
                    // postValue works from any thread, unlike setValue, so the listener may be
                    // called off the main thread.
                    mGameUtilityMenuLiveData.postValue(gameUtilityMenuModel)
                }
            }
        }

        ContentStackApiManager.getTranscriptMenuData(iGameUtilityMenuListener)
        // Returned before the fetch completes. Each call starts a new fetch, but all calls share
        // this LiveData.
        return mGameUtilityMenuLiveData
    }
}
