// Stand-in for AppLovin SDK (com.applovin.sdk.AppLovinAd): called members only.
package com.applovin.sdk;

public interface AppLovinAd {
}
