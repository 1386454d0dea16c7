/*
 * Holds the chosen survey and period, the answers and each request's result LiveData for one
 * profile. survey must be set before periods, draft answers or block saves are requested, or the
 * !! checks throw. Saving also needs a period, or the periodId given to the constructor. Setting
 * period publishes its draft id, and setting responseId loads the submitted response.
 */
package survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.PerformanceSurveyRepository
import app.data.repository.Resource
import app.data.repository.SuccessResource
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.android.models.SurveyPeriod
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers

/**
 * State of a survey being answered for one profile: the chosen survey and period and the answers
 * given so far. Each load or save call replaces its result LiveData, so observers subscribe after
 * calling.
 */
class PerformanceSurveyStateViewModel(
    private val profileId: String,
    private val periodId: String?
) : ViewModel() {

    /**
     * Built on first use, so no repository exists until a request is made.
     */
    private val repository by lazy { PerformanceSurveyRepository() }

    /**
     * Needed by loadPeriods, loadBlockAnswers and saveBlockAnswers, whose !! throws while it is
     * null.
     */
    var survey: Survey? = null

    /**
     * Block answers are equal by block id, so adding a block again keeps a single entry.
     */
    val blockAnswers: MutableSet<PerformanceSurveyBlockAnswers> = mutableSetOf()

    private val draftId = MutableLiveData<Resource>()

    /**
     * Carries the draft response id of the chosen period, once a period with a draft is chosen.
     */
    val draftIdResult: LiveData<Resource> = draftId

    var period: SurveyPeriod? = null
        set(value) {
            field = value
            // A null period, or one without a draft, leaves draftIdResult on its previous value.
            value?.surveyResponseDraftId?.let { draftId.value = SuccessResource(it) }
        }

    /**
     * The profile's surveys, requested on first read.
     */
    val surveysResult: LiveData<Resource> by lazy { repository.getPerformanceSurveys(profileId) }

    /**
     * Null until loadPeriods runs; each call puts a new LiveData here.
     */
    var periodsResult: LiveData<Resource>? = null
        private set

    var blockAnswersLoadResult: LiveData<Resource>? = null
        private set

    var blockAnswersSaveResult: LiveData<Resource>? = null
        private set

    var submitResult: LiveData<Resource>? = null
        private set

    /**
     * Setting the id of the finished response loads its results into submitResult.
     */
    var responseId: String? = null
        set(value) {
            field = value
            // Setting null clears submitResult; each non-null value asks the repository again.
            submitResult = value?.let { repository.getPerformanceSurveyResponse(it) }
        }

    /**
     * Needs the survey to be chosen.
     */
    fun loadPeriods() {
        periodsResult = repository.getPerformanceSurveyPeriods(profileId, survey!!.id)
    }

    /**
     * Needs a chosen period that has a draft.
     */
    fun loadBlockAnswers() {
        val period = period!!
        // The period is read once so every check uses the same value, and the !! on its draft id
        // throws when it has no draft.
        blockAnswersLoadResult = repository.getPerformanceSurveyDraftAnswers(
            profileId,
            survey!!.id,
            period.surveyResponseDraftId!!,
            period.id
        )
    }

    /**
     * Sends one block for the chosen period, or for the period the screen was opened with.
     */
    fun saveBlockAnswers(answers: PerformanceSurveyBlockAnswers) {
        // The chosen period wins. With none chosen and periodId "p1", the block is saved for p1;
        // with neither, the !! throws.
        blockAnswersSaveResult = repository.submitPerformanceSurveyBlockAnswers(
            answers.blockId,
            profileId,
            survey!!.id,
            period?.id ?: periodId!!,
            answers.answers
        )
    }
}
