/*
 * Describes a survey period and renders its start and end dates as a localized range string from
 * resources.
 */
package com.welmelio.guudjob.android.models

import android.content.Context
import app.support.DateFormatter
import com.guudjob.aconnect.R
import java.util.Date
import java.util.Locale

data class SurveyPeriod(
        val id: String,
        val blocks: List<Identifiable>,
        val startDate: Date,
        val endDate: Date,
        val surveyResponseDraftId: String?
) {

    /**
     * Formatted once on first use with the default locale at that moment; later locale changes are
     * not picked up.
     */
    private val startDateString by lazy {
        DateFormatter.formatDate(startDate, Locale.getDefault())
    }

    private val endDateString by lazy {
        DateFormatter.formatDate(endDate, Locale.getDefault())
    }

    fun dateRange(context: Context) =
            with(context) {
                getString(R.string.create_internal_survey_period_range, startDateString, endDateString)
            }
}
