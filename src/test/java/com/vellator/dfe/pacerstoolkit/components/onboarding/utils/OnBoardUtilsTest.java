/*
 * Checks that OnBoardUtils.onAddOrUpdateBasedOnUid merges onboarding by uid. The first call, after
 * the table is cleared and with no current rows, stores welcome at version 1. The second call
 * passes welcome at version 2 and a new radio entry, together with the stored rows. Its callback
 * must then report welcome updated to 2 and radio added.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.utils;

import static org.junit.Assert.assertEquals;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnBoardUtilsTest {

    /**
     * A model carrying only a uid and a version, which is all the merge is checked on.
     */
    private static DFEOnBoardingModel onBoarding(String uid, String version) {
        DFEOnBoardingModel model = new DFEOnBoardingModel();
        model.setUid(uid);
        model.setVersion(version);
        return model;
    }

    @Test
    public void onboardingIsAddedOrUpdatedByUid() throws Exception {
        PacersToolkitDatabase database = PacersToolkitDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Clears stored onboarding and blocks until done, so no earlier rows take part in the
        // merge.
        database.getOnBoardingDao().delete().subscribeOn(Schedulers.io()).blockingGet();
        AtomicReference<List<DFEOnBoardConvertedModel>> stored = new AtomicReference<>();
        // Null stands for no current rows on the first call.
        OnBoardUtils.onAddOrUpdateBasedOnUid(List.of(onBoarding("welcome", "1")), null, database, stored::set);
        StandInRule.await(stored);

        AtomicReference<Map<String, String>> versions = new AtomicReference<>();
        // The rows from the first call are passed in as the current state, so welcome is matched
        // by uid and updated, not added.
        OnBoardUtils.onAddOrUpdateBasedOnUid(List.of(onBoarding("welcome", "2"), onBoarding("radio", "1")), stored.get(),
                database, rows -> {
                    Map<String, String> byUid = new HashMap<>();
                    for (DFEOnBoardConvertedModel row : rows) {
                        byUid.put(row.getUid(), row.getVersion());
                    }
                    versions.set(byUid);
                });

        // The wait ends once the callback's uid-to-version map equals the expected one; the same
        // map is then asserted.
        assertEquals(Map.of("welcome", "2", "radio", "1"),
                StandInRule.await(() -> Map.of("welcome", "2", "radio", "1").equals(versions.get()) ? versions.get() : null));
    }
}
