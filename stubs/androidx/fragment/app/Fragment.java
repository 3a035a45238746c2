// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment): called members only.
package androidx.fragment.app;

public class Fragment {
    public Object enterTransitionCallback;
    public int enterCallbackReads;

    public Object getEnterTransitionCallback() {
        enterCallbackReads++;
        return enterTransitionCallback;
    }
}
