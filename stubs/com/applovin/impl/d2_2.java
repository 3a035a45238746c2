// Stand-in for AppLovin SDK (com.applovin.impl.d2_2): called members only.
package com.applovin.impl;

public class d2_2 {
}
