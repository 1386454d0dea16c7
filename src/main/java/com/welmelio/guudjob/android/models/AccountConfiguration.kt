package com.welmelio.guudjob.android.models

/**
 * Wrapper class for contextual account settings.
 */
data class AccountConfiguration(

        /**
         * Whether or not this user can delete his account.
         */
        val canDeleteAccount: Boolean
)
