// Stand-in for AppLovin SDK (com.applovin.impl.sdk.network.d_2): called members only.
package com.applovin.impl.sdk.network;

public class d_2 {
}
