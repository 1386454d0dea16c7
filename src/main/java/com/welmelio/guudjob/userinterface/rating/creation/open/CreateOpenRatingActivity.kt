/*
 * Runs the screen for rating a person by name: it first opens a name-entry screen, then lets the
 * user pick a rating and write a comment, and sends both through a RatingViewModel that subclasses
 * create. The view model's UI data, states and events are observed in onCreate and drive the
 * toolbar title, the rating selector, the loading overlay, error messages and the follow-up
 * screens. After the name is entered, the location permission is requested if no coordinates are
 * known yet, and a granted permission feeds the last known location back into the view model.
 * Results from every follow-up screen except name entry make the view model refresh.
 */
package com.welmelio.guudjob.userinterface.rating.creation.open

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.rating.RateItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.ExternalRatingProvider
import com.welmelio.guudjob.android.models.Question
import com.welmelio.guudjob.android.models.Sponsor
import com.welmelio.guudjob.userinterface.rating.question.VoidRatingQuestionsActivity
import com.welmelio.guudjob.userinterface.rating.success.CreateProfileAfterRatingActivity
import com.welmelio.guudjob.userinterface.rating.success.OpenRatingSuccessActivity
import com.welmelio.guudjob.userinterface.rating.success.RatingSuccessWithProviderActivity
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorWithTextView
import com.google.android.gms.location.LocationServices
import permission.PermissionRequester
import app.support.ActivityNavigator
import app.support.ActivityUtils
import app.support.RatingMapper
import kotlinx.android.synthetic.main.activity_create_open_rating.*
import app.analytics.Analytics
import items.SponsorItem
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorListener
import app.extensions.bold
import app.extensions.observe
import app.extensions.toSpanned
import launcher.ActivityLauncher
import app.rating6.AuthenticationFailedEvent
import app.rating6.ConfirmMailEvent
import app.rating6.CreateProfileState
import app.rating6.ExtraQuestionsState
import app.rating6.FinishedState
import app.rating6.ForbiddenEvent
import app.rating6.LoadingState
import app.rating6.MaxRatingsExceededEvent
import app.rating6.NetworkFailureEvent
import app.rating6.ProviderRatingState
import app.rating6.RatingEvent
import app.rating6.RatingState
import app.rating6.RatingViewModel
import app.rating6.SubmittingState
import app.rating6.UnknownFailureEvent
import app.rating6.UserBannedEvent
import app.rating6.UserBlockedEvent
import app.rating6.UserNameRatingState
import app.rating6.UserNoLongerExistsEvent

/**
 * Subclasses provide the view model, the initial rated user name and an optional company sponsor;
 * each is read lazily, on first use, through the fields below.
 */
abstract class CreateOpenRatingActivity : AppCompatActivity(), RatingSelectorListener {

    protected abstract fun createViewModel(): RatingViewModel
    protected abstract fun provideRatedUserName(): String
    protected abstract fun provideCompanySponsor(): Sponsor?
    private val viewModel by lazy { createViewModel() }
    private val ratedUserName by lazy { provideRatedUserName() }
    private val companySponsor by lazy { provideCompanySponsor() }
    private val ratingRepository by lazy { Analytics() }
    /**
     * Asks only for fine location, with an explanation string; its result is observed in onCreate
     * and its answer is forwarded from onRequestPermissionsResult.
     */
    private val permissionRequest by lazy {
        PermissionRequester(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            getString(R.string.explanation_location_permission)
        )
    }

    /**
     * Request codes for the screens started from here; only REQUEST_ADD_USER_NAME gets its own
     * result handling, and all the others lead to viewModel.refresh().
     */
    companion object {
        private const val REQUEST_ADD_USER_NAME = 1
        private const val REQUEST_ANSWER_EXTRA_QUESTIONS = 2
        private const val REQUEST_OPEN_SUCCESS_SCREEN = 3
        private const val REQUEST_CREATE_PROFILE = 4
    }

    /**
     * Suppressing the lint check is backed by lastLocation being read only in the GRANTED branch.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_open_rating)
        viewModel.getUiData().observe(this, Observer(::onViewStateChanged))
        viewModel.getState().observe(this, Observer(::onNavigationEvent))
        viewModel.getEvents().observe(this, Observer(::onErrorEvent))
        permissionRequest.getResult().observe(this) { result ->
            when(result) {
                PermissionRequester.Result.GRANTED -> {
                    // A null last location is ignored, so the coordinates stay unset and
                    // handleActivityResult asks for the permission again the next time name entry
                    // returns OK.
                    LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            viewModel.setCoordinates(Pair(location.latitude, location.longitude))
                        }
                    }
                }
                else -> {}
            }
        }
        setupToolbar()
        // Name entry is launched only on a fresh start, so a recreated activity does not open it a
        // second time.
        if (savedInstanceState == null) {
            RatedUserNameActivity.launch(this, REQUEST_ADD_USER_NAME, ratedUserName)
        }
    }

    private fun setupToolbar() = findViewById<Toolbar>(R.id.toolbar).run {
        setSupportActionBar(this)
        // The title stays blank until UI data with a user name reaches setTitleForUser.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Name entry returning anything other than RESULT_OK finishes this screen. Results
            // from the extra-questions, success and create-profile screens all just refresh the
            // view model.
            REQUEST_ADD_USER_NAME -> handleActivityResult(resultCode, data)
            else -> viewModel.refresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_open_rating, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val result = super.onPrepareOptionsMenu(menu)
        // The send action is hidden only while the state is SubmittingState, and this is checked
        // each time the menu is prepared.
        menu.findItem(R.id.action_send)?.isVisible = viewModel.getState().value !is SubmittingState
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_send -> {
                submitRating()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Listeners are attached here and removed in onPause, so taps and rating changes are
        // handled only while the screen is resumed.
        permissionRequest.setActivity(this)
        findViewById<RatingSelectorWithTextView>(R.id.rate_selector)
            .setListener(this)
        findViewById<AppCompatButton>(R.id.save_button)
            .setOnClickListener(::onSubmitClicked)
    }

    override fun onPause() {
        super.onPause()
        findViewById<RatingSelectorWithTextView>(R.id.rate_selector)
            .setListener(null)
        findViewById<AppCompatButton>(R.id.save_button)
            .setOnClickListener(null)
        // The loading overlay is hidden on pause; a later SubmittingState shows it again.
        setLoadingVisible(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets the requester publish GRANTED or another result to the
        // observer set up in onCreate.
        permissionRequest.onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun onSubmitClicked(view: View) {
        submitRating()
    }

    /**
     * Any earlier comment error is cleared before submit, so only the validation that fails on
     * this try is shown. A missing rating gives a toast, and a comment that is too short sets an
     * error on the input field.
     */
    private fun submitRating() = try {
        ActivityUtils.prepareForSubmit(this)
        clearCommentError()
        viewModel.submit(comment_edit_text.text.toString())
    } catch (e: Validator.MissingRatingException) {
        showNoRatingError()
    } catch (e: Validator.TooShortCommentException) {
        showCommentTooShortError()
    }

    override fun onRateItemSelected(value: RateItem, view: View) {
        // Copies the current UI data with the mapped rating and writes it back, which sends it
        // through onViewStateChanged and bindViewState again.
        viewModel
            .let { viewModel.getUiData().value?.copy(rating = RatingMapper.toRating(value)) }
            .let { viewModel.getUiData().value = it }
    }

    private fun onViewStateChanged(uiData: RatingViewModel.UIData?) {
        uiData?.let(::bindViewState)
    }

    private fun bindViewState(uiData: RatingViewModel.UIData) {
        setTitleForUser(uiData.userName)
        setRatedUserNameView(uiData.userName)
        setRatingValue(uiData.rating)
        // The sponsor view is bound only when the subclass supplied a sponsor, and it is re-bound
        // on every UI data update.
        companySponsor?.let { bindSponsorView() }
    }

    private fun setTitleForUser(userName: String?) {
        userName?.let {
            supportActionBar?.title =
                getString(R.string.create_open_rating_action_bar_template, it)
        }
    }

    private fun setRatedUserNameView(userName: String?) {
        userName?.let {
            rated_user_name_view.text = getString(
                R.string.create_open_rating_rated_user_name_template,
                it.bold()
            ).toSpanned()
        }
    }

    private fun setRatingValue(rating: Int?) {
        rating?.let { rate ->
            rate_selector.setListener(null)
            rate_selector.value = RatingMapper.toRateItem(rate)
            rate_selector.setListener(this)
        }
    }

    private fun bindSponsorView() {
        companySponsor?.let {
            // The sponsor view is still shown when the sponsor has no image or no medium URL.
            sponsored_view.item = SponsorItem(imageUrl = it.image?.mediumUrl ?: "")
            sponsored_view.visibility = View.VISIBLE
        }
    }

    private fun onNavigationEvent(event: RatingState?) {
        event?.let(::handleNavigationEvent)
    }

    private fun onErrorEvent(event: RatingEvent?) {
        event?.let(::handleErrorEvent)
    }

    private fun handleErrorEvent(event: RatingEvent) {
        // UserNoLongerExistsEvent reuses the generic toast. A banned user also goes to login, and
        // a blocked user also closes this screen.
        when (event) {
            is NetworkFailureEvent -> showNetworkError()
            is UnknownFailureEvent -> showGenericError()
            is AuthenticationFailedEvent -> onSessionExpired()
            is ConfirmMailEvent -> showErrorMessage(event.email)
            is MaxRatingsExceededEvent -> showMaxRatingsExceeded()
            is UserBannedEvent -> showUserBannedError()
            is ForbiddenEvent -> showPermissionDeniedError()
            is UserNoLongerExistsEvent -> showGenericError()
            is UserBlockedEvent -> showUserBlockedError()
        }
    }

    private fun showErrorMessage(email: String) =
        ActivityNavigator.showErrorDialog(this, email)

    private fun onSessionExpired() =
        ActivityNavigator.startLoginActivity(this)

    private fun showGenericError() = Toast.makeText(
        this, R.string.popup_text_generic_error, Toast.LENGTH_LONG
    ).show()

    private fun showNetworkError() = Toast.makeText(
        this, R.string.popup_text_network_error, Toast.LENGTH_LONG
    ).show()

    private fun showMaxRatingsExceeded() = Toast.makeText(
        this, R.string.error_max_ratings_exceeded, Toast.LENGTH_LONG
    ).show()

    /**
     * The toast is shown and the login screen is started; this activity itself stays open.
     */
    private fun showUserBannedError() = Toast.makeText(
        this, R.string.mail_login_user_banned, Toast.LENGTH_LONG
    ).also {
        it.show()
        ActivityNavigator.startLoginActivity(this)
    }

    private fun showUserBlockedError() = Toast.makeText(
            this, R.string.popup_text_user_blocked_error, Toast.LENGTH_LONG
        ).also {
            it.show()
            finish()
        }

    private fun showPermissionDeniedError() = Toast.makeText(
        this, R.string.error_permission_denied_to_view_resource, Toast.LENGTH_LONG
    ).show()

    private fun showNoRatingError() = Toast.makeText(
        this, R.string.create_open_rating_no_rating_error, Toast.LENGTH_LONG
    ).show()

    private fun showCommentTooShortError() {
        // The minimum length is used both to pick the plural form and as the format argument, so a
        // value of 10 picks the form for 10 and puts 10 into the text.
        resources.getInteger(R.integer.min_length_comment).let {
            comment_text_input.error =
                resources.getQuantityString(R.plurals.create_open_rating_comment_error, it, it)
        }
    }

    private fun clearCommentError() {
        comment_text_input.error = null
    }

    private fun handleNavigationEvent(event: RatingState) {
        // Only LoadingState and SubmittingState toggle the overlay. ExtraQuestionsState,
        // UserNameRatingState, ProviderRatingState and CreateProfileState start screens whose
        // results come back to onActivityResult.
        when (event) {
            is LoadingState -> setLoadingVisible(false)
            is SubmittingState -> setLoadingVisible(true)
            is ExtraQuestionsState -> openVoidRatingQuestions(event.ratingId, event.questions)
            is UserNameRatingState -> openOpenRatingSuccess(event.points, event.userName)
            is ProviderRatingState -> openRatingSuccessWithProvider(event.points, event.provider)
            is FinishedState -> finish()
            is CreateProfileState -> openCreateProfile()
        }
    }

    private fun openCreateProfile() =
        CreateProfileAfterRatingActivity.start(this, REQUEST_CREATE_PROFILE)

    private fun setLoadingVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.loading).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The rating id and questions are passed as the "ratingId" and "questions" extras, and both
     * may be null.
     */
    private fun openVoidRatingQuestions(ratingId: String?, questions: List<Question>?) =
        ActivityLauncher.launchForResult(
            this,
            VoidRatingQuestionsActivity::class.java,
            REQUEST_ANSWER_EXTRA_QUESTIONS,
            "ratingId" to ratingId,
            "questions" to questions
        )

    /**
     * Both success screens share REQUEST_OPEN_SUCCESS_SCREEN, so their results are handled the
     * same way.
     */
    private fun openOpenRatingSuccess(points: Int, userName: String) =
        OpenRatingSuccessActivity.start(
            this,
            points,
            userName,
            REQUEST_OPEN_SUCCESS_SCREEN
        )

    private fun openRatingSuccessWithProvider(points: Int, provider: ExternalRatingProvider) =
        RatingSuccessWithProviderActivity.start(
            this,
            points,
            provider,
            REQUEST_OPEN_SUCCESS_SCREEN
        )

    private fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Cancelling name entry leaves nothing to rate, so the screen closes.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        ratingRepository.trackRatingCreated()
        // Location is requested only when the view model has no coordinates yet; a grant is picked
        // up by the observer in onCreate.
        if (viewModel.getCoordinates() == null) {
            permissionRequest.request()
        }
        // When the result has a "name" extra, it replaces the user name in the current UI data. If
        // there is no UI data yet, the copy is null and null is written back.
        data?.getStringExtra("name")?.let {
            viewModel
                .getUiData()
                .apply { value = value?.copy(userName = it) }
        }
    }

}
