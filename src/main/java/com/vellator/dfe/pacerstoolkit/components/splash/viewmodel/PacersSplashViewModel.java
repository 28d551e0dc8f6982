/*
 * Requests the DFE configuration with RequestType.NetworkElseDatabase, then reads the first config
 * entry's integrations JSON to find nba.team_id. The results are only printed to standard output,
 * and nothing is stored or returned to the caller.
 */
package com.vellator.dfe.pacerstoolkit.components.splash.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PacersSplashViewModel extends ViewModel {

    Context mContext;

    public void getConfig(){
        DFEManager instance = DFEManager.getInst();
        instance.getQueryManager().getConfig(null, RequestType.NetworkElseDatabase, new DFEResultCallback() {
            @Override
            public void onComplete(List<?> list, ErrorModel errorModel) {
                // A null or empty list ends the callback here, so list.get(0) further down always
                // has an element to read.
                if (list == null || list.isEmpty()) {
                    System.out.println("list = " + list + ", errorModel = " + errorModel);
                    return;
                }
                try {
                    DFEConfigModel master = (DFEConfigModel) list.get(0);
                    JSONObject integrations = new JSONObject(master.getIntegrations());
                    if(integrations.has("nba")){
                        // optJSONObject returns null when "nba" holds something other than an
                        // object, hence the check. optString returns an empty string when team_id
                        // is missing.
                        JSONObject nba = integrations.optJSONObject("nba");
                        if (nba!=null){
                            String team_id = nba.optString("team_id");
                            System.out.println("list = " + team_id + ", errorModel = " + errorModel);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This line runs even when the integrations JSON fails to parse, because the catch
                // only prints the exception.
                System.out.println("list = " + ((DFEConfigModel) list.get(0)).getUid() + ", errorModel = " + errorModel);
            }
        });
    }
}
