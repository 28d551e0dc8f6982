/*
 * Gson target for the game_media JSON object. Gson matches the JSON keys radio_stgs and media_stgs
 * to these field names, so renaming a field stops it from being filled.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.models;

public class GameMedia {


    RadioModel radio_stgs;
    MediaModel media_stgs;

    public RadioModel getRadio_stgs() {
        return radio_stgs;
    }

    public void setRadio_stgs(RadioModel radio_stgs) {
        this.radio_stgs = radio_stgs;
    }

    public MediaModel getMedia_stgs() {
        return media_stgs;
    }

    public void setMedia_stgs(MediaModel media_stgs) {
        this.media_stgs = media_stgs;
    }

}
