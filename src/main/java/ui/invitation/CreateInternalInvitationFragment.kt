/*
 * Screen where a rating and a comment are entered for the user named by the userId argument, to
 * send an internal invitation. Input goes to CreateInternalInvitationPresenter, which checks it
 * and calls back through CreateInternalInvitationView; a ConfirmationDialog must be accepted
 * before anything is sent. On success it starts InvitationSuccessActivity for a result and, when
 * that returns, notifies its Listener. The dialog listener is re-attached in onCreate and detached
 * in onDestroyView, and the text and click listeners exist only between onResume and onPause.
 */
package ui.invitation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.invitation.success.InvitationSuccessActivity
import app.rating.ConfirmationDialog
import app.extensions.showSnackbar
import app.extensions.toSpanned
import kotlinx.android.synthetic.main.fragment_create_internal_invitation.*
import ui.presenter.PresenterFragment
import app.support.ColorResources
import app.support.RatingMapper

class CreateInternalInvitationFragment : PresenterFragment(), CreateInternalInvitationView,
    TextWatcher, ConfirmationDialog.Listener {

    /**
     * Holds only because createPresenter returns this type.
     */
    private val invitationPresenter: CreateInternalInvitationPresenter
        get() = presenter as CreateInternalInvitationPresenter
    private var listener: Listener? = null
    /**
     * Read lazily, so newInstance must have set the arguments; a missing bundle or id throws.
     */
    private val userId by lazy { arguments!!.getString(ARG_USER_ID)!! }

    /**
     * The minimum comment length comes from the same integer resource that showCommentError puts
     * into its message.
     */
    override fun createPresenter() = CreateInternalInvitationPresenter(
        userId, resources.getInteger(R.integer.min_length_comment)
    )

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun showUser(user: User) {
        setQuestionUserName(user.fullName)
        setAvatar(user.fullName, user.mediumPictureUrl)
    }

    private fun setAvatar(name: String, pictureUrl: String) {
        create_internal_invitation_avatar.setItem(AvatarItem(name, pictureUrl))
    }

    private fun setQuestionUserName(name: String) {
        val view = create_internal_invitation_question
        val string = getString(R.string.create_internal_invitation_question_template, name)
        view.text = string.toSpanned()
    }

    /**
     * Hides the keyboard, then hands the mapped rating and the raw comment text to the presenter,
     * which either shows an error or asks for confirmation; nothing is sent yet.
     */
    private fun submitInvitation() {
        val commentView = create_internal_invitation_comment
        ColorResources.hideKeyboard(commentView)
        val rating = create_internal_invitation_rating.value
        val comment = commentView.text
        invitationPresenter.validateInput(RatingMapper.map(rating), comment.toString())
    }

    /** Show alert dialog to confirm. */
    override fun showConfirmationDialog() {
        val dialog = findConfirmationDialog()
        // A dialog already in the child fragment manager under this tag, for example after
        // recreation, is kept instead of showing a second one.
        if (dialog == null) {
            val newDialog = ConfirmationDialog.newInstance()
            newDialog.setListener(this)
            newDialog.show(childFragmentManager, "confirmationDialog")
        }
    }

    private fun findConfirmationDialog(): ConfirmationDialog? =
        childFragmentManager.findFragmentByTag("confirmationDialog") as? ConfirmationDialog

    /**
     * Runs only after the dialog is accepted; the presenter sends the rating and comment it stored
     * in validateInput.
     */
    override fun onConfirm() {
        invitationPresenter.submit()
    }

    override fun showCommentError() {
        create_internal_invitation_comment_wrapper.error =
            getString(
                R.string.create_internal_rating_comment_error,
                resources.getInteger(R.integer.min_length_comment)
            )
    }

    override fun showRatingError() {
        val msg = getString(R.string.global_rating_error_select_a_rating)
        showSnackbar(msg)
    }

    override fun openSuccessScreen(points: Int) {
        // Null until the user has loaded, in which case an empty string is passed on.
        val userName = invitationPresenter.userName
        InvitationSuccessActivity.startForResult(
            this,
            REQUEST_CODE_SHOW_SUCCESS,
            points,
            userName ?: ""
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, since the success screen is opened only after the
        // invitation was sent.
        if (requestCode == REQUEST_CODE_SHOW_SUCCESS) {
            listener?.onInvitationSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A dialog restored after recreation has lost its listener, so it is pointed back at this
        // fragment.
        val confirmationDialog = findConfirmationDialog()
        confirmationDialog?.setListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.create_invitation, menu)
        val sendItem = menu.findItem(R.id.action_send)
        // Send is hidden while the presenter is in a progress state; setProgressVisible
        // invalidates the menu so this is checked again.
        sendItem?.let { it.isVisible = invitationPresenter.canSubmit() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_create_internal_invitation, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching keeps the dialog from calling back into a fragment whose views are gone.
        val confirmationDialog = findConfirmationDialog()
        confirmationDialog?.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_send) {
            submitInvitation()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so each resume adds the watcher once and it is not registered
        // twice.
        create_internal_invitation_comment.removeTextChangedListener(this)
        create_internal_invitation_send.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        create_internal_invitation_comment.addTextChangedListener(this)
        create_internal_invitation_send.setOnClickListener { submitInvitation() }
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // The form and the progress indicator are exclusive: the content is hidden while progress
        // shows.
        create_internal_invitation_content.visibility = if (visible) View.GONE else View.VISIBLE
        activity?.invalidateOptionsMenu()
    }

    override fun onCancel() {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Any edit clears the comment error set by showCommentError.
     */
    override fun afterTextChanged(s: Editable) {
        create_internal_invitation_comment_wrapper.error = null
    }

    interface Listener {
        fun onInvitationSuccess()
    }

    companion object {
        const val ARG_USER_ID = "userId"
        private const val REQUEST_CODE_SHOW_SUCCESS = 1

        /**
         * Only the id is stored; the name and picture arrive through showUser once the presenter
         * has loaded the user.
         */
        fun newInstance(userId: String) = CreateInternalInvitationFragment().apply {
            val bundle = Bundle()
            bundle.putString(ARG_USER_ID, userId)
            arguments = bundle
        }
    }
}
