/*
 * Follows a training from its notification to completion and checks how its HTML body is handed to
 * the WebView. The backend's training is given content and a video URL on the test backend's own
 * port. A notification of type new_onboarding_created points at it, and the screen opened from
 * that notification plays the video full screen. Completing the training marks it viewed.
 * shownPage reads back what the WebView was asked to load, so the content can be compared whole.
 */
package com.welmelio.guudjob.userinterface.onboarding

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.addTraining
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.activities.FullScreenVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A training opened from its notification, completed; its video played full screen. */
@RunWith(RobolectricTestRunner::class)
class TrainingTest {
    @get:Rule val host = AppHost()

    @Test fun aNewOnboardingOpensFromMessagesPlaysItsVideoAndIsMarkedViewed() {
        val (user, company) = host.employee()
        val training = host.backend.addTraining(company, "Welcome aboard", 1).apply {
            content = "<p>Our values</p>"
            // The video is served from the local test backend, so the player's media URI can be
            // compared with it exactly.
            videoUrl = "http://127.0.0.1:${host.backend.port}/videos/welcome.mp4"
        }
        // The notification payload names the training by its id and title.
        host.backend.notify(user, "new_onboarding_created",
            mapOf("training" to mapOf("id" to training.id, "title" to training.name), "avatar" to mapOf("url_small" to "")))

        val screen = Robolectric.buildActivity(TrainingActivity::class.java, host.openNewestNotification()).setup().get()
        host.settleUntil { screen.findViewById<TextView>(R.id.textViewTitle).text.toString() == "Welcome aboard" }
        screen.findViewById<View>(R.id.playButtonOverlay).performClick()
        // The full-screen player is the next activity the training screen started, and its current
        // media item must point at the training's video URL.
        val video = Robolectric.buildActivity(FullScreenVideoActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val player = video.findViewById<StyledPlayerView>(R.id.playerView).player!!
        assertEquals(training.videoUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        video.finish()

        screen.findViewById<View>(R.id.appCompatButtonComplete).performClick()
        host.settleUntil { screen.isFinishing }
        // Completing the training must add the user's id to its viewedBy on the backend.
        assertTrue(user.id in training.viewedBy)
    }

    @Test fun aTrainingsContentWithAHashIsShownWhole() {
        val (_, company) = host.employee()
        // The '#' in the inline style is the case under test, because a data: URL would cut the
        // page there.
        val training = host.backend.addTraining(company, "Welcome aboard", 1).apply { content = "<p style='color:#333'>Our values</p>" }
        val screen = Robolectric.buildActivity(TrainingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TrainingActivity::class.java).putExtra("trainingId", training.id)).setup().get()
        val web = screen.findViewById<WebView>(R.id.webViewTrainingContent)
        host.settleUntil { shownPage(web) != null }
        // The loaded page wraps the content in a div with class content, and that content must
        // come back unchanged, '#' included.
        assertEquals(training.content, shownPage(web)!!.substringAfter("<div class=\"content\">").substringBefore("</div>"))
    }

    /**
     * The page [web] shows: data loaded with a base URL as it is; data loaded alone is a data: URL, whose
     * page ends at its first '#' (the rest is the URL's fragment) unless it is base64.
     */
    private fun shownPage(web: WebView): String? {
        // Data loaded with a base URL is not parsed as a URL, so it is returned as it is.
        shadowOf(web).lastLoadDataWithBaseURL?.let { return it.data }
        return shadowOf(web).lastLoadData?.let {
            // For example, "<p style='color:#333'>Our values</p>" passed to loadData as plain data
            // would come back as only "<p style='color:", since everything from '#' on is the
            // fragment. Base64 data is decoded whole.
            if (it.encoding == "base64") String(Base64.decode(it.data, Base64.DEFAULT)) else Uri.decode(it.data.substringBefore('#'))
        }
    }
}
