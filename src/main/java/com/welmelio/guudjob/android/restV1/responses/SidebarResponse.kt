/*
 * Groups the sidebar's data: the user, available products, premium flag and menu links. Each
 * property is nullable, so any of them may be absent.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.MenuLinkEntity
import com.welmelio.guudjob.android.restV1.entity.SidebarAvailableProductsEntity
import com.welmelio.guudjob.android.restV1.entity.UserEntity

data class SidebarResponse(
    val user: UserEntity?,
    val availableProducts: SidebarAvailableProductsEntity?,
    val isPremium: Boolean?,
    val menuLinks: List<MenuLinkEntity>?
)
