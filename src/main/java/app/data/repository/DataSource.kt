/*
 * Declares the network operations that the repository classes delegate to. Each repository
 * receives a DataSource through its constructor, with NetworkRepository as the default, so another
 * implementation can be passed in. Calls come in two styles. Methods that take a callback return
 * nothing and report only through that callback. All other methods return a LiveData<Resource> for
 * the caller to observe. Three of them expose MutableLiveData instead of read-only LiveData.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaCommentCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysCallback
import com.welmelio.guudjob.data.network.response.GetEmployeesToEvaluateCallback
import com.welmelio.guudjob.data.network.response.GetIdeaCommentsCallback
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsCallback
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesCallback
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesCallback
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationCallback
import com.welmelio.guudjob.data.network.response.GetPendingPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.GetRatesCallback
import com.welmelio.guudjob.data.network.response.GetRoomIdeasCallback
import com.welmelio.guudjob.data.network.response.GetRoomsCallback
import com.welmelio.guudjob.data.network.response.GetTrainingsCallback

interface DataSource {

    fun getTraining(trainingId: String): LiveData<Resource>

    /**
     * Returns the MutableLiveData type, not LiveData, so callers can hold the returned object as that type.
     */
    fun markTrainingAsViewed(trainingId: String): MutableLiveData<Resource>

    /**
     * One of four login paths: email, Google, Facebook and token. Each returns its own LiveData,
     * so a caller observes only the path it started.
     */
    fun loginWithEmail(
        email: String,
        password: String
    ): LiveData<Resource>

    fun getAccountConfiguration(): LiveData<Resource>

    fun getEditProfileConfiguration(profileId: String): LiveData<Resource>

    /**
     * Answers use the same BlockQuestionResponse list as submitSurveyBlock and submitBlockAnswers.
     * submitInternalSurveyAnswers instead takes InternalSurveyBlockAnswers, so the two submissions
     * cannot share answer lists.
     */
    fun submitInternalRecognitionSurvey(
        profileId: String,
        surveyId: String,
        internalRecognitionId: String,
        answers: List<BlockQuestionResponse>,
        internalRecognitionSurvey: Boolean
    ): LiveData<Resource>

    /**
     * profileIds is a list, so one call covers several profiles; isPrivate and the comment go in
     * the same request.
     */
    fun createRecognition(
        name: String,
        profileIds: List<String>,
        reasonId: String,
        comment: String,
        isPrivate: Boolean
    ): LiveData<Resource>

    fun getUserProfiles(profileId: String): LiveData<Resource>

    fun submitInternalSurveyAnswers(
        profileId: String,
        surveyId: String,
        blockAnswers: List<InternalSurveyBlockAnswers>
    ): LiveData<Resource>

    /**
     * Needs both the idea id and the comment id; the outcome reaches the caller only through
     * DestroyIdeaCommentCallback.
     */
    fun destroyIdeaComment2(
        ideaId: String,
        commentId: String,
        callback: DestroyIdeaCommentCallback
    )

    fun getSettings(): LiveData<Resource>

    fun loginWithGoogle(
        email: String,
        googleId: String
    ): LiveData<Resource>

    fun registerWithEmail(
        name: String,
        surname: String,
        email: String,
        password: String
    ): LiveData<Resource>

    fun getPerformanceSurveys(profileId: String): LiveData<Resource>

    /**
     * This method, getPerformanceSurveyResponses and getPerformanceSurveyResponsesSummary share
     * this exact signature and callback type. Only the method name decides which list the callback
     * receives, and surveyId is nullable in all three.
     */
    fun getPerformanceSurveyResponsesList(
        page: Int,
        surveyId: String?,
        callback: GetPerformanceSurveyResponsesCallback
    )

    fun updateProfileDescription(
        profileId: String,
        description: String
    ): LiveData<Resource>

    fun getUserId(profileId: String): LiveData<Resource>

    fun getIdeasConfiguration(): LiveData<Resource>

    fun acknowledgeRecognition(
        acknowledgementId: String,
        name: String,
        reasonId: String,
        comment: String
    ): LiveData<Resource>

    /**
     * vote is a plain Int with no range enforced by the type; the result comes back only through
     * CreateIdeaVoteCallback.
     */
    fun createIdeaVote2(ideaId: String, vote: Int, callback: CreateIdeaVoteCallback)

    fun getAvailablePushSurveys2(callback: GetAvailablePushSurveysCallback)

    fun getInternalSurveys(profileId: String): LiveData<Resource>

    fun getPerformanceSurveyResponses(
        page: Int,
        surveyId: String?,
        callback: GetPerformanceSurveyResponsesCallback
    )

    fun updateProfileJob(
        profileId: String,
        jobId: String
    ): LiveData<Resource>

    /**
     * Returns MutableLiveData like markTrainingAsViewed and destroyIdea, not read-only LiveData.
     */
    fun createIdeaComment2(ideaId: String, comment: String): MutableLiveData<Resource>

    /**
     * Takes only the idea id and no vote value, unlike createIdeaVote2.
     */
    fun destroyIdeaVote2(ideaId: String, callback: DestroyIdeaVoteCallback)

    fun getPerformanceSurveyPeriods(
        profileId: String,
        surveyId: String
    ): LiveData<Resource>

    /**
     * TwitterInvitationRepository fills value from TwitterInvitation.rating and twitterId from the
     * invited user's id.
     */
    fun sendTwitterInvitation(
        comment: String,
        value: Int,
        twitterId: String
    ): LiveData<Resource>

    fun getSearchConfiguration(): LiveData<Resource>

    fun leaveCompany(profileId: String): LiveData<Resource>

    fun getNewSuggestionConfiguration2(callback: GetNewSuggestionConfigurationCallback)

    /**
     * Needs a survey period id as well as the block, profile and survey ids. submitBlockAnswers
     * sends the same answer type with only a block id.
     */
    fun submitSurveyBlock(
        blockId: String,
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<BlockQuestionResponse>
    ): LiveData<Resource>

    /**
     * The only paged call here that also takes a page size; every other paged call takes just the
     * page number.
     */
    fun getTrainings2(page: Int, pageSize: Int, callback: GetTrainingsCallback)

    /**
     * Same page and nullable surveyId arguments as the survey responses queries, but with its own
     * callback type.
     */
    fun getPendingPerformanceSurveyResponses(
        page: Int,
        surveyId: String?,
        callback: GetPendingPerformanceSurveyResponsesCallback
    )

    fun getSurveyResponse(surveyResponseId: String): LiveData<Resource>

    fun submitBlockAnswers(
        blockId: String,
        blockAnswers: List<BlockQuestionResponse>
    ): LiveData<Resource>

    fun getProfileSingleInfo(profileId: String): LiveData<Resource>

    fun getAdditionalQuestion(questionId: String, optionId: String): LiveData<Resource>

    fun getRates2(page: Int, callback: GetRatesCallback)

    fun getAvailableLocales(): LiveData<Resource>

    fun getMainSuggestionCategories2(callback: GetMainSuggestionCategoriesCallback)

    /**
     * periodId is nullable here, while getPerformanceSurveyDraftAnswers requires a non-null
     * periodId.
     */
    fun getPerformanceSurveyBlock(
        surveyId: String,
        blockId: String,
        profileId: String,
        periodId: String?
    ): LiveData<Resource>

    fun loginWithToken(token: String): LiveData<Resource>

    fun getPerformanceSurveyResponsesSummary(
        page: Int,
        surveyId: String?,
        callback: GetPerformanceSurveyResponsesCallback
    )

    fun getRooms2(callback: GetRoomsCallback)

    fun requestPasswordReset(email: String): LiveData<Resource>

    fun loginWithFacebook(
        email: String,
        facebookId: String
    ): LiveData<Resource>

    fun submitPerformanceSurveyAnswers(
        profileId: String,
        surveyId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>
    ): LiveData<Resource>

    fun getIdeaComments2(ideaId: String, page: Int, callback: GetIdeaCommentsCallback)

    fun getPerformanceSurveyDraftAnswers(
        profileId: String,
        surveyId: String,
        surveyResponseDraftId: String,
        periodId: String
    ): LiveData<Resource>

    fun getRoomIdeas2(roomId: String, page: Int, callback: GetRoomIdeasCallback)

    /**
     * Returns MutableLiveData, matching what IdeasRepository.destroyIdea exposes.
     */
    fun destroyIdea(ideaId: String): MutableLiveData<Resource>

    /**
     * Takes the same arguments as saveDraftPerformanceSurveyAnswers. The two are separate calls,
     * so callers must choose which one they mean.
     */
    fun submitPerformanceSurveyPeriodAnswers(
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>
    ): LiveData<Resource>

    fun saveDraftPerformanceSurveyAnswers(
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>
    ): LiveData<Resource>

    /**
     * Uses the same GetRoomIdeasCallback as getRoomIdeas2 but takes no room id. The callback type
     * alone does not show which variant produced a result.
     */
    fun getRoomIdeasByPage(page: Int, callback: GetRoomIdeasCallback)

    fun blockUser(userId: String): LiveData<Resource>

    /**
     * surveyResponseId may be null while choiceId and surveyPeriodId may not; status is a raw Int
     * handed to the implementation.
     */
    fun getEmployeesToEvaluate(
        choiceId: String,
        surveyPeriodId: String,
        surveyResponseId: String?,
        status: Int,
        callback: GetEmployeesToEvaluateCallback
    )

    fun getInternalRecognitions2(page: Int, callback: GetInternalRecognitionsCallback)

    /**
     * profileId is nullable, so implementations must accept a call without one.
     */
    fun getMainCompanyProfiles2(profileId: String?, callback: GetMainCompanyProfilesCallback)

    fun getSurveyBlock(
        surveyId: String,
        blockId: String
    ): LiveData<Resource>

    fun markIdeaAsRead(ideaId: String): LiveData<Resource>

    /**
     * Same signature as getSurveyBlock; callers pick between the two only by name.
     */
    fun getSurveyBlockV1(
        surveyId: String,
        blockId: String
    ): LiveData<Resource>

    /**
     * Google and Facebook registration accept a null surname and picture URL, whereas
     * registerWithEmail requires a surname.
     */
    fun registerWithGoogle(
        name: String,
        surname: String?,
        email: String,
        googleId: String,
        googlePictureUrl: String?
    ): LiveData<Resource>

    fun registerWithFacebook(
        name: String,
        surname: String?,
        email: String,
        facebookId: String,
        facebookPictureUrl: String?
    ): LiveData<Resource>

    /**
     * Takes no arguments, so which account it applies to is left to the implementation.
     */
    fun acceptTermsAndConditions(): LiveData<Resource>

    fun reportUser(userId: String): LiveData<Resource>

    fun reportIdea(ideaId: String): LiveData<Resource>

    fun getIdea(ideaId: String): LiveData<Resource>

    /**
     * Identifies the target by the idea id plus a second String named ideaComment, while
     * destroyIdeaComment2 uses a commentId.
     */
    fun reportIdeaComment(ideaId: String, ideaComment: String): LiveData<Resource>
}
