/*
 * Tests AdPreloadCallbackStub, the binder callback that receives preload results and forwards them
 * as events through EventBridge. Each event carries an available count read from a preloader
 * client. A Binder subclass plays the remote preloader, and the kind given to stub() picks both
 * the ad type and the global holder for the client: ClientProvider for 0, c0_2 otherwise. The
 * listener and N_2.a are global, so they are cleared after each test.
 */
package app.ads.preload

import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import app.ads.AdEventHelper
import app.ads.ContextAction
import app.ads.EventBridge
import app.ads2.AdLoaderProxy
import app.ads2.AdPreloaderProxy
import app.ads2.y0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2
import interstitial.ClientProvider
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p4.PreloadConfig
import z4.i_2

@RunWith(RobolectricTestRunner::class)
class AdPreloadCallbackStubTest {
    /**
     * Fixed ad unit id that the helper and every callback use.
     */
    private val id = "ca-app-pub-3940256099942544/1033173712"
    private val channel = MethodChannel(BinaryMessenger(), "admob")

    /** The remote preloader: answers the count query with [count], or fails when it is null. */
    private class Remote(val count: Int?) : Binder() {
        // Writing the no-exception header before the int matches what the proxy reads first.
        // Throwing RemoteException reaches the caller of transact the way a failed remote call
        // would.
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (count == null) throw RemoteException()
            reply!!.writeNoException()
            reply.writeInt(count)
            return true
        }
    }

    private fun stub(kind: Int, count: Int?): Pair<AdPreloadCallbackStub, AdEventHelper> {
        val helper = AdEventHelper(EventBridge, kind)
        helper.currentAdUnitId = id
        helper.loadedAtMillis = System.currentTimeMillis() - 350
        // The stub itself gets an empty PreloadClient, while the client backed by Remote is
        // installed globally for the kind; the availableCount checks depend on that global client.
        val client = PreloadClient(AdPreloaderProxy(Remote(count)), PreloadConfig(1))
        if (kind == 0) ClientProvider.client = client else c0_2.client = client
        val holder = ContextAction(RuntimeEnvironment.getApplication(), kind, helper)
        return AdPreloadCallbackStub(PreloadClient(null, null), holder) to helper
    }

    private fun events(): List<Map<*, *>> {
        // Events are posted to the main looper, so it is idled before the recorded calls are read.
        shadowOf(Looper.getMainLooper()).idle()
        return channel.invoked.map { it[1] as Map<*, *> }
    }

    @Before
    fun setUp() {
        EventBridge.listener = channel
    }

    @After
    fun tearDown() {
        EventBridge.listener = null
        N_2.a = null
    }

    @Test
    fun rewardedCountsZeroWhenTheRemoteFails() {
        // With a null count the remote call fails, the count falls back to 0 and a warning is
        // logged instead of an exception being thrown.
        stub(1, null).first.onAdPreloaded(id, null)
        val event = events().single()
        assertEquals("rewarded", event["adType"])
        assertEquals(0, event["availableCount"])
        assertEquals("REWARDED", (event["ad"] as Map<*, *>)["adFormat"])
        assertTrue(i_2.logged.contains("w/#007 Could not call remote method."))
    }

    @Test
    fun binderTransactionsReachTheCallbacks() {
        val stub = stub(0, 2).first
        val descriptor = "com.google.android.gms.ads.internal.client.IAdPreloadCallbackV2"
        // The proxy marshals each callback into a parcel headed by the descriptor and calls
        // stub.transact, so the stub's own dispatch by code is what runs.
        val proxy = AdLoaderProxy(stub, descriptor, 0)
        proxy.onAdPreloaded(id, null)
        proxy.onAdsExhausted(id)
        proxy.onAdFailedToPreload(id, y0_2(3, "No fill.", "d"))
        // The order shows a preloaded, an exhausted and a failed callback map to onAdLoaded,
        // onAdsExhausted and onAdLoadFailed.
        assertEquals(listOf("onAdLoaded", "onAdsExhausted", "onAdLoadFailed"), events().map { it["type"] })

        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        // An unknown transaction code is rejected with false and nothing is written to the reply.
        assertFalse(stub.transact(99, data, reply, 0))
        assertEquals(0, reply.dataSize())
        // A null error object is not handled and ends in a NullPointerException.
        assertThrows(NullPointerException::class.java) { proxy.onAdFailedToPreload(id, null) }
    }
}
