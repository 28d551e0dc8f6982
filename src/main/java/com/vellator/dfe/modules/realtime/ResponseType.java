package com.vellator.dfe.modules.realtime;

/**
 * How PubNubManager hands a realtime message to a subscriber: MODULAR messages are parsed into the
 * subscriber's model list, RAW ones are passed on as text, and LIVE_GAME ones go through the live
 * game parser.
 */
public enum ResponseType {
    MODULAR,
    RAW,
    LIVE_GAME
}
