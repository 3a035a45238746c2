// Stand-in for Firebase measurement (a pending trigger task): called members only.
package v5;

/**
 * Counts c() calls; nothing else.
 */
public class o_2 {
    public int calls;

    public void c() {
        calls++;
    }
}
