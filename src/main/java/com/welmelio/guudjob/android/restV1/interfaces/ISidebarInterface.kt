/*
 * Receives the sidebar data: the user, the available products, the premium flag and the menu
 * links. Only the user and the flag are non-null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.MenuLinkEntity
import com.welmelio.guudjob.android.restV1.entity.SidebarAvailableProductsEntity
import com.welmelio.guudjob.android.restV1.entity.UserEntity

interface ISidebarInterface : IRestInterface {
    fun onSuccess(user: UserEntity, availableProducts: SidebarAvailableProductsEntity?, isPremium: Boolean, menuLinks: List<MenuLinkEntity>?)
}
