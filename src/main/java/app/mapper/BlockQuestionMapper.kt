/*
 * Converts network question entities into BlockQuestion models, throwing as soon as a mandatory
 * field is null. Options go through BlockQuestionOptionMapper and images through AvatarMapper, so
 * one question maps into a whole nested model.
 */
package app.mapper

import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.BlockQuestionType
import com.welmelio.guudjob.android.restV1.mapper.AvatarMapper
import com.welmelio.guudjob.data.network.response.BlockQuestionEntity

class BlockQuestionMapper {

    /**
     * Keeps input order; one malformed entity aborts the whole list instead of being skipped.
     */
    fun toBlockQuestions(entities: List<BlockQuestionEntity>): List<BlockQuestion> {
        return entities.map { toBlockQuestion(it) }
    }

    /**
     * Throws on a null id, title, description, required or options, and also when fromString
     * yields null for the questionType. multiple falls back to false, while image, minChoices,
     * maxChoices and answer may stay null.
     */
    fun toBlockQuestion(entity: BlockQuestionEntity): BlockQuestion {
        return BlockQuestion(
            id = entity.id ?: throw Exception("missing id"),
            questionType = BlockQuestionType.fromString(entity.questionType)
                ?: throw Exception("missing questionType"),
            title = entity.title ?: throw Exception("missing title"),
            description = entity.description ?: throw Exception("missing description"),
            required = entity.required ?: throw Exception("missing required"),
            image = entity.image?.let { AvatarMapper.transform(it) },
            options = entity.options?.let { BlockQuestionOptionMapper().mapOptions(it) }
                ?: throw Exception("missing options"),
            multiple = entity.multiple ?: false,
            minChoices = entity.minChoices,
            maxChoices = entity.maxChoices,
            answer = entity.answer
        )
    }
}
