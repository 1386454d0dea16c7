/*
 * Holds a profile's current job, company and optional description, together with five flags saying
 * which edits are allowed: changing the job, company or description, leaving the company, and
 * deleting the profile. Equality, hashing and toString all cover these eight fields in the same
 * order.
 */
package app.response

import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.Job

class GetEditProfileConfigurationResponse(
    val job: Job,
    val company: Company,
    val description: String?,
    val canChangeJob: Boolean,
    val canChangeCompany: Boolean,
    val canChangeDescription: Boolean,
    val canLeaveCompany: Boolean,
    val canDeleteProfile: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetEditProfileConfigurationResponse) return false

        if (job != other.job) return false
        if (company != other.company) return false
        if (description != other.description) return false
        if (canChangeJob != other.canChangeJob) return false
        if (canChangeCompany != other.canChangeCompany) return false
        if (canChangeDescription != other.canChangeDescription) return false
        if (canLeaveCompany != other.canLeaveCompany) return false
        // The last flag's comparison is returned directly, so the result is true only when every
        // earlier field matched.
        return canDeleteProfile == other.canDeleteProfile
    }

    /**
     * Combines fields with the multiplier 31. A null description contributes 0, and each flag
     * contributes 1 for true or 0 for false. For example, with only canDeleteProfile true, the
     * final step adds 1.
     */
    override fun hashCode(): Int {
        var result = job.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (canChangeJob) 1 else 0)
        result = 31 * result + (if (canChangeCompany) 1 else 0)
        result = 31 * result + (if (canChangeDescription) 1 else 0)
        result = 31 * result + (if (canLeaveCompany) 1 else 0)
        result = 31 * result + (if (canDeleteProfile) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GetEditProfileConfigurationResponse(job=$job, company=$company, description=$description, " +
                "canChangeJob=$canChangeJob, canChangeCompany=$canChangeCompany, " +
                "canChangeDescription=$canChangeDescription, canLeaveCompany=$canLeaveCompany, " +
                "canDeleteProfile=$canDeleteProfile)"
    }
}
