// Stand-in for AndroidX Fragment (androidx.fragment.app.o_2, a transition info holder): called members only.
package androidx.fragment.app;

public class o_2 {
    public boolean o;
    public Object n;
}
