/*
 * Fragment for picking the user's relationship to a person from four Role options. Each option
 * view has a matching selected marker. A pick, made by a click or by selectRole, hides all
 * markers, shows the chosen one, stores the role and tells the RoleListener. The view arrays are
 * built in onActivityCreated, so hideSelectedViews and selectRole need that to have run first;
 * setPersonName also needs the view to exist.
 */
package com.welmelio.guudjob.userinterface.rating.creation.acknowledgement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Role
import kotlinx.android.synthetic.main.fragment_select_relationship.*

class SelectRelationshipFragment : Fragment() {

    // Fires on every pick, including a repeat of the same role and calls to selectRole.
    interface RoleListener {
        fun onRoleSelected(role: Role)
    }

    // Both arrays are lateinit and filled in onActivityCreated; using them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var selectedViews: Array<View>
    private lateinit var optionViews: Array<View>
    // Null until the first pick, and one of the four roles after it.
    private var selectedRole: Role? = null
    private var listener: RoleListener? = null

    // The when is exhaustive over Role, mapping each role to its marker; for example, SUPERIOR
    // maps to relationManagerSelectedView.
    private fun selectedViewFor(role: Role): View = when (role) {
        Role.SUBORDINATE -> relationSubordinateSelectedView
        Role.SAME_LEVEL -> relationPeersSelectedView
        Role.SUPERIOR -> relationManagerSelectedView
        Role.OTHER -> relationOtherSelectedView
    }

    private fun attachClickListeners() {
        // Each listener closes over its own option view, so handleOptionClick can tell the options
        // apart by identity.
        optionViews.forEach {
            it.setOnClickListener { view ->
                handleOptionClick(it, view)
            }
        }
    }

    // Compares by reference against the four option views. A view matching none of them leaves all
    // markers hidden and the role unchanged.
    private fun handleOptionClick(optionView: View, clickedView: View) {
        hideSelectedViews()
        when {
            // Peers maps to SAME_LEVEL, the same pairing used in selectedViewFor.
            optionView == createAcknowledgementRelationPeers -> {
                relationPeersSelectedView.visibility = View.VISIBLE
                selectedRole = Role.SAME_LEVEL
                listener?.onRoleSelected(selectedRole!!)
            }
            optionView == createAcknowledgementRelationSubordinate -> {
                relationSubordinateSelectedView.visibility = View.VISIBLE
                selectedRole = Role.SUBORDINATE
                listener?.onRoleSelected(selectedRole!!)
            }
            optionView == createAcknowledgementRelationManager -> {
                relationManagerSelectedView.visibility = View.VISIBLE
                selectedRole = Role.SUPERIOR
                listener?.onRoleSelected(selectedRole!!)
            }
            optionView == createAcknowledgementRelationOther -> {
                relationOtherSelectedView.visibility = View.VISIBLE
                selectedRole = Role.OTHER
                listener?.onRoleSelected(selectedRole!!)
            }
        }
    }

    fun hideSelectedViews() {
        // INVISIBLE rather than GONE keeps each marker's space in the layout.
        selectedViews.forEach { it.visibility = View.INVISIBLE }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectedViews = arrayOf(
            relationPeersSelectedView,
            relationSubordinateSelectedView,
            relationManagerSelectedView,
            relationOtherSelectedView
        )
        optionViews = arrayOf(
            createAcknowledgementRelationPeers,
            createAcknowledgementRelationSubordinate,
            createAcknowledgementRelationManager,
            createAcknowledgementRelationOther
        )
        attachClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_select_relationship, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Same effect as a click: for example, selectRole(Role.OTHER) shows relationOtherSelectedView
    // and notifies the listener.
    fun selectRole(role: Role) {
        hideSelectedViews()
        selectedViewFor(role).visibility = View.VISIBLE
        selectedRole = role
        listener?.onRoleSelected(selectedRole!!)
    }

    fun setListener(listener: RoleListener?) {
        this.listener = listener
    }

    // The name fills the format strings for the subordinate and manager labels only; the peers and
    // other labels stay unchanged.
    fun setPersonName(name: String) {
        relationSubordinateText.text = getString(R.string.create_acknowledgement_is_my_subordinate, name)
        relationManagerText.text = getString(R.string.create_acknowledgement_is_my_manager, name)
    }
}
