package app.rating5

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import app.rating.PrivacyDialog
import app.rating.RateItem
import app.support.RatingMapper2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.Question
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment
import com.welmelio.guudjob.userinterface.rating.question.InternalRatingQuestionsActivity
import com.welmelio.guudjob.userinterface.rating.success.InternalRatingSuccessActivity
import com.welmelio.guudjob.userinterface.views.ratingselector.RateSelectorView
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorListener
import launcher.ActivityLauncher

/**
 * The internal rating form for one profile: score, relationship, comment and privacy. The
 * presenter queues what to show and replays it when the fragment attaches.
 */
class CreateInternalRatingFragment : OldPresenterFragment(), RatingSelectorListener {

    interface DismissListener {
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    private val ratingPresenter: RatingPresenter
        get() = presenter as RatingPresenter

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun createPresenter(): OldPresenter = RatingPresenter(
        requireArguments().getString(ARG_PROFILE_ID)!!,
        requireArguments().getSerializable(ARG_SELECTED_RATING) as RateItem
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_internal_rating, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RateSelectorView>(R.id.internalRatingSelector).setListener(this)
        view.findViewById<TextInputEditText>(R.id.internalRatingCommentInput).doAfterTextChanged {
            ratingPresenter.setComment(it?.toString() ?: "")
        }
        view.findViewById<Button>(R.id.internalRatingSubmitButton).setOnClickListener { ratingPresenter.validateRating() }
    }

    override fun onRateItemSelected(item: RateItem, source: View) {
        ratingPresenter.setRatingValue(item)
    }

    fun bindProfile(profile: Profile, showPrivacyMessage: Boolean) {
        val view = requireView()
        view.findViewById<TextView>(R.id.internalRatingProfileName).text = profile.user?.fullName
        val avatarUrl = profile.user?.mediumPictureUrl
        if (!avatarUrl.isNullOrEmpty()) {
            Picasso.with(requireContext()).load(avatarUrl).into(view.findViewById<ImageView>(R.id.internalRatingProfileAvatar))
        }
        val privacyMessage = view.findViewById<TextView>(R.id.internalRatingPrivacyMessage)
        privacyMessage.visibility = if (showPrivacyMessage) View.VISIBLE else View.GONE
        privacyMessage.text = if (showPrivacyMessage) ratingPresenter.privacyMessage else ""

        val roleSpinner = view.findViewById<Spinner>(R.id.internalRatingRoleSpinner)
        if (roleSpinner.adapter == null) {
            roleSpinner.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_dropdown_item, ratingPresenter.getRoleNames()
            )
            roleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    ratingPresenter.setRole(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    fun showRating(rating: InternalRating, profile: Profile) {
        val view = view ?: return
        view.findViewById<RateSelectorView>(R.id.internalRatingSelector).selectValue(RatingMapper2.toRateItem(rating.value))
        val commentInput = view.findViewById<TextInputEditText>(R.id.internalRatingCommentInput)
        if (commentInput.text.toString() != rating.comment) {
            commentInput.setText(rating.comment)
        }
        val privateIndicator = view.findViewById<TextView>(R.id.internalRatingPrivateIndicator)
        privateIndicator.visibility = if (rating.isPrivate) View.VISIBLE else View.GONE
        privateIndicator.text = getString(R.string.create_regular_rating_private_rating_message, profile.user?.fullName ?: "")
    }

    fun setLoading(loading: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.internalRatingProgress).visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.internalRatingSubmitButton).isEnabled = !loading
    }

    fun showPrivacyDialog() {
        val dialog = PrivacyDialog.newInstance(
            getString(R.string.create_regular_rating_private_rating_title),
            ratingPresenter.privacyMessage
        )
        dialog.setListener(WeakPrivacyListener(ratingPresenter))
        dialog.show(childFragmentManager, PRIVACY_DIALOG_TAG)
    }

    fun clearCommentError() {
        view?.findViewById<TextInputLayout>(R.id.internalRatingCommentLayout)?.error = null
    }

    fun showCommentError(minLength: Int) {
        requireView().findViewById<TextInputLayout>(R.id.internalRatingCommentLayout).error =
            getString(R.string.create_internal_rating_comment_error, minLength)
    }

    fun showNoRatingError() = showMessage(R.string.create_internal_rating_value_required)

    fun showRoleError() = showMessage(R.string.create_internal_rating_role_required)

    fun showMaxRatingsExceeded() = showMessage(R.string.error_max_ratings_exceeded)

    fun showNetworkError() = showMessage(R.string.popup_text_network_error)

    fun showGenericError() = showMessage(R.string.popup_text_generic_error)

    fun showConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.create_internal_rating_confirmation)
            .setPositiveButton(R.string.layouts_send) { _, _ -> ratingPresenter.submit() }
            .setNegativeButton(R.string.popup_main_cancel, null)
            .show()
    }

    fun openQuestions(questions: List<Question>, ratingId: String) {
        val intent = ActivityLauncher.createIntent(
            requireContext(), InternalRatingQuestionsActivity::class.java,
            "ratingId" to ratingId, "questions" to ArrayList(questions)
        )
        startActivityForResult(intent, REQUEST_QUESTIONS)
    }

    fun showSuccess() {
        InternalRatingSuccessActivity.startForResult(this, REQUEST_SUCCESS, ratingPresenter.mainCompanyId)
    }

    fun finish() {
        activity?.finish()
    }

    override fun dismiss() {
        dismissListener?.onDismiss() ?: super.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Answered or skipped, the questions lead to the success screen.
            REQUEST_QUESTIONS -> ratingPresenter.showRatingForm()
            REQUEST_SUCCESS -> dismiss()
        }
    }

    private fun showMessage(messageRes: Int) {
        context?.let { Toast.makeText(it, messageRes, Toast.LENGTH_LONG).show() }
    }

    companion object {
        private const val ARG_PROFILE_ID = "profileId"
        private const val ARG_SELECTED_RATING = "selectedRating"
        private const val PRIVACY_DIALOG_TAG = "privacy"
        private const val REQUEST_QUESTIONS = 1
        private const val REQUEST_SUCCESS = 2

        fun newInstance(profileId: String, selected: RateItem) = CreateInternalRatingFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PROFILE_ID, profileId)
                putSerializable(ARG_SELECTED_RATING, selected)
            }
        }
    }
}
