/*
 * Callback a host implements to learn when ProfileView's sign-in button is tapped.
 */
package com.vellator.dfe.pacerstoolkit.components.profile.listener;

public interface ProfileListener {
    void onSignInClickListener();

}
