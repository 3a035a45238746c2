// Stand-in for Google Mobile Ads (an ad overlay client): called members only.
package x4;

public class d_2 {
    /** How often X3() was called. */
    public int x3Calls;

    public void X3() {
        x3Calls++;
    }
}
