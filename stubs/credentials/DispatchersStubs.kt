// Stand-in for Firebase Auth (com.google.firebase.auth.*MultiFactorAssertion, PhoneAuthCredential): called members only.
package credentials

import com.google.firebase.auth.FirebaseAuth

open class FactorAssertion

class PhoneAssertion(@JvmField val credential: PhoneCredential) : FactorAssertion()

class TotpAssertion : FactorAssertion()

class PhoneCredential private constructor(@JvmField val verificationId: String, @JvmField val smsCode: String) {
    companion object {
        @JvmStatic
        fun create(verificationId: String, smsCode: String) = PhoneCredential(verificationId, smsCode)
    }
}

/** The sign-in callback that updates the auth instance. */
class AuthResultCallback(@JvmField val auth: FirebaseAuth)
