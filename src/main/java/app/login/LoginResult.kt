package app.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * The result of a login attempt.
 *
 * @param accessToken The access token.
 * @param authenticationToken The authentication token, if any.
 * @param recentlyGrantedPermissions The permissions that were granted.
 * @param recentlyDeniedPermissions The permissions that were not granted.
 */
data class LoginResult(
  val accessToken: AccessToken,
  val authenticationToken: AuthenticationToken?,
  val recentlyGrantedPermissions: Set<String?>,
  val recentlyDeniedPermissions: Set<String?>
)
