package com.vellator.dfe.pacerstoolkit;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.FortressApiHelper;
import com.vellator.dfe.pacerstoolkit.utils.Constants;

import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Points the app at the Fortress part of a started stand-in the way the app learns it (the DFE
 * custom service record), and reads the stand-in's records back.
 */
public final class FortressStandInSupport {

    private FortressStandInSupport() {
    }

    /** Writes the custom service record naming the stand-in, without a trailing slash. */
    public static String writeCustomService(DFEManager manager) throws IOException {
        String base = manager.getConfig().getHostURL().replaceAll("/$", "");
        JSONObject config = new JSONObject();
        try {
            config.put("customserv", new JSONObject().put("url", base));
            send("PUT", manager.getConfig().getHostURL() + "v1/records/custom_services",
                    new JSONObject().put("uid", "fortress").put("config", config.toString()).toString());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return base + "/";
    }

    /**
     * The custom service record, then FortressApiHelper, as the app sets the Fortress address.
     * Each test has a new application, but AndroidViewModelFactory keeps the first one it was given
     * for the whole run, so the view models of a later test would keep their member data in an
     * earlier test's preferences: the factory is made anew.
     */
    public static void pointAtStandIn(DFEManager manager) throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        String expected = writeCustomService(manager);
        Constants.FORTRESS_BASE_URL = "";
        FortressApiHelper.getFortressBaseUrl();
        StandInRule.await(() -> expected.equals(Constants.FORTRESS_BASE_URL) ? expected : null);
    }

    /** GETs a member API path of the stand-in as JSON. */
    public static JSONObject get(String path) throws Exception {
        return new JSONObject(send("GET", Constants.FORTRESS_BASE_URL + path, null));
    }

    private static String send(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
