// Stand-in for AppLovin SDK (com.applovin.impl.mediation.h_2): called members only.
package com.applovin.impl.mediation;

public class h_2 {
}
