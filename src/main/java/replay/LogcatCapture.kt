/*
 * Runs logcat on a background thread, reading error lines from the moment it starts, and stops the
 * capture by interrupting that thread. The companion flag logcatRunning is shared by every
 * instance, so only one capture can run at a time. The update method reacts to the feature flag by
 * stopping when the remote config is explicitly disabled, and otherwise restarts with the last
 * client that was given to start.
 */
package replay

import config.AnalyticsConfig
import integrations.LogcatController
import integrations.PostHogClient
import java.text.SimpleDateFormat
import java.util.Locale
import runnables.TaskRunnable

/**
 * Captures error-level logcat output on a background thread; started or stopped depending on the
 * configuration and the remote config.
 */
public class LogcatCapture(public val config: AnalyticsConfig) : LogcatController {
  public var client: PostHogClient? = null

  @Volatile public var active = false
  public var logcatThread: Thread? = null

  override fun update(isFeatureFlagEnable: Boolean) {
    if (isFeatureFlagEnable) {
      // The check uses == false, so a null remote config or a null flag does not stop the capture.
      if (config.remoteConfig
          ?.isRemoteConfigEnabled == false
      ) {
        stop()
        return
      }

      // A capture only starts here if start has been called earlier and stored a client.
      val client = client
      if (client != null) {
        start(client)
      }
    }
  }

  override fun stop() {
    // Clearing the shared flag lets the next start call go ahead.
    logcatRunning = false
    active = false
    logcatThread?.let {
      try {
        it.interrupt()
      } catch (ignored: Throwable) {
        // Ignored
      }
    }
  }

  override fun start(client: PostHogClient) {
    // The client is stored even when start returns early, so a later update can use it.
    this.client = client
    if (logcatRunning) {
      return
    }

    if (config.remoteConfig
          ?.isRemoteConfigEnabled == false
    ) {
      return
    }

    if (!config.logcatSettings.isEnabled) {
      return
    }

    logcatRunning = true
    // The "*:E" filter keeps only entries at error level or above.
    val commands = mutableListOf("logcat", "-v", "threadtime", "*:E")

    // when enabling logcat from FF, don't show older logs
    val date = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT)
    commands.add("-T")
    // With -T and the current time, logcat prints only lines from that time onward.
    commands.add(date.format(config.dateProvider.now()))

    active = false
    logcatThread?.let {
      try {
        it.interrupt()
      } catch (ignored: Throwable) {
        // Ignored
      }
    }

    val thread = Thread(TaskRunnable(commands, this, client, 6))
    logcatThread = thread
    thread.start()
  }

  companion object {
    // only one instance allowed
    @Volatile
    public var logcatRunning = false
  }
}
