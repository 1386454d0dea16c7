/*
 * Converts menu link entities through companion functions marked JvmStatic, so Java code can call
 * them on the class.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.MenuLink
import com.welmelio.guudjob.android.restV1.entity.MenuLinkEntity

class MenuLinkMapper {
    companion object {

        @JvmStatic
        fun transform(entity: MenuLinkEntity): MenuLink {
            return MenuLink(
                entity.title ?: throw RuntimeException("missing title"),
                entity.url ?: throw RuntimeException("missing url")
            )
        }

        @JvmStatic
        fun transform(entities: List<MenuLinkEntity>?): List<MenuLink>? {
            return entities?.map {
                transform(it)
            }
        }
    }
}
