// Stand-in for Google Mobile Ads (the OnPaidEventListener binder wrapper, zzfl): called members only.
package adsbridge

import ads.PaidEventListener

/** Wraps the app's paid listener for the ad's binder; the SDK fires [listener] on a paid event. */
class PaidEventListenerAdapter(@JvmField val listener: PaidEventListener)
