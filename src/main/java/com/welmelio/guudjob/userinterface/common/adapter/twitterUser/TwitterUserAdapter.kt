/*
 * Adapter listing Twitter users. setUsers replaces its own copy of the list and redraws all rows.
 * Each bind fills a holder and sets a click listener that passes that row's user to
 * onUserSelected.
 */
package com.welmelio.guudjob.userinterface.common.adapter.twitterUser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.android.models.TwitterUser

/**
 * Twitter users with picture, name and handle; a tap on a row reports its user.
 */
class TwitterUserAdapter(private val onUserSelected: (TwitterUser) -> Unit) :
    RecyclerView.Adapter<TwitterUserAdapter.TwitterUserViewHolder>() {

    private val users = mutableListOf<TwitterUser>()

    fun setUsers(newUsers: List<TwitterUser>) {
        users.clear()
        users.addAll(newUsers)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterUserViewHolder =
        TwitterUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_twitter_user, parent, false))

    override fun onBindViewHolder(holder: TwitterUserViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user)
        // Set on every bind so a reused row reports the user it now shows, not the one it showed
        // before.
        holder.itemView.setOnClickListener { onUserSelected(user) }
    }

    override fun getItemCount(): Int = users.size

    class TwitterUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once when the holder is created, not on every bind.
         */
        private val picture: ImageView = itemView.findViewById(R.id.twitterUserPicture)
        private val name: TextView = itemView.findViewById(R.id.twitterUserName)
        private val username: TextView = itemView.findViewById(R.id.twitterUserUsername)

        fun bind(user: TwitterUser) {
            // Picasso loads the picture asynchronously and drops any earlier pending load into the
            // same ImageView.
            Picasso.with(itemView.context).load(user.picture).into(picture)
            name.text = user.name
            // The handle is inserted into a string resource rather than shown raw.
            username.text = itemView.context.getString(R.string.twitter_invitation_username, user.username)
        }
    }
}
