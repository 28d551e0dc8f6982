package com.vellator.dfe.pacerstoolkit.components.onboarding.listener

/**
 * OnBoardingPermissionListener allows the observer
 * to get permission allowed or denied state.
 */
interface OnBoardingPermissionListener {

    /**
     * Permission granted for respective permission name.
     * @param permissionName name of the granted permission.
     */
    fun onPermissionGranted(permissionName: String)

    /**
     * Permission denied for respective permission name.
     * @param permissionName name of the denied permission.
     */
    fun onPermissionDenied(permissionName: String)
}
