/*
 * Keeps one LiveData for the agreement model per view model instance and starts a single query on
 * first access. It also offers helpers that read a button title or a title field from a model.
 */
package com.vellator.dfe.pacerstoolkit.components.eula;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.eula.EulaButton;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;

import io.realm.RealmList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EulaViewModel extends ViewModel {
    private MutableLiveData<DFEEulaModel> dfeEulaModelMutableLiveData;


    public MutableLiveData<DFEEulaModel> fetchEulaData() {
        if (dfeEulaModelMutableLiveData == null) {
            dfeEulaModelMutableLiveData = new MutableLiveData<>();

            // Started only when the LiveData is first created. The result arrives through this
            // callback, and errorModel is not consulted.
            DFEManager.getInst().getQueryManager().getEula("", RequestType.NetworkElseDatabase, new DFEResultCallback() {
                @Override
                public void onComplete(List<?> result, ErrorModel errorModel) {
                    if (result != null && result.size() > 0) {
                        // Only the first row is used. A null first row leaves the LiveData without
                        // a value, so observers are not called.
                        DFEEulaModel dfeEulaModel = (DFEEulaModel) result.get(0); // fetching first data
                        if (dfeEulaModel != null) {
                            dfeEulaModelMutableLiveData.setValue(dfeEulaModel);
                        }
                    } else {
                        // A null or empty result is published as null, which EulaView treats as no
                        // data.
                        dfeEulaModelMutableLiveData.setValue(null);
                    }
                }
            });
        }
        return dfeEulaModelMutableLiveData;
    }

    /**
     * Scans every button and keeps the last case-insensitive action match. For example, buttons
     * accept "Agree" and decline "No" give "No" for "decline". Returns "" when nothing matches.
     */
    public String getButtonTitle(String action, DFEEulaModel data) {
        String title = "";
        if (data != null && data.getButtons() != null && data.getButtons().size() > 0) {
            RealmList<EulaButton> eulaButtons = data.getButtons();
            if (eulaButtons != null) {
                for (EulaButton eulaButton : eulaButtons) {
                    if (eulaButton != null) {
                        if (eulaButton.getAction().equalsIgnoreCase(action)) {
                            title = eulaButton.getTitle();
                        }
                    }
                }
            }
        }
        return title;
    }

    public String getEulaTitleFromCustomFields(DFEEulaModel data) {
        if (data != null && !TextUtils.isEmpty(data.getCustom_fields())) {
            try {
                JSONObject jsonObject = new JSONObject(data.getCustom_fields());
                // optString yields "" when title is absent. Malformed JSON also falls through to
                // the empty return below.
                return jsonObject.optString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
