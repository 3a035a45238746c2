// Stand-in for media3 ExoPlayer (androidx.media3.common.PlaybackException): called members only.
package r0;

public class B_2 extends Exception {
    /** Error code. */
    public final int a;

    public B_2(String message, int errorCode) {
        super(message);
        this.a = errorCode;
    }
}
