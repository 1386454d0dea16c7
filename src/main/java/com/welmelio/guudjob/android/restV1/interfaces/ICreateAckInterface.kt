/*
 * Receiver for a newly created acknowledgement, together with a survey that may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity

interface ICreateAckInterface : IRestInterface {
    fun onSuccess(ack: InternalRecognitionEntity, survey: InternalRecognitionSurveyEntity?)
}
