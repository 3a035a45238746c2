// Stand-in for AndroidX fragment (androidx.fragment.app.strictmode.Violation): called members only.
package androidx.fragment.app.strictmode

open class Violation(message: String?) : RuntimeException(message)
