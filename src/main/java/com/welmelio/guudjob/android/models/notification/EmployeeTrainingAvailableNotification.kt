/*
 * Copies a training's title and id, both nullable, and sets the inherited image URL from the
 * avatar URL; this class sets no sender name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.SimpleTrainingEntity

class EmployeeTrainingAvailableNotification constructor(training: SimpleTrainingEntity, avatarUrl: String) : UserNotification() {

    val trainingTitle: String?
    val trainingId: String?

    init {
        trainingTitle = training.title
        trainingId = training.id
        imageUrl = avatarUrl
    }
}
