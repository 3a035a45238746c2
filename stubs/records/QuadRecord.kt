// Stand-in for the Kotlin-side SDK 4-tuple (a parsed logcat line): called members only.
package records

class QuadRecord(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?)
