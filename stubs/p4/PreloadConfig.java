// Stand-in for Google Mobile Ads (the preload configuration): called members only.
package p4;

public class PreloadConfig {
    /** The ad format number. */
    public final int format;

    public PreloadConfig(int format) {
        this.format = format;
    }
}
