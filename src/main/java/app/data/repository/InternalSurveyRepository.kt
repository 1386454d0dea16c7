/*
 * Forwards internal survey and recognition requests to a DataSource, which defaults to
 * NetworkRepository, and returns its LiveData<Resource> untouched. No state is kept between calls,
 * so each result comes wholly from the data source.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers

class InternalSurveyRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun getInternalSurveys(
        profileId: String
    ): LiveData<Resource> = dataSource.getInternalSurveys(profileId)

    /**
     * Forwards to the data source's submitInternalRecognitionSurvey, not its
     * submitInternalSurveyAnswers. The internalServiceSurvey flag is only passed through and is
     * not read here.
     */
    fun submitInternalSurveyAnswers(
        profileId: String,
        surveyId: String,
        internalRecognitionId: String,
        answers: List<BlockQuestionResponse>,
        internalServiceSurvey: Boolean
    ): LiveData<Resource> = dataSource.submitInternalRecognitionSurvey(
        profileId,
        surveyId,
        internalRecognitionId,
        answers,
        internalServiceSurvey
    )

    /**
     * Takes answers grouped as InternalSurveyBlockAnswers and forwards them to the data source's
     * submitInternalSurveyAnswers. The method above instead sends a flat BlockQuestionResponse
     * list to a different data source call.
     */
    fun submitInternalSurveyBlockAnswers(
        profileId: String,
        surveyId: String,
        blockAnswers: List<InternalSurveyBlockAnswers>
    ): LiveData<Resource> = dataSource.submitInternalSurveyAnswers(
        profileId,
        surveyId,
        blockAnswers
    )

    fun createRecognition(
        name: String,
        profileIds: List<String>,
        reasonId: String,
        comment: String,
        isPrivate: Boolean
    ): LiveData<Resource> = dataSource.createRecognition(
        name,
        profileIds,
        reasonId,
        comment,
        isPrivate
    )

    /**
     * Forwards to acknowledgeRecognition, keeping the argument order.
     */
    fun createAcknowledgement(
        acknowledgementId: String,
        name: String,
        reasonId: String,
        comment: String
    ): LiveData<Resource> = dataSource.acknowledgeRecognition(
        acknowledgementId,
        name,
        reasonId,
        comment
    )
}
