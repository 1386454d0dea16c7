/*
 * Receiver that gets a non-null company entity on success.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.CompanyEntity

interface IDepartmentsInterface : IRestInterface {
    fun onSuccess(company: CompanyEntity)
}
