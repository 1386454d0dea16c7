/*
 * Turns the sidebar products entity into a SidebarAvailableProducts model with ten entries, each a
 * SidebarAvailableProduct that holds a show flag and a display name.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.SidebarAvailableProduct
import com.welmelio.guudjob.android.models.SidebarAvailableProducts
import com.welmelio.guudjob.android.restV1.entity.SidebarAvailableProductsEntity

class SidebarAvailableProductsMapper {
    /**
     * Every entry follows the same rule: a missing entry or a missing show flag hides the product,
     * and a missing name becomes an empty string, so the model holds no nulls in these fields. For
     * example, a null onboarding part yields show false with an empty name, while an onboarding
     * part with show true but no name yields show true with an empty name. Each model entry reads
     * the entity part of the same name, so a new product needs both an entity field and its own
     * argument here.
     */
    fun transform(availableProducts: SidebarAvailableProductsEntity): SidebarAvailableProducts {
        return SidebarAvailableProducts(
                homeView = SidebarAvailableProduct(show = availableProducts.homeView?.show ?: false, name = availableProducts.homeView?.name
                        ?: ""),
                communication = SidebarAvailableProduct(show = availableProducts.communication?.show ?: false, name = availableProducts.communication?.name
                        ?: ""),
                performanceEvaluation = SidebarAvailableProduct(show = availableProducts.performanceEvaluation?.show ?: false, name = availableProducts.performanceEvaluation?.name
                        ?: ""),
                onboarding = SidebarAvailableProduct(show = availableProducts.onboarding?.show ?: false, name = availableProducts.onboarding?.name
                        ?: ""),
                keepLearning = SidebarAvailableProduct(show = availableProducts.keepLearning?.show ?: false, name = availableProducts.keepLearning?.name
                        ?: ""),
                availablePushSurveys = SidebarAvailableProduct(show = availableProducts.availablePushSurveys?.show ?: false, name = availableProducts.availablePushSurveys?.name
                        ?: ""),
                instructionsUrl = SidebarAvailableProduct(show = availableProducts.instructionsUrl?.show ?: false, name = availableProducts.instructionsUrl?.name
                        ?: ""),
                recognition = SidebarAvailableProduct(show = availableProducts.recognition?.show ?: false, name = availableProducts.recognition?.name
                        ?: ""),
                review = SidebarAvailableProduct(show = availableProducts.review?.show ?: false, name = availableProducts.review?.name
                        ?: ""),
                suggestionBox = SidebarAvailableProduct(show = availableProducts.suggestionBox?.show ?: false, name = availableProducts.suggestionBox?.name
                        ?: ""))
    }
}
