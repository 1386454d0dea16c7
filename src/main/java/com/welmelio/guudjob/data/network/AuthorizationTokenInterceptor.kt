/*
 * Adds a bearer Authorization header to every outgoing request. When the response is unsuccessful,
 * it reads the body as JSON and looks at the errors field. A recognised token error renews the
 * user or app token through AuthorizationTokenUtils, then repeats the request a single time with
 * the fresh token. That second response is returned whatever its status, so there is no retry
 * loop. Any other failure is passed back unchanged.
 */
package com.welmelio.guudjob.data.network

import org.json.JSONException
import org.json.JSONObject
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationTokenInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder().addHeader("Authorization", "Bearer ${AuthorizationTokenUtils.getAuthorizationToken()}").build()

        var response = chain.proceed(request)

        // Only a response for which isSuccessful is false is inspected. Any other response is returned
        // untouched.
        if (!response.isSuccessful) {

            // Long.MAX_VALUE lets peekBody read the whole body without consuming it, so the
            // original response can still be returned with a readable body when no retry happens.
            val content = response.peekBody(9223372036854775807L)?.string()

            var retry = false

            // A token error renews the matching token and repeats the request once with the new one
            try {

                content?.let {

                    JSONObject(it).let { json ->

                        if (json.has("errors")) {

                            json.getString("errors")?.let {

                                when(it) {

                                    "USER_TOKEN_EXPIRED" -> {

                                        retry = true

                                        AuthorizationTokenUtils.refreshUserToken()
                                    }
                                    "APP_TOKEN_EXPIRED" -> {

                                        retry = true

                                        AuthorizationTokenUtils.refreshAppToken()
                                    }
                                    "MISSING_USER_TOKEN" -> {

                                        retry = true

                                        AuthorizationTokenUtils.refreshUserToken()
                                    }
                                    "INVALID_USER_TOKEN" -> {

                                        retry = true

                                        AuthorizationTokenUtils.refreshUserToken()
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            } catch (ex: JSONException) {

                // A body that is not valid JSON renews only the app token. Because retry stays
                // false, the failed response is still returned and the request is not repeated.
                AuthorizationTokenUtils.refreshAppToken()
            }

            if (retry) {

                // Rebuilt from the original chain request rather than the first attempt, and the
                // token is fetched again so it reflects the refresh just done.
                val newRequest = chain.request().newBuilder().header("Authorization", "Bearer ${AuthorizationTokenUtils.getAuthorizationToken()}").build()

                // The first response is closed before proceeding again, so its resources are
                // released before the replacement takes its place.
                response.close()

                response = chain.proceed(newRequest)
            }
        }

        return response
    }
}
