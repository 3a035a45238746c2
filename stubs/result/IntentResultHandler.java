// Stand-in for AndroidX activity (an activity-result callback): called members only.
package result;

import android.content.Intent;

public interface IntentResultHandler {
    void handleResult(int resultCode, Intent data);
}
