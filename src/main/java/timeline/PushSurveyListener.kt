/*
 * Callback that receives the survey whose row was tapped.
 */
package timeline

import com.welmelio.guudjob.android.models.PushSurvey

interface PushSurveyListener {
    fun onPushSurveyClick(survey: PushSurvey)
}
