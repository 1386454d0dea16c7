/*
 * Runs a multi-page survey about a profile. It loads the available surveys and lets the user pick
 * one if there are several. Each survey block is then shown as a fragment in one container.
 * "Continue" validates and saves the current block's answers into the profile view model, then
 * either pushes the next block onto the back stack or, after the last block, opens a summary
 * screen. When the summary returns OK, a second view model's submission state drives success,
 * error or progress feedback, while currentFragment, the page indicator and the page label follow
 * back stack changes.
 */
package com.welmelio.guudjob.userinterface.rating.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import app.support.ErrorLogger

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.data.repository.UnknownDataException

import kotlinx.android.synthetic.main.activity_internal_survey.*

import rating.survey.ProfileSurveyViewModel
import rating.survey.ProfileSurveyViewModelFactory
import rating.survey.SurveyBlockFragment
import rating.survey.SurveyAnswersViewModel
import rating.survey.ViewModelFactory

import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.MaterialDialog

class InternalSurveyActivity : AppCompatActivity(), SurveyBlockFragment.Listener, FragmentManager.OnBackStackChangedListener {

    /**
     * Block fragment now shown in the container; it is re-read from the fragment manager on resume
     * and on every back stack change, so it follows back navigation.
     */
    private var currentFragment: SurveyBlockFragment? = null

    private val logger: ErrorLogger by lazy { ErrorLogger }

    /**
     * Read from the extras put by launch; the non-null assertion throws if the activity is started
     * without them.
     */
    private val profileId: String by lazy { intent.getStringExtra("profileId")!! }

    private val userId: String by lazy { intent.getStringExtra("userId")!! }

    private val viewModel by lazy {
        ViewModelProviders.of(this, ProfileSurveyViewModelFactory(profileId)).get(ProfileSurveyViewModel::class.java)
    }

    /**
     * Created on first use, which happens only in observeSubmission, so a survey must already be
     * chosen; it receives a copy of the answers list as it stands at that moment.
     */
    private val answersViewModel by lazy {
        ViewModelProviders.of(
                this,
                ViewModelFactory(
                        profileId,
                        viewModel.survey!!.id,
                        viewModel.answers.toList()
                )
        ).get(SurveyAnswersViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_internal_survey)
        setSupportActionBar(lytToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Null states are skipped; each delivered state drives the load flow in
        // handleLoadResultOf.
        viewModel.profileData.observe(this) { state -> if (state != null) handleLoadResultOf(state) }
    }

    override fun onResume() {
        super.onResume()

        // These listeners are set here and cleared in onPause, together with the back stack
        // listener, so no clicks or stack events are handled while paused.
        cmdContinue.setOnClickListener { onNextButtonClick(it) }
        cmdClose.setOnClickListener { onCloseButtonClick(it) }
        supportFragmentManager.addOnBackStackChangedListener(this)

        restoreCurrentFragment()
    }

    override fun onPause() {
        super.onPause()

        cmdContinue.setOnClickListener(null)
        cmdClose.setOnClickListener(null)
        supportFragmentManager.removeOnBackStackChangedListener(this)
        // Passing false hides the spinner and re-enables Continue, so a resumed screen does not
        // start in the busy state.
        setButtonEnabled(false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        indicatorPage.selection = 0
    }

    override fun onBackPressed() {
        // The indicator is stepped back before super pops the back stack; from the first block,
        // which is not on the back stack, super closes the activity.
        if (indicatorPage.selection > 0) indicatorPage.selection--
        if (viewModel.survey != null) updatePageCount()

        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow takes the same path as the system back button.
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one openSummary passes; an OK result from the summary starts
        // watching the submission.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                observeSubmission()
            }
        }
    }

    override fun onBackStackChanged() {
        restoreCurrentFragment()
    }

    override fun setButtonText(@StringRes textRes: Int) {
        cmdContinue.text = getString(textRes)
    }

    /**
     * true means busy: the spinner shows and Continue is disabled; false hides the spinner and
     * enables Continue.
     */
    override fun setButtonEnabled(isEnabled: Boolean) {
        wait.visibility = if (isEnabled) View.VISIBLE else View.GONE
        cmdContinue.isEnabled = !isEnabled
    }

    private fun setupPager() {
        lblTitle.text = viewModel.survey!!.name
        indicatorPage.setCount(viewModel.survey!!.blocks.size)
        indicatorPage.visibility = View.VISIBLE
        // Example: a survey with 3 blocks gets 3 indicator dots with the first selected, and the
        // label reads page 1 of 3.
        indicatorPage.selection = 0
        updatePageCount()
    }

    private fun startSurvey() {
        if (viewModel.survey!!.blocks.any()) {
            setupPager()
            showBlock(viewModel.survey!!.blocks.first().id)
            // Clears the busy state shown while surveys were loading.
            setButtonEnabled(false)
        } else showUnavailableDialog()
    }

    private fun openSummary() {
        InternalSurveySummaryActivity.start(this, 1, viewModel.answers, userId)
    }

    private fun showBlock(blockId: String, addToBackStack: Boolean = false) {
        // A fragment still held under this block's tag is reused; otherwise a new one is built,
        // prefilled with any answer saved earlier for that block.
        var fragment = supportFragmentManager.findFragmentByTag(blockId) as SurveyBlockFragment?
        if (fragment == null) {
            val answer = viewModel.answers.firstOrNull { it.blockId == blockId }
            fragment = SurveyBlockFragment.newInstance(viewModel.survey!!.id, blockId, profileId, answer)
        }
        // The block id is the fragment tag, which is how the lookup above finds it again.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.lytFragmentContainer, fragment, blockId)
        // Forward moves go on the back stack so back returns to the previous block; the first
        // block is shown without it.
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
        currentFragment = fragment
    }

    private fun showUnavailableDialog() {
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_not_available)
            positiveButton(R.string.popup_main_share_close)
            // Dismissing the dialog, by button or otherwise, ends the activity since there is
            // nothing to answer.
            onDismiss { finish() }
            show()
        }
    }

    private fun showSurveyChooser(surveys: List<Survey>) {
        MaterialDialog(this).apply {
            title(R.string.create_internal_survey_choose)
            // Picking an entry stores that survey in the view model and starts it; cancelling the
            // chooser closes the activity.
            listItems(items = surveys.map { it.name }) { _, index, _ ->
                viewModel.survey = surveys[index]
                startSurvey()
            }
            onCancel { finish() }
            show()
        }
    }

    private fun restoreCurrentFragment() {
        currentFragment = supportFragmentManager.findFragmentById(R.id.lytFragmentContainer) as SurveyBlockFragment?
    }

    private fun updatePageCount() {
        // Selection is zero-based, hence the plus one: selection 1 of 4 blocks shows page 2 of 4.
        lblckPageCount.text = getString(R.string.common_page_count, indicatorPage.selection + 1, viewModel.survey!!.blocks.size)
    }

    private fun onSuccess() {
        Toast.makeText(this, R.string.create_internal_survey_success, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun showExitConfirmation() {
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_exit_confirmation)
            positiveButton(R.string.popup_main_exit) { finish() }
            negativeButton(R.string.popup_main_cancel)
            show()
        }
    }

    private fun handleSubmitError(exception: DataException) {
        // Connection failures only show the network toast; other errors are also logged before the
        // generic toast.
        if (exception is ConnectionException) Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        else {
            logger.logError("Internal survey answers submit error", exception)
            Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        }
        // Leaves the busy state so the user can try again.
        setButtonEnabled(false)
    }

    private fun saveCurrentAnswers() {
        currentFragment?.let { fragment ->
            val answer = fragment.buildAnswers()
            // Replaces any earlier answer for the same block, so the list keeps at most one per
            // block: going back to block B, editing it and continuing swaps B's old entry for the
            // new one.
            viewModel.answers.removeAll { it.blockId == answer.blockId }
            viewModel.answers.add(answer)
        }
    }

    private fun observeSubmission() {
        answersViewModel.getLiveState().observe(this) { state -> if (state != null) handleSubmitResult(state) }
    }

    companion object {
        fun launch(fragment: Fragment, profileId: String, userId: String, requestCode: Int) {
            val intent = Intent(fragment.context, InternalSurveyActivity::class.java).apply {
                putExtra("profileId", profileId)
                putExtra("userId", userId)
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private fun onNextClicked() {
        currentFragment?.let {
            // An invalid block stops here: nothing is saved and the page stays.
            if (!it.validateAnswers()) return
        }
        saveCurrentAnswers()
        // A null next id means the current block is the last, so the summary opens instead.
        currentFragment?.getNextBlockId()?.let {
            showBlock(it, addToBackStack = true)
            indicatorPage.selection++
            updatePageCount()
        } ?: openSummary()
    }

    private fun showSubmitting() {
        setButtonEnabled(true)
    }

    private fun handleSubmitResult(state: Resource) {
        when (state) {
            is ErrorState -> handleSubmitError(state.exception)
            is SuccessResource<*> -> onSuccess()
            is LoadingState -> showSubmitting()
        }
    }

    private fun onCloseButtonClick(view: View) {
        showExitConfirmation()
    }

    private fun onNextButtonClick(view: View) {
        onNextClicked()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleLoadResultOf(state: Resource) {
        when (state) {
            is SuccessResource<*> -> {
                // Null or empty data counts as no survey being available.
                if (state.data != null && (state.data as List<Survey>).any()) {
                    // A survey chosen earlier is kept, so a success state delivered again does not
                    // restart the flow or reopen the chooser.
                    if (viewModel.survey != null) return
                    val surveys = state.data as List<Survey>
                    // A single survey starts at once; several open the chooser dialog.
                    if (surveys.size == 1) {
                        viewModel.survey = surveys.first()
                        startSurvey()
                    } else showSurveyChooser(surveys)
                } else showUnavailableDialog()
            }
            is LoadingState -> setButtonEnabled(true)
            is ErrorState -> {
                state.exception.printStackTrace()
                when (state.exception) {
                    is ConnectionException -> Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                    is UnknownDataException -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                    else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                // Every load error closes the activity after its toast.
                finish()
            }
        }
    }


}
