// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdInspectorError): called members only.
package com.google.android.gms.ads

class AdInspectorError(val code: Int, val message: String)
