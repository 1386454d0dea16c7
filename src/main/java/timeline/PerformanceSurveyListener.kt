package timeline

import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse

/**
 * Both callbacks receive the survey item response that was submitted or dismissed.
 */
interface PerformanceSurveyListener {
    fun onResponseSubmitted(response: PerformanceSurveyItemResponse)
    fun onResponseDismissed(response: PerformanceSurveyItemResponse)
}
