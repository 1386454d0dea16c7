/*
 * Walks the user through a survey's blocks one page at a time, then submits the answers gathered
 * from every block shown. Each block is an InternalRecognitionBlockFragment tagged with its block
 * id and placed in one container. blockFragments keeps the shown fragments in display order so
 * collectBlockAnswers can flatten their responses, and currentFragment tracks the visible one. The
 * next button validates the current block, then either pushes the next block onto the back stack
 * or submits. Back pops a block and moves the page indicator down. Submission goes through
 * SurveyViewModel, whose LiveData states drive the loading view, the error toasts and finishing.
 */
package com.welmelio.guudjob.userinterface.rating.survey.internal_recognition

import com.afollestad.materialdialogs.callbacks.onDismiss
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException
import app.extensions.observe
import kotlinx.android.synthetic.main.activity_internal_survey.*
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.support.ErrorLogger
import rating.survey.SurveyViewModel
import rating.survey.SurveyViewModelFactory
import app.survey.block.InternalRecognitionBlockFragment
import org.jetbrains.anko.internals.AnkoInternals
import com.afollestad.materialdialogs.MaterialDialog

class InternalRecognitionSurveyActivity :
    AppCompatActivity(),
    InternalRecognitionBlockFragment.Listener,
    FragmentManager.OnBackStackChangedListener {

    private val logger: ErrorLogger by lazy { ErrorLogger }

    private var currentFragment: InternalRecognitionBlockFragment? = null

    /**
     * Insertion order follows the order the blocks were shown, which sets the order of the
     * collected answers.
     */
    private val blockFragments: MutableSet<InternalRecognitionBlockFragment> = linkedSetOf()

    private val profileId: String by lazy {
        intent.getStringExtra(IntentExtra.PROFILE_ID)!!
    }

    private val internalRecognitionId: String by lazy {
        intent.getStringExtra(IntentExtra.INTERNAL_RECOGNITION_ID)!!
    }

    private val isInternalRecognitionSurvey: Boolean by lazy {
        // If the extra is absent, the activity treats the survey as an internal recognition
        // survey.
        intent.getBooleanExtra(IntentExtra.IS_INTERNAL_RECOGNITION_SURVEY, true)
    }

    private val survey: Survey by lazy {
        intent.getParcelableExtra<Survey>(IntentExtra.SURVEY)!!
    }

    /**
     * This is first read in submitAnswers, so the answers are captured at that moment. The factory
     * is used only when no SurveyViewModel is already stored for this activity; otherwise the
     * stored one and its earlier answers are returned.
     */
    private val viewModel: SurveyViewModel by lazy {
        ViewModelProviders.of(
            this,
            SurveyViewModelFactory(
                profileId,
                survey.id,
                internalRecognitionId,
                collectBlockAnswers(),
                isInternalRecognitionSurvey
            )
        )
            .get(SurveyViewModel::class.java)
    }

    companion object {

        @JvmStatic
        fun start(
            fragment: Fragment,
            requestCode: Int,
            profileId: String,
            internalRecognitionId: String,
            survey: Survey,
            isInternalRecognitionSurvey: Boolean
        ) {
            // The keys must match those read by the lazy fields above.
            val extras = arrayOf(
                IntentExtra.PROFILE_ID to profileId,
                IntentExtra.INTERNAL_RECOGNITION_ID to internalRecognitionId,
                IntentExtra.SURVEY to survey,
                IntentExtra.IS_INTERNAL_RECOGNITION_SURVEY to isInternalRecognitionSurvey
            )
            fragment.startActivityForResult(
                fragment.context?.let {
                    AnkoInternals.createIntent(it, InternalRecognitionSurveyActivity::class.java, extras)
                },
                requestCode
            )
        }
    }

    private fun submitAnswers() {
        // With no responses at all, the activity reports success and closes without touching the
        // view model.
        if (collectBlockAnswers().isEmpty()) {
            onSuccess()
        } else {
            viewModel.surveyLiveData.observe(this@InternalRecognitionSurveyActivity) { resource ->
                if (resource != null) {
                    handleState(resource)
                }
            }
        }
    }

    private fun initPageIndicator() {
        pageIndicator.count = survey.blocks.size
        pageIndicator.visibility = View.VISIBLE
        // The indicator starts on the first page, so with three blocks updatePageText shows page 1
        // of 3.
        pageIndicator.selection = 0
        updatePageText()
    }

    private fun setupBlocks() {
        if (survey.blocks.isNotEmpty()) {
            initPageIndicator()
            // The first block is not added to the back stack, so back on it finishes the activity.
            showBlockFragment(survey.blocks.first().id)
            setLoading(false)
        } else {
            showNotAvailableDialog()
        }
    }

    private fun showBlockFragment(blockId: String, withTransaction: Boolean = false) {
        // A fragment already held under this block's tag is reused, so its entered answers
        // survive.
        val fragment = supportFragmentManager.findFragmentByTag(blockId) as InternalRecognitionBlockFragment?
            ?: InternalRecognitionBlockFragment.newInstance(survey.id, blockId, profileId)
        val transaction = supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.lytFragmentContainer,
                fragment,
                blockId
            )
        // With the back stack, back undoes this replace and shows the previous block again.
        if (withTransaction) transaction.addToBackStack(null)
        transaction.commit()
        // An older instance of the same block is dropped, so its answers are not collected twice.
        blockFragments.removeAll { it !== fragment && it.blockId == blockId }
        blockFragments.add(fragment)
        currentFragment = fragment
    }

    private fun restoreBlocks() {
        // This rebuilds the set in survey order from the fragments the manager restored under each
        // block-id tag. Blocks never shown are skipped.
        survey.blocks.mapNotNullTo(blockFragments) {
            supportFragmentManager.findFragmentByTag(it.id) as InternalRecognitionBlockFragment?
        }
        currentFragment = supportFragmentManager
            .findFragmentById(R.id.lytFragmentContainer) as InternalRecognitionBlockFragment?
        initPageIndicator()
        setLoading(false)
    }

    private fun showNotAvailableDialog() {
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_not_available)
            positiveButton(R.string.popup_main_share_close)
            // Any dismissal closes the activity, since there is nothing to answer.
            onDismiss { finish() }
            show()
        }
    }

    private fun updatePageText() {
        // The page is the zero-based selection plus one; for example, selection 1 of 4 blocks
        // shows page 2 of 4.
        pageProgressText.text = getString(
            R.string.common_page_count,
            pageIndicator.selection + 1,
            survey.blocks.size
        )
    }

    private fun onSuccess() {
        val message = Toast.makeText(
            this,
            R.string.create_internal_survey_success,
            Toast.LENGTH_LONG
        )
        message.show()
        finish()
    }

    private fun showExitConfirmation() {
        MaterialDialog(this).apply {
            message(R.string.create_internal_survey_exit_confirmation)
            positiveButton(R.string.popup_main_exit) {
                finish()
            }
            negativeButton(R.string.popup_main_cancel)
            show()
        }
    }

    private fun handleError(exception: DataException) {
        // Connection failures only inform the user; other data errors are also logged.
        if (exception is ConnectionException) {
            Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        } else {
            logger.logError("Internal survey answers submit error", exception)
            Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        }
        // This re-enables the next button, so the user can retry submitting.
        setLoading(false)
    }

    private fun goToNextBlock() {
        // If there is no current fragment, the comparison is false and the step goes ahead.
        if (currentFragment?.validateAnswers() == false) return
        // When the current block is not found, the index is -1 and the next block is the first
        // one. With blocks a, b and c, from b (index 1) the next is c; from c, getOrNull(3) is
        // null and the answers are submitted.
        val currentBlockIndex = survey.blocks.indexOfFirst { it.id == currentFragment?.block?.id }
        val nextBlockId = survey.blocks.getOrNull(currentBlockIndex + 1)?.id
        if (nextBlockId != null) {
            showBlockFragment(nextBlockId, true)
            pageIndicator.selection = pageIndicator.selection + 1
            updatePageText()
        } else {
            // Last block answered: send everything collected so far
            submitAnswers()
        }
    }

    private fun showSubmitting() {
        setLoading(true)
    }

    private fun handleState(state: Resource) {
        // A loading state disables next and shows progress; success toasts and finishes; an error
        // toasts and re-enables next.
        when (state) {
            is SuccessResource<*> -> onSuccess()
            is ErrorState -> handleError(state.exception)
            is LoadingState -> showSubmitting()
        }
    }

    /**
     * Every block fragment's responses are flattened into one list in the order the blocks were
     * shown.
     */
    private fun collectBlockAnswers(): List<BlockQuestionResponse> = blockFragments.map { it.getResponses() }.flatten()

    /**
     * The block fragments call this and setLoading through the Listener interface.
     */
    override fun setButtonLabel(labelRes: Int) {
        btnNext.text = getString(labelRes)
    }

    override fun setLoading(isLoading: Boolean) {
        progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        btnNext.isEnabled = !isLoading
    }

    override fun onBackPressed() {
        // The selection never goes below zero. The super call then either pops the previous block
        // or, on the first block, finishes.
        if (pageIndicator.selection > 0) {
            pageIndicator.selection = pageIndicator.selection - 1
        }
        updatePageText()
        super.onBackPressed()
    }

    override fun onBackStackChanged() {
        // After a pop, the tracked fragment is the one now in the container, so next validates the
        // right block.
        currentFragment = supportFragmentManager
            .findFragmentById(R.id.lytFragmentContainer) as InternalRecognitionBlockFragment?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_survey)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without blocks there is nothing to restore, and the not-available dialog shows again.
        if (savedInstanceState == null || survey.blocks.isEmpty()) {
            setupBlocks()
        } else {
            restoreBlocks()
        }
    }

    override fun onPause() {
        super.onPause()
        // The click and back-stack listeners exist only while resumed; onResume attaches them
        // again.
        btnNext.setOnClickListener(null)
        closeBtn.setOnClickListener(null)
        supportFragmentManager.removeOnBackStackChangedListener(this)
        // This clears any loading state, so next is enabled when the activity returns.
        setLoading(false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After recreation the selection follows the restored block.
        pageIndicator.selection =
            survey.blocks.indexOfFirst { it.id == currentFragment?.tag }.coerceAtLeast(0)
        updatePageText()
    }

    override fun onResume() {
        super.onResume()
        btnNext.setOnClickListener { goToNextBlock() }
        closeBtn.setOnClickListener { showExitConfirmation() }
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private object IntentExtra {
        const val PROFILE_ID = "profileId"
        const val INTERNAL_RECOGNITION_ID = "internalRecognitionId"
        const val SURVEY = "survey"
        const val IS_INTERNAL_RECOGNITION_SURVEY = "isInternalRecognitionSurvey"
    }
}
