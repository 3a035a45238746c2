// Stand-in for AndroidX DataStore (androidx.datastore.core.CorruptionException): called members only.
package androidx.datastore.core

import java.io.IOException

class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
