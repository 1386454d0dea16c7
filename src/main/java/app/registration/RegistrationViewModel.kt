/*
 * Starts an email registration through UserRepository and keeps the returned LiveData so it can be
 * fetched again later.
 */
package app.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.Resource
import app.data.repository.UserRepository

class RegistrationViewModel : ViewModel() {

    private val service by lazy { UserRepository() }
    /**
     * Stays null until register is first called, and each later call replaces it with the newest
     * result.
     */
    private var registrationResult: LiveData<Resource>? = null

    fun getResult(): LiveData<Resource>? = registrationResult

    fun register(data: RegistrationData): LiveData<Resource> {
        return service.registerWithEmail(data.name, data.surname, data.email, data.password)
                .apply { registrationResult = this }
    }
}
