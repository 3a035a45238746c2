// Stand-in for Firebase measurement (a runnable owner holding the app): called members only.
package A0;

public class h_2 {
    public Object b;
}
