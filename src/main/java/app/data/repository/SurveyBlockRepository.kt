/*
 * Loads survey blocks and follow-up questions through a DataSource, which defaults to
 * NetworkRepository, and returns its LiveData<Resource> unchanged.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.network.NetworkRepository

class SurveyBlockRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun getSurveyBlock(
        surveyId: String,
        blockId: String
    ): LiveData<Resource> = dataSource.getSurveyBlock(surveyId, blockId)

    /**
     * Takes the same arguments as getSurveyBlock but forwards them to the separate
     * getSurveyBlockV1 call.
     */
    fun getSurveyBlockV1(
        surveyId: String,
        blockId: String
    ): LiveData<Resource> = dataSource.getSurveyBlockV1(
        surveyId,
        blockId
    )

    /**
     * periodId is nullable and is forwarded unchanged, so a missing period is left to the data
     * source.
     */
    fun getPerformanceSurveyBlock(
        surveyId: String,
        blockId: String,
        profileId: String,
        periodId: String?
    ): LiveData<Resource> = dataSource.getPerformanceSurveyBlock(
        surveyId,
        blockId,
        profileId,
        periodId
    )

    fun getAdditionalQuestion(
        questionId: String,
        optionId: String
    ): LiveData<Resource> = dataSource.getAdditionalQuestion(
        questionId,
        optionId
    )
}
