/*
 * A media callback that provides a Surface for a given MediaFormat and is told when the output
 * format changes.
 */
package app.media.callback;

import android.media.MediaFormat;
import android.view.Surface;

import app.media.MediaCallback;

public interface VideoSurfaceCallback extends MediaCallback {

    Surface createSurface(MediaFormat format);

    void onOutputFormatChanged(MediaFormat format);
}
