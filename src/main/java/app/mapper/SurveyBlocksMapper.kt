/*
 * Reduces survey block entities to Identifiable wrappers that keep only each block's id.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Identifiable
import com.welmelio.guudjob.data.network.response.SurveyBlockEntity

class SurveyBlocksMapper {

    fun toIdentifiables(blocks: List<SurveyBlockEntity>): List<Identifiable> {
        val identifiables = mutableListOf<Identifiable>()
        // Order of blocks is preserved; the first block without an id throws, and an empty input
        // returns an empty list.
        for(block in blocks) {
            identifiables.add(
                Identifiable(
                    block.id ?: throw Exception("missing id")
                )
            )
        }
        return identifiables
    }
}
