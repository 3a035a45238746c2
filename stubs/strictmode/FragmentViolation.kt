// Stand-in for AndroidX fragment (androidx.fragment.app.strictmode.Violation): called members only.
package strictmode

open class FragmentViolation(message: String?) : RuntimeException(message)
