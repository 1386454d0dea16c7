/*
 * Fetches the accounts followed by the active Twitter session and exposes the outcome as LiveData
 * of Resource. postTweet checks for a session, then builds FriendsApiClient and its Retrofit
 * FollowingsService and enqueues the friends list call. FriendsCallback receives the reply, maps
 * it with TwitterUsersMapper, and filters by name. The method and the callback share the same
 * MutableLiveData, so the caller sees loading first, then success or error.
 */
package com.welmelio.guudjob.data.twitter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import app.extensions.equalsIgnoringAccents
import app.extensions.readText
import java.io.InputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.data.repository.TwitterDataSource
import retrofit2.http.GET
import retrofit2.http.Query

class TwitterNetworkDataSource : TwitterDataSource {

    // region Public Methods

    override fun postTweet(text: String?, count: Int?): LiveData<Resource> {
        // Created here and handed to FriendsCallback, which writes the final state into it.
        val result = MutableLiveData<Resource>()

        val session = TwitterCore.getInstance().getSessionManager().getActiveSession()

        // With no active session nothing is requested, and the returned LiveData already holds an
        // error.
        if (session == null) {
            result.setValue(ErrorState(UnknownDataException(Exception("no twitter session"))))
            return result
        }

        // Set before enqueueing, so observers see loading until the callback replaces it.
        result.setValue(LoadingState())

        val followingsService = FriendsApiClient(session).getFollowingsService()

        // A null count falls back to 200. The call is asynchronous, and the method returns before
        // any result arrives.
        followingsService.list(count ?: 200).enqueue(FriendsCallback(result,text))

        return result
    }

    // endregion Public Methods
}

private class FriendsCallback(
    private val result: MutableLiveData<Resource>,
    private val text: String?
) : Callback<TwitterFriendsNetworkResponse> {

    override fun onResponse(call: Call<TwitterFriendsNetworkResponse>, response: Response<TwitterFriendsNetworkResponse>) {
        // For a non-2xx reply, the error body text becomes the message. If reading it fails, the
        // read exception's message is used, and "unknown error" is used where either is missing.
        if (!response.isSuccessful) {
            val errorText = try {
                response.errorBody()?.byteStream()?.let(InputStream::readText) ?: "unknown error"
            } catch (e: Exception) {
                e.message ?: "unknown error"
            }
            val error = UnknownDataException(Exception(errorText))
            result.setValue(ErrorState(error))
            return
        }

        // A successful reply with no body is reported as an error and ends the callback.
        val body = response.body() ?: run {
            result.setValue(ErrorState(UnknownDataException(Exception("missing body"))))
            return
        }

        // Mapping throws when users is null, so that case and any filter failure turn into an
        // ErrorState rather than escaping the callback.
        val users = try {
            var users = TwitterUsersMapper().mapResponse(body)

            // When text is null, every mapped user is kept; otherwise only users whose name
            // matches via equalsIgnoringAccents remain.
            val filterName = text
            if (filterName != null) {
                users = users.filter {
                    it.name.equalsIgnoringAccents(filterName)
                }
            }

            SuccessResource(users)
        } catch (e: Exception) {
            ErrorState(UnknownDataException(e))
        }

        result.setValue(users)
    }

    /**
     * Transport failures such as no network map to ConnectionException, whatever the throwable.
     */
    override fun onFailure(call: Call<TwitterFriendsNetworkResponse>, error: Throwable) {
        result.setValue(ErrorState(ConnectionException()))
    }
}

/**
 * Binds the API client to the session so requests made through getService use that session.
 */
private class FriendsApiClient(session: TwitterSession) : TwitterApiClient(session) {
    fun getFollowingsService(): FollowingsService = getService(FollowingsService::class.java)
}

private interface FollowingsService {
    @GET("/1.1/friends/list.json")
    fun list(@Query("count") count: Int?): Call<TwitterFriendsNetworkResponse>
}
