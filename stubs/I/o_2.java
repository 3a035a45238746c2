// Stand-in for an unidentified obfuscated library class (I.o_2): called members only.
package I;

public class o_2 {
    /** How often I() was called. */
    public int calls;

    public void I() {
        calls++;
    }
}
