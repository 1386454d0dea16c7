/*
 * Fills a recycled row with a profile's name, avatar, company and job, and skips each part whose
 * value or parent object is null.
 */
package app.pritenor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarItem
import app.resources3.ResourceIds
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.userinterface.views.AvatarView

class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Profile) {
        // Each field is set only when present; company and job text is cleared first, so only
        // the name keeps earlier text for a missing value.
        item.user?.let { user ->
            user.fullName?.let { fullName ->
                itemView.findViewById<TextView>(ResourceIds.profileFullName).text = fullName
                // The avatar is set only together with the name, so a profile with no name also
                // keeps the avatar of the row's previous profile.
                itemView.findViewById<AvatarView>(ResourceIds.profileAvatar).item =
                    AvatarItem(fullName, user.mediumPictureUrl)
            }
        }
        itemView.findViewById<TextView>(ResourceIds.profileCompanyName).text = null
        itemView.findViewById<TextView>(ResourceIds.profileJobName).text = null
        // A profile with a company but no company name leaves the company field empty.
        item.company?.let { company ->
            company.name?.let { companyName ->
                itemView.findViewById<TextView>(ResourceIds.profileCompanyName).text = companyName
            }
        }
        item.job?.let { job ->
            job.name?.let { jobName ->
                itemView.findViewById<TextView>(ResourceIds.profileJobName).text = jobName
            }
        }
    }
}
