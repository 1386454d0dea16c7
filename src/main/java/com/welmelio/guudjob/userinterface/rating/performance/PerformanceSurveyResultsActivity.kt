/*
 * Displays a finished performance survey result that arrives whole as one serializable
 * PerformanceSurveyResponse. The profile and surveyResults properties are lazy views of that
 * response, so every bind method reads the same object taken from the intent. onCreate inflates
 * the layout first. Then bindAll fills in the profile header, the stats, the company name and the
 * per-block list. Both buttons simply close the screen.
 */
package com.welmelio.guudjob.userinterface.rating.performance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.guudjob.aconnect.R
import app.support.ProgressViews
import com.welmelio.guudjob.data.network.response.PerformanceSurveyResponse
import com.welmelio.guudjob.data.network.response.PerformanceSurveyUserProfile
import com.welmelio.guudjob.data.network.response.SurveyResults
import blockresults.BlockResultsAdapter
import app.avatar.AvatarItem
import kotlinx.android.synthetic.main.activity_performance_survey_results.*

class PerformanceSurveyResultsActivity : AppCompatActivity() {

    companion object Launcher {

        fun launch(context: Context, data: PerformanceSurveyResponse) {
            val intent = Intent(context, PerformanceSurveyResultsActivity::class.java)
            intent.putExtra("extra_data", data)
            context.startActivity(intent)
        }
    }

    private val response by lazy {
        intent.getSerializableExtra("extra_data") as PerformanceSurveyResponse
    }

    private val profile: PerformanceSurveyUserProfile by lazy {
        response.profile
    }

    private val surveyResults: SurveyResults by lazy {
        response.surveyResults
    }

    private fun bindClickListeners() {
        btn_close.setOnClickListener { finish() }
        btn_great.setOnClickListener { finish() }
    }

    private fun bindHeaderName() {
        // toUpperCase without arguments uses the device's default locale.
        txt_header_name.text = profile.mainCompanyName.toUpperCase()
    }

    private fun bindBlocksResults() {
        // When there are no block results, the list gets no adapter; bindSurveyStats also hides
        // results_group in that case.
        response.blocksResults?.let {
            list_survey_results_blocks.layoutManager = LinearLayoutManager(this)
            // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
            list_survey_results_blocks.isNestedScrollingEnabled = false
            list_survey_results_blocks.adapter = BlockResultsAdapter(it)
        }
    }

    private fun bindSurveyStats() {
        // Percentage, target and coworker percentage are required here, because the !! throws if
        // the response lacks any of them; the progress and icon helpers below are handed the same
        // values without that assertion.
        text_survey_stats.text = ProgressViews.buildPercentText(
            surveyResults.surveyPercentage!!,
            surveyResults.surveyTarget!!
        )
        text_survey_stats_colleagues.text = getString(
            R.string.your_colleagues_,
            surveyResults.surveyPercentageCoworkers!!
        )
        ProgressViews.setProgressFromStrings(
            this,
            progressTotal,
            surveyResults.surveyPercentage,
            surveyResults.surveyTarget
        )
        ProgressViews.setPerformanceIconFromStrings(
            imgColleaguesBadge, surveyResults.surveyPercentage, surveyResults.surveyPercentageCoworkers
        )

        if (response.blocksResults == null) {
            //hide detailed results
            results_group.visibility = View.GONE
        }
    }

    private fun bindProfile() {
        // If there is no avatar, an empty URL is passed to AvatarItem.
        avatar_view.item = AvatarItem(profile.fullName, profile.avatar?.urlMedium ?: "")
        text_survey_name.text = profile.fullName.toUpperCase()
        // The period label is made visible only when a period is present; otherwise it keeps the
        // visibility set in the layout.
        surveyResults.surveyPeriod?.let {
            txt_survey_period.visibility = View.VISIBLE
            txt_survey_period.text = it
        }
    }

    private fun bindAll() {
        bindProfile()
        bindSurveyStats()
        bindHeaderName()
        bindBlocksResults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_performance_survey_results)
        bindAll()
        bindClickListeners()
    }
}
