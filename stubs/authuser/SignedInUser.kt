// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): called members only.
package authuser

open class SignedInUser(@JvmField val appName: String, @JvmField val uid: String)
