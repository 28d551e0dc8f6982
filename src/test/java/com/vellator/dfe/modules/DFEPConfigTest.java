package com.vellator.dfe.modules;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DFEPConfigTest {

    @Test
    public void readsTheGivenKeysAndDefaultsTheAbsentOnes() {
        DFEPConfig config = new DFEPConfig("{\"api_url\":\"api.example/\",\"sport_key\":\"nba\"}");

        assertEquals("https://api.example/", config.getHostURL());
        assertEquals("nba", config.getSportKey());
        assertEquals("dev", config.getEnvKey());
        assertEquals("android", config.getQueryDevice());
        assertEquals("3.1.0", config.getQueryVersion());
    }

    @Test
    public void keepsTheInitialValuesWhenTheTextIsNotJson() {
        DFEPConfig config = new DFEPConfig("not json");

        assertEquals("https://", config.getHostURL());
        assertEquals("", config.getEnvKey());
    }
}
