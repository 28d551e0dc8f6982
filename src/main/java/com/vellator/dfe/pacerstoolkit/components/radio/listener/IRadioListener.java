/*
 * Callbacks from RadioView for radio toggles, media taps, and the parsed radio link.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.listener;

public interface IRadioListener {

    void onRadioPlayPauseBtnClicked(String radioStreamUrl, boolean isRadioPlaying);

    void onMediaViewClicked(String mediaUrl);

    void onReceivedRadioLink(String radioUrl);

}
