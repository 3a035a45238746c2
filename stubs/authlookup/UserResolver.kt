// Stand-in for FlutterFire Auth (FlutterFirebaseAuthPlugin.getCurrentUserFromPigeon): called members only.
package authlookup

import authplugin.AuthRequest
import authuser.SignedInUser

object UserResolver {
    @JvmStatic
    fun resolve(request: AuthRequest): SignedInUser? = request.currentUser
}
