/*
 * Exposes the injected LocaleOptionMapper as a function from a list of locale option entities to a
 * list of locale options.
 */
package com.welmelio.guudjob.data.network

import app.mapper.LocaleOptionMapper
import com.welmelio.guudjob.android.models.LocaleOption
import com.welmelio.guudjob.android.restV1.entity.LocaleOptionEntity

class LocaleOptionsMapper(private val mapper: LocaleOptionMapper): (List<LocaleOptionEntity>) -> (List<LocaleOption>) {

    override fun invoke(p1: List<LocaleOptionEntity>): List<LocaleOption> {
        return mapper.toLocaleOptions(p1)
    }
}
