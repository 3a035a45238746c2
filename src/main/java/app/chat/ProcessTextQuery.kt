/*
 * Pairs process-text action data with the resolve infos for those actions, keyed by id.
 */
package app.chat

import android.content.pm.ResolveInfo

data class ProcessTextQuery(@JvmField val actions: Map<String, Any?>, @JvmField val resolveInfosById: Map<String, ResolveInfo>)
