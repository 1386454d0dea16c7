/*
 * Forwards performance-survey reads, draft saves and submissions to a DataSource, which defaults
 * to NetworkRepository. Two result styles coexist here. Most methods return the data source's
 * LiveData<Resource>, while the paged fetches return Unit and deliver results through a callback
 * object that the caller supplies. Several return types are inferred from the data source and not
 * declared here. Method names often differ from the data source calls they reach, so check the
 * forwarded call before assuming which endpoint is used.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysCallback
import com.welmelio.guudjob.data.network.response.GetEmployeesToEvaluateCallback
import com.welmelio.guudjob.data.network.response.GetPendingPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyResponsesCallback

class PerformanceSurveyRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun getPerformanceSurveys(profileId: String): LiveData<Resource> =
        dataSource.getPerformanceSurveys(profileId)

    /**
     * Forwards all four ids in order, and none of them is checked or defaulted here.
     */
    fun getPerformanceSurveyDraftAnswers(
        profileId: String,
        surveyId: String,
        surveyResponseDraftId: String,
        periodId: String
    ): LiveData<Resource> =
        dataSource.getPerformanceSurveyDraftAnswers(
            profileId,
            surveyId,
            surveyResponseDraftId,
            periodId
        )

    /**
     * Forwards to submitPerformanceSurveyPeriodAnswers, the period-scoped submit.
     * submitSurveyAnswers below is the variant without surveyPeriodId.
     */
    fun submitPerformanceSurveyAnswers(
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>
    ): LiveData<Resource> =
        dataSource.submitPerformanceSurveyPeriodAnswers(
            profileId,
            surveyId,
            surveyPeriodId,
            blockAnswers
        )

    /**
     * Passes page and the nullable currentProfileId straight to
     * getPendingPerformanceSurveyResponses. Nothing is returned, and any result arrives through
     * callback.
     */
    fun fetchPendingPerformanceSurveyResponses(
        page: Int,
        currentProfileId: String?,
        callback: GetPendingPerformanceSurveyResponsesCallback
    ) {
        dataSource.getPendingPerformanceSurveyResponses(
            page,
            currentProfileId,
            callback
        )
    }

    /**
     * Forwards to getPerformanceSurveyResponsesList. fetchPerformanceSurveyResponseList below
     * takes the same parameters but reaches a different call.
     */
    fun fetchPerformanceSurveyResponses(
        page: Int,
        currentProfileId: String?,
        callback: GetPerformanceSurveyResponsesCallback
    ) {
        dataSource.getPerformanceSurveyResponsesList(
            page,
            currentProfileId,
            callback
        )
    }

    /**
     * No return type is declared, so this method returns whatever getSurveyResponse returns.
     * Changing that data source signature changes this method's type as well.
     */
    fun getPerformanceSurveyResponse(
        surveyResponseId: String
    ) =
        dataSource.getSurveyResponse(
            surveyResponseId
        )

    /**
     * Takes the same arguments as submitPerformanceSurveyAnswers but forwards them to
     * saveDraftPerformanceSurveyAnswers, and its return type is inferred from that call.
     */
    fun saveDraftAnswers(
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>
    ) =
        dataSource.saveDraftPerformanceSurveyAnswers(
            profileId,
            surveyId,
            surveyPeriodId,
            blockAnswers
        )

    /**
     * Not the same as fetchPerformanceSurveyResponses: this forwards to
     * getPerformanceSurveyResponses.
     */
    fun fetchPerformanceSurveyResponseList(
        page: Int,
        currentProfileId: String?,
        callback: GetPerformanceSurveyResponsesCallback
    ) {
        dataSource.getPerformanceSurveyResponses(
            page,
            currentProfileId,
            callback
        )
    }

    /**
     * Takes oldestResponseDate where the other paged fetches take a profile id. The date may be
     * null and is forwarded as is.
     */
    fun fetchPerformanceSurveyResponseSummary(
        page: Int,
        oldestResponseDate: String?,
        callback: GetPerformanceSurveyResponsesCallback
    ) {
        dataSource.getPerformanceSurveyResponsesSummary(
            page,
            oldestResponseDate,
            callback
        )
    }

    /**
     * The parameter order differs from the paged fetches above: page comes after the ids and the
     * date, matching getEmployeesToEvaluate.
     */
    fun fetchEmployeesToEvaluate(
        performanceSurveyId: String,
        userId: String,
        oldestResponseDate: String?,
        page: Int,
        callback: GetEmployeesToEvaluateCallback
    ) {
        dataSource.getEmployeesToEvaluate(
            performanceSurveyId,
            userId,
            oldestResponseDate,
            page,
            callback
        )
    }

    fun getPerformanceSurveyPeriods(
        profileId: String,
        surveyId: String
    ): LiveData<Resource> {
        return dataSource.getPerformanceSurveyPeriods(
            profileId,
            surveyId
        )
    }

    /**
     * Forwards to getAvailablePushSurveys2, and the result type is inferred from that call.
     */
    fun fetchAvailablePushSurveys(callback: GetAvailablePushSurveysCallback) =
        dataSource.getAvailablePushSurveys2(callback)

    /**
     * Forwards one block to submitSurveyBlock together with its profile, survey and period ids. In
     * contrast, submitBlockQuestionResponses sends only blockId and the answers.
     */
    fun submitPerformanceSurveyBlockAnswers(
        blockId: String,
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<BlockQuestionResponse>
    ) = dataSource.submitSurveyBlock(
        blockId,
        profileId,
        surveyId,
        surveyPeriodId,
        blockAnswers
    )

    /**
     * Forwards to submitBlockAnswers with the block's answers.
     */
    fun submitBlockQuestionResponses(
        blockId: String,
        blockAnswers: List<BlockQuestionResponse>
    ) = dataSource.submitBlockAnswers(
        blockId,
        blockAnswers
    )

    /**
     * Sends all blocks without a period id, unlike submitPerformanceSurveyAnswers.
     */
    fun submitSurveyAnswers(
        profileId: String,
        surveyId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>
    ) = dataSource.submitPerformanceSurveyAnswers(
        profileId,
        surveyId,
        blockAnswers
    )


}
