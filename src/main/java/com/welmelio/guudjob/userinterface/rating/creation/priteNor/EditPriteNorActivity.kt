/*
 * Starts the edit flow by copying an existing acknowledgement's fields into extras, which the base
 * activity loads into the view model, and opens it on the details fragment.
 */
package com.welmelio.guudjob.userinterface.rating.creation.priteNor

import android.app.Activity
import android.content.Intent
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PriteNor

class EditPriteNorActivity : BasePriteNorActivity() {

	companion object {
		/**
		 * The acknowledgement must have a reason; a null reason throws before the activity starts.
		 */
		fun start(
			activity: Activity,
			acknowledgement: PriteNor
		) = activity.startActivity(
			Intent(
				activity,
				EditPriteNorActivity::class.java
			).putExtra(
				EXTRA_EDIT_RATING_ID,
				acknowledgement.id
			).putExtra(
				EXTRA_COMMENT,
				acknowledgement.comment
			).putExtra(
				EXTRA_REASON_ID,
				acknowledgement.reason!!.id
			).putExtra(
				EXTRA_NAME,
				acknowledgement.groupName
			).putExtra(
				EXTRA_IS_PRIVATE,
				acknowledgement.isPrivate
			).putParcelableArrayListExtra(
				EXTRA_PROFILES,
				ArrayList(acknowledgement.simpleProfiles())
			)
		)
	}

	/**
	 * Added without a back stack entry, so back from the details fragment closes the activity.
	 */
	override fun showSummaryFragment() {
		supportFragmentManager.beginTransaction()
			.add(R.id.mainContainer, editFragment)
			.commit()
	}
}
