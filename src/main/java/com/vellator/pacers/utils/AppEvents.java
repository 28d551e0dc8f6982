/*
 * Carries a network connectivity state as one flag set at construction.
 */
package com.vellator.pacers.utils;

public class AppEvents {

    public static class InternetEvent {
        public boolean isConnected = false;

        public InternetEvent(boolean connected) {
            this.isConnected = connected;
        }

    }
}
