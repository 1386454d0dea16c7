/*
 * Receives a single department entity, named section, on success.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity

interface ISubsectionsInterface : IRestInterface {
    fun onSuccess(section: DepartmentEntity)
}
