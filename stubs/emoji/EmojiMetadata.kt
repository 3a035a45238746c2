// Stand-in for AndroidX emoji2 (androidx.emoji2.text.MetadataRepo): called members only.
package emoji

import android.graphics.Typeface

class EmojiMetadata(val typeface: Typeface, val metadata: Any)
