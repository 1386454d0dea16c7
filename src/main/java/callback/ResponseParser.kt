/*
 * parse fills exactly one side: data from mapper when the reply succeeded with a body, otherwise
 * the error from parseError. parseError reads the error body once as text and decodes it with a
 * shared snake_case Gson; an empty body or malformed JSON yields a null error, not an exception.
 */
package callback

import api.ApiResponse
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.welmelio.guudjob.data.network.response.ErrorNetworkResponse
import retrofit2.Response

/**
 * Turns a Retrofit reply into an ApiResponse: a successful reply with a body goes through the
 * mapper, anything else has its error body read as ErrorNetworkResponse.
 */
class ResponseParser<T, R>(private val mapper: (T) -> R) {

    fun parse(response: Response<T>): ApiResponse<R> {
        val body = response.body()
        // A 2xx reply with a null body also takes the error branch.
        return if (response.isSuccessful && body != null) {
            ApiResponse(mapper(body), null)
        } else {
            ApiResponse(null, parseError(response))
        }
    }

    private fun parseError(response: Response<T>): ErrorNetworkResponse? {
        val text = response.errorBody()?.string()
        if (text.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(text, ErrorNetworkResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        // Same naming policy as the API's converter, so guudjob_errors reads into guudjobErrors.
        private val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }
}
