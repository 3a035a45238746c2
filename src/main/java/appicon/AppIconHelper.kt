/*
 * Finds the app's icon aliases in the package info, including aliases that are currently disabled.
 * changeIcon enables the named alias, disables every other alias and records the choice in
 * preferences. getIconsData returns each alias in the caller's order, with its names, resource id
 * and icon rendered as PNG bytes. Both public methods read the alias list again from the package
 * manager on every call, so they always reflect the manifest and the current enabled states.
 */
package appicon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import app.facedetect.IconInfo
import java.io.ByteArrayOutputStream

/**
 * Launcher icon switcher (kind 3). Each icon is an activity-alias of MainActivity; exactly one is
 * enabled, and its name is kept in prefs "alias_prefs" under "current_alias".
 */
class AppIconHelper(val context: Context, val kind: Int) {
    private fun icons(): List<IconInfo> {
        // Disabled components must be matched, otherwise every alias except the current one would
        // be left out.
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.MATCH_DISABLED_COMPONENTS
        val activities = context.packageManager.getPackageInfo(context.packageName, flags).activities.orEmpty()
        // Only aliases that target MainActivity count. The identifier is the last segment of the
        // name, so "a.b.IconBlue" becomes "IconBlue".
        return activities.filter { it.targetActivity == "com.example.chatbot.MainActivity" }.map {
            // An alias without its own icon falls back to the application icon.
            IconInfo(it.name.substringAfterLast('.'), it.name, if (it.icon != 0) it.icon else context.applicationInfo.icon)
        }
    }

    fun changeIcon(iconName: String?) {
        val icons = icons()
        // The name is checked before anything changes, so an unknown or null name throws with
        // every alias left as it was.
        if (iconName == null || icons.none { it.identifier == iconName }) {
            throw IllegalArgumentException("Unknown icon: $iconName")
        }
        // Every alias is set, including the chosen one, so exactly one ends up enabled whatever
        // the previous states were.
        for (icon in icons) {
            val state =
                if (icon.identifier == iconName) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                }
            // DONT_KILL_APP keeps the running process alive across the component change.
            context.packageManager.setComponentEnabledSetting(ComponentName(context.packageName, icon.activityName), state, PackageManager.DONT_KILL_APP)
        }
        // apply() writes the preference asynchronously; the alias states above have already been
        // changed.
        context.getSharedPreferences("alias_prefs", Context.MODE_PRIVATE).edit().putString("current_alias", iconName).apply()
    }

    /** Icons in the order of sortedList; icons it does not name follow in manifest order. */
    fun getIconsData(sortedList: List<*>?): List<Map<String, Any?>> {
        val order = sortedList.orEmpty()
        // Unnamed icons sort as Int.MAX_VALUE and sortedBy is stable. With order ["B"] and
        // manifest order A, B, C, the result is B, A, C.
        return icons().sortedBy { order.indexOf(it.identifier).let { i -> if (i < 0) Int.MAX_VALUE else i } }.map {
            mapOf(
                "identifier" to it.identifier,
                "activityName" to it.activityName,
                "iconId" to it.iconId,
                "iconData" to iconPng(it.iconId),
            )
        }
    }

    /** The icon drawn at its intrinsic size (192 px when it has none), as PNG bytes. */
    private fun iconPng(iconId: Int): ByteArray {
        // A resource id that gives no drawable throws here.
        val drawable = context.getDrawable(iconId)!!
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 192
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 192
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
