/*
 * Starts the create flow, either with no extras or with a profile list of at most one entry, and
 * opens it on the profile selector.
 */
package com.welmelio.guudjob.userinterface.rating.creation.priteNor

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.profiles.CompanyProfile
import com.guudjob.aconnect.R

class CreatePriteNorActivity : BasePriteNorActivity() {
	companion object {
		fun start(activity: AppCompatActivity) =
			activity.startActivity(
				Intent(
					activity,
					CreatePriteNorActivity::class.java
				)
			)

		/**
		 * A null profile gives an empty selection.
		 */
		fun startWithProfile(fragment: Fragment, profile: CompanyProfile?) =
			fragment.startActivity(
				Intent(
					fragment.context,
					CreatePriteNorActivity::class.java
				)
					.putExtra(EXTRA_PROFILES, ArrayList(listOfNotNull(profile)))
			)
	}

	/**
	 * Adds without a back stack entry, so back from the selector closes the activity.
	 */
	override fun showSummaryFragment() {
		supportFragmentManager.beginTransaction()
			.add(R.id.mainContainer, createFragment)
			.commit()
	}
}
