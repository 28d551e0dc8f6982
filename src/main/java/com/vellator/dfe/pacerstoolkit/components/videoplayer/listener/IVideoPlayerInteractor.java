/*
 * Callback contract letting the player request an orientation change or closing.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.listener;

public interface IVideoPlayerInteractor {

    void changeRequestedOrientationTo(int IDorientation);

    void closeActivity();

}
