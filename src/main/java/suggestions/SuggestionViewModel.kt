/*
 * Supports a screen for creating a suggestion. On construction it requests the suggestion
 * configuration and the main categories, and it publishes them through LiveData. createSuggestion
 * validates the input and sends a multipart request through RestServices, and this class is the
 * request's callback. Both loads and the submission write the shared status. Each load's success
 * sets Idle and each failure sets Error, so the callback that arrives last decides the status.
 */
package suggestions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SuggestionRepository
import com.welmelio.guudjob.android.models.MainSuggestionCategory
import com.welmelio.guudjob.android.models.NewSuggestionConfiguration
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface
import com.welmelio.guudjob.android.restV1.multipart.CreateSuggestionMultipartFactory
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesCallback
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationCallback
import com.welmelio.guudjob.userinterface.suggestions.Validator

/**
 * The validator can be passed in. By default a new Validator is used.
 */
class SuggestionViewModel(private val validator: Validator = Validator()): ViewModel(), ISuccessInterface {
    val status = MutableLiveData<SuggestionStatus>()
    val categories = MutableLiveData<List<MainSuggestionCategory>>()
    /**
     * Set from outside; its current value, which may be null, is attached to the request as the
     * photo.
     */
    val photoFilePath = MutableLiveData<String>()
    val canBeConfidential = MutableLiveData<Boolean>()

    private val repository: SuggestionRepository by lazy { SuggestionRepository() }
    private val restServices: RestServices = RestServices.getInstance()

    /**
     * Each callback keeps a reference to this view model and writes its LiveData.
     */
    private val categoryCallback: CategoriesCallback by lazy { CategoriesCallback(this) }
    private val configCallback: ConfigCallback by lazy { ConfigCallback(this) }

    init {
        repository.fetchNewSuggestionConfiguration(configCallback)
        repository.fetchMainSuggestionCategories(categoryCallback)
        // Stays InProgress until one of the two fetch callbacks reports back.
        status.value = SuggestionStatus.InProgress
    }

    internal class CategoriesCallback(private val vm: SuggestionViewModel) : GetMainSuggestionCategoriesCallback {
        override fun onSuccess(mainCategories: List<MainSuggestionCategory>) {
            vm.categories.value = mainCategories
            vm.status.value = SuggestionStatus.Idle
        }

        override fun onError() {
            vm.status.value = SuggestionStatus.Error
        }
    }

    internal class ConfigCallback(private val vm: SuggestionViewModel) : GetNewSuggestionConfigurationCallback {
        override fun onSuccess(newSuggestionConfiguration: NewSuggestionConfiguration) {
            // Only the confidentiality flag is taken from the configuration.
            vm.canBeConfidential.value = newSuggestionConfiguration.canBeConfidential
            vm.status.value = SuggestionStatus.Idle
        }

        override fun onError() {
            vm.status.value = SuggestionStatus.Error
        }
    }

    /**
     * Validation runs first, so an exception leaves the status unchanged and nothing is sent.
     */
    @Throws(Exception::class)
    fun createSuggestion(title: String, content: String, subCategoryId: String?, isConfidential: Boolean) {
        validator.validate(title, content, subCategoryId)
        status.value = SuggestionStatus.InProgress
        restServices.createSuggestion(
            CreateSuggestionMultipartFactory.create(title, content, subCategoryId!!, isConfidential, photoFilePath.value),
            this
        )
    }

    /**
     * Only this callback reports Success. Every failure callback below maps to Error, and their
     * arguments are ignored.
     */
    override fun onSuccess() {
        status.value = SuggestionStatus.Success
    }

    override fun onForbiddenFailure() {
        status.value = SuggestionStatus.Error
    }

    override fun onUserBanned() {
        status.value = SuggestionStatus.Error
    }

    override fun onAuthenticationFailure() {
        status.value = SuggestionStatus.Error
    }

    override fun onUserNoLongerExists() {
        status.value = SuggestionStatus.Error
    }

    override fun onUserBlocked() {
        status.value = SuggestionStatus.Error
    }

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        status.value = SuggestionStatus.Error
    }

    override fun onNetworkFailure() {
        status.value = SuggestionStatus.Error
    }

    override fun onUnknownFailure(e: Exception?) {
        status.value = SuggestionStatus.Error
    }

    /**
     * Idle means loading has finished, InProgress means a load or a submission is pending, and
     * Success means the submission was accepted.
     */
    enum class SuggestionStatus {
        Idle, InProgress, Success, Error
    }
}
