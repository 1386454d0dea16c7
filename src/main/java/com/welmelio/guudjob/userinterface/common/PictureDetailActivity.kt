/*
 * Opens an enlarged profile picture with a shared-element transition. open gives the source view a
 * fixed transition name and starts this activity with scene-transition options. onCreate gives its
 * image view the same name so the framework pairs the two views, then loads the URL with Glide.
 */
package com.welmelio.guudjob.userinterface.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.guudjob.aconnect.R

/**
 * Shows a profile picture enlarged, growing out of the view it was opened from; a tap closes it.
 */
class PictureDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PICTURE_URL = "pictureUrl"
        private const val TRANSITION_NAME = "picture"

        fun open(fragment: Fragment, sharedView: View, pictureUrl: String) {
            // A fragment that is no longer attached has no activity, and then nothing opens.
            val activity = fragment.activity ?: return
            ViewCompat.setTransitionName(sharedView, TRANSITION_NAME)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, TRANSITION_NAME)
            fragment.startActivity(
                Intent(activity, PictureDetailActivity::class.java).putExtra(EXTRA_PICTURE_URL, pictureUrl),
                options.toBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_detail)

        val imageView = findViewById<ImageView>(R.id.pictureDetailImage)
        // This name must equal the one set in open, otherwise the picture appears without growing
        // from the source view.
        ViewCompat.setTransitionName(imageView, TRANSITION_NAME)
        Glide.with(this).load(intent.getStringExtra(EXTRA_PICTURE_URL)).into(imageView)
        // Finishing after the transition lets the picture shrink back into the original view.
        imageView.setOnClickListener { supportFinishAfterTransition() }
    }
}
