/*
 * Checks that AdPreloaderProxy sends each method as a binder transaction on the IAdPreloader
 * interface, with the right code and argument order, and decodes each reply into its return value.
 * The fake Remote records each transaction as "code arguments" and answers by code. The final list
 * fixes both the codes and the order of the calls.
 */
package app.ads2

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.internal.ads.me
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdPreloaderProxyTest {
    /** The remote preloader: keeps each code with its arguments and answers by code. */
    private class Remote : Binder() {
        val calls = mutableListOf<String>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Throws unless the parcel starts with this interface token, so every proxy method
            // must write it first.
            data.enforceInterface("com.google.android.gms.ads.internal.client.IAdPreloader")
            calls += "$code " + when (code) {
                // Arguments are read in the order the proxy must write them. Swapping them changes
                // the recorded string, for example "16 1 u" against "16 u 1".
                10, 16, 17 -> "${data.readInt()} ${data.readString()}"
                9 -> "${data.readString()} ${data.readInt()}"
                11, 13 -> data.readString()
                18 -> data.readInt()
                else -> data.readStrongBinder()
            }
            // Every reply starts with the no-exception header that the proxy reads before any
            // result.
            reply!!.writeNoException()
            // Codes 8 and 18 get no result; the proxy must not read one for them.
            when (code) {
                16 -> reply.writeInt(2)
                9, 10, 17 -> reply.writeInt(1)
                11 -> reply.writeStrongBinder(null)
                13 -> reply.writeStrongBinder(Binder())
            }
            return true
        }
    }

    @Test
    fun callsWriteTheirCodesAndReadTheReplies() {
        val remote = Remote()
        val proxy = AdPreloaderProxy(remote)
        // H2 returns the raw int 2. W1, q3 and C0 turn a reply of 1 into true.
        assertEquals(2, proxy.H2(1, "u"))
        assertTrue(proxy.W1(1, "u"))
        assertTrue(proxy.q3(2, "u"))
        assertTrue(proxy.C0("u", W0_2(), null))
        // A null binder in the reply gives null, while a real Binder is wrapped as an me.
        assertNull(proxy.I("u"))
        assertTrue(proxy.P1("u") is me)
        proxy.t(5)
        proxy.S0(null)
        // "8 null" shows that S0(null) writes a null strong binder rather than failing.
        assertEquals(listOf("16 1 u", "10 1 u", "17 2 u", "9 u 1", "11 u", "13 u", "18 5", "8 null"), remote.calls)
    }
}
