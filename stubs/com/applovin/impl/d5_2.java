// Stand-in for AppLovin SDK (com.applovin.impl.d5_2): called members only.
package com.applovin.impl;

public class d5_2 {
}
