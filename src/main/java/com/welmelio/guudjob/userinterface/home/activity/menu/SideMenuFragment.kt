/*
 * Fills the drawer from the sidebar endpoint. refreshMenu sends the request with this fragment as
 * the callback, and onSuccess caches, broadcasts and shows the products and menu links. Products
 * cached in SessionManager are shown when the view is built, and the latest products are also kept
 * in a field so clicks can build each section's arguments. Unseen-alert counts come from a
 * BottomNavViewModel and go to the listener, which HomeActivity sets while it is resumed.
 */
package com.welmelio.guudjob.userinterface.home.activity.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.openUrl
import app.rating.BottomNavViewModel
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.SidebarAvailableProduct
import com.welmelio.guudjob.android.models.SidebarAvailableProducts
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.MenuLinkEntity
import com.welmelio.guudjob.android.restV1.entity.SidebarAvailableProductsEntity
import com.welmelio.guudjob.android.restV1.entity.UserEntity
import com.welmelio.guudjob.android.restV1.interfaces.ISidebarInterface
import com.welmelio.guudjob.android.restV1.mapper.MenuLinkMapper
import com.welmelio.guudjob.android.restV1.mapper.SidebarAvailableProductsMapper
import com.welmelio.guudjob.userinterface.home.activity.SideMenu.SideMenuItem
import com.welmelio.guudjob.userinterface.setting.SettingsActivity
import events.SidebarProductsEvent
import org.greenrobot.eventbus.EventBus
import app.session.SessionManager
import sidemenu.MenuLinkAdapter

/**
 * Drawer content: the product sections the sidebar endpoint enables, the extra menu links and the
 * account settings. Section clicks go to the listener together with the arguments the section needs.
 */
class SideMenuFragment : Fragment(), ISidebarInterface {

    interface SideMenuListener {
        fun onSideMenuItemClick(item: SideMenuItem, bundle: Bundle?)

        fun onNotificationCountChanged(notificationCount: Int)
    }

    companion object {
        /**
         * Always returns a new fragment; the nullable type never carries null.
         */
        fun newInstance(): SideMenuFragment? = SideMenuFragment()
    }

    /**
     * While it is null, clicks and count changes are dropped.
     */
    private var listener: SideMenuListener? = null

    /**
     * Null until cached or fetched products are shown; until then argumentsFor returns null and
     * openInstructions does nothing.
     */
    private var products: SidebarAvailableProducts? = null

    /**
     * Set in onActivityCreated; if refreshMenu runs before that, it only reloads the sidebar.
     */
    private lateinit var alertsModel: BottomNavViewModel

    /**
     * One adapter serves the fragment's whole life, and each new view's list attaches to the same
     * instance.
     */
    private val linksAdapter = MenuLinkAdapter()

    fun setListener(listener: SideMenuListener?) {
        this.listener = listener
    }

    /**
     * Reloads the sidebar products and the unseen notification count.
     */
    fun refreshMenu() {
        // The reply arrives through this fragment's ISidebarInterface methods.
        RestServices.getInstance().getSidebar(this)
        if (::alertsModel.isInitialized) {
            alertsModel.refreshAlertCounts()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_side_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.sideMenuLinks).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = linksAdapter
        }

        // bindItem relies on requireView, which already holds the view at this point.
        bindItem(R.id.sideMenuHomeItem, SideMenuItem.HOME)
        bindItem(R.id.sideMenuRecognitionItem, SideMenuItem.RECOGNITION)
        bindItem(R.id.sideMenuCommunicationItem, SideMenuItem.COMMUNICATION)
        bindItem(R.id.sideMenuPerformanceItem, SideMenuItem.PERFORMANCE_EVALUATION)
        bindItem(R.id.sideMenuOnboardingItem, SideMenuItem.ONBOARDING)
        bindItem(R.id.sideMenuKeepLearningItem, SideMenuItem.KEEP_LEARNING)
        bindItem(R.id.sideMenuPushSurveysItem, SideMenuItem.AVAILABLE_PUSH_SURVEYS)
        bindItem(R.id.sideMenuSuggestionsItem, SideMenuItem.SUGGESTIONS)
        bindItem(R.id.sideMenuMainCompanyItem, SideMenuItem.MAIN_COMPANY)
        // Instructions are not a SideMenuItem; they open a URL taken from the products instead of
        // going to the listener.
        view.findViewById<TextView>(R.id.sideMenuInstructionsItem).setOnClickListener { openInstructions() }
        view.findViewById<TextView>(R.id.sideMenuSettingsItem).setOnClickListener { SettingsActivity.start(this) }

        // Products stored by an earlier load are shown until the next response arrives.
        SessionManager.getInstance().getSidebarAvailableProducts()?.let { showProducts(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        alertsModel = ViewModelProvider(this).get(BottomNavViewModel::class.java)
        // Scoped to this fragment and observed with the view lifecycle, so updates stop when the
        // view is destroyed; a null count is reported as 0.
        alertsModel.unseenAlertCount.observe(viewLifecycleOwner) { count ->
            listener?.onNotificationCountChanged(count ?: 0)
        }
    }

    private fun bindItem(viewId: Int, item: SideMenuItem) {
        requireView().findViewById<TextView>(viewId).setOnClickListener {
            // Arguments are built at click time, so they reflect the newest products.
            listener?.onSideMenuItemClick(item, argumentsFor(item))
        }
    }

    /**
     * Recognition carries which of its tabs are enabled; push surveys and suggestions carry the
     * product name as their screen title.
     */
    private fun argumentsFor(item: SideMenuItem): Bundle? {
        // Before any products are known, every section gets null.
        val products = products ?: return null
        return when (item) {
            SideMenuItem.RECOGNITION -> Bundle().apply {
                // The coworkers tab follows recognition, and the clients tab follows review.
                putBoolean("show_coworkers_tab", products.recognition.show)
                putBoolean("show_clients_tab", products.review.show)
            }
            SideMenuItem.AVAILABLE_PUSH_SURVEYS -> Bundle().apply { putString("title", products.availablePushSurveys.name) }
            SideMenuItem.SUGGESTIONS -> Bundle().apply { putString("title", products.suggestionBox.name) }
            else -> null
        }
    }

    private fun openInstructions() {
        // With no products, or no instructions url, the click has no effect.
        val url = products?.instructionsUrl?.name ?: return
        requireContext().openUrl(url)
    }

    private fun showProducts(products: SidebarAvailableProducts) {
        // Stored before the view check, so later clicks get arguments even when there was no view
        // to update.
        this.products = products
        val view = view ?: return

        // Recognition shows when either recognition or review is enabled, and takes its label from
        // recognition.
        showProduct(view, R.id.sideMenuRecognitionItem, products.recognition.show || products.review.show, products.recognition)
        showProduct(view, R.id.sideMenuCommunicationItem, products.communication.show, products.communication)
        showProduct(view, R.id.sideMenuPerformanceItem, products.performanceEvaluation.show, products.performanceEvaluation)
        showProduct(view, R.id.sideMenuOnboardingItem, products.onboarding.show, products.onboarding)
        showProduct(view, R.id.sideMenuKeepLearningItem, products.keepLearning.show, products.keepLearning)
        showProduct(view, R.id.sideMenuPushSurveysItem, products.availablePushSurveys.show, products.availablePushSurveys)
        showProduct(view, R.id.sideMenuSuggestionsItem, products.suggestionBox.show, products.suggestionBox)
        // The home and main company entries are not touched, so they keep the layout's visibility.
        view.findViewById<TextView>(R.id.sideMenuInstructionsItem).visibility =
            if (products.instructionsUrl.show) View.VISIBLE else View.GONE
    }

    /**
     * A product's name from the backend replaces the default label when it has one.
     */
    private fun showProduct(view: View, viewId: Int, visible: Boolean, product: SidebarAvailableProduct) {
        val item = view.findViewById<TextView>(viewId)
        item.visibility = if (visible) View.VISIBLE else View.GONE
        if (product.name.isNotEmpty()) {
            item.text = product.name
        }
    }

    /**
     * Only a user whose company offers products has a sidebar; the actions screen checks this too.
     */
    override fun onSuccess(user: UserEntity, availableProducts: SidebarAvailableProductsEntity?, isPremium: Boolean, menuLinks: List<MenuLinkEntity>?) {
        // The access flag follows whether any products came back, and is skipped when the fragment
        // has no context.
        context?.let { SessionManager.getInstance().setSidebarAccess(it, availableProducts != null) }
        availableProducts?.let {
            val products = SidebarAvailableProductsMapper().transform(it)
            // Cached for the next onViewCreated and posted so that other subscribers see the same
            // products.
            SessionManager.getInstance().setSidebarAvailableProducts(products)
            EventBus.getDefault().post(SidebarProductsEvent(products))
            showProducts(products)
        }
        // A null mapping result clears the links rather than keeping the old ones.
        linksAdapter.setItems(MenuLinkMapper.transform(menuLinks) ?: emptyList())
    }

    // On any failure the menu keeps what it shows.
    override fun onNetworkFailure() {}
    override fun onUnknownFailure(exception: Exception?) {}
    override fun onAuthenticationFailure() {}
    override fun onForbiddenFailure() {}
    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {}
    override fun onUserBanned() {}
    override fun onUserBlocked() {}
    override fun onUserNoLongerExists() {}
}
