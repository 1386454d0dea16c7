/*
 * Confirms an internal rating and lets the user either open the rated main company's detail screen
 * or close. The company id is a required extra: the launcher takes it as non-null, and the
 * activity reads it with !! on first use. Close only finishes. Opening the company starts the
 * detail screen and then finishes.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import launcher.ActivityLauncher

class InternalRatingSuccessActivity : AppCompatActivity() {
	
	/**
	 * Because this is lazy, the extra is read only when the open button is tapped, not during
	 * onCreate.
	 */
	private val mainCompanyId: String by lazy { intent.getStringExtra(EXTRA_MAIN_COMPANY_ID)!! }
	
	companion object Launcher {
		private const val EXTRA_MAIN_COMPANY_ID = "mainCompanyId"

		fun startForResult(fragment: Fragment, requestCode: Int, mainCompanyId: String) {
			val intent = fragment.context?.let {
				ActivityLauncher.createIntent(it, InternalRatingSuccessActivity::class.java,
					EXTRA_MAIN_COMPANY_ID to mainCompanyId)
			}
			fragment.startActivityForResult(intent, requestCode)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_internal_rating_success)
		
		setupButtons()
	}
	
	private fun setupButtons() {
		setupOpenMainButton()
		setupCloseButton()
	}
	
	private fun setupCloseButton() {
		findViewById<AppCompatButton>(ResourceIds.internalRatingSuccessCloseButton).setOnClickListener { view -> onCloseClick(view) }
	}
	
	private fun onCloseClick(view: View) {
		finish()
	}
	
	private fun setupOpenMainButton() {
		findViewById<AppCompatButton>(ResourceIds.internalRatingSuccessOpenMainCompanyButton).setOnClickListener { view -> onOpenMainClick(view) }
	}
	
	private fun onOpenMainClick(view: View) {
		// Finishing after starting the detail screen means going back from there lands on the
		// caller, not here.
		openMainCompany()
		finish()
	}
	
	private fun openMainCompany() {
		MainCompanyDetailActivity.start(this, mainCompanyId)
	}
}
