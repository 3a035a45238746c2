// Stand-in for Google Mobile Ads (SDK internal parameter types): called members only.
package com.google.android.gms.internal.ads

class Fa_2
class Ib
class Ea_2
class ka_2
class Mb
class Ja_2
class Ha_2
class Oa_2
class Ma_2
class pa_2
class R7_2
class ee
class u9_2
class tc
