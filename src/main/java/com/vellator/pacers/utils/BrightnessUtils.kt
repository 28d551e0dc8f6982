package com.vellator.pacers.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Html

import androidx.appcompat.app.AlertDialog

import com.vellator.pacers.R

object BrightnessUtils {

    private val HIGHEST_BRIGHTNESS = 255
    private var defaultBrightness = 128
    private var defaultBrightnessMode = 1

    fun maximiseBrightness(context: Context,message: String){

        // Get current device brightness, so it can be reset when exiting the activity
        try {
            // These saved values are what resetBrightness puts back. If the read throws, the
            // earlier values stay: 128 and mode 1 on first use. A second call while already
            // maximised saves 255 as the value to restore.
            defaultBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            defaultBrightnessMode = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        } catch (snfe: Settings.SettingNotFoundException) {
            snfe.printStackTrace()
        }

        if (!hasWriteSettingsPermission(context)) {
            // The permission dialog is offered at most once, tracked by a stored flag. Later calls
            // without permission change nothing.
            if(!AppSettings.getBooleanPref("IS_SYSTEM_SETTINGS_SHOWN", false))
                showPermissionDialog(context, message)
        } else {
            changeScreenBrightness(context, HIGHEST_BRIGHTNESS, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) // If write perms granted, max brightness and set manual whilst in activity
        }
    }

    fun resetBrightness(context: Context){
        // Put back brightness / brightness mode if app had write settings permissions
        if (hasWriteSettingsPermission(context))
            // With permission but no earlier maximiseBrightness call, this writes the initial
            // defaults of 128 and mode 1.
            changeScreenBrightness(context, defaultBrightness, defaultBrightnessMode)
    }

    private fun hasWriteSettingsPermission(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }

    private fun showPermissionDialog(context: Context,message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        // The message is parsed as HTML, so markup in it is rendered, not shown as text.
        builder.setMessage(Html.fromHtml(message))
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            changeWriteSettingsPermission(context)
        }
        builder.setNegativeButton(android.R.string.no) { dialog, _ ->
            dialog.dismiss()
        }
        // The flag is set before the dialog appears, so it counts as shown even when the user
        // answers no.
        AppSettings.setBooleanPref("IS_SYSTEM_SETTINGS_SHOWN", true)
        builder.show()
    }

    private fun changeWriteSettingsPermission( context: Context) {
        val permissionIntent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        context.startActivity(permissionIntent)
    }

    private fun changeScreenBrightness( context: Context, brightnessValue: Int,brightnessMode: Int ) {
        // Apply the screen brightness mode.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode)
        // Apply the screen brightness value to the system, this will change the value in Settings ---> Display ---> Brightness level.
        // It will also change the screen brightness for the device.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessValue)
    }

}
