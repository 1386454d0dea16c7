/*
 * Downloads a page with Jsoup and fills a UrlMetadata from the content attribute of the first meta
 * tag whose name contains title, description or image. Each field has its own try, so a missing
 * tag empties only that field.
 */
package app.support

import android.util.Log
import com.guudjob.aconnect.BuildConfig
import org.jsoup.Jsoup

class UrlMetadataFetcher {
    suspend fun fetchMetadata(url: String) : UrlMetadata {
        try {
            // Fetches and parses on the calling thread; any failure yields all-empty metadata.
            val document = Jsoup.connect(url).get()
            var title = ""
            try {
                // *= matches substrings, so name="page_title" also counts; get(0) with no match
                // throws, leaving title empty.
                title = document.select("meta[name*='title']").get(0).attr("content")
            } catch (titleException: Exception) {
                logMessage(titleException.message!!)
            }
            var description = ""
            try {
                description = document.select("meta[name*='description']").get(0).attr("content")
            } catch (descriptionException: Exception) {
                logMessage(descriptionException.message!!)
            }

            var image = ""
            try {
                image = document.select("meta[name*='image']").get(0).attr("content")
            } catch( imageException: Exception) {
                logMessage(imageException.message!!)
            }
            return UrlMetadata(title = title, description = description, imageUrl = image)
        } catch (se: Exception) {
            //Don't throw a new exception here because we just return incomplete metadata instead.
            logMessage(se.message ?: se.toString())
        }
        return UrlMetadata()
    }

    private fun logMessage(message: String) {
        if (BuildConfig.DEBUG) Log.e("UrlMetadataFetcher", message)
    }
}
