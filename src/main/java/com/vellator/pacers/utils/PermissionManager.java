/*
 * Gives one lazily created instance that reports whether a runtime permission is granted.
 */
package com.vellator.pacers.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionManager {

    public static String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    private static PermissionManager permissionManager;

    private PermissionManager() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static PermissionManager getInstance() {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        return permissionManager;
    }

    /**
     * True only when the check returns PERMISSION_GRANTED. locationPermission is a public,
     * reassignable field.
     */
    public boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

}
