// Stand-in for AndroidX emoji2 (androidx.recyclerview.widget.y_2, the font metadata loader holder): called members only.
package androidx.recyclerview.widget;

public class y_2 {
    public Object b;
}
