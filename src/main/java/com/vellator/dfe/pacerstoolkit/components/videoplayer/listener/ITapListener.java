/*
 * Callback contract for reporting single and double taps.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.listener;

public interface ITapListener {
    void onSingleTapOccurred();
    void onDoubleTapOccurred();
}
