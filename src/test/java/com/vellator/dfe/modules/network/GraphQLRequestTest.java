/*
 * Checks the text GraphQLRequest builds: parameters become a bracketed argument list and field
 * names a braced selection, with a space after each name, and without fields getRequest gives
 * null.
 */
package com.vellator.dfe.modules.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphQLRequestTest {

    @Test
    public void buildsArgumentsAndFieldSelection() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", 5);
        GraphQLRequest request = new GraphQLRequest();
        // One parameter id=5 and the fields name and age give "(id:5){name age }", with the space
        // coming after every field, the last one included.
        request.setRequestParams(null, null, params, "teams", new String[]{"name", "age"});

        assertEquals("(id:5){name age }", request.getRequest());

        // With null parameters the argument list is left out entirely.
        request.setRequestParams(null, null, null, "teams", new String[]{"name"});
        assertEquals("{name }", request.getRequest());
    }

    @Test
    public void givesNoRequestWithoutRequiredFields() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", 5);
        GraphQLRequest request = new GraphQLRequest();
        // Parameters alone are not enough: without fields there is no request at all.
        request.setRequestParams(null, null, params, "teams", null);

        assertNull(request.getRequest());
    }
}
