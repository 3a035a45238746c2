// Stand-in for AppLovin SDK (com.applovin.impl.K_2): called members only.
package com.applovin.impl;

public class K_2 {
}
