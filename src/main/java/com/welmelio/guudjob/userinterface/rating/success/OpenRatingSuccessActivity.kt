/*
 * Shows the result of an open rating. A points line appears when points were earned, and a message
 * is built from the rated user's name; both values come from the launch extras. A close button
 * finishes. The single launcher starts it for a result from an activity.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import launcher.ActivityLauncher

class OpenRatingSuccessActivity : AppCompatActivity() {

	/**
	 * A missing extra reads as 0, which hides the points text.
	 */
	private val points: Int by lazy { intent.getIntExtra(EXTRA_POINTS, 0) }
	private val ratedUserName: String? by lazy { intent.getStringExtra(EXTRA_RATED_USER_NAME) }

	companion object Launcher {
		private const val EXTRA_POINTS = "points"
		private const val EXTRA_RATED_USER_NAME = "ratedUserName"

		fun start(activity: AppCompatActivity, points: Int, ratedUserName: String, requestCode: Int) {
			ActivityLauncher.startForResult(activity, OpenRatingSuccessActivity::class.java, requestCode,
				EXTRA_POINTS to points,
				EXTRA_RATED_USER_NAME to ratedUserName)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_open_rating_success)

		showPoints()
		bindMessage()
		setupCloseButton()
	}

	private fun setupCloseButton() {
		findViewById<AppCompatButton>(ResourceIds.openRatingSuccessCloseButton).setOnClickListener { view -> onCloseClick(view) }
	}

	private fun onCloseClick(view: View) {
		finish()
	}

	private fun bindMessage() {
		// The rated user's name fills the format argument of the message template.
		findViewById<TextView>(ResourceIds.openRatingSuccessMessageText).text =
			getString(R.string.open_rating_success_message_template, ratedUserName)
	}

	private fun showPoints() {
		// With points 5, the plural form for 5 is picked and 5 is the format argument. Zero or
		// negative points set the view to GONE, so it takes no space in the layout.
		if (points > 0) {
			findViewById<TextView>(ResourceIds.openRatingSuccessPointsText).visibility = View.VISIBLE
			findViewById<TextView>(ResourceIds.openRatingSuccessPointsText).text = resources.getQuantityString(R.plurals.plus_points, points, points)
		} else {
			findViewById<TextView>(ResourceIds.openRatingSuccessPointsText).visibility = View.GONE
		}
	}
}
