// Stand-in for AppLovin SDK (com.applovin.impl.g1_2): called members only.
package com.applovin.impl;

public class g1_2 {
}
