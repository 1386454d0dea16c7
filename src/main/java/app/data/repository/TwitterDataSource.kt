/*
 * Abstraction over posting a tweet, returning a LiveData of Resource.
 */
package app.data.repository

import androidx.lifecycle.LiveData

interface TwitterDataSource {

    fun postTweet(text: String?, count: Int?): LiveData<Resource>
}
