/*
 * Receiver with a plain success and a company-is-premium failure.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ICreateEmployeeProfessionInterface : IRestInterface {
    fun onSuccess()
    fun onFailureCompanyIsPremium()
}
