/*
 * Holds a survey's nullable id, name and profileId, plus two flags that default to false when
 * omitted.
 */
package com.welmelio.guudjob.android.models

data class SimpleSurvey(val id: String?,
                        val name: String?,
                        val profileId: String?,
                        val isSelfEvaluation: Boolean = false,
                        val anonymous: Boolean = false)
