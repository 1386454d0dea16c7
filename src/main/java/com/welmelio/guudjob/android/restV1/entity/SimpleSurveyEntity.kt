/*
 * Bundles a name, two ids and two Boolean flags; every property is nullable.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SimpleSurveyEntity(val name: String?,
                        val id: String?,
                        val profileId: String?,
                        val isSelfEvaluation: Boolean?,
                        val anonymous: Boolean?)
