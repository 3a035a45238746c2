/*
 * Checks that NamedThreadFactory, for both kind 0 and kind 1, returns a thread that is not yet
 * started and has the given name and daemon flag.
 */
package app.threads

import org.junit.Assert.*
import org.junit.Test

class NamedThreadFactoryTest {
    @Test fun buildsNamedUnstartedThreads() {
        for (kind in 0..1) {
            val t = NamedThreadFactory(kind, "io", true).newThread {}
            assertEquals(listOf<Any>("io", true, Thread.State.NEW), listOf(t.name, t.isDaemon, t.state))
        }
    }
}
