/*
 * Carries one nullable active flag that can be true, false or absent.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class PriteNorConfigurationEntity(
        @void val active: Boolean?
)
