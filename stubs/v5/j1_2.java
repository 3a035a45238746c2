// Stand-in for Firebase measurement (the session timer callback): called members only.
package v5;

public class j1_2 {
    public int calls;

    public void c() {
        calls++;
    }
}
