// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdReviewListener): called members only.
package com.applovin.mediation;

public interface MaxAdReviewListener {
}
