/*
 * Feeds a RecyclerView from a paged list of ProfileItem rows and, when the rate button is enabled
 * and paging reports no more pages, appends one action-button row after the last profile. Callers
 * push paging changes through setPagingState, which updates the shared pagingState and notifies
 * the insertion or removal. getItemCount, getItemViewType and getSpanSize all derive that trailing
 * row from the same state.
 */
package app.profiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company
import androidx.paging.PagedListAdapter

class ProfileSearchAdapter(
    private val company: Company,
    private val rateButtonEnabled: Boolean,
    private val sendTapEvent: () -> Unit
) : PagedListAdapter<ProfileItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts at MORE_PAGES, so no button row exists until setPagingState reports NO_MORE_PAGES.
     */
    private var pagingState = PageState.MORE_PAGES

    private companion object {
        const val VIEW_TYPE_PROFILE = 1
        const val VIEW_TYPE_ACTION_BUTTON = 2

        /**
         * Profiles match by userId, and any changed field of the data class rebinds the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileItem>() {
            override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun getSpanSize(position: Int): Int {
        // span size: 1 - profile item, 2 - button
        return when (val viewType = getItemViewType(position)) {
            VIEW_TYPE_PROFILE -> 1
            VIEW_TYPE_ACTION_BUTTON -> 2
            else -> throw IllegalArgumentException("unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int {
        // The button adds one slot past the paged items, e.g. 20 profiles give 21.
        return super.getItemCount() + (if (shouldShowSearchButton()) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount already counts the button, so with 20 profiles the button sits at position 20.
        return if (shouldShowSearchButton() && position == itemCount - 1) {
            VIEW_TYPE_ACTION_BUTTON
        } else {
            VIEW_TYPE_PROFILE
        }
    }

    private fun shouldShowSearchButton(): Boolean {
        return rateButtonEnabled && pagingState == PageState.NO_MORE_PAGES
    }

    fun setPagingState(state: PageState) {
        val oldState = pagingState
        pagingState = state
        // The state is stored even with the button disabled, but no row ever appears then, so
        // nothing is notified.
        if (!rateButtonEnabled) return
        // Only a real transition changes the row count; setting the same state again notifies
        // nothing.
        if (oldState == PageState.MORE_PAGES && state == PageState.NO_MORE_PAGES) {
            // super.getItemCount excludes the button, so it equals the button's index, e.g. 20
            // after 20 profiles.
            notifyItemInserted(super.getItemCount())
        } else if (oldState == PageState.NO_MORE_PAGES && state == PageState.MORE_PAGES) {
            notifyItemRemoved(super.getItemCount())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Button holders need no binding; profile rows skip binding when getItem yields null.
        when (holder) {
            is ProfileSearchViewHolder -> getItem(position)?.let { holder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROFILE -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_profile_search, parent, false)
                ProfileSearchViewHolder(view)
            }
            VIEW_TYPE_ACTION_BUTTON -> {
                CompanyRateButtonViewHolder(
                    company,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_profile_search_button, parent, false),
                    sendTapEvent
                )
            }
            else -> throw IllegalArgumentException("unknown view type: $viewType")
        }
    }

    /**
     * The button's pulse runs only while it is attached; the detach override below stops it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? CompanyRateButtonViewHolder)?.startPulse()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? CompanyRateButtonViewHolder)?.stopPulse()
    }
}
