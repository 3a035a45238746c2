// Stand-in for an unknown UI library (a view predicate interface): called members only.
package ui;

import android.view.View;

public interface ViewCondition {
    boolean isViewFocused(View view);
}
