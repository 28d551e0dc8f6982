/*
 * Gson target for radio settings. The on_android field name has to match its JSON key for Gson to
 * fill it.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.models;

public class RadioModel {
    AndroidRadio on_android;

    public AndroidRadio getOn_android() {
        return on_android;
    }

    public void setOn_android(AndroidRadio on_android) {
        this.on_android = on_android;
    }
}
