/*
 * Reads the OAuth client id and secret from string resources on every access, through the
 * application instance, which must already exist.
 */
package app.resources3

import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob

/**
 * OAuth client credentials of this build, read from the string resources so each flavour can
 * supply its own.
 */
object OAuthClientConfig {
    val CLIENT_ID: String
        get() = Guudjob.getInstance().getString(R.string.oauth_client_id)

    val CLIENT_SECRET: String
        get() = Guudjob.getInstance().getString(R.string.oauth_client_secret)
}
