/*
 * Chooses which tile layout RadioView builds: radio only, media only, or both.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.radioenum;

public enum StreamEnum {
    RADIO_STREAM,
    MEDIA_STREAM,
    BOTH
}
