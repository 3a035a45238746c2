package replay

import com.posthog.internal.replay.RRWireframe

/**
 * Draw state of a single view: its flags, the captured wireframe (null until captured) and the
 * view's throttled draw listener.
 */
public class DrawState(
  public val listener: ThrottledDrawListener,
) {
  /**
   * All three flags start false.
   */
  public var attached: Boolean = false
  public var paused: Boolean = false
  public var drawPending: Boolean = false
  public var wireframe: RRWireframe? = null
}
