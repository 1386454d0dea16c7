/*
 * Describes one block question: its type, title, description, image, options, single or multiple
 * choice with minimum and maximum counts, and an answer kept as one string. Every field is
 * nullable.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.AvatarEntity

data class BlockQuestionEntity(
    val id: String?,
    val questionType: String?,
    val title: String?,
    val description: String?,
    val required: Boolean?,
    val image: AvatarEntity?,
    val options: List<OptionEntity>?,
    val multiple: Boolean?,
    val minChoices: Int?,
    val maxChoices: Int?,
    val answer: String?

)
