package com.vellator.pacers.game;

/**
 * Posted on EventBus when the radio's play state may have changed, so a game screen that shows
 * the radio resyncs its play button with Constants.IS_RADIO_PLAYING. It carries nothing.
 */
public class GameEvents {
}
