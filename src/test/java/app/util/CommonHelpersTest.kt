/*
 * Tests small shared helpers, one group per method: work-state names and completion checks,
 * rotation conversions, FIPS gates driven by FipsSupport.enabled, Pigeon error wrapping, map
 * builders, string builders, log helpers and a Parcel binder reader. Several cases pin the
 * behavior on bad input, such as an unknown rotation code throwing NullPointerException and a
 * non-null argument to failIfNotNull throwing ClassCastException.
 */
package app.util

import android.os.Binder
import android.os.Parcel
import crypto.FipsSupport
import dispatch.Dispatcher
import factory.Factory
import handler.MessageHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import webview.flutter.pigeon.PigeonException

@RunWith(RobolectricTestRunner::class)
class CommonHelpersTest {
    @Test fun workStates() {
        // State 7 has no name and prints as the text null.
        assertEquals(listOf("ENQUEUED", "SUCCEEDED", "CANCELLED", "null"), listOf(1, 3, 6, 7).map(::stateToString))
        // Within 0..7, only states 3, 4 and 6 count as completed.
        assertEquals(listOf(3, 4, 6), (0..7).filter(::isStateCompleted))
        checkWorkStates(1, 2, 3, 4, 5)
    }

    @Test fun rotations() {
        assertEquals(90, jniRotationToDegrees(2))
        // A rotation code with no entry throws NullPointerException instead of returning a
        // default.
        assertThrows(NullPointerException::class.java) { jniRotationToDegrees(5) }
        // Degrees 0 and 270 map to rotation codes 1 and 4; 45 is rejected with the value in the
        // message.
        assertEquals(listOf(1, 4), listOf(getJavaRotation(0), getJavaRotation(270)))
        assertEquals("Invalid rotation degrees specified: 45",
            assertThrows(IllegalArgumentException::class.java) { getJavaRotation(45) }.message)
    }

    @Test fun fipsGates() {
        // Both gates return true while enabled is false, and both return false once it is set.
        assertTrue(isNotFips(0) && isFipsBuild(0))
        FipsSupport.enabled = true
        try {
            assertFalse(isNotFips(0) || isFipsBuild(0))
        } finally {
            // The finally block resets the static flag so that later tests see it off.
            FipsSupport.enabled = false
        }
    }

    @Test fun pigeonErrorResults() {
        // With a non-null first argument, wrapError returns a failed Result carrying a
        // PigeonException built from code, message and details.
        val e = wrapError<Unit>("x", "p", "c", "m", "d").exceptionOrNull() as PigeonException
        assertEquals(listOf("c", "m", "d"), listOf(e.code, e.message, e.details))
        // A null first argument throws NullPointerException, whose message contains the second
        // argument.
        assertTrue(assertThrows(NullPointerException::class.java) { wrapError<Unit>(null, "p", "c", "m", "d") }.message!!.contains("p"))
        assertThrows(NullPointerException::class.java) { failWith(null, "p", "c", "m", "d") }
        // With a non-null first argument, failWith and failWithError both return without throwing.
        failWith("x", "p", "c", "m", "d")
        failWithError(e)
    }

    @Test fun mapHelpers() {
        val map = HashMap<Any?, Any?>()
        // Each key gets the value written before it: "a" gets 1 and "b" gets 2.
        setIds(1, map, "a", 2, "b")
        map.putExpiry("c", null, 3, "c")
        assertEquals(mapOf("a" to 1, "b" to 2, "c" to 3), map)
        val d = Dispatcher(3)
        assertEquals(mapOf(String::class.java to d), assignValue(String::class.java, d))
        // Each helper that takes a default returns an object whose type is that default.
        assertEquals(5, map.toImmutableOrNull(5).type)
        assertEquals(6, map.assignHandlerOrDefault(6).type)
        assertEquals(7, map.assignArgumentOrDefault(7).type)
        val h = MessageHandler(1)
        val f = Factory(2)
        assertSame(h, assignHandler(Int::class.java, h)[Int::class.java])
        assertSame(f, assignArgument(Int::class.java, f)[Int::class.java])
    }

    @Test fun textBuilders() {
        val sb = StringBuilder()
        // Appends the text and then the id to the builder, and returns the builder's contents.
        assertEquals("user7", appendTextAndId(7, "user", sb))
        assertEquals("user7", sb.toString())
        // The arguments are joined in order: a, 1, b, 8203, c.
        assertEquals("a1b8203c", createLabel("a", 1, "b", 8203, "c"))
        assertEquals("java.lang.String", appendName(StringBuilder(), String::class.java))
        assertEquals(listOf(4, 10, 196), listOf(textLengthPlus(-42, 1), getPerimeter(1, 2, 3, 4), seededHash(1, 2, "a")))
    }

    @Test fun logging() {
        // Both helpers join their two parts, text then text or text then number, and log the
        // result under the given tag.
        logConcat("pre-", "msg", "Tag")
        logNumber(5, "id=", "Tag")
        assertEquals(listOf("pre-msg", "id=5"), ShadowLog.getLogsForTag("Tag").map { it.msg })
    }

    @Test fun binderReadAndNullAssertion() {
        val binder = Binder()
        val p = Parcel.obtain().apply { writeStrongBinder(binder); setDataPosition(0) }
        // Reads the strong binder from the parcel and wraps it; asBinder gives back the same
        // Binder.
        assertSame(binder, p.readBackgroundServiceInterfaceOrNull()!!.asBinder())
        // An empty parcel yields null.
        assertNull(Parcel.obtain().readBackgroundServiceInterfaceOrNull())
        failIfNotNull(null)
        // null passes silently, while a non-null value throws ClassCastException.
        assertThrows(ClassCastException::class.java) { failIfNotNull(1) }
    }
}
