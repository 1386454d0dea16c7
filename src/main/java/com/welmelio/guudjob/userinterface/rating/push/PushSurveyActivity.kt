/*
 * Runs a push survey one block at a time, each block shown by a SurveyBlockFragment in a single
 * container. The submit button validates the visible block, stores its answers in the view model's
 * pending list and submits them. The observed result then either shows the block id the server
 * returns next or ends the survey. Ending loads the survey response when an id came back, opens
 * the results screen on success and closes with RESULT_OK. The back stack, the page indicator's
 * selection and currentFragment move together: each later block adds one back stack entry and one
 * indicator step, and back undoes both.
 */
package com.welmelio.guudjob.userinterface.rating.push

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
import androidx.lifecycle.ViewModelProviders
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.toSpanned
import app.resources3.ResourceIds
import app.support.ErrorLogger
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Identifiable
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse
import com.welmelio.guudjob.data.network.response.CreatePushSurveyBlockAnswersResponse
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyResultsActivity
import com.rd.PageIndicatorView
import app.ratings.push.SurveyBlockFragment
import app.ratings.push.SurveyResponseViewModel
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import app.ratings.push.ViewModelFactory
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Hosts the block fragments and acts as their Listener for submit text, loading and
 * anonymous-message updates.
 */
class PushSurveyActivity : AppCompatActivity(), SurveyBlockFragment.Listener, FragmentManager.OnBackStackChangedListener {

	/**
	 * Its queue is cleared in onPause.
	 */
	private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

	private val logger by lazy { ErrorLogger }

	private val surveyId by lazy { intent.getStringExtra("surveyId") }

	private val firstBlockId by lazy { intent.getStringExtra("firstBlockId") }

	private val surveyTitle by lazy { intent.getStringExtra("surveyTitle") }

	private val isAnonymous by lazy { intent.getBooleanExtra("anonymous", false) }

	/**
	 * Built through ViewModelFactory, so survey and pendingAnswers are held by the view model
	 * rather than by the activity.
	 */
	private val viewModel by lazy { ViewModelProviders.of(this, ViewModelFactory()).get(SurveyResponseViewModel::class.java) }

	/**
	 * The block fragment now in the container. It is reset from the fragment manager on resume and
	 * on each back stack change, and set directly whenever a block is shown.
	 */
	private var currentFragment: SurveyBlockFragment? = null

	//
	// Activity handling
	//

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_internal_survey)

		setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		//Bootstrap our survey without loading it
		val surveyId = surveyId!!
		// Both id extras are required; start always sets them, and a missing one throws here.
		val firstBlockId = firstBlockId!!
		val firstBlock = Identifiable(firstBlockId)
		// Only the first block is known up front, since later block ids arrive in each submit
		// response, so the title here is a fixed placeholder.
		viewModel.survey = Survey(surveyId,"Push Survey", listOf(firstBlock))
		// After recreation the fragment manager restores the block that was shown.
		if (savedInstanceState == null) showBlock(firstBlockId, false)

		//Show survey title if any
		surveyTitle?.let { findViewById<TextView>(ResourceIds.title).text = it }
	}

	override fun onResume() {
		super.onResume()
		// Listeners are set on each resume and removed in onPause, so clicks and back stack
		// changes are not handled while paused.
		findViewById<AppCompatButton>(ResourceIds.submitButton).setOnClickListener(this::onSubmitButtonClick)
		findViewById<ImageButton>(ResourceIds.exitButton).setOnClickListener(this::onExitButtonClick)
		supportFragmentManager.addOnBackStackChangedListener(this)
		restoreCurrentFragment()
	}

	override fun onPause() {
		super.onPause()
		findViewById<AppCompatButton>(ResourceIds.submitButton).setOnClickListener(null)
		findViewById<ImageButton>(ResourceIds.exitButton).setOnClickListener(null)
		// Drops pending posts, then hides the progress bar so the submit button is enabled again
		// on return.
		mainHandler.removeCallbacksAndMessages(null)
		supportFragmentManager.removeOnBackStackChangedListener(this)
		setLoading(false)
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// After restore the indicator follows the restored back stack, one entry per later block.
		findViewById<PageIndicatorView>(ResourceIds.pageIndicatorView).selection =
			supportFragmentManager.backStackEntryCount
	}

	//
	// User interaction
	//

	override fun onBackPressed() {
		val indicatorView = findViewById<PageIndicatorView>(ResourceIds.pageIndicatorView)
		// The guard keeps the selection from going below zero when back is pressed on the first
		// block.
		if (indicatorView.selection > 0) {
			indicatorView.selection -= 1
		}
		// Answers are saved while currentFragment is still the leaving block; super then pops it,
		// and onBackStackChanged points currentFragment at the restored one.
		updateBlockAnswers()
		super.onBackPressed()
	}


	private fun onSubmitButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
		submitCurrentBlock()
	}

	private fun onExitButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
		showExitConfirmation()
	}


	//
	// Block handling
	//

	private fun submitCurrentBlock() {
		// Validate answers before submit
		if (currentFragment?.validateAnswers() == false) {
			return
		}

		// Stores this block's answers in pendingAnswers before submitting; showBlock seeds any
		// newly created fragment for a block from that list.
		updateBlockAnswers()

		currentFragment?.let { fragment ->
			viewModel.submitBlockAnswers(fragment.buildAnswers())
			// The result LiveData drives onBlockResource through loading, then success or error.
			viewModel.submitResult?.let { result ->
				result.observe(this) { onBlockResource(it) }
			}
		}
	}

	private fun showBlock(blockId: String, addBackStack: Boolean) {
		val survey = checkNotNull(viewModel.survey)
		// A fragment already tagged with this block id is reused; otherwise a new one is seeded
		// with the pending answers for that block, or null when none were saved.
		val fragment = (supportFragmentManager.findFragmentByTag(blockId) as SurveyBlockFragment?) ?:
				SurveyBlockFragment.newInstance(survey.id, blockId, survey.sendEmailToEmployee, viewModel.pendingAnswers.firstOrNull { it.blockId == blockId })

		val transaction = supportFragmentManager.beginTransaction().replace(R.id.lytFragmentContainer, fragment, blockId)
		// Only later blocks go on the back stack, so back from the first block leaves the activity
		// instead of emptying the container.
		if (addBackStack) {
			transaction.addToBackStack(null)
		}
		transaction.commit()
		currentFragment = fragment
	}

	private fun updateBlockAnswers() {
		currentFragment?.let {
			// Removing an equal entry before adding keeps unchanged answers from being stored
			// twice.
			viewModel.pendingAnswers.remove(it.buildAnswers())
			viewModel.pendingAnswers.add(it.buildAnswers())
		}
	}

	//
	// Fragment related
	//

	private fun restoreCurrentFragment() {
		// Null when the container is empty or holds no SurveyBlockFragment.
		currentFragment = supportFragmentManager.findFragmentById(R.id.lytFragmentContainer) as SurveyBlockFragment?
	}

	override fun onBackStackChanged() {
		restoreCurrentFragment()
	}

	//
	// Data binding related
	//

	private fun finishWithSurvey(surveyResponseId: String?) {
		// When a response id is returned, the activity stays open until the results load ends,
		// and the observer then finishes it.
		if (surveyResponseId != null) {
			viewModel.loadSurveyResponse(surveyResponseId)
			// If no response data is exposed after the load call, control falls through and the
			// activity finishes at once with RESULT_OK.
			viewModel.surveyResponseData?.let { data ->
				data.observe(this) { onSurveyResourceChanged(it) }
				return
			}
		}
		setResult(Activity.RESULT_OK)
		finish()
	}

	private fun onBlockResource(resource: Resource) {
		when (resource) {

			is SuccessResource<*> -> {
				// Success data is cast to the block answers response; any other Resource type
				// throws below.
				handleBlockAnswersResponse(resource.data as CreatePushSurveyBlockAnswersResponse)
			}

			is LoadingState -> {
				showLoadingState()
			}

			is ErrorState -> {
				handleError(resource.exception)
			}

			else -> throw RuntimeException("invalid resource")
		}
	}

	private fun handleError(error: DataException) {
		when(error) {
			is ConnectionException -> {
				Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
			}

			else -> {
				logger.logError("Performance survey answers submit error", error)
				Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
			}
		}

		// Every error path re-enables the submit button so the user can retry.
		setLoading(false)
	}

	private fun handleBlockAnswersResponse(response: CreatePushSurveyBlockAnswersResponse) {

		val nextBlockId = response.nextBlockId
		// The fragment can end the survey even when the server still offers a next block.
		val finishTheSurvey = currentFragment?.finishTheSurvey() ?: false
		if (nextBlockId != null && !finishTheSurvey) {
			showBlock(nextBlockId, true)
			val pageIndicatorView = findViewById<PageIndicatorView>(ResourceIds.pageIndicatorView)
			// For example, submitting the first block with selection 0 shows the returned block
			// and moves the selection to 1; pressing back brings it to 0 again.
			pageIndicatorView.selection += 1
		} else {
			Toast.makeText(this, R.string.create_internal_survey_success, Toast.LENGTH_LONG).show()
			finishWithSurvey(response.surveyResponseId)
		}
	}

	private fun onSurveyResourceChanged(resource: Resource) {
		handlePerformanceResult(resource)
	}

	//
	// Loading interface
	//

	private fun showLoadingState() {
		setLoading(true)
	}

	override fun setSubmitText(textRes: Int) {
		findViewById<AppCompatButton>(ResourceIds.submitButton).text = getString(textRes)
	}

	override fun setLoading(isLoading: Boolean) {
		findViewById<ProgressBar>(ResourceIds.progress).visibility = if (isLoading) View.VISIBLE else View.GONE
		findViewById<AppCompatButton>(ResourceIds.submitButton).isEnabled = !isLoading
	}

	override fun setAnonymousMessage(message: String?) {
		// Visibility follows only the anonymous extra; a null message leaves the current text in
		// place.
		findViewById<TextView>(ResourceIds.notificationTxt).visibility = if (isAnonymous) View.VISIBLE else View.GONE

		message?.let {
			findViewById<TextView>(ResourceIds.notificationTxt).text = it.toSpanned()
		}
	}

	private fun showExitConfirmation() {
		val dialog = MaterialDialog(this)
		dialog.message(R.string.create_internal_survey_exit_confirmation)
		dialog.positiveButton(R.string.popup_main_exit) { finish() }
		dialog.negativeButton(R.string.popup_main_cancel)
		dialog.show()
	}

	companion object {

		fun start(fragment: Fragment, surveyId: String, firstBlockId: String, requestCode: Int, surveyTitle: String?, anonymous: Boolean?) {
			// A null anonymous value leaves the extra null, which getBooleanExtra reads back as
			// false.
			val intent = Intent(fragment.context, PushSurveyActivity::class.java)
					.putExtra("surveyId", surveyId)
					.putExtra("firstBlockId", firstBlockId)
					.putExtra("surveyTitle", surveyTitle)
					.putExtra("anonymous", anonymous)

			fragment.startActivityForResult(intent, requestCode)
		}
	}

	//
	// Resource handling
	//

	private fun handlePerformanceResult(resource: Resource) {
		when (resource) {
			is SuccessResource<*> -> {
				(resource.data as CreatePerformanceSurveyAnswersResponse?)?.surveyResponse?.let {
					PerformanceSurveyResultsActivity.launch(this, it)
				}

				setResult(Activity.RESULT_OK)
				finish()
			}

			is LoadingState -> {
				showLoadingState()
			}

			is ErrorState -> {
				handleError(resource.exception)

				// A failed results load still closes with RESULT_OK, after the error toast.
				setResult(Activity.RESULT_OK)
				finish()
			}

			else -> throw RuntimeException("invalid resource")
		}
	}
}
