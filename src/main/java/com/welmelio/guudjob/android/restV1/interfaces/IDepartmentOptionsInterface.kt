/*
 * Receiver that gets department detail options from the app's models package.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.models.DepartmentDetailOptions

interface IDepartmentOptionsInterface : IRestInterface {
    fun onSuccess(options: DepartmentDetailOptions)
}
