// Stand-in for Google Mobile Ads (the content hash thread): called members only.
package com.google.android.gms.internal.ads;

public class D7_2 extends Thread {
    public final Object c = new Object();
    public boolean a;

    @Override
    public void run() {
    }
}
