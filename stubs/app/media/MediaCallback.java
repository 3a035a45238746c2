// Stand-in for Media3 / MediaCodec adapter callbacks (the common callback base): called members only.
package app.media;

/** Base type of the media callbacks; it declares no members. */
public interface MediaCallback {
}
