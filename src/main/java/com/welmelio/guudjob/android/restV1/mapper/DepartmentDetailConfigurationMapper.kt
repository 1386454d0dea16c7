/*
 * Maps a department detail configuration entity to its model, requiring the void-rate flag and
 * passing the help button through unchanged, even when it is blank.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.DepartmentDetailConfiguration
import com.welmelio.guudjob.android.restV1.entity.DepartmentDetailConfigurationEntity

class DepartmentDetailConfigurationMapper {

    fun transform(configuration: DepartmentDetailConfigurationEntity): DepartmentDetailConfiguration {
        val canDoVoidRate = configuration.canDoVoidRate
                ?: throw Exception("missing can do void rate")
        val helpButton = configuration.helpButton
        return DepartmentDetailConfiguration(canDoVoidRate, helpButton)
    }
}
