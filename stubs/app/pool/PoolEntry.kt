// Stand-in for AndroidX (a poolable instance type): called members only.
package app.pool

/** An instance kept in an ObjectPool; it has no members. */
open class PoolEntry
