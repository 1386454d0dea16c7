/*
 * Plays one video from a URL in a full-screen player that the user can close with the back button.
 * The URL comes from the launch intent, and without it the screen finishes at once. The player is
 * created on first use, paused whenever the screen leaves the foreground and released when the
 * screen is destroyed.
 */
package com.welmelio.guudjob.userinterface.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.guudjob.aconnect.R
import app.resources3.ResourceIds

class FullScreenVideoActivity : AppCompatActivity() {

    companion object FullScreenVideoLauncher {
        fun launch(context: Context, videoUrl: String) {
            context.startActivity(
                Intent(context, FullScreenVideoActivity::class.java)
                    .putExtra("video_url", videoUrl)
            )
        }
    }

    private val videoUrlProvider: String? by lazy { intent.getStringExtra("video_url") }
    private val player by lazy { ExoPlayer.Builder(this).build() }

    private fun bindClickListeners() {
        findViewById<ImageButton>(ResourceIds.backButton).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(it: View) = finish()

    /**
     * The view is bound to the player before the media item is set and prepared. play() then
     * starts playback as soon as the player is ready.
     */
    private fun startPlayback() {
        if (videoUrlProvider != null) {
            findViewById<StyledPlayerView>(ResourceIds.playerView).player = player
            val mediaItem = MediaItem.fromUri(videoUrlProvider!!)
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_full_screen)
        bindClickListeners()
        startPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A released player cannot be used again, so release happens only here, at the end of the
        // screen's life.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }
}
