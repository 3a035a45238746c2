// Stand-in for Google datatransport (com.google.android.datatransport.runtime.TransportContext): called members only.
package contexts

class DeliveryContext(@JvmField val backendName: String, @JvmField val priority: Int, @JvmField val extras: ByteArray?)
