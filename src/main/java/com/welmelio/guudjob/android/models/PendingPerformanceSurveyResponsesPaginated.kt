package com.welmelio.guudjob.android.models

import com.welmelio.guudjob.data.network.response.PendingPerformanceSurvey
import java.util.ArrayList

/**
 * One page of performance surveys still to answer, together with its pagination state.
 */
data class PendingPerformanceSurveyResponsesPaginated(val responses: ArrayList<PendingPerformanceSurvey>, val pagination: Pagination)
