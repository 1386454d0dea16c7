/*
 * Turns option entities into BlockQuestionOption models; id and content are mandatory, and
 * hasQuestionToShow falls back to false.
 */
package app.mapper

import com.welmelio.guudjob.android.models.BlockQuestionOption
import com.welmelio.guudjob.data.network.response.OptionEntity

class BlockQuestionOptionMapper {

    /**
     * One option lacking id or content throws and discards the whole list; description may stay
     * null.
     */
    fun mapOptions(options: List<OptionEntity>): List<BlockQuestionOption> {
        return options.map {
            BlockQuestionOption(
                id = it.id ?: throw Exception("missing id"),
                content = it.content ?: throw Exception("missing content"),
                description = it.description,
                hasQuestionToShow = it.hasQuestionToShow ?: false
            )
        }
    }
}
