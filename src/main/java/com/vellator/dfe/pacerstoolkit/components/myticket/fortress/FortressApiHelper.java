/*
 * Looks up custom-service configs asynchronously and stores a URL from them, ending in a slash, in
 * Constants.FORTRESS_BASE_URL. getFortressBaseUrl returns at once. The callback later resets the
 * static baseUrl and walks the results in order. It stops at the first result whose JSON config
 * holds a customserv object with a url. If no result does, or the list is empty, the constant
 * keeps its old value and the error argument is not read.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.fortress;

import android.text.TextUtils;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.customservice.DFEServiceModel;
import com.vellator.dfe.models.customservice.DFEServiceModelCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class FortressApiHelper {

    private static String baseUrl;

    public static void getFortressBaseUrl() {

        DFEManager.getInst().getQueryManager().getCustomService(RequestType.NetworkElseDatabase, new DFEServiceModelCallback() {
            @Override
            public void onCompletion(List<DFEServiceModel> queryResults, ErrorModel queryError) {

                // Cleared at the start of each callback so a url from an earlier call can't be
                // reused here.
                baseUrl = null;

                if (Utils.isNotNullOrEmpty(queryResults)) {


                    for (DFEServiceModel singleObject : queryResults) {

                        String configString = singleObject.getConfig();

                        if (Utils.getInstance().nullCheckString(configString)) {

                            try {

                                JSONObject configObj = new JSONObject(configString);


                                if (configObj.has("customserv")) {

                                    JSONObject bioMetricObj = (JSONObject) configObj.get("customserv");

                                    if (bioMetricObj.has("url")) {

                                        baseUrl = bioMetricObj.getString("url");
                                    }

                                }

                            } catch (Exception e) {
                                // Bad JSON, or a customserv value that isn't a JSON object, ends
                                // up here, and the loop moves on to the next result.
                                e.printStackTrace();
                            }


                        }

                        if (!TextUtils.isEmpty(baseUrl)) {

                            try {

                                // Example: a url ending in api gains a trailing slash, while one
                                // already ending in a slash is stored as it is.
                                String lastChar = Character.toString(baseUrl.charAt(baseUrl.length() - 1));

                                // Check for Last Char
                                if (!lastChar.equals("/")) {
                                    Constants.FORTRESS_BASE_URL = baseUrl + "/";
                                } else {

                                    Constants.FORTRESS_BASE_URL = baseUrl;
                                }

                            } catch (Exception e) {
                                Constants.FORTRESS_BASE_URL = baseUrl;
                                e.printStackTrace();
                            }

                            // Returning ends the loop, so the first usable result wins.
                            return;
                        }

                    }
                }

            }
        });
    }

}
