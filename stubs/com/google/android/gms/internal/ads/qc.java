// Stand-in for Google Mobile Ads (the preload listener binder interface): called members only.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface qc extends IInterface {
}
