/*
 * Offers to create a profile after a rating. The screen logs a view event. The main button logs an
 * edit-profile event, opens the user edit screen and finishes, while the skip text only finishes.
 * Both launchers pass a request code: one for an activity caller, one for a fragment.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import app.analytics.Analytics
import launcher.ActivityLauncher

class CreateProfileAfterRatingActivity : AppCompatActivity() {

	private val repository: Analytics = Analytics.getInstance()

	companion object Launcher {
		fun start(activity: AppCompatActivity, requestCode: Int) {
			ActivityLauncher.startForResult(activity, CreateProfileAfterRatingActivity::class.java, requestCode)
		}

		fun startForResult(fragment: Fragment, requestCode: Int) {
			val intent = fragment.context?.let {
				ActivityLauncher.createIntent(it, CreateProfileAfterRatingActivity::class.java)
			}
			fragment.startActivityForResult(intent, requestCode)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_create_profile_after_rating)

		// The view is logged only on first creation, so a recreation from saved state, such as
		// after rotation, does not count a second view.
		if (savedInstanceState == null) {
			repository.trackScreenView()
		}

		findViewById<AppCompatButton>(ResourceIds.createProfileButton).setOnClickListener { view -> onEditProfileClick(view) }
		findViewById<TextView>(ResourceIds.createProfileSkipText).setOnClickListener { view -> onSkipClick(view) }
	}

	private fun onEditProfileClick(view: View) {
		repository.trackEditProfile()

		EditUserActivity.start(this)
		// Finishing right after starting the editor removes this screen, so leaving the editor
		// returns to the caller.
		finish()
	}

	private fun onSkipClick(view: View) {
		finish()
	}
}
