/*
 * Shows a to-do list screen for one survey: a header with the survey's name above a profile list
 * fragment built from the survey's id. Callers go through start(), which passes both values as
 * intent extras. onCreate inflates the layout, fills the header and then adds the fragment. Adding
 * the fragment is skipped if the fragment manager already holds one under the same tag.
 */
package com.welmelio.guudjob.userinterface.agileFeedback

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import launcher.ActivityLauncher
import performance.ProfileSearchFragment as ProfilesFragment
import app.resources3.ResourceIds

class AgileFeedbackToDoListActivity : AppCompatActivity() {

    /**
     * Both extras are read lazily and forced non-null, so the first access throws if the activity
     * was launched without them; start() always supplies both.
     */
    private val surveyId by lazy { intent.getStringExtra(EXTRA_SURVEY_ID)!! }
    private val surveyName by lazy { intent.getStringExtra(EXTRA_SURVEY_NAME)!! }

    companion object {
        private const val EXTRA_SURVEY_ID = "survey_id"
        private const val EXTRA_SURVEY_NAME = "survey_name"

        fun start(fragment: Fragment, performanceSurveyId: String, surveyName: String) {
            // When the fragment is no longer attached to an activity, nothing is launched.
            fragment.activity?.let {
                ActivityLauncher.startActivity(
                    it,
                    AgileFeedbackToDoListActivity::class.java,
                    EXTRA_SURVEY_ID to performanceSurveyId,
                    EXTRA_SURVEY_NAME to surveyName
                )
            }
        }
    }

    private fun findProfilesFragment(): ProfilesFragment? {
        // The tag lookup finds a fragment the fragment manager restored after recreation; a
        // fragment of another type under this tag counts as absent.
        val fragment = supportFragmentManager.findFragmentByTag("agile_feedback_profiles_fragment") ?: return null
        if(fragment is ProfilesFragment) return fragment
        else return null
    }

    private fun showProfilesFragment() {
        // Returning early keeps the restored fragment and its state instead of swapping in a fresh
        // instance.
        if(findProfilesFragment() != null) return
        supportFragmentManager.beginTransaction().replace(R.id.agileFeedbackListContentFragment, ProfilesFragment.newInstance(surveyId), "agile_feedback_profiles_fragment").commit()
    }

    private fun showHeader()
    {
        // The survey name is formatted into the header string resource.
        findViewById<TextView>(ResourceIds.agileFeedbackListHeader).text = getString(R.string.agile_feedback_list_header, surveyName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agile_feedback_to_do_list)
        showHeader()
        showProfilesFragment()
    }
}
