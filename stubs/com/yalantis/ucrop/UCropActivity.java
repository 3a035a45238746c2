// Stand-in for uCrop (com.yalantis.ucrop.UCropActivity): called members only.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;

public class UCropActivity extends Activity {
    /** uCrop's default compress format. */
    public static final Bitmap.CompressFormat D = Bitmap.CompressFormat.JPEG;
}
