/*
 * Supplies the row views of the user search list: each row is inflated from the search-result
 * layout and wrapped in a UserViewHolder, which fills it from a UserSearchResult.
 */
package userlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseCompanyAdapter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserSearchResult

/**
 * Rows of a user search: picture, name, job and company, rating and distance.
 */
class UserListAdapter : BaseCompanyAdapter<UserSearchResult>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // With attachToRoot false, the row is measured with the parent's layout params, and the
        // RecyclerView is left to add it.
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_user_search_result, parent, false)
        return UserViewHolder(itemView)
    }
}
