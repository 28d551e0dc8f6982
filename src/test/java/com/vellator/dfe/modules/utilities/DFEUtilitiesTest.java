/*
 * Checks the query text DFEUtilities builds: a model's queryAll template opens nested objects in
 * braces, validateArgumentHashmap keeps only the arguments that carry a value, and generateQuery
 * quotes strings but leaves values like DESC bare.
 */
package com.vellator.dfe.modules.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellator.dfe.models.schedule.DFEScheduleModel;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DFEUtilitiesTest {

    @Test
    public void aModelTemplateSelectsItsNestedFields() {
        // Turning each run of whitespace into one space lets the checks ignore the template's
        // layout.
        String template = new DFEScheduleModel().queryAll().replaceAll("\\s+", " ");

        assertTrue(template, template.contains(" gid "));
        assertTrue(template, template.contains("h{ tid "));
        assertTrue(template, template.contains("bd{ b{ "));
    }

    @Test
    public void queriesCarryOnlyValidArgumentsWithEnumsBare() {
        HashMap<String, Object> given = new HashMap<>();
        given.put("league_id", "00");
        given.put("season_id", "");
        given.put("offset", -1);
        given.put("hide", true);
        HashMap<String, Object> valid = DFEUtilities.validateArgumentHashmap(given);
        // Of the four arguments only league_id "00" is kept; the empty season_id, the offset of -1
        // and hide set to true are all dropped.
        assertEquals(1, valid.size());

        assertEquals("{teams(league_id:\"00\"){\nuid}}", DFEUtilities.generateQuery("teams", "{\nuid}", valid));

        HashMap<String, Object> order = new HashMap<>();
        order.put("order_by", "DESC");
        // DESC goes out unquoted, unlike the string "00" above.
        assertEquals("{teams(order_by:DESC){uid}}", DFEUtilities.generateQuery("teams", "{uid}", order));
    }
}
