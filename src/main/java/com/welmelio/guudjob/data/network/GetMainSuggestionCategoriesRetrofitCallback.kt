/*
 * Turns the Retrofit reply for the main suggestion categories request into a
 * GetMainSuggestionCategoriesCallback call. A 2xx reply with a body is converted by
 * MainSuggestionCategoryMapper and passed on. A bad status, an empty body or a transport failure
 * produces onError with nothing attached.
 */
package com.welmelio.guudjob.data.network

import app.mapper.MainSuggestionCategoryMapper
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesCallback
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetMainSuggestionCategoriesRetrofitCallback(
    private val callback: GetMainSuggestionCategoriesCallback
)  : Callback<GetMainSuggestionCategoriesNetworkResponse> {
    override fun onResponse(
        call: Call<GetMainSuggestionCategoriesNetworkResponse>,
        response: Response<GetMainSuggestionCategoriesNetworkResponse>) {
        if (response.isSuccessful && response.body() != null) {
            // The mapped categories go to onSuccess without a null check, unlike the company
            // profiles callback.
            val categories = MainSuggestionCategoryMapper.toMainSuggestionCategories(response.body()!!)
                callback.onSuccess(categories)
        } else {
            callback.onError()
        }
    }

    override fun onFailure(call: Call<GetMainSuggestionCategoriesNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}
