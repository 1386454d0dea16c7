/*
 * Drives a profile-editing screen: it loads the user's info into a Resource held in stateLiveData,
 * validates the edited data and sends only the differences from the first loaded copy as a
 * multipart request. Reading stateLiveData for the first time starts the load, so userId must be
 * set before that. Saving runs validation, then builds a factory from originalInfo and the current
 * data; an empty multipart ends in success without any request. Network results come back through
 * two callback classes that hold the model and turn each outcome into a new Resource state. When
 * the current state is null, these callbacks change nothing.
 */
package com.welmelio.guudjob.android.architecture.viewModels

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.UserInfoEditor
import app.resource.Resource
import app.shortcut.ShortcutUpdater
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.EditUserInfo
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface
import com.welmelio.guudjob.android.restV1.multipart.EditUserInfoMultipartFactory
import resource.FailureResourceMapper

class EditUserInfoViewModel : ViewModel() {
    /**
     * Thrown by validatePhone when a non-blank phone does not match Patterns.PHONE.
     */
    class PhoneFormatException : Exception()
    private val logTag by lazy { javaClass.simpleName }
    /**
     * Set only by the first successful load and never cleared, so reload and the reload after a
     * delete still compare edits against that first snapshot.
     */
    private var originalInfo: EditUserInfo? = null
    /**
     * The initializer sets loading and calls loadUserInfo(userId); if userId is still
     * uninitialized, the first read throws UninitializedPropertyAccessException.
     */
    val stateLiveData: MutableLiveData<Resource<EditUserInfo>> by lazy {
        val result = MutableLiveData<Resource<EditUserInfo>>()
        result.setValue(Resource.loading())
        loadUserInfo(userId)
        result
    }

    private val userInfoLoader = UserInfoEditor()
    private val errorMapper: FailureResourceMapper<EditUserInfo> by lazy { FailureResourceMapper<EditUserInfo>() }
    private val companyStore = ShortcutUpdater()
    /**
     * Each callback is created once and reused for every request, and each holds a reference back
     * to this model.
     */
    private val updateCallback by lazy { UpdateUserCallback(this) }
    private val deleteCallback by lazy { DeleteProfileCallback(this) }

    @Throws(PhoneFormatException::class)
    private fun validatePhone() {
        val phone = stateLiveData.value?.data?.phone

        // An empty or missing phone counts as valid; only a filled one must match the pattern, so
        // "abc" throws and a blank value returns.
        if (phone.isNullOrBlank()) {
            return
        }

        if (Patterns.PHONE.matcher(phone).matches()) {
            return
        }

        throw PhoneFormatException()
    }
    class MissingPictureException : Exception()

    @Throws(MissingPictureException::class)
    private fun validatePicture() {
        val picture = stateLiveData.value?.data?.picture

        /**
         * Passes for any non-blank picture; null or blank throws.
         */
        if (!picture.isNullOrBlank()) {
            return
        }

        throw MissingPictureException()
    }

    @Throws(MissingNameException::class, MissingPictureException::class, PhoneFormatException::class)
    private fun validateAll(pictureOptional: Boolean) {
        // Checks run picture, then name, then phone, so only the first failing check's exception
        // reaches the caller.
        if (!pictureOptional) {
            validatePicture()
        }

        validateName()
        validatePhone()
    }

    class MissingNameException : Exception()

    @Throws(MissingNameException::class)
    private fun validateName() {
        val name = stateLiveData.value?.data?.firstName
        /**
         * Only the first name is required, and a blank name counts as missing.
         */
        if (name.isNullOrBlank()) {
            throw MissingNameException()
        }
    }

    private fun loadUserInfo(userId: String) {
        // Callbacks are set again on each call before the request starts, so a later reload
        // replaces them.
        userInfoLoader.setSuccessCallback {
            data ->
            companyStore.applyShortcut(data.has360Company, data.mainCompanyId)

            if (originalInfo == null) {
                originalInfo = data
            }

            // If the current state is null, the loaded data is dropped rather than used to create
            // a new state.
            stateLiveData.value?.loadSuccess(data)?.also {
                stateLiveData.setValue(it)
            }
        }
        userInfoLoader.setErrorCallback {
            failureType ->
            stateLiveData.value?.also {
                // errorMapper picks the failure state from the current state and the failure type.
                val mapped = errorMapper.selectForFailure(it, failureType)
                stateLiveData.setValue(mapped)
            }
        }
        userInfoLoader.updateUserInfo(userId)
    }

    /**
     * Returns null after logging when either the first snapshot or the current edit is missing,
     * which makes saveUserInfo return with no state change.
     */
    private fun createMultipartFactory(): EditUserInfoMultipartFactory? {
        val original = originalInfo
        if (original == null) {
            ErrorLogger.logError(logTag, Exception("original data cannot be null"))
            return null
        }

        val updatedInfo = stateLiveData.value?.data
        if (updatedInfo == null) {
            ErrorLogger.logError(logTag, Exception("updated data cannot be null"))
            return null
        }

        return EditUserInfoMultipartFactory(original, updatedInfo)
    }

    /**
     * Maps update outcomes to send-side states; banned users and mail confirmation both end as an
     * authentication failure.
     */
    class UpdateUserCallback(private val model: EditUserInfoViewModel) : ISuccessInterface {
        override fun onSuccess() {
            model.stateLiveData.value?.sendSuccess()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onAuthenticationFailure() {
            model.stateLiveData.value?.authenticationFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onNetworkFailure() {
            model.stateLiveData.value?.sendConnectionFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onUnknownFailure(exception: Exception?) {
            // An unknown failure moves the current state to a send failure, so observers are
            // notified, the sending state ends and the user's edits stay.
            model.stateLiveData.value?.sendFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onUserBlocked() {
            model.stateLiveData.value?.userBlockedFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }

        override fun onUserBanned() {
            model.stateLiveData.value?.authenticationFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            model.stateLiveData.value?.authenticationFailure()?.also {
                model.stateLiveData.setValue((it))
            }
        }

        override fun onForbiddenFailure() {
            model.stateLiveData.setValue(model.stateLiveData.value?.forbiddenFailure())
        }

        override fun onUserNoLongerExists() {
            model.stateLiveData.value?.userNoLongerExistsFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }
    }

    @Throws(MissingNameException::class, MissingPictureException::class, PhoneFormatException::class)
    fun saveUserInfo(pictureOptional: Boolean) {
        // Validation throws before any state change or request.
        validateAll(pictureOptional)

        val factory = createMultipartFactory()

        if (factory == null){
            return
        }
        val multipartTypedOutput = factory.createMultipart()
        
        if (multipartTypedOutput == null){
            return
        }
        
        // Skips the request and reports send success directly.
        if (multipartTypedOutput.partCount==0){
            // no modifications were made
            stateLiveData.value?.sendSuccess()?.also { stateLiveData.setValue(it) }
            return
        }

        // The sending state is set before the request so observers see it while the request runs.
        stateLiveData.value?.sending()?.also { stateLiveData.setValue(it) }
        val service = RestServices.getInstance()
        service.updateUser(multipartTypedOutput, updateCallback)
    }

    /**
     * Maps delete outcomes to load-side failure states, unlike the send-side states used by the
     * update callback.
     */
    class DeleteProfileCallback(private val model: EditUserInfoViewModel) : ISuccessInterface{
        override fun onSuccess() {
            // if there were no errors when deleting profile, just reload information
            model.loadUserInfo(model.userId)
        }

        override fun onAuthenticationFailure() {
            model.stateLiveData.value?.authenticationFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onNetworkFailure() {
            model.stateLiveData.value?.loadConnectionFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onUnknownFailure(exception: Exception?) {
            model.stateLiveData.value?.loadFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onUserBlocked() {
            model.stateLiveData.value?.userBlockedFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }

        override fun onUserBanned() {
            model.stateLiveData.value?.authenticationFailure()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            model.stateLiveData.value?.authenticationFailure()?.also {
                model.stateLiveData.setValue((it))
            }
        }

        override fun onForbiddenFailure() {
            model.stateLiveData.setValue(model.stateLiveData.value?.forbiddenFailure())
        }

        override fun onUserNoLongerExists() {
            model.stateLiveData.value?.userNoLongerExistsFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }

    }

    /**
     * Does nothing without a profileId; otherwise it marks the state as sending and asks the
     * service to delete that profile.
     */
    fun deleteUserProfile(){
        val profileId = stateLiveData.value?.data?.profileId
        if (profileId == null) {
            return
        }

        // On success, the state stays sending until the reload started by DeleteProfileCallback
        // delivers data.
        val loadingCopy = stateLiveData.value?.sending()
        stateLiveData.setValue(loadingCopy)
        RestServices.getInstance().deleteProfile(profileId, deleteCallback)
    }

    fun hasJobChanged(): Boolean {
        // Compares only job ids: if both are null the result is false, and if the original id is
        // set while the current job is null the result is true.
        return originalInfo?.job?.id != stateLiveData.value?.data?.job?.id
    }

    lateinit var userId: String
    /**
     * Resetting to a fresh loading state drops the current edits, while originalInfo is kept.
     */
    fun reload() {
        stateLiveData.setValue(Resource.loading())
        loadUserInfo(userId)
    }
}
