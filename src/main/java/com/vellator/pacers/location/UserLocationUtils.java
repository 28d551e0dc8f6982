/*
 * Works out where the device is relative to an arena described in a config record and stores the
 * result as boolean shared preferences. The single-argument constructor creates a fused location
 * client and, if fine location is already granted, keeps the last-known-location task; otherwise
 * it writes the "outside" flags. onLocationPermissionRequest loads the config list and asks for
 * location and notification permissions. On a grant it runs onGenerateLocationToken and then
 * requestCurrentLocation, whose success listener compares the location with the arena centre and
 * radii and writes the flags. The registered listener hears about grants, denials and each
 * finished boundary check.
 */
package com.vellator.pacers.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.AttributeSet;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;
import com.vellator.dfe.pacerstoolkit.utils.LocationUtils;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.urbanairship.UAirship;

import java.util.List;

import org.json.JSONObject;

public class UserLocationUtils extends BaseComponent {

    /**
     * Every write of these flags keeps IN_ARENA opposite OUTSIDE_ARENA and WITHIN_REGION opposite
     * OUTSIDE_REGION, and being in the arena always implies being within the region.
     */
    private static final String IS_USER_OUTSIDE_ARENA = "IS_USER_OUTSIDE_ARENA";
    private static final String IS_USER_OUTSIDE_REGION = "IS_USER_OUTSIDE_REGION";
    private static final String IS_USER_IN_ARENA = "IS_USER_IN_ARENA";
    private static final String IS_USER_WITHIN_REGION = "IS_USER_WITHIN_REGION";
    private static final String IS_USER_WITHIN_75_MILES = "IS_USER_WITHIN_75_MILES";

    /**
     * Keys inside the config's template fields JSON: a top-level "location" object holding the
     * arena coordinates and the two radii.
     */
    private static final String LOCATION = "location";
    private static final String ARENA_LATITUDE = "arena_latitude";
    private static final String ARENA_LONGITUDE = "arena_longitude";
    private static final String IN_ARENA_DISTANCE = "in_arena_distance";
    private static final String WITHIN_REGION_DISTANCE = "within_region_distance";

    private Context context;

    private IUserLocationListener userLocationListener;

    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Set by the task's success listener and may be null when no last location is known; in that
     * case the boundary check writes the "outside" flags.
     */
    private Location mCurrentLocation;

    /**
     * Set only by onLocationPermissionRequest; until then onCheckLocationWithBoundaries writes
     * nothing and does not notify the listener.
     */
    private List<DFEConfigModel> mList;

    /**
     * Created once and then reused. Listeners added to an already completed task run at once with
     * the same stored result, so repeated requests re-check the same location rather than a new
     * fix.
     */
    private Task<Location> currentLocationTask;

    /**
     * Only this constructor creates the location client and tries to obtain the location task.
     */
    public UserLocationUtils(Context context) {
        super(context);
        this.context = context;
        setUpLocationToken();
    }

    /**
     * Unlike the single-argument constructor, this leaves the location client and the location
     * task unset.
     */
    public UserLocationUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserLocationUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setUserLocationListener(IUserLocationListener userLocationListener) {
        this.userLocationListener = userLocationListener;
    }

    private void initLocation() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Only fine location is checked, so a grant of coarse location alone counts as not granted
     * here.
     */
    private boolean checkPermissions() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing without fine location permission. It relies on currentLocationTask having been
     * set by onGenerateLocationToken, which is why the permission handler calls that method first.
     * Each call adds another pair of listeners to the task.
     */
    public void requestCurrentLocation() {
        if (checkPermissions()) {
            currentLocationTask.addOnSuccessListener(location -> {
                mCurrentLocation = location;
                onCheckLocationWithBoundaries();
            });

            currentLocationTask.addOnFailureListener(Throwable::printStackTrace);
        }
    }

    private void setUpLocationToken() {
        initLocation();
        onGenerateLocationToken();
    }

    /**
     * Without permission it stores the "not near the arena" state, so the preferences never keep
     * an in-arena result once permission is missing.
     */
    public void onGenerateLocationToken() {
        if (checkPermissions()) {
            if (currentLocationTask == null) {
                currentLocationTask = mFusedLocationProviderClient.getLastLocation();
            }
        } else {
            ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_ARENA, true);
            ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_REGION, true);
            ToolkitSharedPreference.setBooleanPref(context, IS_USER_IN_ARENA, false);
            ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_REGION, false);
            ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_75_MILES, false);
        }
    }

    /*
     * Returns {latitude, longitude, in-arena distance, within-region distance},
     * or an empty array when the config can't be read.
     */
    private double[] getLatAndLogFromDFE(List<DFEConfigModel> list) {
        // A missing key leaves its value at zero; a missing radius then makes the matching check
        // pass only at a distance of exactly zero.
        double arenaLatitude = 0.0, arenaLongitude = 0.0;
        int radiusInside = 0, radiusOutside = 0;

        // An empty list or empty template fields gives the empty array, which the caller treats as
        // unreadable config.
        if (!list.isEmpty() && list.get(0).getTemplate_fields() != null && !list.get(0).getTemplate_fields().isEmpty()) {
            String jsonString = list.get(0).getTemplate_fields();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has(LOCATION)) {
                    JSONObject locationObject = jsonObject.getJSONObject(LOCATION);
                    if (locationObject.has(ARENA_LATITUDE)) {
                        arenaLatitude = locationObject.getDouble(ARENA_LATITUDE);
                    }
                    if (locationObject.has(ARENA_LONGITUDE)) {
                        arenaLongitude = locationObject.getDouble(ARENA_LONGITUDE);
                    }
                    if (locationObject.has(IN_ARENA_DISTANCE)) {
                        // org.json getInt also accepts a decimal number and truncates it, so 150.7
                        // becomes 150.
                        radiusInside = locationObject.getInt(IN_ARENA_DISTANCE);
                    }
                    if (locationObject.has(WITHIN_REGION_DISTANCE)) {
                        radiusOutside = locationObject.getInt(WITHIN_REGION_DISTANCE);
                    }
                }
                // Four values are returned even when the "location" object is absent; they are
                // then all zeros.
                return new double[]{arenaLatitude, arenaLongitude, radiusInside, radiusOutside};
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new double[0];
    }

    private void onCheckLocationWithBoundaries() {
        if (mList != null) {
            double centralLatitude;
            double centralLongitude;
            double inArenaRadius;
            double withInRegionRadius;
            boolean isUserInArena = false;
            boolean isUserWithinRegion = false;
            boolean isUserWithin75Miles;

            // The config is parsed again on every check, not cached.
            double[] arenaLatAndLog = getLatAndLogFromDFE(mList);

            if (mCurrentLocation != null) {
                // Any length other than four means the config could not be parsed; no flags are
                // written, but the listener is still notified below.
                if (arenaLatAndLog.length == 4) {
                    centralLatitude = arenaLatAndLog[0];
                    centralLongitude = arenaLatAndLog[1];
                    inArenaRadius = arenaLatAndLog[2];
                    withInRegionRadius = arenaLatAndLog[3];

                    // LocationUtils gives the distance in miles; it is converted to meters so it
                    // can be compared with the config radii, which are therefore read as meters.
                    // Example: 0.5 miles is about 804.7 m; with an in-arena distance of 500 and a
                    // region distance of 16000, the user is within the region but outside the
                    // arena.
                    double distanceInMiles = LocationUtils.distance(centralLatitude, centralLongitude, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

                    double distanceInMeters = LocationUtils.milesToMeters(distanceInMiles);

                    if (distanceInMeters <= inArenaRadius) {
                        isUserInArena = true;
                    }

                    if (distanceInMeters <= withInRegionRadius) {
                        isUserWithinRegion = true;
                    }

                    // This flag does not depend on the config radii; 75 miles is about 120,701 m.
                    isUserWithin75Miles = distanceInMeters <= LocationUtils.milesToMeters(75.0);

                    // Checked in order of precedence: arena first, then region, then outside both.
                    if (isUserInArena) {
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_IN_ARENA, true);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_REGION, true);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_ARENA, false);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_REGION, false);


                    } else if (isUserWithinRegion) {
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_ARENA, true);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_REGION, true);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_IN_ARENA, false);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_REGION, false);
                    } else {
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_ARENA, true);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_REGION, true);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_IN_ARENA, false);
                        ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_REGION, false);
                    }
                    ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_75_MILES, isUserWithin75Miles);
                }
            } else {
                ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_ARENA, true);
                ToolkitSharedPreference.setBooleanPref(context, IS_USER_OUTSIDE_REGION, true);
                ToolkitSharedPreference.setBooleanPref(context, IS_USER_IN_ARENA, false);
                ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_REGION, false);
                ToolkitSharedPreference.setBooleanPref(context, IS_USER_WITHIN_75_MILES, false);
            }

            // Called after every check once mList is set, including when no flags were written, so
            // the listener should read the preferences rather than assume they changed.
            if (userLocationListener != null) {
                userLocationListener.onReceivedUserLocation();
            }
        }
    }

    public void onLocationPermissionRequest(List<DFEConfigModel> list) {
        // Loaded before the permission dialog so that the boundary check started by
        // requestCurrentLocation has config to work with.
        mList = DatabaseManager.getInstance().getConfigList();

        Dexter.withContext(context)
                .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                        // With a permanent denial, push is enabled unless notifications were among
                        // the denied. More than one denial means a location permission was denied.
                        // A single denial continues only when it is the notification permission; a
                        // single denied location permission reports a denial.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            boolean isNotificationPermissionDenied = false;

                            // Scans the denied responses for the notification permission, whether
                            // or not that denial is permanent.
                            for (PermissionDeniedResponse response : multiplePermissionsReport.getDeniedPermissionResponses()) {
                                if (response.getPermissionName().equals(Manifest.permission.POST_NOTIFICATIONS)) {
                                    isNotificationPermissionDenied = true;
                                    break;
                                }
                            }

                            if (!isNotificationPermissionDenied) {
                                UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
                            }

                            if (multiplePermissionsReport.getDeniedPermissionResponses().size() > 1) {
                                if (userLocationListener != null) {
                                    userLocationListener.onPermissionDenied();
                                }
                            } else if (multiplePermissionsReport.getDeniedPermissionResponses().size() == 1) {
                                // Taken only when the single denial is the notification
                                // permission, so location is granted and the same steps as a full
                                // grant follow, except for enabling push.
                                if (isNotificationPermissionDenied) {
                                    onGenerateLocationToken();
                                    requestCurrentLocation();

                                    if (userLocationListener != null) {
                                        userLocationListener.onPermissionGranted();
                                    }
                                } else if (userLocationListener != null) {
                                    userLocationListener.onPermissionDenied();
                                }
                            }
                        } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
                            onGenerateLocationToken();
                            requestCurrentLocation();

                            if (userLocationListener != null) {
                                userLocationListener.onPermissionGranted();
                            }
                        } else {
                            if (userLocationListener != null) {
                                userLocationListener.onPermissionDenied();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request without showing a rationale, so the system
                        // permission dialog appears again.
                        permissionToken.continuePermissionRequest();
                    }

                }).check();
    }
}
