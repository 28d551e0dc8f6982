/*
 * Callback through which GetStreamingUrl hands over the first reachable stream URL, on the main
 * thread.
 */
package com.vellator.pacers.radio;

public interface StreamingUrlListener {
    void getStreamingUrl(String streamingUrl);
}
