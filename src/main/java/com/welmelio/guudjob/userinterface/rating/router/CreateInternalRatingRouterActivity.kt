/*
 * Router for internal ratings of a profile. start passes the profile id as the "profileId" extra,
 * and the lazy profileId reads it back. The embedded InternalRateProfileFragment receives that id,
 * and so does the create screen opened on retry.
 */
package com.welmelio.guudjob.userinterface.rating.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.welmelio.guudjob.userinterface.rating.creation.internal.CreateInternalRatingActivity
import launcher.ActivityLauncher
import app.rating4.InternalRateProfileFragment

class CreateInternalRatingRouterActivity : RatingRouterActivity()
{
    companion object
    {
        fun start(fragment: Fragment, requestCode: Int, profileId: String)
        {
            val context: Context? = fragment.context
            val intent = context?.let {
                val arguments = arrayOf<Pair<String, Any?>>("profileId" to profileId)
                ActivityLauncher.createIntent(it, CreateInternalRatingRouterActivity::class.java, *arguments)
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Throws if the activity was launched without a "profileId" extra.
     */
    protected val profileId: String by lazy {
        intent.getStringExtra("profileId")!!
    }

    override fun openCreateScreen()
    {
        CreateInternalRatingActivity.launch(this, profileId)
    }

    override fun createFragment(): InternalRateProfileFragment
    {
        return InternalRateProfileFragment.newInstance(profileId)
    }
}
