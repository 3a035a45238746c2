// Stand-in for AndroidX emoji2 (androidx.emoji2.text.FontRequestEmojiCompatConfig's settings): called members only.
package emoji

/** The config's metadata loader source. */
class EmojiFontConfig(@JvmField val source: Any?)
