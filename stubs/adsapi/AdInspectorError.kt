// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdInspectorError): called members only.
package adsapi

class AdInspectorError(val code: Int, val message: String)
