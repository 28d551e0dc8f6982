package com.vellator.dfe.pacerstoolkit.config;

import com.vellator.dfe.models.config.DFEConfigModel;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the toolkit's settings from the template fields of a DFE config record.
 */
public class ConfigMapper {

    private static final String KEY_SIGNALR_TRANSCRIPT = "signalr_transcript";

    private final ConfigModel mConfigModel;

    public ConfigMapper(DFEConfigModel config) {
        JSONObject templateFields = new JSONObject();
        try {
            templateFields = new JSONObject(config.getTemplate_fields());
        } catch (Exception e) {
            // Unreadable template fields leave every setting empty.
            Timber.e(e);
        }
        mConfigModel = new ConfigModel(new SignalrRTransriptModel(templateFields.optJSONObject(KEY_SIGNALR_TRANSCRIPT)));
    }

    public ConfigModel getConfigModel() {
        return mConfigModel;
    }

    /**
     * The settings read from the config.
     */
    public static class ConfigModel {

        private final SignalrRTransriptModel signalRTranscript;

        ConfigModel(SignalrRTransriptModel signalRTranscript) {
            this.signalRTranscript = signalRTranscript;
        }

        /**
         * From template_fields.signalr_transcript.
         */
        public SignalrRTransriptModel getSignalRTranscript() {
            return signalRTranscript;
        }
    }
}
