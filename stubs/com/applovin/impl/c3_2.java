// Stand-in for AppLovin SDK (com.applovin.impl.c3_2): called members only.
package com.applovin.impl;

public class c3_2 {
}
