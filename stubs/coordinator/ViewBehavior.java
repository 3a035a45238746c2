// Stand-in for AndroidX coordinatorlayout (CoordinatorLayout.Behavior): called members only.
package coordinator;

public abstract class ViewBehavior {
}
