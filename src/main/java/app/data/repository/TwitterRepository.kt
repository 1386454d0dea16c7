/*
 * Passes the tweet text and count, both nullable, to a TwitterDataSource, which defaults to
 * TwitterNetworkDataSource.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.twitter.TwitterNetworkDataSource

class TwitterRepository(
    private val dataSource: TwitterDataSource = TwitterNetworkDataSource()
) {

    fun createTweet(text: String?, count: Int?): LiveData<Resource> =
        dataSource.postTweet(text, count)

}
