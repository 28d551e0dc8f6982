package com.vellator.dfe.pacerstoolkit.database.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.vellator.dfe.models.onboarding.Screens;

import java.util.List;

/**
 * A DFE onboarding record as the toolkit keeps it in Room, one row per uid. The screens are
 * stored as JSON.
 */
@Entity(tableName = "onboarding")
public class DFEOnBoardConvertedModel {

    @PrimaryKey
    @NonNull
    private String uid = "";

    private String version;

    /**
     * The record's template fields as a JSON string.
     */
    private String template_fields;

    private List<Screens> screens;

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    public List<Screens> getScreens() {
        return screens;
    }

    public void setScreens(List<Screens> screens) {
        this.screens = screens;
    }
}
