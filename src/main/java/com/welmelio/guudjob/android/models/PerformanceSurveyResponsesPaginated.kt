package com.welmelio.guudjob.android.models

import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse
import java.util.ArrayList

/**
 * One page of answered performance surveys together with its pagination state.
 */
data class PerformanceSurveyResponsesPaginated(val responses: ArrayList<PerformanceSurveyItemResponse>, val pagination: Pagination)
