/*
 * Describes one performance survey entry with its profile, date, survey id, results and draft,
 * edit, continue and validation flags.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.Profile
import java.util.Date

/**
 * Profile, description, email preview link, period id and first block id are the only nullable
 * fields.
 */
data class PerformanceSurveyItemResponse(
        val id: String,
        val profile: Profile?,
        val name: String,
        val description: String?,
        val doneAt: Date,
        val surveyId: String,
        val surveyResults: SimpleSurveyResults,
        val linkEmailPreview: String?,
        val draft: Boolean,
        val canEdit: Boolean,
        val canContinue: Boolean,
        val isValidated: Boolean,
        val surveyPeriodId: String?,
        val firstBlockId: String?
)
