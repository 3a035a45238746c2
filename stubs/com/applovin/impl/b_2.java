// Stand-in for AppLovin SDK (com.applovin.impl.b_2): called members only.
package com.applovin.impl;

public class b_2 {
}
