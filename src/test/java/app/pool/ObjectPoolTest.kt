/*
 * Exercises an object pool with capacity 2. release pushes, acquire pops the most recently
 * released object, a full pool refuses more, and re-releasing an object already in the pool
 * throws.
 */
package app.pool

import org.junit.Assert.*
import org.junit.Test

class ObjectPoolTest {
    @Test fun poolIsBoundedStackWithoutDuplicates() {
        val pool = ObjectPool(2)
        val a = Any()
        val b = Any()
        assertTrue(pool.release(a))
        assertTrue(pool.release(b))
        // The third release would exceed capacity 2, so it returns false instead of throwing.
        assertFalse(pool.release(Any()))
        assertEquals("Already in the pool!", assertThrows(IllegalStateException::class.java) { pool.release(a) }.message)
        // The last object released comes out first.
        assertSame(b, pool.acquire())
        pool.addToPool(PoolEntry())
        pool.addToPool(PoolEntry())
        assertEquals(2, pool.size)
        assertEquals("The max pool size must be > 0", assertThrows(IllegalArgumentException::class.java) { ObjectPool(0) }.message)
        // A pool built with the default constructor starts empty, so acquire returns null.
        assertNull(ObjectPool().acquire())
    }
}
