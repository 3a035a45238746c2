// Stand-in for Google Mobile Ads (the IResponseInfo binder interface): called members only.
package app.ads2;

import android.os.IInterface;

public interface z0_2 extends IInterface {
}
