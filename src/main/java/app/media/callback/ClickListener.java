/*
 * A media callback that declares no methods of its own.
 */
package app.media.callback;

import app.media.MediaCallback;

public interface ClickListener extends MediaCallback {
}
