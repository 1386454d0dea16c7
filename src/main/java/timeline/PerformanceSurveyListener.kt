package timeline

import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse

/**
 * Edit and redo taps report onResponseAction; a tap on the row itself reports onResponseClick.
 */
interface PerformanceSurveyListener {
    fun onResponseAction(response: PerformanceSurveyItemResponse)
    fun onResponseClick(response: PerformanceSurveyItemResponse)
}
