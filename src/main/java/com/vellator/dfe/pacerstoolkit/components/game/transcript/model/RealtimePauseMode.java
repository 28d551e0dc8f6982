package com.vellator.dfe.pacerstoolkit.components.game.transcript.model;

/**
 * What the realtime transcript does when no text arrives: after no_signal_duration seconds it shows
 * no_signal_message.
 */
public class RealtimePauseMode {

    private int no_signal_duration;
    private String no_signal_message;

    public int getNo_signal_duration() {
        return no_signal_duration;
    }

    public String getNo_signal_message() {
        return no_signal_message;
    }
}
