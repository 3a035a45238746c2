// Stand-in for AndroidX Fragment (androidx.fragment.app.s0_2, FragmentTransition): called members only.
package androidx.fragment.app;

public class s0_2 {
    public static Object a;
}
