package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.SidebarAvailableProduct
import com.welmelio.guudjob.android.models.SidebarAvailableProducts
import com.welmelio.guudjob.android.restV1.entity.SidebarAvailableProductsEntity

class SidebarAvailableProductsMapper {
    /**
     * Every sidebar product is optional in the response; a missing entry becomes a hidden product
     * with an empty name, so the result is always fully populated and the UI needs no null checks.
     */
    fun transform(availableProducts: SidebarAvailableProductsEntity): SidebarAvailableProducts {
        return SidebarAvailableProducts(
                homeView = SidebarAvailableProduct(showProduct = availableProducts.homeView?.show ?: false, name = availableProducts.homeView?.name
                        ?: ""),
                communication = SidebarAvailableProduct(showProduct = availableProducts.communication?.show ?: false, name = availableProducts.communication?.name
                        ?: ""),
                performanceEvaluation = SidebarAvailableProduct(showProduct = availableProducts.performanceEvaluation?.show ?: false, name = availableProducts.performanceEvaluation?.name
                        ?: ""),
                onboarding = SidebarAvailableProduct(showProduct = availableProducts.onboarding?.show ?: false, name = availableProducts.onboarding?.name
                        ?: ""),
                keepLearning = SidebarAvailableProduct(showProduct = availableProducts.keepLearning?.show ?: false, name = availableProducts.keepLearning?.name
                        ?: ""),
                availablePushSurveys = SidebarAvailableProduct(showProduct = availableProducts.availablePushSurveys?.show ?: false, name = availableProducts.availablePushSurveys?.name
                        ?: ""),
                instructionsUrl = SidebarAvailableProduct(showProduct = availableProducts.instructionsUrl?.show ?: false, name = availableProducts.instructionsUrl?.name
                        ?: ""),
                recognition = SidebarAvailableProduct(showProduct = availableProducts.recognition?.show ?: false, name = availableProducts.recognition?.name
                        ?: ""),
                review = SidebarAvailableProduct(showProduct = availableProducts.review?.show ?: false, name = availableProducts.review?.name
                        ?: ""),
                suggestionBox = SidebarAvailableProduct(showProduct = availableProducts.suggestionBox?.show ?: false, name = availableProducts.suggestionBox?.name
                        ?: ""))
    }
}
