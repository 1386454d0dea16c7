/*
 * Opens the user variant of the full search screen. It always passes a search mode, passes the
 * starting query only when it is non-null, and builds the fragment from both through a factory.
 */
package com.welmelio.guudjob.userinterface.globalsearch.user.global

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.welmelio.guudjob.android.models.UserSearchResult
import fullsearch.FullSearchActivity
import fullsearch.FullSearchFragment
import launcher.ActivityLauncher
import usersearch.UserSearchFactory
import app.ui.usersearch.UserSearchFragment

class UserFullSearchActivity: FullSearchActivity<UserSearchResult>() {
    companion object UserFullSearchLauncher {
        fun start(fragment: Fragment, initialQuery: String?, searchMode: UserSearchFragment.SearchMode) {
            // A null query takes the elvis branch, which still sends searchMode; a fragment
            // without an activity makes start return without launching.
            initialQuery?.let {
                ActivityLauncher.startActivity(fragment.activity ?: return, UserFullSearchActivity::class.java,
                    "initialQuery" to it,
                    "searchMode" to searchMode)
            } ?: ActivityLauncher.startActivity(fragment.activity ?: return, UserFullSearchActivity::class.java,
                "searchMode" to searchMode)
        }

        fun createIntent(context: Context) = Intent(context, UserFullSearchActivity::class.java)
    }

    override fun createFragment(query: String?, searchMode: UserSearchFragment.SearchMode): FullSearchFragment<UserSearchResult> {
        // Unlike the company screen, this screen forwards the mode to the fragment as well.
        return UserSearchFactory.newInstance(query, searchMode)
    }
}
