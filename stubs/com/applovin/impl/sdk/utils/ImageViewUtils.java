// Stand-in for AppLovin SDK (com.applovin.impl.sdk.utils.ImageViewUtils): called members only.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.applovin.impl.sdk.k_2;
import java.util.ArrayList;
import java.util.List;

public class ImageViewUtils {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void g(k_2 sdk, Bitmap bitmap, ImageView imageView) {
        calls.add(new Object[] {"g", sdk, bitmap, imageView});
    }
}
