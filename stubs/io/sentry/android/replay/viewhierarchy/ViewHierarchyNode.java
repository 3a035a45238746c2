// Stand-in for the Sentry SDK (io.sentry.android.replay.viewhierarchy.ViewHierarchyNode): called members only.
package io.sentry.android.replay.viewhierarchy;

public class ViewHierarchyNode {
}
