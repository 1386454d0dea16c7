/*
 * Drives the idea create and edit form. Each submit validates the input, marks status InProgress,
 * and sends a multipart request through RestServices with this object as the callback. The
 * callbacks then settle status: Success on onSuccess and Error for every failure kind. The picture
 * and video paths are set on this object before a submit and read at submit time. The ideas
 * configuration is requested once at construction and exposed as result.
 */
package ideas.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.IdeasRepository
import app.data.repository.Resource
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface
import com.welmelio.guudjob.android.restV1.multipart.CreateIdeaMultipartFactory
import com.welmelio.guudjob.userinterface.ideas.Validator

class IdeaFormViewModel(private val validator: Validator = Validator()) : ViewModel(),
    ISuccessInterface {
    enum class SaveState {
        Idle, InProgress, Success, Error
    }

    /**
     * Only this class writes the status; callers get the read-only LiveData view.
     */
    private val _status = MutableLiveData<SaveState>()
    val status: LiveData<SaveState>
        get() = _status

    /**
     * The chosen media paths may be null when nothing was picked, and they are passed on as-is.
     */
    val picturePath = MutableLiveData<String>()
    val videoPath = MutableLiveData<String>()

    private val restServices: RestServices = RestServices.getInstance()
    private val api by lazy { IdeasRepository() }

    val result: LiveData<Resource>

    init {
        result = api.getIdeasConfiguration()
    }

    @Throws(Exception::class)
    fun createIdea(roomId: String,
                   title: String,
                   content: String) {
        // If validate throws, it does so before status changes, so status keeps its previous value
        // and nothing is sent.
        validator.validate(title, this.videoPath.value)
        _status.value = SaveState.InProgress
        // The title and content arguments and the picture and video paths are sent as separate
        // fields.
        restServices.createIdea(
            CreateIdeaMultipartFactory.create(
                title,
                content,
                roomId,
                pictureUrl = this.picturePath.value,
                videoUrl = this.videoPath.value
            ), this
        )
    }

    @Throws(Exception::class)
    fun updateIdea(ideaId: String,
                   title: String,
                   content: String) {
        // Same validation as createIdea, checked against the video path rather than the content
        // argument.
        validator.validate(title, this.videoPath.value)
        _status.value = SaveState.InProgress
        // Unlike createIdea, the payload has no room id, and the idea id goes as a separate
        // argument.
        restServices.updateIdea(
            ideaId,
            CreateIdeaMultipartFactory.update(
                title,
                content,
                pictureUrl = this.picturePath.value,
                videoUrl = this.videoPath.value
            ), this
        )
    }

    override fun onSuccess() {
        _status.value = SaveState.Success
    }

    override fun onAuthenticationFailure() {
        _status.value = SaveState.Error
    }

    override fun onUserNoLongerExists() {
        _status.value = SaveState.Error
    }

    override fun onUserBanned() {
        _status.value = SaveState.Error
    }

    override fun onForbiddenFailure() {
        _status.value = SaveState.Error
    }

    /**
     * Treated as a plain Error, and the user and token values are not used here.
     */
    override fun onNeedToConfirmMail(
        userId: String,
        email: String,
        accessToken: String,
        refreshToken: String
    ) {
        _status.value = SaveState.Error
    }

    override fun onNetworkFailure() {
        _status.value = SaveState.Error
    }

    override fun onUserBlocked() {
        _status.value = SaveState.Error
    }

    override fun onUnknownFailure(exception: Exception?) {
        _status.value = SaveState.Error
    }
}
