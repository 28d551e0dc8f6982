/*
 * Checks LiveGameViewModel: fetchAllData for one game fills its game detail and player log live
 * data, and setDfeGamePlayerLogModelLiveData keeps only the entries of the game id it is given.
 */
package com.vellator.pacers.game;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveGameViewModelTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void fetchAllDataFillsTheLiveGameAndAnUpdateKeepsItsGameOnly() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Scoped to the activity, so the provider returns one view model for it.
        LiveGameViewModel viewModel = new ViewModelProvider(activity).get(LiveGameViewModel.class);

        viewModel.fetchAllData("0022300003", 2023, "00", "22023");
        // Returns once the sync flag's value is not null.
        StandInRule.await(() -> viewModel.getIsDataSyncedUpLiveData().getValue());

        // In the sample data the game's status is 2, and it has four player log entries.
        assertEquals(2, viewModel.getDfeGameDetailLiveData().getValue().get(0).getGameStatus());
        List<DFEGamePlayerLogModel> playerLog = viewModel.getDfeGamePlayerLogLiveData().getValue();
        assertEquals(4, playerLog.size());

        // The update holds the first fetched entry plus one from a different game id.
        List<DFEGamePlayerLogModel> update = new ArrayList<>(playerLog.subList(0, 1));
        DFEGamePlayerLogModel otherGame = new DFEGamePlayerLogModel();
        otherGame.setGameid("0022300001");
        update.add(otherGame);
        // Filtering by this game id drops the other game's entry, so only the first fetched entry
        // remains.
        viewModel.setDfeGamePlayerLogModelLiveData(update, "0022300003");
        assertEquals(List.of(playerLog.get(0)), viewModel.getDfeGamePlayerLogLiveData().getValue());
    }
}
