/*
 * Hands the result of one paged employees-to-evaluate request back to the code that made it.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.ProfilesPaginated

/**
 * onSuccess receives one page of employees to evaluate; onError carries no reason.
 */
interface GetEmployeesToEvaluateCallback {
    fun onSuccess(profilesPagined: ProfilesPaginated)
    fun onError()
}
