/*
 * Holds six independent boolean flags as one immutable value; as a data class, two configurations
 * with the same flags compare equal.
 */
package com.welmelio.guudjob.android.models

data class ProfileDetailConfiguration(val mustShowExternalRatings: Boolean,
                                 val mustShowInternalRatings: Boolean,
                                 val mustShowAcknowledgements: Boolean,
                                 val mustShowRank: Boolean,
                                 val mustShowPeldaNex: Boolean,
                                 val isVisible: Boolean)
