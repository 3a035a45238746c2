// Stand-in for Google datatransport (com.google.android.datatransport.runtime.TransportContext): called members only.
package com.google.android.datatransport.runtime

class TransportContext(@JvmField val backendName: String, @JvmField val priority: Int, @JvmField val extras: ByteArray?)
