/*
 * Describes one training: media links, text content, survey link and state, all nullable.
 */
package com.welmelio.guudjob.android.restV1.entity

import com.welmelio.guudjob.android.models.Identifiable

data class TrainingEntity(
    val id: String?,
    val name: String?,
    val trainingType: String?,
    val coverImage: AvatarEntity?,
    val videoUrl: String?,
    val pdfUrl: String?,
    val content: String?,
    val hasSurvey: Boolean?,
    val profileId: String?,
    val surveyId: String?,
    var surveyBlocks: List<Identifiable>?,
    val state: TrainingStateEntity?,
    val createdAt: String?
)
