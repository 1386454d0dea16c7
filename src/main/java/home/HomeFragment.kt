/*
 * Hosts the home screen: a search bar child, a search results overlay, a bottom navigation and one
 * timeline child that is swapped under a single tag. Its presenter starts loading the home
 * configuration when it is created. When the configuration arrives, this fragment stores the main
 * company id and chat flag, fills the company header in the search bar, and picks the first
 * timeline from the configured home view name, an override argument or the tab flags. Public show
 * methods let the host switch timelines later, and each one closes the results overlay. The host
 * context must implement Listener, which supplies the user and the permission requester used for
 * the one-time location prompt.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.fragments.CommunicationTimelineFragment
import app.fragments.FeedbackTimelineFragment
import app.fragments.PushSurveysFragment
import app.fragments.RecognitionsTimelineFragment
import app.fragments.TrainingsOnboardingsFragment
import app.home.tabs.HomeTabsFragment
import app.preferences.AuthPreferences
import app.rating.BottomNavigationFragment
import app.resources3.ResourceIds
import app.session.SessionManager
import app.timeline.company.CompanyTimelineFragment
import app.timeline.global.GlobalTimelineFragment
import app.avatar.AvatarItem
import app.ui.usersearch.UserSearchFragment.SearchMode
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.HomeConfiguration
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.globalsearch.SearchInplaceFragment
import com.welmelio.guudjob.userinterface.globalsearch.SearchResultsFragment
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import com.welmelio.guudjob.userinterface.suggestions.NewSuggestionActivity
import permission.PermissionRequester
import ui.presenter.PresenterFragment

class HomeFragment : PresenterFragment(),
    HomeView,
    SearchVisibilityListener,
    SearchInplaceFragment.Listener,
    SearchResultsFragment.Listener {

    companion object {

        /**
         * Argument keys; the communication entry is removed from the arguments once a tab has used
         * it.
         */
        private const val ARG_COMMUNICATION_BUNDLE = "ARG_COMMUNICATION_BUNDLE"
        private const val ARG_OVERRIDE_HOME_VIEW = "ARG_OVERRIDE_HOME_VIEW"

        /**
         * Every timeline replacement uses this tag, so timelineFragment finds whichever timeline
         * is current.
         */
        private const val FRAG_TAG_TIMELINE = "timeline"
        private const val FRAG_TAG_BOTTOM_NAVIGATION = "bottom_navigation"

        private const val KEY_SHOW_COWORKERS_TAB = "show_coworkers_tab"
        private const val KEY_SHOW_CLIENTS_TAB = "show_clients_tab"

        /**
         * Type values passed to TrainingsOnboardingsFragment.newInstance to choose its content.
         */
        private const val TYPE_ONBOARDING = 1
        private const val TYPE_KEEP_LEARNING = 2

        /**
         * Either value may be null, and it is stored as a null entry that reads back as null.
         */
        fun newInstance(overrideHomeView: String?,
                        communicationBundle: Bundle?) : HomeFragment {

            val fragment = HomeFragment()

            val args = Bundle()
            args.putBundle(ARG_COMMUNICATION_BUNDLE, communicationBundle)
            args.putString(ARG_OVERRIDE_HOME_VIEW, overrideHomeView)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set after the first search focus with a known user, so the location request or null location
     * is sent at most once per fragment instance.
     */
    private var locationPromptShown: Boolean = false
    /**
     * False until a configuration with a company has been applied, and until then setSearchVisible
     * does nothing.
     */
    private var hasCompany = false

    /**
     * Resolved once from the attached context on first use; it throws if the host does not
     * implement Listener or if the fragment is detached.
     */
    private val listener: HomeFragment.Listener by lazy {
            if (context is HomeFragment.Listener)
                context as HomeFragment.Listener
            else
                throw RuntimeException("Parent must implement HomeFragment.Listener")
    }

    /**
     * Reported to search through getUserSearchListener; the communication, training and survey
     * tabs leave it unchanged.
     */
    private var searchMode: SearchMode = SearchMode.GLOBAL

    /**
     * Non-null only until showCommunicationTab or showGeneralTab consumes it, and while it is
     * present openHomeView always opens the communication tab.
     */
    private val communicationBundle: Bundle?
        get() = arguments?.getBundle(ARG_COMMUNICATION_BUNDLE)

    /**
     * Cached on first read; when set, it replaces the configured name in applyHomeView but not in
     * reloadHomeView.
     */
    private val overrideHomeView: String? by lazy {
        arguments?.getString(ARG_OVERRIDE_HOME_VIEW)
    }

    /**
     * Created again and replaced on every onViewCreated.
     */
    private lateinit var bottomNavigationFragment: BottomNavigationFragment

    /**
     * The configured home view name, kept so reloadHomeView can reopen it; if the configuration
     * had none, a reload only hides the results.
     */
    private var homeView: String? = null

    /**
     * Looked up on each access, so it reflects the latest committed replacement and is null before
     * any timeline has been added.
     */
    private val timelineFragment : Fragment?
        get() = childFragmentManager.findFragmentByTag(FRAG_TAG_TIMELINE)

    /**
     * The hard cast throws if no SearchInplaceFragment is found by this id, so it must not be read
     * before the view exists; the first instance found is cached.
     */
    private val searchFragment : SearchInplaceFragment by lazy {
        childFragmentManager.findFragmentById(R.id.searchFragment)
                as SearchInplaceFragment
    }

    /**
     * Reuses the child restored in the container when there is one, otherwise creates a new one
     * that onCreate adds.
     */
    private val searchResultsFragment : SearchResultsFragment by lazy {
        childFragmentManager.findFragmentById(R.id.searchResultsContainer)
                as? SearchResultsFragment ?: SearchResultsFragment.create()
    }

    private val presenter: HomePresenter
        get() = getPresenter() as HomePresenter



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The results fragment is added here on first creation and reused once restored, so that
        // queries submitted later always have a target.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.searchResultsContainer, searchResultsFragment)
                    .commit()
        }
    }

    override fun shouldSkipTwitter(): Boolean {
        return SessionManager.getInstance().shouldSkipTwitter(requireContext())
    }

    /**
     * Until a company is known, the search content stays as applyCompanyHeader left it.
     */
    override fun setSearchVisible(visible: Boolean) {
        if (!hasCompany)
            return

        searchFragment.setContentVisible(visible)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomNavigationFragment = BottomNavigationFragment.newInstance(1)
        // Replacing in the container on each view creation keeps a single bottom navigation child
        // when the view is rebuilt.
        childFragmentManager.beginTransaction()
                .replace(
                    R.id.bottomNavigationFragment,
                    bottomNavigationFragment,
                    FRAG_TAG_BOTTOM_NAVIGATION).commit()

        val resultsContainer = requireView().findViewById<FrameLayout>(
            ResourceIds.searchResultsBackdrop
        )
        // Clicking the results backdrop closes the overlay.
        resultsContainer.setOnClickListener {
            setResultsVisible(false)
        }
    }

    /**
     * Reopens the stored configured name, not overrideHomeView, and a pending communication bundle
     * still wins inside openHomeView.
     */
    fun reloadHomeView() {
        setResultsVisible(false)
        homeView?.let {
            openHomeView(it)
        }
    }

    fun showRecognitionFromBundle(bundle: Bundle?) {
        // A missing bundle or a missing key means true. Example: a bundle holding only
        // show_clients_tab=false shows coworkers only.
        val showCoworkers = bundle?.getBoolean(KEY_SHOW_COWORKERS_TAB, true) ?: true
        val showClients = bundle?.getBoolean(KEY_SHOW_CLIENTS_TAB, true) ?: true

        showRecognitionTab(showCoworkers, showClients)
        setResultsVisible(false)
    }

    fun showCommunication() {

        showCommunicationTab()
        setResultsVisible(false)
    }

    fun showFeedback() {

        showFeedbackTab()
        setResultsVisible(false)
    }

    /**
     * When the configuration has not loaded or has no main company id, this only closes the
     * results.
     */
    fun openMainCompany() {

        presenter.getMainCompanyId()?.let {
            MainCompanyDetailActivity.startFromFragment(this, it)
        }

        setResultsVisible(false)
    }

    /**
     * Any name that matches no branch falls back to the communication tab. Example: "onboarding"
     * opens TrainingsOnboardingsFragment with TYPE_ONBOARDING.
     */
    private fun openHomeView(homeView: String) {

        communicationBundle?.let {

            showCommunicationTab()
            return
        }

        when (homeView) {

            "keep_learning" -> {

                showTabByType(TYPE_KEEP_LEARNING)
            }

            "communication" -> {

                showCommunicationTab()
            }

            "available_push_surveys" -> {

                // With a null bundle, PushSurveysFragment receives a null title.
                showTitledTimeline(null)
            }

            "performance_evaluation" -> {

                showFeedbackTab()
            }

            "onboarding" -> {

                showTabByType(TYPE_ONBOARDING)
            }

            "recognition" -> {

                showRecognitionTab(showCoworkers = true, showClients = true)
            }

            else -> {
                showCommunicationTab()
            }
        }
    }

    /**
     * Used when no home view name is configured and neither the company tab nor the communication
     * tab applies.
     */
    private fun showDefaultTab() {
        searchMode = SearchMode.GLOBAL
        searchFragment.setSearchHint(getString(R.string.home_search_hint))

        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                GlobalTimelineFragment.newInstance(),
                FRAG_TAG_TIMELINE)
            .commit()
    }

    /**
     * Sets recognition mode with its own hint and icon before the timeline is replaced.
     */
    private fun showRecognitionTab(showCoworkers: Boolean,
                                   showClients: Boolean) {

        searchMode = SearchMode.RECOGNITION
        searchFragment.setSearchHint(getString(R.string.home_search_hint_recognition))
        searchFragment.setIconDrawable(ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_double_arrow))

        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                RecognitionsTimelineFragment.newInstance(showCoworkers, showClients), FRAG_TAG_TIMELINE)
            .commit()
    }

    private fun showFeedbackTab() {
        searchMode = SearchMode.FEEDBACK
        searchFragment.setSearchHint(getString(R.string.home_search_hint_feedback))
        searchFragment.setIconDrawable(ContextCompat.getDrawable(
                requireContext(),  R.drawable.ic_double_arrow))

        childFragmentManager.beginTransaction()
                .replace(R.id.homeTimelineContainer,
                        FeedbackTimelineFragment.newInstance(), FRAG_TAG_TIMELINE)
                .commit()
    }

    /**
     * Leaves searchMode and the search hint as they were.
     */
    private fun showCommunicationTab() {
        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                    CommunicationTimelineFragment.newInstance(communicationBundle), FRAG_TAG_TIMELINE)
            .commit()

        // The bundle is consumed here so a later reload or recreation does not reopen the same
        // communication. The property reads the arguments on each access, so it returns null
        // afterwards.
        arguments?.remove(ARG_COMMUNICATION_BUNDLE)
    }

    /**
     * Reached only when the configuration has a company and the company tab flag, without the
     * general or communication tab flags.
     */
    private fun showCompanyTab() {
        searchMode = SearchMode.GLOBAL
        searchFragment.setSearchHint(getString(R.string.home_search_hint))

        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                    CompanyTimelineFragment.newInstance(), FRAG_TAG_TIMELINE)
            .commit()
    }

    /**
     * Like showCommunicationTab, it passes on the pending communication bundle and then removes it
     * from the arguments.
     */
    private fun showGeneralTab(showCommunication: Boolean) {
        searchMode = SearchMode.GLOBAL
        searchFragment.setSearchHint(getString(R.string.home_search_hint))

        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                HomeTabsFragment.newInstance(
                        showCommunication, communicationBundle), FRAG_TAG_TIMELINE)
            .commit()

        arguments?.remove(ARG_COMMUNICATION_BUNDLE)
    }

    private fun showTabByType(type: Int) {
        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                    TrainingsOnboardingsFragment.newInstance(type), FRAG_TAG_TIMELINE)
            .commit()
    }

    /**
     * The parameter shadows the fragment's arguments, and only its "title" string is read.
     */
    private fun showTitledTimeline(arguments: Bundle?) {
        val title = arguments?.getString("title")

        childFragmentManager.beginTransaction()
            .replace(R.id.homeTimelineContainer,
                PushSurveysFragment.newInstance(title), FRAG_TAG_TIMELINE)
            .commit()
    }

    /**
     * Shows the overlay first, then forwards the query to the results child that onCreate added.
     */
    override fun onQueryTextSubmit(query: String?) {
        setResultsVisible(true)
        searchResultsFragment.onQueryTextSubmit(query)
    }

    override fun getUserSearchListener(): SearchMode {
        return searchMode
    }

    /**
     * Needs the view, so a call made when no view exists throws.
     */
    fun setResultsVisible(visible: Boolean) {

        val resultsContainer = requireView().findViewById<Group>(
                ResourceIds.searchResultsGroup)

        resultsContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The tabs are hidden while progress shows, so the progress-off call from
     * HomeConfigurationAction reveals them.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)

        val tabsContainer = requireView().findViewById<ConstraintLayout>(
                ResourceIds.tabsContainer)

        tabsContainer.visibility = if (visible)
            View.GONE
        else
            View.VISIBLE
    }

    override fun clearViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onError() {
        setResultsVisible(false)
    }

    /**
     * While the user is still null, nothing is recorded and the check runs again on the next
     * focus. If asking for location is enabled and supported, the host's requester is triggered;
     * otherwise the results receive a null location.
     */
    override fun onSearchFocused() {

        // The location is asked for only once
        val user = listener.user
        if (!locationPromptShown && user != null) {

            if (user.isAskLocation && Guudjob.isLocationSupported()) {

                listener.chatProvider.request()

            } else {

                searchResultsFragment.postLocation(null)
            }

            locationPromptShown = true
        }
    }

    override fun getPermissionHelper(): PermissionRequester {
        return listener.chatProvider
    }

    /**
     * The main company id and chat flag are saved before the header and timeline are applied.
     */
    override fun onHomeConfigurationLoaded(configuration: HomeConfiguration) {

        SessionManager.getInstance().setMainCompanyId(
            requireContext(), configuration.mainCompanyId
        )

        AuthPreferences.getInstance(context).setChatGetStreamEnabled(
                configuration.showChatGetStream)

        applyCompanyHeader(configuration)

        applyHomeView(configuration)
    }

    /**
     * Search content is hidden while a communication, training/onboarding or push survey timeline
     * is current, and shown otherwise, including when no timeline exists yet.
     */
    private fun applyCompanyHeader(configuration: HomeConfiguration) {

        searchFragment.setContentVisible(
                timelineFragment !is CommunicationTimelineFragment
                    && timelineFragment !is TrainingsOnboardingsFragment
                    && timelineFragment !is PushSurveysFragment)

        // Recorded before the early return, so setSearchVisible knows whether to act even when no
        // company exists.
        hasCompany = configuration.company != null

        val company = configuration.company
        if (company == null) {

            searchFragment.setGroupVisible(false)
            return
        }

        searchFragment.setGroupVisible(true)
        // A missing name or avatar URL falls back to an empty string.
        searchFragment.setAvatar(AvatarItem(company.name ?: "",
                company.avatar?.smallUrl ?: ""))
    }

    /**
     * Returns early when a timeline already exists, for example after recreation or a second load,
     * so the current tab is kept.
     */
    private fun applyHomeView(configuration: HomeConfiguration) {

        if (timelineFragment != null)
            return

        // A configured name takes priority over the tab flags; homeView keeps the configured name
        // even when the override is the one that opens.
        configuration.homeView?.let {
            homeView = it

            openHomeView(overrideHomeView ?: it)
            return
        }

        showTabForConfiguration(configuration)
    }

    /**
     * Example: company tab and communication tab true with general tab false opens the general
     * tabs with communication; company tab true alone with a company opens the company timeline;
     * all flags false opens the global timeline.
     */
    private fun showTabForConfiguration(configuration: HomeConfiguration) {

        // This branch does not require a company, unlike the company-only branch below.
        if (configuration.showCompanyTab &&
                (configuration.showGeneralTab || configuration.showCommunicationTab)) {

            showGeneralTab(configuration.showCommunicationTab)
            return
        }

        var showCompanyTab = configuration.company != null && configuration.showCompanyTab

        if (showCompanyTab) {

            showCompanyTab()
            return
        }

        if (configuration.showCommunicationTab)
            showCommunicationTab()
        else
            showDefaultTab()


    }

    /**
     * Returns true when the press was used to close visible results.
     */
    fun onBackPressed(): Boolean {

        val resultsContainer = requireView().findViewById<FrameLayout>(
                ResourceIds.searchResultsContainer)
        if (resultsContainer.visibility == View.VISIBLE) {

            setResultsVisible(false)
            return true
        }

        return false
    }

    /**
     * Implemented by the host context; user may be null until it is known, and chatProvider serves
     * as both the location requester and this fragment's permission helper.
     */
    interface Listener {

        val user: User?

        val chatProvider: PermissionRequester
    }

    /**
     * Loading starts right at creation, and the result reaches this fragment later as a
     * HomeConfigurationAction state.
     */
    override fun createPresenter(): HomePresenter {

        val presenter = HomePresenter()
        presenter.loadHome()

        return presenter
    }

    private fun openSuggestions(title: String?) {

        NewSuggestionActivity.start(this, title)
    }

    fun showOnboarding(bundle: Bundle?) {

        showTabByType(TYPE_ONBOARDING)
        setResultsVisible(false)
    }

    fun showPushSurveys(bundle: Bundle?) {

        showTitledTimeline(bundle)
        setResultsVisible(false)
    }

    /**
     * Starts a separate screen with the bundle's title instead of replacing the timeline.
     */
    fun showSuggestions(bundle: Bundle?) {

        openSuggestions(bundle?.getString("title"))
        setResultsVisible(false)
    }

    fun showKeepLearning(bundle: Bundle?) {

        showTabByType(TYPE_KEEP_LEARNING)
        setResultsVisible(false)
    }
}
