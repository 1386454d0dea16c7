/*
 * Converts locale option entities into domain options, requiring both value and text on each
 * entry.
 */
package app.mapper

import com.welmelio.guudjob.android.models.LocaleOption
import com.welmelio.guudjob.android.restV1.entity.LocaleOptionEntity

class LocaleOptionMapper {

    fun toLocaleOption(entity: LocaleOptionEntity): LocaleOption {
        return LocaleOption(
            value = entity.value ?: throw Exception("missing locale value"),
            text = entity.text ?: throw Exception("missing locale text")
        )
    }

    /**
     * One entry lacking value or text throws and aborts the whole list; an empty input gives an
     * empty list.
     */
    fun toLocaleOptions(questions: List<LocaleOptionEntity>): List<LocaleOption> {
        return questions.map(this::toLocaleOption)
    }
}
