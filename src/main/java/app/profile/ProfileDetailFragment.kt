/*
 * Shows one profile's detail screen. A presenter built from the profileId argument loads the data.
 * The profile and its ProfileDetailConfiguration then arrive through the two ProfileDetailView2
 * callbacks. Each callback stores its value, and once both are held, bindProfile sets each
 * section's visibility from the configuration and adds a child fragment under a fixed tag for each
 * shown section. Child views are looked up through findChildView, which caches them by id until
 * onDestroyView calls clearViews. onResume attaches the profile info listener, the help button
 * click and the PeldaNex configuration listener, and onPause detaches them again.
 */
package app.profile

import app.rating.acknowledgement.ReceivedAcknowledgementsFragment
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PeldaNexConfiguration
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.department.detail.DepartmentDetailActivity
import com.welmelio.guudjob.userinterface.profile.detail.ProfileInfoView
import com.welmelio.guudjob.userinterface.views.SectionHeaderView
import gardevo.GardeVoFragment as InternalGardeVoFragment
import app.extensions.openUrl
import peldanex.PeldaNexFragment
import ui.presenter.Presenter
import ui.presenter.PresenterFragment
import app.ui.profile.ProfileProgressFragment
import app.ratings.received.GardeVoFragment
import app.resources3.ResourceIds

class ProfileDetailFragment : PresenterFragment(), ProfileInfoView.Listener, ProfileDetailView2 {

    /**
     * Read lazily from the arguments written by create; if the key is missing, the value falls
     * back to an empty string.
     */
    private val profileId: String by lazy { requireArguments().getString(EXTRA_PROFILE_ID, "") }

    /**
     * Last profile passed to onProfileLoaded, possibly null; the configuration callback reads it
     * through getProfile2 to decide whether it can bind.
     */
    private var profile: Profile? = null

    /**
     * One shared instance, so the listener given in createPeldaNexFragment and the one reattached
     * in onResume are the same object.
     */
    private val peldaNexCallback: PeldaNexHeaderCallback by lazy { PeldaNexHeaderCallback(this) }

    /**
     * Last configuration passed to onProfileDetailConfigurationLoaded; bindProfile runs only when
     * this and profile are both non-null.
     */
    private var profileDetailConfiguration: ProfileDetailConfiguration? = null

    /**
     * Keeps the header above the PeldaNex section in step with that child fragment: every
     * configuration it reports rewrites the header title.
     */
    class PeldaNexHeaderCallback(private val profileFragment: ProfileDetailFragment) : PeldaNexFragment.ConfigurationListener {

        override fun onConfigurationChanged(configuration: PeldaNexConfiguration) {
            profileFragment.findChildView(ResourceIds.peldaNexHeader).let {
                val headerView = it as SectionHeaderView
                // The template receives the configuration's country, or an empty string when the
                // country is null, and the job name, so a change to either shows up in the header.
                headerView.headerTitle =
                    profileFragment.getString(R.string.job_ranking_header_template, configuration.address.country.orEmpty(), configuration.job.name)
            }
        }
    }

    /**
     * Each of these lookups finds a child fragment by its tag and returns null when nothing is
     * registered there or the fragment has another type; the show methods use them so that each
     * child is added only once.
     */
    private fun getGardeVoFragment(): GardeVoFragment? {
        return childFragmentManager.findFragmentByTag(TAG_RECEIVED_RATINGS) as? GardeVoFragment
    }

    private fun getInternalGardeVoFragment(): InternalGardeVoFragment? {
        return childFragmentManager.findFragmentByTag(TAG_INTERNAL_RECEIVED_RATINGS) as? InternalGardeVoFragment
    }

    private fun getPeldaNexFragment(): PeldaNexFragment? {
        return childFragmentManager.findFragmentByTag(TAG_JOB_RANKING_FRAGMENT) as? PeldaNexFragment
    }

    private fun getRankFragment(): ProfileProgressFragment? {
        return childFragmentManager.findFragmentByTag("rankFragment") as? ProfileProgressFragment
    }

    private fun getReceivedAcknowledgementsFragment(): ReceivedAcknowledgementsFragment? {
        return childFragmentManager.findFragmentByTag(TAG_RECEIVED_ACKNOWLEDGEMENTS) as? ReceivedAcknowledgementsFragment
    }

    /**
     * Adds the external ratings child only when none is registered under its tag. A repeated
     * bindProfile, or a child already present after recreation, is therefore kept as it is, and
     * its title stays the one computed when it was created.
     */
    private fun showExternalRatings(profile: Profile) {
        if (getGardeVoFragment() == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.externalGardeVo,
                    GardeVoFragment.newInstance(
                        profile.id,
                        buildExternalRatingsTitle(profile)
                    ),
                    TAG_RECEIVED_RATINGS)
                .commit()
        }
    }

    private fun showInternalRatings(profile: Profile) {
        if (getInternalGardeVoFragment() == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.internalGardeVo,
                    InternalGardeVoFragment.newInstance(
                        profile.id,
                        buildInternalRatingsTitle(profile)
                    ),
                    TAG_INTERNAL_RECEIVED_RATINGS)
                .commit()
        }
    }

    /**
     * Takes the user id, not the profile id; bindPeldaNex calls it only when the profile has both
     * a user and a job.
     */
    private fun showPeldaNex(userId: String) {
        if (getPeldaNexFragment() == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.peldaNexFragmentContainer,
                    createPeldaNexFragment(userId),
                    TAG_JOB_RANKING_FRAGMENT)
                .commit()
        }
    }

    /**
     * The literal tag here must match the one searched in getRankFragment, or each binding would
     * add another rank child.
     */
    private fun showRank(profileId: String) {
        if (getRankFragment() == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.rankFragmentContainer,
                    createRankFragment(profileId),
                    "rankFragment")
                .commit()
        }
    }

    /**
     * Assumes the profile has a user; bindAcknowledgements checks for it first, as the job ranking
     * section does.
     */
    private fun showAcknowledgements(profile: Profile) {
        if (getReceivedAcknowledgementsFragment() == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.receivedAcknowledgements,
                    ReceivedAcknowledgementsFragment.newInstance(
                        profile.user!!.id,
                        buildAcknowledgementsTitle(profile)
                    ),
                    TAG_RECEIVED_ACKNOWLEDGEMENTS)
                .commit()
        }
    }

    /**
     * Passes the external average and the max_rating_value_allowed integer resource as the
     * template's two arguments; an average of 4.2 with a maximum of 5 passes 4.2 and 5.
     */
    private fun buildExternalRatingsTitle(profile: Profile): String {
        return getString(
            R.string.external_ratings_received_title,
            profile.externalRating?.average,
            resources.getInteger(R.integer.max_rating_value_allowed)
        )
    }

    /**
     * Same format as the external title, but it uses the internal rating's average.
     */
    private fun buildInternalRatingsTitle(profile: Profile): String {
        return getString(
            R.string.internal_ratings_received_title,
            profile.internalRating?.average,
            resources.getInteger(R.integer.max_rating_value_allowed)
        )
    }

    /**
     * A missing appreciation count is passed as 0, so the template always receives a number.
     */
    private fun buildAcknowledgementsTitle(profile: Profile): String {
        return getString(
            R.string.received_acknowledgements_title_template,
            profile.numberOfAppreciations ?: 0
        )
    }

    private fun createRankFragment(profileId: String): ProfileProgressFragment {
        return ProfileProgressFragment.newInstance(profileId)
    }

    /**
     * The configuration listener is attached as the fragment is built; after that, onPause and
     * onResume detach and reattach it.
     */
    private fun createPeldaNexFragment(userId: String): PeldaNexFragment {
        return PeldaNexFragment.newInstance(userId, true).also {
            it.setConfigurationListener(peldaNexCallback)
        }
    }

    /**
     * Called from every onResume; onPause clears this click listener again.
     */
    private fun bindRankedRatesHelp() {
        findChildView(ResourceIds.rankedRatesHelpButton).let {
            val ivRes = it as ImageView
            ivRes.setOnClickListener { view ->
                onRankedRatesHelpClicked(this, view)
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either one hides the whole
     * description layout. Otherwise the layout is shown and the text is rendered from HTML markup.
     */
    private fun bindDescription(profile: Profile) {
        if (TextUtils.isEmpty(profile.description)) {
            findChildView(ResourceIds.descriptionLayout).let {
                val descriptionLayout = it as LinearLayout
                descriptionLayout.visibility = View.GONE
            }
        } else {
            findChildView(ResourceIds.descriptionLayout).let {
                val descriptionLayout = it as LinearLayout
                descriptionLayout.visibility = View.VISIBLE
            }
            findChildView(ResourceIds.descriptionText).let {
                val tvDescription = it as TextView
                tvDescription.text = Html.fromHtml(profile.description)
            }
        }
    }

    /**
     * Shows or hides the container according to the configuration flag, and adds the child only on
     * the shown branch; hiding changes visibility alone and leaves an added child in place.
     */
    private fun bindExternalRatings(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {
        if (profileDetailConfiguration.mustShowExternalRatings) {
            findChildView(ResourceIds.externalRatingsLayout).let {
                val layout = it as FrameLayout
                layout.visibility = View.VISIBLE
            }
            showExternalRatings(profile)
        } else {
            findChildView(ResourceIds.externalRatingsLayout).let {
                val layout = it as FrameLayout
                layout.visibility = View.GONE
            }
        }
    }

    /**
     * Hands the whole profile to ProfileInfoView and builds that view's configuration from the
     * isVisible flag alone.
     */
    private fun bindProfileInfo(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {
        findChildView(ResourceIds.profileInfoView).let {
            val viewInfo = it as ProfileInfoView
            viewInfo.profile = profile
            viewInfo.configuration = ProfileInfoView.Configuration(profileDetailConfiguration.isVisible)
        }
    }

    /**
     * Same pattern as bindExternalRatings, driven by the internal ratings flag and container.
     */
    private fun bindInternalRatings(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {
        if (profileDetailConfiguration.mustShowInternalRatings) {
            findChildView(ResourceIds.internalRatingsLayout).let {
                val layoutRatings = it as FrameLayout
                layoutRatings.visibility = View.VISIBLE
            }
            showInternalRatings(profile)
        } else {
            findChildView(ResourceIds.internalRatingsLayout).let {
                val layout = it as FrameLayout
                layout.visibility = View.GONE
            }
        }
    }

    /**
     * Needs the flag, a user and a job. If any one is missing, the section is hidden even when the
     * configuration asks for it; a profile with a user but no job, for example, stays hidden.
     */
    private fun bindPeldaNex(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {
        if (profileDetailConfiguration.mustShowPeldaNex && profile.user!=null && profile.job != null) {
            findChildView(ResourceIds.peldaNexLayout).let {
                val layout = it as LinearLayout
                layout.visibility = View.VISIBLE
            }
            showPeldaNex(profile.user.id)
        } else {
            findChildView(ResourceIds.peldaNexLayout).let {
                val layout = it as LinearLayout
                layout.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the PeldaNex and acknowledgements sections, the rank child is keyed by the profile id
     * rather than the user id.
     */
    private fun bindRank(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {
        if (profileDetailConfiguration.mustShowRank) {
            findChildView(ResourceIds.rankLayout).let {
                val rankLayout = it as LinearLayout
                rankLayout.visibility = View.VISIBLE
            }
            showRank(profile.id)
        } else {
            findChildView(ResourceIds.rankLayout).let {
                val rankLayout = it as LinearLayout
                rankLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The user check here is what keeps the non-null assertion in showAcknowledgements from being
     * reached without a user.
     */
    private fun bindAcknowledgements(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {
        if (profileDetailConfiguration.mustShowAcknowledgements && profile.user != null) {
            findChildView(ResourceIds.acknowledgementsLayout).let {
                val rankLayout = it as FrameLayout
                rankLayout.visibility = View.VISIBLE
            }
            showAcknowledgements(profile)
        } else {
            findChildView(ResourceIds.acknowledgementsLayout).let {
                val rankLayout = it as FrameLayout
                rankLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Either load callback can call this, so it may run more than once for the same data. Each
     * step sets visibility in both directions, and each show call skips a child that already
     * exists, so a repeat leaves the screen unchanged and adds no second child.
     */
    private fun bindProfile(profile: Profile, profileDetailConfiguration: ProfileDetailConfiguration) {

        bindProfileInfo(profile, profileDetailConfiguration)
        bindExternalRatings(profile, profileDetailConfiguration)
        bindInternalRatings(profile, profileDetailConfiguration)
        bindAcknowledgements(profile, profileDetailConfiguration)
        bindRank(profile, profileDetailConfiguration)
        bindPeldaNex(profile, profileDetailConfiguration)
        bindDescription(profile)
    }

    /**
     * While the progress indicator is shown the content layout is gone, and the content reappears
     * when progress is hidden.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        findChildView(ResourceIds.contentLayout).let {
            val layoutDetail = it as LinearLayout
            layoutDetail.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Stores the configuration, even when it is null, and binds only if a profile is already
     * stored. ShowProfileAction calls this after onProfileLoaded, so on a first delivery the
     * binding happens here.
     */
    override fun onProfileDetailConfigurationLoaded(profileDetailConfiguration: ProfileDetailConfiguration?) {
        this.profileDetailConfiguration = profileDetailConfiguration
        if (profileDetailConfiguration!=null) {
            getProfile2()?.let {
                bindProfile(it, profileDetailConfiguration)
            }
        }
    }

    /**
     * Stores the profile and binds only when a configuration is already held, which is not yet the
     * case on a first ShowProfileAction.
     */
    override fun onProfileLoaded(profile: Profile?) {
        this.profile = profile
        if (profile!=null) {
            getProfileDetailConfiguration()?.let {
                bindProfile(profile, it)
            }
        }
    }

    override fun onCompanySelected(companyId: String) {
        CompanyRouterActivity.startFromFragment(this, companyId)
    }

    override fun onDepartmentSelected(departmentId: String) {
        DepartmentDetailActivity.startFromFragment(this, departmentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_detail, container, false)
    }

    /**
     * Emptying the cache keeps findChildView from returning views of the destroyed hierarchy after
     * a new one is inflated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Detaches each listener that onResume attaches, including the one on an existing PeldaNex
     * child, so none of them calls into this fragment while it is paused.
     */
    override fun onPause() {
        super.onPause()
        findChildView(ResourceIds.profileInfoView).let {
            val viewInfo = it as ProfileInfoView
            viewInfo.listener = null
        }
        (findChildView(ResourceIds.rankedRatesHelpButton) as ImageView).setOnClickListener(null)
        getPeldaNexFragment()?.setConfigurationListener(null)
    }

    /**
     * Reattaches what onPause cleared. The PeldaNex listener reaches only a child that already
     * exists; a child created later gets the listener in createPeldaNexFragment.
     */
    override fun onResume() {
        super.onResume()
        findChildView(ResourceIds.profileInfoView).let {
            val viewInfo = it as ProfileInfoView
            viewInfo.listener = this
        }
        bindRankedRatesHelp()
        getPeldaNexFragment()?.setConfigurationListener(peldaNexCallback)
    }

    override fun clearViews() {
        views3.clear()
    }

    /**
     * The presenter starts loading as soon as it is built, using the id taken from the arguments.
     */
    override fun createPresenter(): Presenter {
        return ProfileDetailPresenter(profileId).also {
            it.load()
        }
    }

    // region method findChildView
    val views3 : MutableMap<Int, View> = mutableMapOf()

    // Looks a child view up by id and caches it until clearViews is called
    fun findChildView(resId: Int) : View? {
        // The non-local return inside getOrPut exits findChildView when there is no view or no
        // match, so a miss returns null without being cached; before onCreateView every lookup
        // returns null, and later lookups still search the hierarchy.
        return views3.getOrPut(resId) {
            view?.findViewById(resId) ?: return null
        }
    }
    // endregion

    companion object {

        /**
         * Argument key shared by create, which writes it, and the lazy profileId, which reads it.
         */
        private const val EXTRA_PROFILE_ID = "profileId"

        /**
         * Each show method checks its own tag to avoid adding a child twice, so these tags need to
         * stay distinct.
         */
        private const val TAG_RECEIVED_RATINGS = "gardeVo"

        private const val TAG_INTERNAL_RECEIVED_RATINGS = "internalGardeVo"

        private const val TAG_JOB_RANKING_FRAGMENT = "peldaNexFragment"

        private const val TAG_RECEIVED_ACKNOWLEDGEMENTS = "receivedAcknowledgements"

        /**
         * Stores the profile id under EXTRA_PROFILE_ID, which profileId reads on first access.
         */
        fun create(profileId: String): ProfileDetailFragment {
            val extras = Bundle()
            extras.putString(EXTRA_PROFILE_ID, profileId)
            val fragment = ProfileDetailFragment()
            fragment.arguments = extras
            return fragment
        }

        /**
         * The clicked view is not used; the URL comes from the rated_ranks_help_url string and is
         * passed to openUrl.
         */
        private fun onRankedRatesHelpClicked(profileFragment: ProfileDetailFragment, it: View?) {
            val url = profileFragment.getString(R.string.rated_ranks_help_url)
            profileFragment.openUrl(url)
        }
    }

    /**
     * These getters expose the stored fields, and each load callback uses them to check whether
     * the other value has arrived.
     */
    fun getProfile2(): Profile? {
        return profile
    }

    fun getProfileDetailConfiguration(): ProfileDetailConfiguration? {
        return profileDetailConfiguration
    }

}
