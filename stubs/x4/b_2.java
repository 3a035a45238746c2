// Stand-in for Google Mobile Ads (the ad overlay): called members only.
package x4;

import android.app.Activity;

public class b_2 {
    public Activity c;
    public boolean h;
}
