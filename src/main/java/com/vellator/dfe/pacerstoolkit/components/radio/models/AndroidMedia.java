package com.vellator.dfe.pacerstoolkit.components.radio.models;

/**
 * The game media entry on Android: its title, icon address and the link it opens. Gson fills the
 * fields from the same-named keys.
 */
public class AndroidMedia {
    String title;
    String icon;
    String link;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
