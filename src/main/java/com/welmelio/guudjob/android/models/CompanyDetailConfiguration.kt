package com.welmelio.guudjob.android.models

/**
 * What the company detail screen allows; instructionsUrl is null when there is no help link.
 */
data class CompanyDetailConfiguration(val canPerformOpenRating: Boolean,
                                      val canShowProfiles: Boolean,
                                      val instructionsUrl: String?)
