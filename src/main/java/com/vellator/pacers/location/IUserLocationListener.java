/*
 * Callbacks that UserLocationUtils raises for permission outcomes and after each boundary check.
 */
package com.vellator.pacers.location;

public interface IUserLocationListener {

    void onPermissionGranted();

    void onPermissionDenied();

    void onReceivedUserLocation();

}
