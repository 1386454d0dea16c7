/*
 * Groups the sign-in entry points behind one class. Each method passes its arguments unchanged to
 * the injected DataSource and returns that source's LiveData of Resource, so callers observe the
 * result instead of receiving it directly.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.network.NetworkRepository

/**
 * The default argument builds a NetworkRepository, but any DataSource can be passed in its place.
 */
class AuthRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun verifyEmailToken(token: String): LiveData<Resource> =
        dataSource.loginWithToken(token)

    fun loginWithEmail(email: String, password: String): LiveData<Resource> =
        dataSource.loginWithEmail(email, password)

    fun loginWithFacebook(email: String, facebookId: String): LiveData<Resource> =
        dataSource.loginWithFacebook(email, facebookId)

    fun loginWithGoogle(email: String, googleId: String): LiveData<Resource> =
        dataSource.loginWithGoogle(email, googleId)

    fun requestPasswordReset(email: String): LiveData<Resource> =
        dataSource.requestPasswordReset(email)

}
