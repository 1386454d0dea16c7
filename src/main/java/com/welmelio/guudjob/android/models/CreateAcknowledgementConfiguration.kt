package com.welmelio.guudjob.android.models

/**
 * What the acknowledgement screen needs for one profile: the badge, the reasons to choose from
 * and whether the acknowledgement may be private.
 */
data class CreateAcknowledgementConfiguration(val profile: Profile,
                                              val company: Company?,
                                              val badgeUrl: String,
                                              val reasons: List<AcknowledgementReason>,
                                              val instructionsUrl: String?,
                                              val allowPrivateVisibility: Boolean)
