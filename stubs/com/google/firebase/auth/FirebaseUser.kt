// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): called members only.
package com.google.firebase.auth

open class FirebaseUser(@JvmField val appName: String, @JvmField val uid: String)
