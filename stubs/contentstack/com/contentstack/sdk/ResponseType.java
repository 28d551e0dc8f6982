/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

/**
 * Where an answer came from. The stand-in keeps no cache, so every answer is from the network.
 */
public enum ResponseType {
    NETWORK
}
