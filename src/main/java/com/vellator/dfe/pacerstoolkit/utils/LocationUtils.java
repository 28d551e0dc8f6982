/*
 * Computes great-circle distances in miles with the haversine formula over a fixed earth radius,
 * and converts miles to meters; the two static methods share no state.
 */
package com.vellator.dfe.pacerstoolkit.utils;

/**
 * Distances on the earth's surface.
 */
public class LocationUtils {

    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final double METERS_PER_MILE = 1609.344;

    /**
     * Great-circle distance in miles between two points given in degrees.
     */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double latitudeDelta = Math.toRadians(latitude2 - latitude1);
        double longitudeDelta = Math.toRadians(longitude2 - longitude1);
        // a is the squared half-chord between the points, from 0 for equal points to 1 for
        // antipodal ones.
        double a = Math.sin(latitudeDelta / 2) * Math.sin(latitudeDelta / 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(longitudeDelta / 2) * Math.sin(longitudeDelta / 2);
        return EARTH_RADIUS_MILES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double milesToMeters(double miles) {
        return miles * METERS_PER_MILE;
    }
}
