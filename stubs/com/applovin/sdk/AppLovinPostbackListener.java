// Stand-in for AppLovin SDK (com.applovin.sdk.AppLovinPostbackListener): called members only.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
