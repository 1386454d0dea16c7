/*
 * Converts department entities into Department models, throwing when id or name is absent. Nested
 * subsections are mapped by recursing through the list overload, which logs and drops any
 * department that throws, so one bad subsection never fails its parent.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Department
import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity

class DepartmentMapper {

    private val logTag: String by lazy { javaClass.simpleName }
    private val companyMapper: CompanyMapper by lazy { CompanyMapper() }

    fun transform(department: DepartmentEntity): Department {
        val id = department.id ?: throw Exception("missing id")
        val name = department.name ?: throw Exception("missing name")
        // A missing profile count becomes 0 rather than an error.
        val countProfiles = department.countProfiles ?: 0
        val company = department.company?.let { companyMapper.transform(it) }
        val subsections = department.subsections?.let { transform(it) }

        return Department(id, name, countProfiles, company, subsections)
    }
    fun transform(departments: List<DepartmentEntity>): List<Department> {
        val models = arrayListOf<Department>()
        departments.forEach {
            // Departments that fail to map are logged and skipped
            try {
                transform(it)
            } catch (e: Exception) {
                ErrorLogger.instance.logError(logTag, e)
                // Returning null marks a failed entry, so apply adds only departments that mapped
                // successfully.
                null
            }?.apply { models.add(this) }
        }
        return models
    }
}
