/*
 * Runs the acknowledgement form as a PresenterFragment over an AcknowledgementPresenter. View
 * events push the comment, privacy, reason and role into the presenter, which answers through
 * AcknowledgementView callbacks such as populateViews, the show...Required messages,
 * showReadyToSubmit and showSuccess. Role choice lives in a child SelectRelationshipFragment found
 * by tag. After a successful submit, onActivityResult chains an optional survey, then extra
 * questions, then the success screen, and finishFlow finally hands control to the
 * AcknowledgementListener. Whether getRatingId returns an id picks the new or the edit path at
 * each step.
 */
package app.acknowledgement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.errors.ErrorType
import app.network.AcknowledgementRepository
import app.pritenor.AcknowledgementFragment
import app.resources3.ResourceIds
import app.roles.RoleMapper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.AcknowledgementReason
import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import com.welmelio.guudjob.android.models.Role
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.userinterface.rating.creation.acknowledgement.SelectRelationshipFragment
import com.welmelio.guudjob.userinterface.rating.question.AcknowledgementQuestionsActivity
import com.welmelio.guudjob.userinterface.rating.success.AckSuccessActivity
import com.welmelio.guudjob.userinterface.rating.survey.internal_recognition.InternalRecognitionSurveyActivity
import timeline.AcknowledgementReasonAdapter
import timeline.AcknowledgementReasonViewHolder
import ui.presenter.Presenter
import ui.presenter.PresenterFragment

/**
 * The acknowledgement form for one profile: reason, relationship, comment and privacy. With a
 * rating id the existing acknowledgement is edited instead of created.
 */
abstract class AcknowledgementHost : PresenterFragment(), AcknowledgementView,
    AcknowledgementReasonViewHolder.OnReasonSelectedListener, SelectRelationshipFragment.RoleListener {

    /**
     * Subclasses may supply the id another way; createPresenter still falls back to the
     * "profileId" argument when this is null.
     */
    protected open val profileId: String?
        get() = arguments?.getString("profileId")

    /**
     * This is set by the hosting screen; while it is null, finishFlow goes nowhere.
     */
    private var acknowledgementListener: AcknowledgementFragment.AcknowledgementListener? = null
    private var reasonAdapter: AcknowledgementReasonAdapter? = null
    /**
     * Holds the id from the last successful submit, for the question lookup that may run only
     * after the survey returns.
     */
    private var acknowledgementId: String? = null

    /**
     * This cast holds only while createPresenter returns an AcknowledgementPresenter.
     */
    protected val acknowledgementPresenter: AcknowledgementPresenter
        get() = presenter as AcknowledgementPresenter

    /**
     * Null means a new acknowledgement. A subclass returning an id switches to editing, which
     * skips the extra questions and the success screen and closes instead of going home.
     */
    open fun getRatingId(): String? = null

    fun setAcknowledgementListener(listener: AcknowledgementFragment.AcknowledgementListener?) {
        acknowledgementListener = listener
    }

    protected fun getReasonListener(): AcknowledgementReasonAdapter? = reasonAdapter

    /**
     * Throws when neither profileId nor the argument gives an id. showCommentTooShort reads the
     * same minimum-length resource, so the check and its message agree.
     */
    override fun createPresenter(): Presenter = AcknowledgementPresenter(
        profileId ?: requireArguments().getString("profileId")!!,
        getRatingId(),
        resources.getInteger(R.integer.min_length_comment),
        Analytics()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_acknowledgement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child is restored under its tag, so it is added only when missing.
        // commitNow makes it findable for the setListener call right after.
        if (childFragmentManager.findFragmentByTag(RELATIONSHIP_TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.acknowledgementRelationshipContainer, SelectRelationshipFragment(), RELATIONSHIP_TAG)
                .commitNow()
        }
        // The listener is re-attached on every new view, since onDestroyView detaches it.
        relationshipFragment()?.setListener(this)

        val reasonsList: RecyclerView = v(R.id.acknowledgementReasonsList)
        // The adapter is attached later, in populateViews, once the reasons are known.
        reasonsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        v<TextInputEditText>(ResourceIds.commentInput).doAfterTextChanged {
            // Every edit sends the full text, and a null editable is sent as "".
            acknowledgementPresenter.setComment(it?.toString() ?: "")
        }
        v<AppCompatCheckBox>(ResourceIds.privateCheckBox).setOnCheckedChangeListener { _, checked ->
            acknowledgementPresenter.setRatingPrivate(checked)
        }
        v<Button>(R.id.acknowledgementSubmitButton).setOnClickListener {
            // The click only asks for validation. The presenter replies with one show... callback,
            // and only showReadyToSubmit goes on to submit.
            acknowledgementPresenter.validateAndSubmit()
        }
    }

    override fun onDestroyView() {
        // Listeners are dropped so neither the child nor the adapter calls into a view-less
        // fragment. Nulling the adapter makes the next populateViews build one for the new
        // RecyclerView.
        relationshipFragment()?.setListener(null)
        reasonAdapter?.setSelectionListener(null)
        reasonAdapter = null
        super.onDestroyView()
    }

    override fun populateViews() {
        // Nothing is filled in until the presenter holds a configuration.
        val configuration = acknowledgementPresenter.getConfiguration() ?: return

        Picasso.with(requireContext()).load(configuration.badgeUrl).into(v<ImageView>(R.id.acknowledgementBadgeImage))

        // The adapter is built once per view; later calls keep it with its reasons and listener.
        if (reasonAdapter == null) {
            reasonAdapter = AcknowledgementReasonAdapter(requireActivity(), configuration.reasons).also {
                it.setSelectionListener(this)
                v<RecyclerView>(R.id.acknowledgementReasonsList).adapter = it
            }
        }

        // The name goes to the child only when the user has one and the child already has its
        // view.
        configuration.profile.user?.fullName?.let { name ->
            relationshipFragment()?.takeIf { it.view != null }?.setPersonName(name)
        }

        val privateField: AppCompatCheckBox = v(ResourceIds.privateCheckBox)
        // The checkbox is shown only when the configuration allows private visibility.
        privateField.visibility = if (configuration.allowPrivateVisibility) View.VISIBLE else View.GONE
        // The presenter's loading flag holds whether the group makes ratings private.
        privateField.isChecked = acknowledgementPresenter.isLoading()
    }

    override fun onReasonSelected(reason: AcknowledgementReason?) {
        // A null reason is passed on unchanged.
        acknowledgementPresenter.setReason(reason)
    }

    override fun onRoleSelected(role: Role) {
        // RoleMapper turns the Role into the presenter's item type before it is stored.
        acknowledgementPresenter.setRole(RoleMapper().toItem(resources, role, null))
    }

    override fun showReasonRequired() {
        Toast.makeText(requireContext(), R.string.acknowledgement_reason_required, Toast.LENGTH_LONG).show()
    }

    override fun showRoleRequired() {
        Toast.makeText(requireContext(), R.string.acknowledgement_role_required, Toast.LENGTH_LONG).show()
    }

    override fun showCommentTooShort() {
        // This reads the same resource as the presenter's limit, so a limit of 20 shows 20 in the
        // message.
        val minLength = resources.getInteger(R.integer.min_length_comment)
        v<TextInputLayout>(R.id.acknowledgementCommentLayout).error =
            getString(R.string.create_internal_rating_comment_error, minLength)
    }

    override fun showReadyToSubmit() {
        // The old error is cleared first, so a valid retry no longer shows it.
        v<TextInputLayout>(R.id.acknowledgementCommentLayout).error = null
        acknowledgementPresenter.submit()
    }

    override fun showSuccess(ratingId: String, survey: Survey?) {
        // The success state is shown once: the form goes back to its content, so a later restart does not repeat it.
        acknowledgementPresenter.refreshView()
        // The id is stored before branching, because the survey path reaches askQuestions only
        // later, through onActivityResult.
        acknowledgementId = ratingId
        if (survey != null) {
            // getConfiguration()!! throws if no configuration is held. The survey receives the
            // profile id and the new rating id.
            InternalRecognitionSurveyActivity.start(
                this, REQUEST_SURVEY, acknowledgementPresenter.getConfiguration()!!.profile.id, ratingId, survey, true
            )
        } else {
            askQuestions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes are not checked, so a cancelled screen also moves on: survey to questions,
        // questions to the success screen, success screen to finishFlow.
        when (requestCode) {
            REQUEST_SURVEY -> askQuestions()
            REQUEST_QUESTIONS -> showSuccessScreen()
            REQUEST_SUCCESS -> finishFlow()
        }
    }

    // A new acknowledgement's extra questions, when its company asks some, come before the success screen.
    private fun askQuestions() {
        val id = acknowledgementId
        // An edit, or a submit that left no id, ends the flow at once with no success screen.
        if (getRatingId() != null || id == null) return finishFlow()
        AcknowledgementRepository().getAcknowledgement(id, object : AcknowledgementRepository.AcknowledgementDetailCallback {
            override fun onAcknowledgementLoaded(acknowledgement: Acknowledgement?, ratingDetailConfiguration: RatingDetailConfiguration?) {
                // A missing acknowledgement or question list counts as no questions.
                val questions = acknowledgement?.extraQuestions.orEmpty()
                // The reply may arrive after the fragment has left its activity, where
                // requireContext would throw, so it is dropped.
                if (!isAdded) return
                if (questions.isEmpty()) return showSuccessScreen()
                val intent = Intent(requireContext(), AcknowledgementQuestionsActivity::class.java)
                    .putExtra("ratingId", id)
                    .putParcelableArrayListExtra("questions", ArrayList(questions))
                // The result comes back to onActivityResult as REQUEST_QUESTIONS.
                startActivityForResult(intent, REQUEST_QUESTIONS)
            }

            override fun onError(type: ErrorType) {
                // A failed lookup still shows the success screen, just without the extra
                // questions.
                if (isAdded) showSuccessScreen()
            }
        })
    }

    // A new acknowledgement ends on the success screen, with the acknowledgements left.
    private fun showSuccessScreen() {
        // The success screen's result leads to finishFlow.
        AckSuccessActivity.startForResult(this, REQUEST_SUCCESS,
            acknowledgementPresenter.getRatingCount(), acknowledgementPresenter.getMainCompanyId())
    }

    // An edited acknowledgement returns to where it was opened; a new one leaves for home.
    private fun finishFlow() {
        if (getRatingId() == null) acknowledgementListener?.goToHome() else acknowledgementListener?.close()
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun setProgressVisible(visible: Boolean) {
        // This uses the nullable view, so calls after the view is gone do nothing.
        view?.findViewById<View>(R.id.acknowledgementProgress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(type: ErrorType) {
        // Progress is hidden first; NETWORK gets its own message and every other type gets the
        // generic one.
        setProgressVisible(false)
        if (type == ErrorType.NETWORK) showNetworkError() else showGenericError()
    }

    private fun relationshipFragment(): SelectRelationshipFragment? =
        childFragmentManager.findFragmentByTag(RELATIONSHIP_TAG) as SelectRelationshipFragment?

    companion object {
        private const val RELATIONSHIP_TAG = "relationship"
        // Distinct codes let onActivityResult tell the three screens apart.
        private const val REQUEST_SURVEY = 7
        private const val REQUEST_SUCCESS = 8
        private const val REQUEST_QUESTIONS = 9
    }
}
