/*
 * Lists one department's subsections, loading them each time the view is created, and tells the
 * host the department's name through Listener once it arrives. The department id comes from the
 * arguments that newInstance writes, and taps start the detail screen from this fragment.
 */
package com.welmelio.guudjob.userinterface.department.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SearchResultCallback
import app.errors.ErrorType
import app.extensions.showToast
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity
import com.welmelio.guudjob.android.restV1.interfaces.ISubsectionsInterface
import com.welmelio.guudjob.android.restV1.mapper.DepartmentMapper
import com.welmelio.guudjob.userinterface.department.detail.DepartmentDetailActivity

/**
 * The subsections of one department; a tap opens the department detail filtered to that subsection.
 */
class SubsectionListFragment : Fragment() {

    interface Listener {
        fun onNameSelected(name: String)
    }

    /**
     * Set by the host; while it is null, the name is not reported.
     */
    private var listener: Listener? = null
    /**
     * Without the arguments newInstance writes, the first read throws.
     */
    private val departmentId: String by lazy { requireArguments().getString(ARG_DEPARTMENT_ID)!! }
    private val adapter = DepartmentAdapter {
        // it is the tapped subsection, so the detail opens for the parent department, filtered to
        // that subsection.
        DepartmentDetailActivity.startFromFragment(this, departmentId, it.id)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_subsection_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.departmentsList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Runs on every view creation, so returning from the back stack reloads the list.
        loadSubsections()
    }

    private fun loadSubsections() {
        setProgressVisible(true)
        RestServices.getInstance().getSubsections(departmentId, object : SearchResultCallback({ showError(it) }), ISubsectionsInterface {
            override fun onSuccess(section: DepartmentEntity) {
                setProgressVisible(false)
                val department = DepartmentMapper().transform(section)
                // The host gets the mapped department's name, and null subsections show as an
                // empty list.
                listener?.onNameSelected(department.name)
                adapter.setDepartments(department.subsections.orEmpty())
            }
        })
    }

    private fun setProgressVisible(visible: Boolean) {
        // The view is optional here because a reply may arrive after the view is destroyed.
        view?.findViewById<View>(R.id.departmentsProgress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showError(type: ErrorType) {
        setProgressVisible(false)
        // A reply that arrives after the fragment is detached still hides the indicator but shows
        // no toast, since the fragment then has no activity.
        if (isAdded) {
            showToast(if (type == ErrorType.NETWORK) R.string.popup_text_network_error else R.string.popup_text_generic_error)
        }
    }

    companion object {
        /**
         * The key that newInstance writes and departmentId reads.
         */
        private const val ARG_DEPARTMENT_ID = "departmentId"

        fun newInstance(departmentId: String) = SubsectionListFragment().apply {
            arguments = Bundle().apply { putString(ARG_DEPARTMENT_ID, departmentId) }
        }
    }
}
