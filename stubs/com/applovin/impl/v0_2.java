// Stand-in for AppLovin SDK (com.applovin.impl.v0_2): called members only.
package com.applovin.impl;

public class v0_2 {
}
