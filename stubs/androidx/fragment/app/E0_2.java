// Stand-in for AndroidX Fragment (androidx.fragment.app.E0_2, a special-effects operation): called members only.
package androidx.fragment.app;

public class E0_2 {
    public final Fragment c;

    public E0_2(Fragment c) {
        this.c = c;
    }
}
