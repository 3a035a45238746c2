/*
 * Checks that NamedThreadFactory chooses a name pattern from its number and counts threads from
 * zero separately in each factory instance.
 */
package app.concurrent

import org.junit.Assert.*
import org.junit.Test

class NamedThreadFactoryTest {
    @Test fun numbersThreadsPerFactory() {
        val flutter = NamedThreadFactory(0)
        val work = NamedThreadFactory(1)
        assertEquals(listOf("flutter-worker-0", "flutter-worker-1", "WorkManager-WorkTimer-thread-0"),
            listOf(flutter.newThread {}.name, flutter.newThread {}.name, work.newThread {}.name))
    }
}
