package com.vellator.dfe.pacerstoolkit.components.radio.models;

/**
 * The game radio on Android: its title and the address of its stream playlist. Gson fills the
 * fields from the same-named keys.
 */
public class AndroidRadio {
    String title;
    String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
