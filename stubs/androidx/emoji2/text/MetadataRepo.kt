// Stand-in for AndroidX emoji2 (androidx.emoji2.text.MetadataRepo): called members only.
package androidx.emoji2.text

import android.graphics.Typeface

class MetadataRepo(val typeface: Typeface, val metadata: Any)
