/*
 * Copies a SimpleSurveyEntity into a SimpleSurvey field by field; id, name and profileId pass
 * through unchanged, while the self-evaluation and anonymous flags default to false when missing.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.SimpleSurvey
import com.welmelio.guudjob.android.restV1.entity.SimpleSurveyEntity

class SimpleSurveyMapper {
    fun transform(simpleSurvey: SimpleSurveyEntity): SimpleSurvey {
        return SimpleSurvey(id = simpleSurvey.id,
                name = simpleSurvey.name,
                profileId = simpleSurvey.profileId,
                isSelfEvaluation = simpleSurvey.isSelfEvaluation ?: false,
                anonymous = simpleSurvey.anonymous ?: false)
    }
}
