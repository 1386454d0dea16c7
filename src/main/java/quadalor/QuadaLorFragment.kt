/*
 * Shows a company's open ratings as a paged list and lets the user write a new one. The company
 * and an auto-create flag come from the arguments that newInstance sets. The view model, built for
 * that company through its factories, publishes PagedLists that go straight to the adapter.
 * Tapping the add button, or the auto-create flag on first creation, launches the creation screen;
 * any return from it with request code 1 triggers a refresh that reloads from page 1.
 */
package quadalor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.analytics.Analytics

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.userinterface.rating.creation.open.CreateCompanyOpenRatingActivity

import androidx.paging.PagedList

class QuadaLorFragment : Fragment() {
    /**
     * Model
     */
    private val company: Company by lazy {
        // Read lazily on first use; a fragment built without newInstance fails here with a
        // RuntimeException.
        arguments?.getParcelable<Company>(ARG_COMPANY) ?: throw RuntimeException("Missing ARG $ARG_COMPANY")
    }
    private val autoCreateRating: Boolean by lazy {
        arguments!!.getBoolean(ARG_AUTO_CREATE_RATING)
    }

    /**
     * Components
     */
    private val viewModel: QuadaLorViewModel by lazy {
        // Scoped to this fragment, so the same model and its loaded list survive a configuration
        // change instead of restarting at page 1.
        ViewModelProviders.of(
            this,
            QuadaLorViewModelFactory(
                OpenRatingDataSourceFactory(company)
            )
        ).get(QuadaLorViewModel::class.java)
    }

    /**
     * Views
     */
    private val adapter = QuadaLorAdapter()
    private val stateHolder by lazy { Analytics() }

    /**
     * Actions
     */
    private fun resetAndOpenCreator() {
        // Analytics is switched off before the creation screen opens; the auto-create path in
        // onViewCreated calls openCreateRating directly and skips this step.
        stateHolder.setEnabled(false)
        openCreateRating()
    }

    /**
     * Behaviour
     */
    private fun submitRatings(ratings: PagedList<OpenRatingItem>) {
        adapter.submitList(ratings)
    }

    private fun onAddRatingClick(view: View) {
        resetAndOpenCreator()
    }

    private fun openCreateRating() {
        CreateCompanyOpenRatingActivity.launchForResult(this, 1, company)
    }

    /**
     * Lifecycle events
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // Refreshes whatever resultCode is, a cancelled creation included.
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment rather than its view as owner, so lists keep flowing into the
        // adapter field across view recreation.
        viewModel.ratings.observe(this) { submitRatings(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_company_open_ratings, container, false);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.companyQuadaLorRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.companyQuadaLorRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.companyQuadaLorRecyclerView)
            .addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
        requireView().findViewById<TextView>(R.id.companyQuadaLorAddNewRatingButton)
            .setOnClickListener { onAddRatingClick(it) }
        // A saved state means the fragment is being recreated, so the creator opens only the first
        // time and not again after a rotation.
        if (savedInstanceState == null && autoCreateRating) {
            openCreateRating()
        }
    }

    companion object {
        private const val ARG_COMPANY = "company"
        private const val ARG_AUTO_CREATE_RATING = "autoCreateRating"

        fun newInstance(company: Company, autoCreateRating: Boolean): QuadaLorFragment =
            QuadaLorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_COMPANY, company)
                    putBoolean(ARG_AUTO_CREATE_RATING, autoCreateRating)
                }
            }
    }
}
