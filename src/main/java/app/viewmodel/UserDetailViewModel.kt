/*
 * Creating this view model asks RestServices for the available global product ids and stores them.
 * loadUserDetails loads the current user through CurrentUserLoader and publishes the user and
 * configuration. Only user is public. Every failure callback and onStart is empty, so after a
 * failure user keeps its previous value and no error is shown.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.CurrentUserLoader
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IGetAvailableGlobalproductsInterface

class UserDetailViewModel : ViewModel(), IGetAvailableGlobalproductsInterface, CurrentUserLoader.Callback {

    // MARK: - Properties

    private val availableProducts = MutableLiveData<ArrayList<Int>>()

    /**
     * Stays without a value until the first onUserLoaded.
     */
    val user = MutableLiveData<User?>()

    private val count = MutableLiveData<Int>()

    private val configuration = MutableLiveData<UserDetailConfiguration>()

    /**
     * The shared instance is taken once, when the view model is constructed.
     */
    private val restServices: RestServices = RestServices.getInstance()

    // MARK: - Constructor

    init {
        // Runs during construction, so the products request starts before any call to
        // loadUserDetails.
        this.fetchAvailableProducts()
    }

    // MARK: - Methods

    private fun fetchAvailableProducts() {
        this.restServices.getAvailableGlobalProducts( this )
    }

    fun loadUserDetails() {
        CurrentUserLoader().load(this, false)
    }

    // MARK: - IGetAvailableGlobalproductsInterface

    override fun onSuccess(availableProducts: ArrayList<Int>) {
        this.availableProducts.value = availableProducts
    }

    override fun onUserBanned() {
    }

    override fun onUnknownFailure(e: Exception?) {
    }

    // MARK: - CurrentUserLoader.Callback

    override fun onStart() {
    }

    override fun onUserLoaded(
            user: User,
            configuration: UserDetailConfiguration?
    ) {
        this.user.value = user
        // The configuration may be null and is stored as received.
        this.configuration.value = configuration
    }

    override fun onUserBlocked() {
    }

    override fun onNetworkFailure() {
    }

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
    }

    override fun onError(throwable: Exception?) {
    }

    override fun onUserNoLongerExists() {
    }

    override fun onAuthenticationFailure() {
    }

    override fun onForbiddenFailure() {
    }
}
