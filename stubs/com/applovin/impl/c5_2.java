// Stand-in for AppLovin SDK (com.applovin.impl.c5_2): called members only.
package com.applovin.impl;

public class c5_2 {
    public static class a_2 {
    }
}
