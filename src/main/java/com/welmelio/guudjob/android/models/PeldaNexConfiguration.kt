/*
 * Pairs a Job with a UserAddress in an immutable data class.
 */
package com.welmelio.guudjob.android.models

data class PeldaNexConfiguration(val job: Job,
                                   val address: UserAddress)
