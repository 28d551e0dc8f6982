/*
 * Checks that FortressApiHelper.getFortressBaseUrl fills the static Constants.FORTRESS_BASE_URL
 * from a custom service record, which FortressStandInSupport writes to the started manager. The
 * test polls until the field is non-empty and compares it with the value that was written.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.fortress;

import static org.junit.Assert.assertEquals;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FortressApiHelperTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFortressAddressComesFromTheCustomServiceRecordWithATrailingSlash() throws Exception {
        DFEManager manager = standIn.sampleData().start();
        String expected = FortressStandInSupport.writeCustomService(manager);
        // Emptied first because the field is static: a value left by an earlier test would end the
        // wait at once.
        Constants.FORTRESS_BASE_URL = "";

        FortressApiHelper.getFortressBaseUrl();

        assertEquals(expected, StandInRule.await(() -> Constants.FORTRESS_BASE_URL.isEmpty() ? null : Constants.FORTRESS_BASE_URL));
    }
}
