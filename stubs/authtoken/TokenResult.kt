// Stand-in for Firebase Auth (com.google.firebase.auth.GetTokenResult): called members only.
package authtoken

import authuser.SignedInUser

/** The ID token result for a user; issuedAt is when the token was (re)fetched. */
class TokenResult(@JvmField val user: SignedInUser, @JvmField val forceRefreshed: Boolean, @JvmField val issuedAt: Long)
