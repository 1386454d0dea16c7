/*
 * Full-screen viewer for one picture. start is the only entry point; it passes the URL as an extra
 * that onCreate reads back and hands to Glide, and the tap listener closes the screen.
 */
package com.welmelio.guudjob.userinterface.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.guudjob.aconnect.R

/**
 * Shows one picture from a URL over the whole screen; a tap closes it.
 */
class FullPictureActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_IMAGE_URL = "imageUrl"

        fun start(activity: Activity, imageUrl: String) {
            activity.startActivity(Intent(activity, FullPictureActivity::class.java).putExtra(EXTRA_IMAGE_URL, imageUrl))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_picture)

        val imageView = findViewById<ImageView>(R.id.fullPictureImage)
        // Glide.with(this) ties the load to this activity, so it stops when the activity is
        // destroyed.
        Glide.with(this).load(intent.getStringExtra(EXTRA_IMAGE_URL)).into(imageView)
        imageView.setOnClickListener { finish() }
    }
}
