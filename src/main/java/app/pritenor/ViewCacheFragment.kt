/*
 * Shows the last form of a group acknowledgement and sends it through AcknowledgementViewModel.
 * When the host has no groupId it creates an acknowledgement; otherwise it updates the existing
 * one. The host activity must implement ViewCacheListener and supplies the chosen profiles, the
 * name and the starting values. The view model is keyed by the first chosen profile's id; it
 * supplies the reasons and privacy rule and tracks the send status. The inflated view is kept in
 * cachedView and handed back on the next onCreateView. Submitting checks the reason and the
 * comment length, fills the view model, then observes its result to report success or error.
 */
package app.pritenor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.ErrorState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.showToast
import app.profiles.CompanyProfile
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.AcknowledgementReason
import timeline.AcknowledgementReasonAdapter
import timeline.AcknowledgementReasonViewHolder

/**
 * The last step of a group acknowledgement: reason, comment and privacy for the chosen people.
 * Its view is kept while the fragment waits in the back stack, so coming back shows what was
 * already entered.
 */
open class ViewCacheFragment : Fragment(), AcknowledgementReasonViewHolder.OnReasonSelectedListener {

    /**
     * The host of the group flow; it holds the selection and the values an edit starts from.
     */
    interface ViewCacheListener {
        /**
         * The view model and submit read this value with !!, and the view model takes first() of
         * it. So it must hold a non-empty list before this screen is shown.
         */
        val selectedProfiles: MutableLiveData<ArrayList<CompanyProfile>>
        val name: String?
        val groupId: String?
        val reason: String?
        val commentValue: String?
        val isPrivateValue: Boolean

        /**
         * Opens the people picker; it is wired up only when creating a new acknowledgement.
         */
        fun showCreateFragment()
        fun goBackToHome()
    }

    /**
     * Set in onAttach from the host activity; reading it before then throws.
     */
    private lateinit var listener: ViewCacheListener
    /**
     * Kept from the first onCreateView until onDestroy, and reused each time the fragment's view
     * is recreated.
     */
    private var cachedView: View? = null
    /**
     * Created on the first configuration; later configurations keep this adapter and the reason
     * selected in it.
     */
    private var reasonAdapter: AcknowledgementReasonAdapter? = null

    // The configuration (badge, reasons, privacy) is the one of the first chosen profile.
    private val viewModel: AcknowledgementViewModel by lazy {
        // Built on first use, after onAttach has set listener. ViewModelProvider scoped to this
        // fragment returns the same instance across view recreations. The factory's profile id
        // only matters when that instance is first created.
        ViewModelProvider(
            this,
            AcknowledgementViewModelFactory(listener.selectedProfiles.value!!.first().id)
        )[AcknowledgementViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at once when the host does not implement the listener, since every step here reads
        // from it.
        if (activity is ViewCacheListener) listener = activity as ViewCacheListener else throw
        RuntimeException("must implement ViewCacheFragment.ViewCacheListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cached view may still be attached to its old container. It is detached first because a
        // view can have only one parent, and the fragment adds it again.
        cachedView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        val view = inflater.inflate(R.layout.fragment_group_acknowledgement_summary, container, false)
        // Starting values are applied only on the first inflation; a reused view keeps what the
        // user changed.
        view.findViewById<TextInputEditText>(R.id.groupAcknowledgementCommentInput).setText(listener.commentValue)
        view.findViewById<CheckBox>(R.id.groupAcknowledgementPrivateCheckBox).isChecked = listener.isPrivateValue
        view.findViewById<RecyclerView>(R.id.groupAcknowledgementReasonsList).layoutManager =
            LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        cachedView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.groupAcknowledgementNameText).text = listener.name
        val peopleCount = view.findViewById<TextView>(R.id.groupAcknowledgementPeopleCountText)
        // Shows 0 when the selection LiveData has no value yet.
        peopleCount.text = getString(R.string.group_acknowledgement_people_count, listener.selectedProfiles.value?.size ?: 0)
        // The people of an existing acknowledgement cannot be changed.
        if (listener.groupId == null) {
            peopleCount.setOnClickListener { listener.showCreateFragment() }
        }
        // Submitting sends nothing until both the reason and comment checks in submit pass.
        view.findViewById<Button>(R.id.groupAcknowledgementSendButton).setOnClickListener { submit() }

        // With a reused view this observer is registered again for the new view lifecycle. The
        // reasonAdapter null check keeps the first adapter and its selection.
        viewModel.configuration.observe(viewLifecycleOwner) { configuration ->
            if (reasonAdapter == null) {
                reasonAdapter = AcknowledgementReasonAdapter(requireActivity(), configuration.reasons).also { adapter ->
                    adapter.setSelectionListener(this)
                    view.findViewById<RecyclerView>(R.id.groupAcknowledgementReasonsList).adapter = adapter
                    // Preselects the reason the host starts from, once, when the adapter is
                    // created.
                    listener.reason?.let { adapter.selectReasonById(it) }
                }
            }
            view.findViewById<View>(R.id.groupAcknowledgementPrivateCheckBox).visibility =
                if (configuration.allowPrivateVisibility) View.VISIBLE else View.GONE
        }
        // The progress view is visible only while the status is InProgress; an Error status also
        // shows a generic toast.
        viewModel.state.observe(viewLifecycleOwner) { status ->
            view.findViewById<View>(R.id.groupAcknowledgementProgress).visibility =
                if (status == AcknowledgementViewModel.Status.InProgress) View.VISIBLE else View.GONE
            if (status == AcknowledgementViewModel.Status.Error) {
                showToast(R.string.popup_text_generic_error)
            }
        }
    }

    /**
     * The cached view is dropped here rather than when the view is destroyed, which lets it
     * outlive a stay in the back stack. The adapter's selection listener is cleared because it
     * points back at this fragment.
     */
    override fun onDestroy() {
        reasonAdapter?.setSelectionListener(null)
        cachedView = null
        super.onDestroy()
    }

    /**
     * The selection lives in the view model, where submit checks it.
     */
    override fun onReasonSelected(reason: AcknowledgementReason?) {
        viewModel.selectedReason.value = reason
    }

    private fun submit() {
        val view = requireView()
        val comment = view.findViewById<TextInputEditText>(R.id.groupAcknowledgementCommentInput).text.toString()
        // Checks run in order: a missing reason stops submission first, then a comment shorter
        // than min_length_comment characters. For example, with a minimum of 10, a 9-character
        // comment only sets the field error and sends nothing.
        val minLength = resources.getInteger(R.integer.min_length_comment)
        when {
            viewModel.selectedReason.value == null -> showToast(R.string.acknowledgement_reason_required)
            comment.length < minLength ->
                view.findViewById<TextInputEditText>(R.id.groupAcknowledgementCommentInput).error =
                    getString(R.string.create_internal_rating_comment_error, minLength)
            else -> {
                viewModel.acknowledgementName.value = comment
                viewModel.premium.value = view.findViewById<CheckBox>(R.id.groupAcknowledgementPrivateCheckBox).isChecked
                // groupId decides the call. Without one, a new acknowledgement is created for the
                // selected people. With one, that group is updated with the current name only.
                val groupId = listener.groupId
                if (groupId == null) {
                    viewModel.createAcknowledgement(listener.name!!, listener.selectedProfiles.value!!)
                } else {
                    viewModel.updateAcknowledgement(groupId, listener.name!!)
                }
                // Set here so the progress view shows while the request runs.
                viewModel.state.value = AcknowledgementViewModel.Status.InProgress
                // Observed with the view's lifecycle, so results stop being delivered once the
                // view is destroyed.
                viewModel.acknowledgementResult?.observe(viewLifecycleOwner) { onResult(it) }
            }
        }
    }

    /**
     * Success sets the status and returns the host to home. An error sets Error, and the state
     * observer then shows the toast. Any other resource type is ignored.
     */
    private fun onResult(result: Resource) {
        when (result) {
            is SuccessResource<*> -> {
                viewModel.state.value = AcknowledgementViewModel.Status.Success
                listener.goBackToHome()
            }
            is ErrorState -> viewModel.state.value = AcknowledgementViewModel.Status.Error
            else -> Unit
        }
    }
}
