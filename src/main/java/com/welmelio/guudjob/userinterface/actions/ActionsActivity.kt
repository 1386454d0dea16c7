/*
 * Shows a menu of product shortcuts, each of which sends the user to a section of the home screen.
 * On creation the layout is inflated. Each menu entry is then shown or hidden from the session's
 * sidebar products and the user's sidebar access, and click listeners are attached. Tapping an
 * entry starts the home activity with the section key as an extra and closes this screen. The back
 * button just closes it.
 */
package com.welmelio.guudjob.userinterface.actions

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import app.resources3.ResourceIds
import app.session.SessionManager
import org.jetbrains.anko.internals.AnkoInternals

class ActionsActivity : AppCompatActivity() {

    companion object ActionsLauncher {
        /**
         * Starts this screen from a fragment with no extras. If the fragment is not attached to an
         * activity, nothing happens.
         */
        fun launch(fragment: Fragment) {
            fragment.activity?.let { activity -> AnkoInternals.internalStartActivity(activity, ActionsActivity::class.java, emptyArray()) }
        }
    }

    /**
     * Read from the session once, on first use, and then reused for every menu entry of this
     * instance.
     */
    private val sidebarAccess: Boolean by lazy { SessionManager.getInstance().hasSidebarAccess(this) }

    private fun hasAccess(): Boolean {
        return sidebarAccess
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing home activity in the task to the front and
     * clears the screens above it. That instance receives the intent instead of a new copy being
     * stacked. This screen is finished as well, so pressing back does not return here.
     */
    private fun openHomeSection(section: String) {
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtra("EXTRA_GO_TO_SPECIFIC_VIEW", section)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }

    private fun bindClickListeners() {
        findViewById<AppCompatImageButton>(ResourceIds.backButton).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(ResourceIds.recognitionItem).setOnClickListener { onRecognitionClick(it) }
        findViewById<TextView>(ResourceIds.communicationItem).setOnClickListener { onCommunicationClick(it) }
        findViewById<TextView>(ResourceIds.performanceEvaluationItem).setOnClickListener { onPerformanceClick(it) }
        findViewById<TextView>(ResourceIds.onboardingItem).setOnClickListener { onOnboardingClick(it) }
        findViewById<TextView>(ResourceIds.suggestionsItem).setOnClickListener { onSuggestionsClick(it) }
        findViewById<TextView>(ResourceIds.keepLearningItem).setOnClickListener { onKeepLearningClick(it) }
        findViewById<TextView>(ResourceIds.availablePushSurveysItem).setOnClickListener { onPushSurveysClick(it) }
    }

    private fun onBackClick(it: View) = finish()
    private fun onRecognitionClick(it: View) = openHomeSection("recognition")
    private fun onCommunicationClick(it: View) = openHomeSection("communication")
    private fun onPerformanceClick(it: View) = openHomeSection("performance_evaluation")
    private fun onOnboardingClick(it: View) = openHomeSection("onboarding")
    private fun onSuggestionsClick(it: View) = openHomeSection("suggestions")
    private fun onKeepLearningClick(it: View) = openHomeSection("keep_learning")
    private fun onPushSurveysClick(it: View) = openHomeSection("available_push_surveys")

    private fun updateProductVisibility() {
        // When the session has no sidebar products, the method returns before touching any entry,
        // so every entry keeps the visibility set in the layout.
        val products = SessionManager.getInstance().getSidebarAvailableProducts() ?: return
        // Recognition is shown when either the recognition or the review product is enabled. For
        // example, recognition off, review on and access true gives VISIBLE. Every entry also
        // needs sidebar access, so access false hides all of them.
        findViewById<TextView>(ResourceIds.recognitionItem).visibility =
            if ((products.recognition.show || products.review.show) && hasAccess()) View.VISIBLE else View.GONE

        findViewById<TextView>(ResourceIds.communicationItem).visibility =
            if (products.communication.show && hasAccess()) View.VISIBLE else View.GONE

        findViewById<TextView>(ResourceIds.availablePushSurveysItem).visibility =
            if (products.availablePushSurveys.show && hasAccess()) View.VISIBLE else View.GONE

        findViewById<TextView>(ResourceIds.performanceEvaluationItem).visibility =
            if (products.performanceEvaluation.show && hasAccess()) View.VISIBLE else View.GONE

        findViewById<TextView>(ResourceIds.suggestionsItem).visibility =
            if (products.suggestionBox.show && hasAccess()) View.VISIBLE else View.GONE

        findViewById<TextView>(ResourceIds.onboardingItem).visibility =
            if (products.onboarding.show && hasAccess()) View.VISIBLE else View.GONE

        findViewById<TextView>(ResourceIds.keepLearningItem).visibility =
            if (products.keepLearning.show && hasAccess()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the visibility and listener steps, since both look up its
        // views by id.
        setContentView(R.layout.activity_actions)
        updateProductVisibility()
        bindClickListeners()
    }
}
