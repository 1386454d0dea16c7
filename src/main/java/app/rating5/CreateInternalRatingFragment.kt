/*
 * Hosts the form for rating one profile and connects its views to a RatingPresenter. The presenter
 * is created from the profile id and starting RateItem in the arguments. User input (rating value,
 * comment text, role choice, send) reaches the presenter only between onResume and onPause. The
 * presenter calls the public methods here to show data, errors, dialogs and the next screens.
 * Confirmation and privacy dialogs are child fragments found by tag, so after recreation the
 * existing ones get their listeners back instead of being shown twice. The questions screen
 * returns to the form, the success screen closes it, and closing goes through the dismiss
 * listener.
 */
package app.rating5

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.avatar.AvatarItem
import app.rating.ConfirmationDialog
import app.rating.PrivacyDialog
import app.rating.RateItem
import app.support.RatingMapper2
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.Question
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment
import com.welmelio.guudjob.userinterface.rating.question.InternalRatingQuestionsActivity
import com.welmelio.guudjob.userinterface.rating.success.InternalRatingSuccessActivity
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorListener
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorWithTextView

/**
 * Form of an internal rating of one profile: value, role, comment and privacy. RatingPresenter
 * drives it through FragmentActions; input goes back to the presenter.
 */
class CreateInternalRatingFragment : OldPresenterFragment(), ConfirmationDialog.Listener,
    RatingSelectorListener, TextWatcher {

    /**
     * Told when the form closes; what closing means is left to the host.
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * A plain field that is not saved, so it is null after recreation until the host sets it
     * again.
     */
    private var dismissListener: DismissListener? = null

    /**
     * The cast runs on each read and relies on createPresenter returning a RatingPresenter.
     */
    private val ratingPresenter: RatingPresenter
        get() = presenter as RatingPresenter

    /**
     * Both values come from newInstance, and a missing profile id throws. The rating is read with
     * a default of 0, so a missing or out-of-range value starts as NONE.
     */
    override fun createPresenter(): OldPresenter = RatingPresenter(
        requireArguments().getString(ARG_PROFILE_ID)!!,
        RateItem.fromValue(requireArguments().getInt(ARG_RATING))
    )

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_internal_rating, container, false)

    override fun onResume() {
        super.onResume()
        // Listeners are attached on every resume because onPause removes them.
        requireView().findViewById<RatingSelectorWithTextView>(R.id.create_internal_rating_selector).setListener(this)
        requireView().findViewById<EditText>(R.id.create_internal_rating_comment).addTextChangedListener(this)
        requireView().findViewById<Button>(R.id.create_internal_rating_role).setOnClickListener { showRoleChooser() }
        requireView().findViewById<Button>(R.id.create_internal_rating_send).setOnClickListener { ratingPresenter.validateRating() }
        // Dialogs restored after recreation come back without listeners, so they are reconnected
        // here. The privacy dialog gets a new WeakPrivacyListener around the current presenter.
        findConfirmationDialog()?.setListener(this)
        findPrivacyDialog()?.setListener(WeakPrivacyListener(ratingPresenter))
    }

    /**
     * Input listeners are removed while paused, so nothing reaches the presenter in the background.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<RatingSelectorWithTextView>(R.id.create_internal_rating_selector).setListener(null)
        requireView().findViewById<EditText>(R.id.create_internal_rating_comment).removeTextChangedListener(this)
        requireView().findViewById<Button>(R.id.create_internal_rating_role).setOnClickListener(null)
        requireView().findViewById<Button>(R.id.create_internal_rating_send).setOnClickListener(null)
        findConfirmationDialog()?.setListener(null)
        findPrivacyDialog()?.setListener(null)
    }

    /**
     * The result code is not checked. Returning from the questions screen shows the form again,
     * returning from the success screen closes it, and other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_QUESTIONS -> ratingPresenter.showRatingForm()
            REQUEST_SUCCESS -> finish()
        }
    }

    override fun onRateItemSelected(item: RateItem, source: View) {
        ratingPresenter.setRatingValue(item)
    }

    /**
     * The whole text is sent after every change, so the presenter always holds the current
     * comment.
     */
    override fun afterTextChanged(s: Editable) {
        ratingPresenter.setComment(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only the confirmed answer is handled; a declined dialog goes through the Listener defaults
     * and does nothing.
     */
    override fun onConfirmed() {
        ratingPresenter.submit()
    }

    private fun findConfirmationDialog() =
        childFragmentManager.findFragmentByTag(TAG_CONFIRMATION) as? ConfirmationDialog

    private fun findPrivacyDialog() =
        childFragmentManager.findFragmentByTag(TAG_PRIVACY) as? PrivacyDialog

    /**
     * Role names are read from the presenter each time the list opens. The picked index goes to
     * the presenter and its name is shown on the role button. Closing the list without a pick
     * changes nothing.
     */
    private fun showRoleChooser() {
        val names = ratingPresenter.getRoleNames()
        AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, index ->
                ratingPresenter.setRole(index)
                requireView().findViewById<Button>(R.id.create_internal_rating_role).text = names[index]
            }
            .show()
    }

    private fun showToast(messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show()
    }

    /**
     * Calls made while there is no view are ignored. The send button is disabled during loading,
     * so validation cannot start again mid-request.
     */
    fun setLoading(loading: Boolean) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.create_internal_rating_progress).visibility =
            if (loading) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.create_internal_rating_send).isEnabled = !loading
    }

    /**
     * The privacy message is shown only when the rating mode fixes the privacy.
     */
    fun bindProfile(profile: Profile, showPrivacyMessage: Boolean) {
        val view = view ?: return
        val user = profile.user
        // Without a user, the avatar gets an empty name and the name text is null.
        view.findViewById<AvatarView>(R.id.create_internal_rating_avatar).item =
            AvatarItem(user?.fullName ?: "", user?.mediumPictureUrl)
        view.findViewById<TextView>(R.id.create_internal_rating_name).text = user?.fullName
        view.findViewById<TextView>(R.id.create_internal_rating_privacy_message).apply {
            text = ratingPresenter.privacyMessage
            visibility = if (showPrivacyMessage) View.VISIBLE else View.GONE
        }
    }

    /**
     * The comment field is filled only while empty, so text being typed is never replaced.
     */
    fun showRating(rating: InternalRating, profile: Profile) {
        val view = view ?: return
        view.findViewById<RatingSelectorWithTextView>(R.id.create_internal_rating_selector).value =
            RatingMapper2.toRateItem(rating.value)
        view.findViewById<TextView>(R.id.create_internal_rating_visibility).setText(
            if (rating.isPrivate) R.string.create_internal_rating_private else R.string.create_internal_rating_public
        )
        val comment = view.findViewById<EditText>(R.id.create_internal_rating_comment)
        // For example, an empty field and a stored comment of two words get those words. A field
        // already holding text, or a stored comment that is empty, leaves the field as it is.
        if (comment.text.isNullOrEmpty() && !rating.comment.isNullOrEmpty()) {
            comment.setText(rating.comment)
        }
    }

    fun clearCommentError() {
        // The error is set on the TextInputLayout, so it shows under the field; passing null
        // removes it.
        view?.findViewById<TextInputLayout>(R.id.create_internal_rating_comment_layout)?.error = null
    }

    /**
     * The message includes the minimum length, for example telling the user that 10 characters are
     * needed when minLength is 10.
     */
    fun showCommentError(minLength: Int) {
        view?.findViewById<TextInputLayout>(R.id.create_internal_rating_comment_layout)?.error =
            getString(R.string.create_internal_rating_comment_error, minLength)
    }

    fun showNoRatingError() = showToast(R.string.global_rating_error_select_a_rating)

    fun showRoleError() = showToast(R.string.create_internal_rating_role_error)

    fun showNetworkError() = showToast(R.string.popup_text_network_error)

    fun showGenericError() = showToast(R.string.popup_text_generic_error)

    fun showMaxRatingsExceeded() = showToast(R.string.error_max_ratings_exceeded)

    /**
     * The tag lookup keeps a second confirmation from being added while one is present.
     */
    fun showConfirmationDialog() {
        if (findConfirmationDialog() == null) {
            // The no-argument instance shows the generic confirmation question.
            ConfirmationDialog.newInstance().also {
                it.setListener(this)
                it.show(childFragmentManager, TAG_CONFIRMATION)
            }
        }
    }

    fun showPrivacyDialog() {
        // Same tag check as the confirmation dialog, so only one privacy question is present at a
        // time.
        if (findPrivacyDialog() == null) {
            PrivacyDialog.newInstance(
                getString(R.string.create_internal_rating_privacy_title),
                getString(R.string.create_internal_rating_privacy_question)
            ).also {
                it.setListener(WeakPrivacyListener(ratingPresenter))
                it.show(childFragmentManager, TAG_PRIVACY)
            }
        }
    }

    /**
     * The rating id and questions go as extras named ratingId and questions. The list is copied
     * into an ArrayList because the parcelable list extra needs one.
     */
    fun openQuestions(questions: List<Question>, ratingId: String) {
        val intent = Intent(requireContext(), InternalRatingQuestionsActivity::class.java)
            .putExtra("ratingId", ratingId)
            .putParcelableArrayListExtra("questions", ArrayList(questions))
        startActivityForResult(intent, REQUEST_QUESTIONS)
    }

    /**
     * Started for a result, so its return reaches onActivityResult and closes the form.
     */
    fun showSuccess() {
        InternalRatingSuccessActivity.startForResult(this, REQUEST_SUCCESS, ratingPresenter.mainCompanyId)
    }

    /**
     * Closing the form ends the host screen.
     */
    fun finish() {
        // With no listener set, nothing happens.
        dismissListener?.onDismiss()
    }

    /**
     * dismiss goes through finish, so both ways of closing end at the dismiss listener.
     */
    override fun dismiss() {
        finish()
    }

    companion object {
        private const val ARG_PROFILE_ID = "profileId"
        private const val ARG_RATING = "rating"
        private const val TAG_CONFIRMATION = "confirmationDialog"
        private const val TAG_PRIVACY = "privacyDialog"
        /**
         * Request codes that tell the two screens' results apart in onActivityResult.
         */
        private const val REQUEST_QUESTIONS = 1
        private const val REQUEST_SUCCESS = 2

        /**
         * The RateItem is stored as its numeric value and rebuilt with fromValue in
         * createPresenter.
         */
        fun newInstance(profileId: String, selected: RateItem) = CreateInternalRatingFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PROFILE_ID, profileId)
                putInt(ARG_RATING, selected.value)
            }
        }
    }
}
