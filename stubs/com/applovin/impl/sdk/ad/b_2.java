// Stand-in for AppLovin SDK (com.applovin.impl.sdk.ad.b_2): called members only.
package com.applovin.impl.sdk.ad;

public class b_2 {
}
