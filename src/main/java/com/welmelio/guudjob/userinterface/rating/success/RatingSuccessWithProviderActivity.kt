/*
 * Shows a rating result that points to an external rating provider. Points and a parcelable
 * provider arrive as extras. onCreate shows the points line when positive, takes the message text
 * from the provider, binds the provider to a ProviderButtonView and wires the close text. Tapping
 * the provider button opens its destination URL and finishes, while close only finishes. The
 * screen can be launched from an activity or from a fragment.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.ExternalRatingProvider
import web.UrlOpener
import launcher.ActivityLauncher

class RatingSuccessWithProviderActivity : AppCompatActivity() {
	
	private val points: Int by lazy { intent.getIntExtra(EXTRA_POINTS, 0) }
	/**
	 * This extra is required and read with !!. bindMessage in onCreate reads it first, so a launch
	 * without a provider fails while the screen is being created.
	 */
	private val provider: ExternalRatingProvider by lazy { intent.getParcelableExtra<ExternalRatingProvider>(EXTRA_PROVIDER)!! }
	
	companion object Launcher {
		private const val EXTRA_POINTS = "points"
		private const val EXTRA_PROVIDER = "provider"
		
		fun start(activity: AppCompatActivity, points: Int, provider: ExternalRatingProvider, requestCode: Int) {
			ActivityLauncher.startForResult(activity, RatingSuccessWithProviderActivity::class.java, requestCode,
				EXTRA_POINTS to points,
				EXTRA_PROVIDER to provider)
		}

		fun startForResult(fragment: Fragment, points: Int, provider: ExternalRatingProvider, requestCode: Int) {
			val intent = fragment.context?.let {
				ActivityLauncher.createIntent(it, RatingSuccessWithProviderActivity::class.java,
					EXTRA_POINTS to points,
					EXTRA_PROVIDER to provider)
			}
			fragment.startActivityForResult(intent, requestCode)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_rating_success_with_provider)
		
		showPoints()
		bindMessage()
		setupProviderButton()
		setupCloseButton()
	}
	
	private fun setupCloseButton() {
		findViewById<TextView>(ResourceIds.ratingSuccessWithProviderCloseText).setOnClickListener { view -> onCloseClick(view) }
	}
	
	private fun onCloseClick(view: View) {
		finish()
	}
	
	private fun bindMessage() {
		findViewById<TextView>(ResourceIds.ratingSuccessWithProviderMessageText).text = provider.message
	}
	
	private fun showPoints() {
		// With points 2, the plural form for 2 is used with 2 as its argument. Zero or below hides
		// the line.
		if (points > 0) {
			findViewById<TextView>(ResourceIds.ratingSuccessWithProviderPointsText).visibility = View.VISIBLE
			findViewById<TextView>(ResourceIds.ratingSuccessWithProviderPointsText).text = resources.getQuantityString(R.plurals.plus_points, points, points)
		}
		else
			findViewById<TextView>(ResourceIds.ratingSuccessWithProviderPointsText).visibility = View.GONE
	}
	
	private fun setupProviderButton() {
		val providerButton = findViewById<ProviderButtonView>(ResourceIds.ratingSuccessWithProviderButton)
		// Setting the provider triggers ProviderButtonView's setter, which loads the icon and
		// title.
		providerButton.provider = provider
		providerButton.setOnClickListener { view -> onProviderClick(view) }
	}
	
	private fun onProviderClick(view: View) {
		UrlOpener.openUrl(this, provider.destinationUrl)
		// Finishing after handing off the URL removes this screen, so returning from the browser
		// lands on the caller.
		finish()
	}
}
