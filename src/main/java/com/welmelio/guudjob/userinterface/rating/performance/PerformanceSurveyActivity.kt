/*
 * Runs a multi-block survey one block fragment at a time, in a flow chosen by the survey type
 * extra: push, training or performance. With a survey id and first block id in the intent, a
 * minimal survey is built and its first block shown at once; otherwise the user picks a survey
 * from a list and, for performance, a period. Each move copies the current fragment's answers into
 * surveyViewModel.blockAnswers, which the submit view model shares. Performance blocks are saved
 * to the server one by one and drafts autosave; other types advance locally and submit at the end
 * or after a summary screen.
 */
package com.welmelio.guudjob.userinterface.rating.performance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.rating.performance.PerformanceSurveyBlockFragment
import survey.PerformanceSurveyStateViewModel
import survey.PerformanceSurveyStateViewModelFactory
import app.rating.performance.PerformanceSurveyViewModel
import app.rating.performance.PerformanceSurveyViewModelFactory
import app.resources3.ResourceIds
import app.support.ErrorLogger
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Identifiable
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.android.models.SurveyAnswer
import com.welmelio.guudjob.android.models.SurveyPeriod
import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse
import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyBlockAnswersResponse
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.rd.PageIndicatorView

/**
 * Acts as the block fragments' listener through showLoading and setNextButtonText, and as a back
 * stack listener so currentFragment is re-read after each pop.
 */
class PerformanceSurveyActivity : AppCompatActivity(), PerformanceSurveyBlockFragment.Listener,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Runs only the autosave loop. onPause and startSubmitAnswers clear every callback on it with
     * removeCallbacksAndMessages(null), so anything else posted here would be dropped too.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val logger by lazy { ErrorLogger.instance }

    /**
     * The !! throws on first read if the extra is missing, and that read happens as soon as either
     * view model is built.
     */
    private val profileIdLazy by lazy { intent.getStringExtra(EXTRA_PROFILE_ID)!! }
    private val surveyIdLazy by lazy { intent.getStringExtra(EXTRA_SURVEY_ID) }
    private val periodIdLazy by lazy { intent.getStringExtra(EXTRA_PERIOD_ID) }
    private val firstBlockIdLazy by lazy { intent.getStringExtra(EXTRA_FIRST_BLOCK_ID) }
    /**
     * Zero when the extra is absent; updatePageCounter then falls back to the block count of the
     * survey in surveyViewModel.
     */
    private val blocksCountLazy by lazy { intent.getIntExtra(EXTRA_BLOCKS_COUNT, 0) }
    private val surveyTypeLazy by lazy { intent.getStringExtra(EXTRA_SURVEY_TYPE) }
    private val surveyTitleLazy: String? by lazy { intent.getStringExtra(EXTRA_SURVEY_TITLE) }

    /**
     * Set by handleDraftIdResult; openQuestionsSummary dereferences it with !!, so the summary can
     * open only after that result has arrived.
     */
    private var responseId: String? = null
    /**
     * Set by showBlock and re-read from the container on resume and on each back stack change, so
     * after a pop it refers to the restored fragment.
     */
    private var currentFragment: PerformanceSurveyBlockFragment? = null

    /**
     * Scoped to this activity, so survey, period and blockAnswers survive configuration changes;
     * the factory gets the profile id and the period id from the intent.
     */
    private val surveyViewModel by lazy {
        ViewModelProvider(
            this,
            PerformanceSurveyStateViewModelFactory(profileIdLazy, periodIdLazy)
        ).get(PerformanceSurveyStateViewModel::class.java)
    }

    private val blockAnswersViewModel by lazy {
        // Built lazily on first use, so it captures the survey id at that moment and shares the
        // blockAnswers list, so later edits to blockAnswers are seen by this view
        // model, and survey must already be set or the !! throws.
        ViewModelProvider(
            this,
            PerformanceSurveyViewModelFactory(
                profileIdLazy,
                surveyViewModel.survey!!.id,
                surveyViewModel.blockAnswers,
                surveyTypeLazy!!,
                surveyViewModel.period?.id ?: periodIdLazy
            )
        ).get(PerformanceSurveyViewModel::class.java)
    }

    /**
     * True only for launches through start or startForPeriod, which put both extras; onCreate then
     * skips the survey list.
     */
    private val hasRequiredExtras by lazy {
        surveyIdLazy != null && firstBlockIdLazy != null
    }

    /**
     * A null or unknown type makes all three flags false, and goToNextBlock then takes the summary
     * branch on the last block.
     */
    private val isPerformanceType: Boolean
        get() = surveyTypeLazy == TYPE_PERFORMANCE

    private val isPushType: Boolean
        get() = surveyTypeLazy == TYPE_PUSH

    private val isTrainingType: Boolean
        get() = surveyTypeLazy == TYPE_TRAINING

    /* ---------------- Lifecycle ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_survey)

        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observed before either flow starts, so the draft id lands in responseId whichever path
        // follows; an error here shows a toast and finishes.
        surveyViewModel.draftIdResult.observe(this) { handleDraftIdResult(it ?: return@observe) }

        if (hasRequiredExtras) {
            // Only the first block is known here; later blocks come from each fragment's
            // nextBlockId, and the page total from blocksCountLazy or this one-block list.
            surveyViewModel.survey = Survey(
                surveyIdLazy!!,
                "Push Survey",
                listOf(Identifiable(firstBlockIdLazy!!))
            )
            setupPagination(blocksCountLazy)
            // Only on a fresh start: after recreation the fragment manager restores the shown
            // fragment, and onResume picks it up through loadCurrentFragment.
            if (savedInstanceState == null) showBlock(firstBlockIdLazy!!)
        } else {
            // Without the extras the survey comes from this list; handleSurveysResult picks it or
            // asks the user.
            surveyViewModel.surveysResult.observe(this) { handleSurveysResult(it ?: return@observe) }
        }

        // Runs after setupPagination has written the survey name into the same view, so a title
        // passed in the intent replaces that name.
        if (surveyTitleLazy != null) {
            findViewById<TextView>(ResourceIds.titleText).text = surveyTitleLazy
        }

        // Only performance surveys get the draft button, matching the autosave in
        // startAutoRefresh.
        if (isPerformanceType) {
            findViewById<ImageButton>(ResourceIds.saveDraftButton).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        // Listeners are attached on resume and cleared in onPause, so taps cannot start navigation
        // or a submit while the activity is paused.
        findViewById<AppCompatButton>(ResourceIds.nextButton)
            .setOnClickListener { goToNextBlock() }
        findViewById<ImageButton>(ResourceIds.closeButton)
            .setOnClickListener { confirmExit() }
        findViewById<ImageButton>(ResourceIds.saveDraftButton)
            .setOnClickListener { submitAnswers() }

        supportFragmentManager.addOnBackStackChangedListener(this)
        // Re-syncs currentFragment with the container, since the field itself is not kept across
        // recreation.
        loadCurrentFragment()
        // Restarts the autosave loop that onPause cancelled.
        startAutoRefresh()
    }

    override fun onPause() {
        super.onPause()

        findViewById<AppCompatButton>(ResourceIds.nextButton).setOnClickListener(null)
        findViewById<ImageButton>(ResourceIds.closeButton).setOnClickListener(null)
        findViewById<ImageButton>(ResourceIds.saveDraftButton).setOnClickListener(null)

        // Cancels the pending autosave so nothing is saved while paused.
        mainHandler.removeCallbacksAndMessages(null)
        supportFragmentManager.removeOnBackStackChangedListener(this)
        showLoading(false)
    }

    override fun onBackPressed() {
        val pagination = findViewById<PageIndicatorView>(ResourceIds.pageIndicator)
        // The indicator steps back one page but never below zero. On the third block, selection
        // goes from 2 to 1 and the counter gets 2 as its page number.
        if (pagination.selection > 0) {
            pagination.selection--
        }
        updatePageCounter()
        // The block being left is stored before the pop so its answers survive. The first block
        // has no back stack entry, so back from it finishes the activity.
        saveCurrentAnswers()
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves exactly like back.
        onBackPressed()
        return true
    }

    override fun onBackStackChanged() {
        loadCurrentFragment()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate and before onResume, so whichever block the restored fragment shows,
        // the next updatePageCounter counts from page one.
        findViewById<PageIndicatorView>(ResourceIds.pageIndicator).setSelection(0)
    }

    /* ---------------- Activity Result ---------------- */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed summary triggers the final submit; any other result leaves the user on
        // the last block.
        if (requestCode == REQUEST_CODE_SUMMARY && resultCode == Activity.RESULT_OK) {
            startSubmitAnswers()
        }
    }

    /* ---------------- Block Navigation ---------------- */

    private fun showBlock(blockId: String, addToBackStack: Boolean = false) {

        // Reuses a fragment already registered under the block id as its tag, so a revisited block
        // keeps its state. A new one gets the survey id, the period id (intent first, then the
        // chosen period), the email flag and any answers stored for that block.
        val fragment = supportFragmentManager
            .findFragmentByTag(blockId) as PerformanceSurveyBlockFragment?
            ?: PerformanceSurveyBlockFragment.newInstance(
                surveyViewModel.survey!!.id,
                blockId,
                profileIdLazy,
                periodIdLazy ?: surveyViewModel.period?.id,
                surveyViewModel.survey!!.sendEmailToEmployee,
                surveyViewModel.blockAnswers
                    .firstOrNull { it.blockId == blockId }
            )

        // The tag set here is what the lookup above relies on. Only forward moves add a back stack
        // entry, which is what lets back return to the previous block.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lytFragmentContainer, fragment, blockId)
            .apply {
                if (addToBackStack) this.addToBackStack(null)
            }
            .commit()

        // commit is asynchronous, so this field can be ahead of findFragmentById until the
        // transaction runs; loadCurrentFragment re-syncs it later.
        currentFragment = fragment
    }

    private fun goToNextBlock() {
        // Without a current fragment there is nothing to validate
        if (currentFragment?.validateAnswers() == false) return

        // Stored first so both branches below, and any later submit, see the latest answers of
        // this block.
        saveCurrentAnswers()

        // For performance surveys the server picks the next block; onBlockAnswersSaved navigates
        // once the save result arrives. The result LiveData is read after saveBlockAnswers, and
        // nothing is observed if it is still null.
        if (isPerformanceType) {
            currentFragment?.let { fragment ->
                surveyViewModel.saveBlockAnswers(fragment.buildPreviousAnswers())
                surveyViewModel.blockAnswersSaveResult?.observe(this) { handleBlockAnswerResult(it) }
            }
        } else {
            // Other types follow the block's own nextBlockId, and null marks the last block. Push
            // and training submit at once; any other type opens the summary and submits only when
            // it returns RESULT_OK.
            val nextBlockId = currentFragment?.nextBlockId

            if (nextBlockId == null) {
                if (isPushType || isTrainingType) {
                    startSubmitAnswers()
                } else {
                    openQuestionsSummary()
                }
                return
            }

            // A forward step goes on the back stack and the indicator moves one page to match:
            // from selection 0 to 1, so the counter shows page 2.
            showBlock(nextBlockId, true)
            val pagination = findViewById<PageIndicatorView>(ResourceIds.pageIndicator)
            pagination.selection++
            updatePageCounter()
        }
    }

    /* ---------------- Data Loading ---------------- */

    private fun loadSurveys() {
        // Called once a survey is set. Performance surveys still need a period; other types show
        // blocks from the survey straight away.
        if (isPerformanceType) {
            surveyViewModel.loadPeriods()
            // The !! requires loadPeriods to have created periodsResult.
            surveyViewModel.periodsResult!!.observe(this) { handlePeriodsResult(it ?: return@observe) }
        } else {
            setupSurveyBlocks()
        }
    }

    private fun loadPeriodBlocks() {
        val period = surveyViewModel.period!!
        // A period without blocks opens a dialog that finishes the activity.
        if (period.blocks.isEmpty()) {
            showNoPeriodDialog()
            return
        }

        // A draft id on the period means earlier answers exist, so they are loaded before the
        // first block shows; otherwise the survey starts with none.
        if (surveyViewModel.period!!.surveyResponseDraftId != null) {
            surveyViewModel.loadBlockAnswers()
            surveyViewModel.blockAnswersLoadResult!!
                .observe(this) { handleBlockAnswersLoaded(it) }
        } else {
            onAnswersLoaded(null)
        }
    }

    private fun setupSurveyBlocks() {
        val survey = surveyViewModel.survey!!
        // An empty survey ends in a dialog that finishes the activity, since there is no first
        // block to show.
        if (survey.blocks.isEmpty()) {
            showSurveyNotAvailableDialog()
            return
        }

        setupPagination(survey.blocks.size)
        showBlock(survey.blocks.first().id)
        // Hides the spinner that a LoadingState turned on while surveys were loading.
        showLoading(false)
    }

    private fun onAnswersLoaded(answers: List<SurveyAnswer>?) {
        // Pages and the first block come from the chosen period, not from the survey.
        setupPagination(surveyViewModel.period!!.blocks.size)
        showBlock(surveyViewModel.period!!.blocks.first().id)
        showLoading(false)
    }

    /* ---------------- Dialogs ---------------- */

    private fun confirmExit() {
        // Leaving through this dialog stores nothing and sets no result, so the caller receives
        // the default RESULT_CANCELED.
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_exit_confirmation)
            positiveButton(R.string.popup_main_exit) { finish() }
            negativeButton(R.string.popup_main_cancel)
            show()
        }
    }

    private fun showSurveyChooser(surveys: List<Survey>) {
        MaterialDialog(this).apply {
            title(R.string.create_internal_survey_choose)
            // A pick sets the survey and continues with loadSurveys; cancelling with back or an
            // outside tap finishes the activity.
            listItems(items = surveys.map { it.name }) { _, index, _ ->
                surveyViewModel.survey = surveys[index]
                loadSurveys()
            }
            onCancel { finish() }
            show()
        }
    }

    private fun showPeriodChooser(periods: List<SurveyPeriod>) {
        MaterialDialog(this).apply {
            title(R.string.create_internal_survey_period_choose)
            // Each period is labelled with its own dateRange text.
            listItems(items = periods.map { it.dateRange(this@PerformanceSurveyActivity) }) { _, index, _ ->
                surveyViewModel.period = periods[index]
                loadPeriodBlocks()
            }
            onCancel { finish() }
            show()
        }
    }

    private fun showSurveyNotAvailableDialog() {
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_not_available)
            positiveButton(R.string.popup_main_share_close)
            // onDismiss fires for the button and for cancelling alike, so the activity always
            // finishes after this dialog.
            onDismiss { finish() }
            show()
        }
    }

    private fun showNoPeriodDialog() {
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_period_not_available)
            positiveButton(R.string.popup_main_share_close)
            onDismiss { finish() }
            show()
        }
    }

    /* ---------------- Result Handling ---------------- */

    private fun handleSurveysResult(resource: Resource) {
        when (resource) {
            is SuccessResource<*> -> {
                val surveys = resource.data as List<Survey>?
                when {
                    // Checks run in order: an empty or null list ends in a dialog; a survey
                    // already set, such as one kept by the view model across recreation, stops
                    // here; a single survey is picked without asking; two or more open the
                    // chooser.
                    surveys.isNullOrEmpty() -> showSurveyNotAvailableDialog()
                    surveyViewModel.survey != null -> return
                    surveys.size == 1 -> {
                        surveyViewModel.survey = surveys.first()
                        loadSurveys()
                    }
                    else -> showSurveyChooser(surveys)
                }
            }
            is LoadingState -> showLoading(true)
            is ErrorState -> {
                val ex = resource.exception
                ex.printStackTrace()
                // ConnectionException gets the network message; every other exception,
                // UnknownDataException included, gets the generic one. The activity then finishes.
                when (ex) {
                    is ConnectionException -> Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                    is UnknownDataException -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                    else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                finish()
            }
        }
    }

    private fun handlePeriodsResult(resource: Resource) {
        when (resource) {
            is SuccessResource<*> -> {
                // An empty or null list ends in a dialog that finishes the activity; otherwise the
                // user must pick a period.
                val periods = resource.data as List<SurveyPeriod>?
                if (periods.isNullOrEmpty()) {
                    showNoPeriodDialog()
                } else {
                    showPeriodChooser(periods)
                }
            }
            is LoadingState -> showLoading(true)
            is ErrorState -> {
                val ex = resource.exception
                ex.printStackTrace()
                when (ex) {
                    is ConnectionException -> Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                    is UnknownDataException -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                    else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                finish()
            }
        }
    }

    private fun handleBlockAnswersLoaded(resource: Resource) {
        // Success with non-null data continues to the first block of the period; an error only
        // hides the spinner.
        when (resource) {
            is SuccessResource<*> ->
                (resource.data as List<SurveyAnswer>?)?.let { onAnswersLoaded(it) }
            is LoadingState -> showLoading(true)
            is ErrorState -> showLoading(false)
        }
    }

    private fun handleSurveyAnswersResult(result: Resource) {
        // Result of the final submit observed in startSubmitAnswers: success closes the activity,
        // errors show a toast.
        when (result) {
            is SuccessResource<*> ->
                finishWithSurveyResults(result.data as CreatePerformanceSurveyAnswersResponse)
            is LoadingState -> showLoadingState()
            is ErrorState -> showSubmitError(result.exception)
        }
    }

    private fun handleBlockAnswerResult(result: Resource?) {
        // A null or unexpected Resource type throws, so the LiveData from saveBlockAnswers may
        // emit only these three states.
        when (result) {
            is SuccessResource<*> ->
                onBlockAnswersSaved(result.data as CreatePerformanceSurveyBlockAnswersResponse)
            is LoadingState -> showLoadingState()
            is ErrorState -> showSubmitError(result.exception)
            else -> throw RuntimeException("invalid resource")
        }
    }

    private fun onBlockAnswersSaved(response: CreatePerformanceSurveyBlockAnswersResponse) {
        val nextBlockId = response.nextBlockId
        val isFinishTheSurvey = currentFragment?.finishTheSurvey ?: false
        // The survey ends when the server returns no next block or the current fragment asks to
        // finish; otherwise the next block is shown.
        if (nextBlockId == null || isFinishTheSurvey) {
            Toast.makeText(this, R.string.create_internal_survey_success, Toast.LENGTH_LONG).show()
            // With a null response id, saveResponseAndFinish finishes at once with RESULT_OK.
            saveResponseAndFinish(response.surveyResponseId)
        } else {
            showBlock(nextBlockId, true)
            val pagination = findViewById<PageIndicatorView>(ResourceIds.pageIndicator)
            // The indicator and counter are hidden for this survey type, yet they are still kept
            // in step.
            pagination.selection++
            updatePageCounter()
        }
    }

    private fun handleDraftIdResult(resource: Resource) {
        when (resource) {
            is SuccessResource<*> ->
                resource.data?.let { responseId = it as String }
            is LoadingState -> showLoading(true)
            is ErrorState -> {
                val ex = resource.exception
                ex.printStackTrace()
                when (ex) {
                    is ConnectionException -> Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                    is UnknownDataException -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                    else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                finish()
            }
        }
    }

    /* ---------------- Submit & Summary ---------------- */

    private fun startSubmitAnswers() {
        // Stops the autosave loop first so no draft save runs alongside the final submit. The
        // first read of blockAnswersViewModel builds it, which needs survey and survey type
        // already set.
        mainHandler.removeCallbacksAndMessages(null)
        blockAnswersViewModel.surveyState.observe(this) {
            handleSurveyAnswersResult(it ?: return@observe)
        }
    }

    private fun submitAnswers() {
        // Draft button: stores the current block, then saves. Success only shows a toast and the
        // activity stays open.
        saveCurrentAnswers()
        blockAnswersViewModel.saveAnswers().observe(this) { handleSaveDraftResult(it ?: return@observe) }
    }

    private fun saveResponseAndFinish(responseId: String?) {
        // With an id, it is stored on surveyViewModel and handleSubmitResult ends the activity
        // once submitResult reports.
        if (responseId != null) {
            surveyViewModel.responseId = responseId
            surveyViewModel.submitResult?.observe(this) { handleSubmitResult(it) }
            return
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun openQuestionsSummary() {
        // Opened for a result under REQUEST_CODE_SUMMARY, so onActivityResult can start the submit
        // when the user confirms.
        PerformanceQuestionsSummaryActivity.launch(
            this,
            REQUEST_CODE_SUMMARY,
            surveyViewModel.blockAnswers,
            responseId!!
        )
    }

    private fun finishWithSurveyResults(response: CreatePerformanceSurveyAnswersResponse) {
        Toast.makeText(this, R.string.create_internal_survey_success, Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK)
        // finish only schedules the close, so the results screen below can still be launched from
        // this activity.
        finish()

        response.surveyResponse?.let { surveyResponse ->
            PerformanceSurveyResultsActivity.launch(this, surveyResponse)
        }
    }

    private fun handleSubmitResult(result: Resource?) {
        // Success and error both finish with RESULT_OK; on error the toast from showSubmitError is
        // shown first.
        when (result) {
            is SuccessResource<*> -> {
                val surveyResponse = (result.data as CreatePerformanceSurveyAnswersResponse?)?.surveyResponse
                surveyResponse?.let { PerformanceSurveyResultsActivity.launch(this, it) }
                setResult(Activity.RESULT_OK)
                finish()
            }
            is LoadingState -> showLoadingState()
            is ErrorState -> {
                showSubmitError(result.exception)
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> throw RuntimeException("invalid resource")
        }
    }

    private fun handleSaveDraftResult(result: Resource) {
        // LoadingState is ignored, so a draft save neither shows the spinner nor disables the next
        // button.
        when (result) {
            is SuccessResource<*> ->
                Toast.makeText(this, R.string.create_performance_survey_save_draft, Toast.LENGTH_LONG).show()
            is ErrorState -> showSubmitError(result.exception)
            is LoadingState -> {}
            else -> {}
        }
    }

    private fun showSubmitError(ex: DataException) {
        // Connection errors only show a toast; all others are also sent to ErrorLogger. The
        // spinner is always hidden, which re-enables the next button.
        when (ex) {
            is ConnectionException ->
                Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
            else -> {
                logger.logError("Performance survey answers submit error", ex)
                Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
            }
        }
        showLoading(false)
    }

    private fun showLoadingState() {
        showLoading(true)
    }

    /* ---------------- UI Helpers ---------------- */

    private fun loadCurrentFragment() {
        // Null when the container is empty; the cast expects only block fragments in it.
        currentFragment = supportFragmentManager
            .findFragmentById(R.id.lytFragmentContainer) as PerformanceSurveyBlockFragment?
    }

    private fun setupPagination(blocksCount: Int) {
        // Performance surveys hide the indicator and counter; other types get one dot per block,
        // starting at page zero.
        if (isPerformanceType) {
            findViewById<TextView>(ResourceIds.pageCounterText).visibility = View.GONE
            findViewById<PageIndicatorView>(ResourceIds.pageIndicator).visibility = View.GONE
        } else {
            findViewById<TextView>(ResourceIds.pageCounterText).visibility = View.VISIBLE
            findViewById<PageIndicatorView>(ResourceIds.pageIndicator).apply {
                visibility = View.VISIBLE
                count = blocksCount
                selection = 0
            }
        }

        // survey must already be set here, or the !! throws.
        findViewById<TextView>(ResourceIds.titleText).text =
            surveyViewModel.survey!!.name

        updatePageCounter()
    }

    private fun updatePageCounter() {
        surveyViewModel.survey?.let { survey ->
            val totalBlocks = if (blocksCountLazy == 0) survey.blocks.size else blocksCountLazy
            val pagination = findViewById<PageIndicatorView>(ResourceIds.pageIndicator)
            findViewById<TextView>(ResourceIds.pageCounterText).text =
                getString(
                    R.string.common_page_count,
                    pagination.selection + 1,
                    totalBlocks
                )
        }
    }

    // Saves a draft of the performance survey every three minutes
    private fun startAutoRefresh() {
        // Only performance surveys autosave.
        if (!isPerformanceType) return

        // Clears any earlier loop so repeated resumes never leave two loops running.
        mainHandler.removeCallbacksAndMessages(null)
        val task = object : Runnable {
            override fun run() {
                saveCurrentAnswers()
                blockAnswersViewModel.saveAnswers()
                // Reposts itself every 180000 ms. The LiveData from saveAnswers is not observed
                // here, so autosaves show no toast.
                mainHandler.postDelayed(this, 3 * 60 * 1000L)
            }
        }
        mainHandler.postDelayed(task, 3 * 60 * 1000L)
    }

    private fun saveCurrentAnswers() {
        currentFragment?.let { fragment ->
            surveyViewModel.blockAnswers.remove(fragment.buildPreviousAnswers())
            surveyViewModel.blockAnswers.add(fragment.buildPreviousAnswers())
        }
    }

    /**
     * Called by fragments as well; the next button is disabled while loading so a second tap
     * cannot send another save.
     */
    override fun showLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
            if (isLoading) View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(ResourceIds.nextButton).isEnabled =
            !isLoading
    }

    override fun setNextButtonText(textRes: Int) {
        // Fragments pass a string resource id for the label.
        findViewById<AppCompatButton>(ResourceIds.nextButton).text = getString(textRes)
    }

    companion object {
        const val EXTRA_SURVEY_ID = "surveyId"
        const val EXTRA_PERIOD_ID = "periodId"
        const val EXTRA_FIRST_BLOCK_ID = "firstBlockId"
        const val EXTRA_PROFILE_ID = "profileId"
        const val EXTRA_SURVEY_TYPE = "surveyType"
        const val EXTRA_BLOCKS_COUNT = "blocksCount"
        const val EXTRA_SURVEY_TITLE = "surveyTitle"
        const val EXTRA_RESPONSE_ID = "responseId"

        const val TYPE_PUSH = "push"
        const val TYPE_PERFORMANCE = "performance"
        const val TYPE_TRAINING = "training"

        /**
         * Matched in onActivityResult to tell the summary result apart.
         */
        const val REQUEST_CODE_SUMMARY = 1

        /**
         * Puts no blocks count or period, so paging relies on the one-block survey built in
         * onCreate.
         */
        fun start(activity: Activity, profileId: String, surveyId: String, firstBlockId: String,
                  surveyType: String, requestCode: Int, surveyTitle: String?) {
            activity.startActivityForResult(
                Intent(activity, PerformanceSurveyActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_SURVEY_ID, surveyId)
                    .putExtra(EXTRA_FIRST_BLOCK_ID, firstBlockId)
                    .putExtra(EXTRA_SURVEY_TYPE, surveyType)
                    .putExtra(EXTRA_SURVEY_TITLE, surveyTitle),
                requestCode
            )
        }

        /**
         * Puts no survey or block id, so the list flow runs, followed by the period chooser.
         */
        fun startPerformanceSurvey(fragment: Fragment, profileId: String, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.context, PerformanceSurveyActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_SURVEY_TYPE, TYPE_PERFORMANCE),
                requestCode
            )
        }

        /**
         * Puts no first block id, so hasRequiredExtras is false and the survey list flow still
         * runs.
         */
        fun startForSurvey(fragment: Fragment, profileId: String, surveyId: String, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.context, PerformanceSurveyActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_SURVEY_ID, surveyId)
                    .putExtra(EXTRA_SURVEY_TYPE, TYPE_PERFORMANCE),
                requestCode
            )
        }

        /**
         * Puts every extra: the survey opens at its first block, blocksCount drives the indicator
         * and counter, and periodId goes to the view model factory and the fragments.
         */
        fun startForPeriod(fragment: Fragment, profileId: String, surveyId: String, firstBlockId: String,
                           blocksCount: Int, surveyType: String, requestCode: Int, surveyTitle: String?,
                           responseId: String?, periodId: String?) {
            fragment.startActivityForResult(
                Intent(fragment.context, PerformanceSurveyActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_SURVEY_ID, surveyId)
                    .putExtra(EXTRA_FIRST_BLOCK_ID, firstBlockId)
                    .putExtra(EXTRA_SURVEY_TYPE, surveyType)
                    .putExtra(EXTRA_SURVEY_TITLE, surveyTitle)
                    .putExtra(EXTRA_RESPONSE_ID, responseId)
                    .putExtra(EXTRA_PERIOD_ID, periodId)
                    .putExtra(EXTRA_BLOCKS_COUNT, blocksCount),
                requestCode
            )
        }
    }
}
