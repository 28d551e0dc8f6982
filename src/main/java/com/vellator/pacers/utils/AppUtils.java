/*
 * Compares dotted version strings numerically, part by part, and returns -1, 0 or 1.
 */
package com.vellator.pacers.utils;

public class AppUtils {
    /**
     * Example: "1.10" vs "1.9" compares 1 with 1, then 10 with 9, giving 1. "1.2" vs "1.2.0"
     * matches on both shared parts, so the longer string wins, giving -1. A non-numeric part
     * throws NumberFormatException.
     */
    public static int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;
        String[] oldNumbers = oldVersionName.split("\\.");
        String[] newNumbers = newVersionName.split("\\.");
        // To avoid IndexOutOfBounds
        int maxIndex = Math.min(oldNumbers.length, newNumbers.length);
        for (int i = 0; i < maxIndex; i++) {
            int oldVersionPart = Integer.valueOf(oldNumbers[i]);
            int newVersionPart = Integer.valueOf(newNumbers[i]);

            if (oldVersionPart < newVersionPart) {
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                res = 1;
                break;
            }
        }
        // If versions are the same so far, but they have different length...
        if (res == 0 && oldNumbers.length !=
                newNumbers.length) {
            res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
        }
        return res;
    }
}
