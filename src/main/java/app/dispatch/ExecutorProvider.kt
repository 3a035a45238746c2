/*
 * Maps an integer kind to a coroutine dispatcher. provide looks up an Executor registered in the
 * dependency container under one of four qualifier annotations, then wraps it with
 * asCoroutineDispatcher. The companion constants are the kinds this class uses.
 */
package app.dispatch

import components.DependencyContainer
import components.DependencyFactory
import components.QualifiedKey

import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import java.util.concurrent.Executor

class ExecutorProvider(val kind: Int) : DependencyFactory {
  override fun provide(container: DependencyContainer): CoroutineDispatcher {
    val result: CoroutineDispatcher
    val executor: Executor

    // Kinds 0 to 3 pick UiThread, Background, Lightweight and Blocking in that order. Kind 4,
    // which UI_THREAD uses, and every other value fall to the UiThread executor, so DEFAULT and
    // UI_THREAD resolve the same key.
    when (kind) {
      0 -> {
        executor = container.get(QualifiedKey(UiThread::class.java, Executor::class.java)) as Executor
        result = executor.asCoroutineDispatcher()
      }
      1 -> {
        executor = container.get(QualifiedKey(Background::class.java, Executor::class.java)) as Executor
        result = executor.asCoroutineDispatcher()
      }
      2 -> {
        executor = container.get(QualifiedKey(Lightweight::class.java, Executor::class.java)) as Executor
        result = executor.asCoroutineDispatcher()
      }
      3 -> {
        executor = container.get(QualifiedKey(Blocking::class.java, Executor::class.java)) as Executor
        result = executor.asCoroutineDispatcher()
      }
      else -> {
        executor = container.get(QualifiedKey(UiThread::class.java, Executor::class.java)) as Executor
        result = executor.asCoroutineDispatcher()
      }
    }
    return result
  }

  companion object {
    @JvmField
    val DEFAULT = ExecutorProvider(0)

    @JvmField
    val BACKGROUND = ExecutorProvider(1)

    @JvmField
    val LIGHTWEIGHT = ExecutorProvider(2)

    @JvmField
    val BLOCKING = ExecutorProvider(3)

    @JvmField
    val UI_THREAD = ExecutorProvider(4)
  }
}
