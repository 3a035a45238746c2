// Stand-in for Firebase Auth (com.google.firebase.auth.GetTokenResult): called members only.
package com.google.firebase.auth

/** The ID token result for a user; issuedAt is when the token was (re)fetched. */
class GetTokenResult(@JvmField val user: FirebaseUser, @JvmField val forceRefreshed: Boolean, @JvmField val issuedAt: Long)
