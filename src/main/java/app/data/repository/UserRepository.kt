/*
 * Forwards account, profile and registration requests to a DataSource, which defaults to
 * NetworkRepository, and returns its LiveData<Resource> without mapping.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.network.NetworkRepository

class UserRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    /**
     * The current user is read through the data source's getSettings call.
     */
    fun getCurrentUser(): LiveData<Resource> = dataSource.getSettings()

    fun getUserProfiles(
        userId: String
    ): LiveData<Resource> = dataSource.getUserProfiles(userId)

    fun getUserIdForProfile(
        profileId: String
    ): LiveData<Resource> = dataSource.getUserId(profileId)

    fun acceptTermsAndConditions(): LiveData<Resource> = dataSource.acceptTermsAndConditions()

    fun registerWithEmail(
        name: String,
        surname: String,
        email: String,
        password: String
    ): LiveData<Resource> = dataSource.registerWithEmail(
        name,
        surname,
        email,
        password
    )

    /**
     * surname and facebookPictureUrl may be null and pass through unchanged, while name, email and
     * facebookId must be non-null.
     */
    fun registerWithFacebook(
        name: String,
        surname: String?,
        email: String,
        facebookId: String,
        facebookPictureUrl: String?
    ): LiveData<Resource> = dataSource.registerWithFacebook(
        name,
        surname,
        email,
        facebookId,
        facebookPictureUrl
    )

    /**
     * Has the same shape as registerWithFacebook, with googleId and googlePictureUrl in place of
     * the Facebook fields.
     */
    fun registerWithGoogle(
        name: String,
        surname: String?,
        email: String,
        googleId: String,
        googlePictureUrl: String?
    ): LiveData<Resource> = dataSource.registerWithGoogle(
        name,
        surname,
        email,
        googleId,
        googlePictureUrl
    )

}
