// Stand-in for FlutterFire Auth (FlutterFirebaseAuthPlugin.getCurrentUserFromPigeon): called members only.
package authlookup

import authplugin.AuthRequest
import com.google.firebase.auth.FirebaseUser

object UserResolver {
    @JvmStatic
    fun resolve(request: AuthRequest): FirebaseUser? = request.currentUser
}
