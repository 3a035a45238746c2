/*
 * Gives callers one integer to compare against a required extension level, so they need no API
 * check of their own.
 */
package compat

import android.os.Build
import android.os.ext.SdkExtensions

/** The device's AdServices SDK extension level; 0 below API 30, where extensions do not exist. */
object DeviceSdkInfo {
    @JvmStatic
    fun extensionVersion(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0
}
