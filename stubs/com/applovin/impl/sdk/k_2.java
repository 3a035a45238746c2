// Stand-in for AppLovin SDK (com.applovin.impl.sdk.k_2): called members only.
package com.applovin.impl.sdk;

public class k_2 {
}
