package com.vellator.dfe.pacerstoolkit.components.onboarding.utils

import android.os.Build
import com.vellator.dfe.models.onboarding.Screens
import com.vellator.dfe.pacerstoolkit.components.onboarding.models.OnBoardCustomField
import com.vellator.dfe.pacerstoolkit.components.utils.OnBoardingUtils
import kotlin.jvm.JvmStatic

/**
 * Kotlin utility helper for onboarding screen list preparation.
 *
 * Exposed to Java call sites via [JvmStatic].
 */
object OnBoardingUtilsKotlin {

    /**
     * Removes the onboarding screen for a specific permission on Android versions
     * below API 33.
     *
     * This method returns a shallow copy of the input list and performs filtering only on
     * the copied list to avoid mutating caller-owned data.
     *
     * @param onBoardingScreenList Source list of onboarding screens. Can be null.
     * @param permission Target permission type to check.
     * @return A new list with the matching permission screen removed when applicable.
     *         Returns an empty list when the input is null or empty.
     */
    @JvmStatic
    fun removeItemFromList(
        onBoardingScreenList: List<Screens>?,
        permission: String
    ): ArrayList<Screens> {
        val copiedScreenList = ArrayList<Screens>()
        if (!onBoardingScreenList.isNullOrEmpty()) {
            copiedScreenList.addAll(onBoardingScreenList)
        }

        // Any exception in the loop is logged, and the copy is returned with nothing removed.
        try {
            var indexToRemove = -1
            for (screen in copiedScreenList) {
                val customField: OnBoardCustomField =
                    OnBoardingUtils.getOnBoardCustomField(screen?.screen?.template_fields)
                if (!customField.isIs_permission) continue

                val permissionName = customField.os
                val isAndroidPermission =
                    permissionName.equals("android", ignoreCase = true) ||
                            permissionName.equals("both", ignoreCase = true)

                // On API 33 and above nothing matches, so the copy comes back unchanged.
                if (isAndroidPermission &&
                    customField.permission.equals(permission, ignoreCase = true) &&
                    Build.VERSION.SDK_INT < 33
                ) {
                    // Only the last matching screen is kept. indexOf returns the first equal
                    // element, so with duplicates an earlier copy is removed.
                    indexToRemove = copiedScreenList.indexOf(screen)
                }
            }

            if (indexToRemove != -1) {
                // Removal waits until after the loop because removing while iterating would throw
                // ConcurrentModificationException. At most one screen is ever removed.
                copiedScreenList.removeAt(indexToRemove)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return copiedScreenList
    }
}
