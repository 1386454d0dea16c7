package events

import com.welmelio.guudjob.android.models.SidebarAvailableProducts

/**
 * Posted on the EventBus when the side menu has loaded the products the sidebar enables.
 */
class SidebarProductsEvent(val products: SidebarAvailableProducts)
