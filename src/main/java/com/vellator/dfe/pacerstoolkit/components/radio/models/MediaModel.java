/*
 * Gson target for media settings. The on_android field name has to match its JSON key for Gson to
 * fill it.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.models;

public class MediaModel {
    AndroidMedia on_android;

    public AndroidMedia getOn_android() {
        return on_android;
    }

    public void setOn_android(AndroidMedia on_android) {
        this.on_android = on_android;
    }
}
