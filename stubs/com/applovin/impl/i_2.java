// Stand-in for AppLovin SDK (com.applovin.impl.i_2): called members only.
package com.applovin.impl;

public class i_2 {
}
