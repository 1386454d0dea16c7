/*
 * Copies daysToComplete, title and id from the training, all nullable, with daysToComplete held as
 * a String rather than a number; the avatar URL becomes the image URL.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.SimpleTrainingEntity

class EmployeeTrainingPendingNotification constructor(training: SimpleTrainingEntity, avatarUrl: String) : UserNotification() {

    val daysToComplete: String?
    val trainingTitle: String?
    val trainingId: String?

    init {
        daysToComplete = training.daysToComplete
        trainingTitle = training.title
        trainingId = training.id
        imageUrl = avatarUrl
    }
}
