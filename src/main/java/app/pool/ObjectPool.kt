/*
 * Keeps released objects in a fixed-size array used as a stack. release and addToPool push at
 * index size, and acquire pops the most recent entry and clears its slot, so only the first size
 * slots hold entries.
 */
package app.pool

import androidx.core.util.Pools

open class ObjectPool : Pools.Pool<Any> {
  // 0: default pool of 256 slots, 1: pool sized by the caller
  val mode: Int
  val pool: Array<Any?>
  var size: Int = 0

  constructor() {
    mode = 0
    pool = arrayOfNulls(256)
  }

  constructor(maxSize: Int) {
    mode = 1
    if (maxSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    pool = arrayOfNulls(maxSize)
  }

  /**
   * Returns null when the pool is empty. Otherwise the last object stored comes out first.
   */
  override fun acquire(): Any? = when (mode) {
    0 -> {
      if (size > 0) {
        val index = size - 1
        val instance = pool[index]
        pool[index] = null
        size--
        instance
      } else {
        null
      }
    }
    else -> {
      if (size > 0) {
        val index = size - 1
        @Suppress("UNCHECKED_CAST")
        val instance = pool[index] as Any
        pool[index] = null
        size--
        instance
      } else {
        null
      }
    }
  }

  /**
   * Unlike release, this skips the duplicate check and silently drops the instance when the pool
   * is full.
   */
  open fun addToPool(instance: PoolEntry?) {
    if (size < pool.size) {
      pool[size] = instance
      size++
    }
  }

  /**
   * The identity scan makes a second release of the same object throw before anything changes. A
   * full pool returns false and keeps nothing; with maxSize 2, a third distinct release returns
   * false.
   */
  override fun release(instance: Any): Boolean {
    var isInPool = false
    for (i in 0 until size) {
      if (pool[i] === instance) {
        isInPool = true
        break
      }
    }
    if (isInPool) {
      throw IllegalStateException("Already in the pool!")
    }
    return if (size < pool.size) {
      pool[size] = instance
      size++
      true
    } else {
      false
    }
  }
}
