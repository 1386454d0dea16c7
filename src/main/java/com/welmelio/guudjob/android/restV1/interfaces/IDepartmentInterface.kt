/*
 * Receiver for a department and its detail configuration, both passed as non-null values.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.DepartmentDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity

interface IDepartmentInterface : IRestInterface {
    fun onSuccess(departmentEntity: DepartmentEntity, departmentConfigurationEntity: DepartmentDetailConfigurationEntity)
}
