/*
 * Gives the API 33 package-query overloads a flags value of 0, which means no extra query flags.
 */
package app.tasks

import android.content.pm.PackageManager

/** Kept apart so that the API 33 flags type is only loaded on API 33 and later. */
object PackageQueryFlags {
    @JvmStatic
    fun resolveInfoFlags(): PackageManager.ResolveInfoFlags = PackageManager.ResolveInfoFlags.of(0L)
}
