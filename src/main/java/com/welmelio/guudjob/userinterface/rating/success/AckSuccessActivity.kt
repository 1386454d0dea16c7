/*
 * Shows the screen after an acknowledgement, using the remaining acknowledgement count and an
 * optional main company id from the launch extras. onCreate inflates the layout, then sets the
 * message text, shows or hides the continue button, wires the close button and, for one app id,
 * swaps the image. Continue records an analytics event, opens the main company detail screen when
 * an id is present, and finishes. Close only finishes.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import app.analytics.Analytics
import launcher.ActivityLauncher

class AckSuccessActivity : AppCompatActivity() {
	
	/**
	 * A missing extra reads as 0, which hides the continue button and selects the no-more-acks
	 * message.
	 */
	private val acksLeft: Int by lazy { intent.getIntExtra(EXTRA_NUMBER_OF_ACKS_LEFT, 0) }
	private val mainCompanyId: String? by lazy { intent.getStringExtra(EXTRA_MAIN_COMPANY_ID) }
	
	private val repository: Analytics by lazy { Analytics.getInstance() }
	
	companion object Launcher {
		private const val EXTRA_NUMBER_OF_ACKS_LEFT = "acksLeft"
		private const val EXTRA_MAIN_COMPANY_ID = "mainCompanyId"

		/**
		 * A null company id is sent as an empty string, so the receiving side must treat empty and
		 * null alike.
		 */
		fun startForResult(fragment: Fragment, requestCode: Int, acksLeft: Int, mainCompanyId: String?) {
			val intent = fragment.context?.let {
				ActivityLauncher.createIntent(it, AckSuccessActivity::class.java,
					EXTRA_NUMBER_OF_ACKS_LEFT to acksLeft,
					EXTRA_MAIN_COMPANY_ID to (mainCompanyId ?: ""))
			}
			fragment.startActivityForResult(intent, requestCode)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_ack_success)
		
		setupViews()
	}

	private fun setupViews() {
		showAckCountText()
		setupAckButton()
		setupCloseButton()
		showCustomAckImage()
	}

	private fun setupCloseButton() {
		findViewById<AppCompatButton>(ResourceIds.ackSuccessCloseButton).setOnClickListener { view -> onCloseClick(view) }
	}

	private fun onCloseClick(view: View) {
		finish()
	}

	private fun setupAckButton() {
		val button = findViewById<AppCompatButton>(ResourceIds.ackSuccessContinueButton)
		button.visibility = if (acksLeft > 0) View.VISIBLE else View.GONE
		button.setOnClickListener { view -> onAckClick(view) }
	}

	private fun onAckClick(view: View) {
		repository.trackAck()

		// This check covers both a missing extra and the empty string the launcher puts in for
		// null, so the !! in openMainCompany only runs with a real id.
		if (!mainCompanyId.isNullOrEmpty()) {
			openMainCompany()
		}

		finish()
	}

	// Only one branded build replaces the completion image
	private fun showCustomAckImage() {
		if (Guudjob.getAppId() != "com.guudjob.cepsa") {
			return
		}

		val imageView = findViewById<ImageView>(ResourceIds.ackSuccessImage)
		imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.cepsa_ack_completed, applicationContext.theme))
	}

	// The branded build keeps the layout's default text
	private fun showAckCountText() {
		if (Guudjob.getAppId() != "com.guudjob.cepsa") {
			findViewById<TextView>(ResourceIds.ackSuccessMessageText).text =
				if (acksLeft > 0)
					// With acksLeft 3, the plural form for quantity 3 is chosen and 3 is also
					// passed as its format argument.
					resources.getQuantityString(R.plurals.ack_success_more_acks_template, acksLeft, acksLeft)
				else
					getString(R.string.ack_success_no_more_acks)
		}
	}

	private fun openMainCompany() {
		MainCompanyDetailActivity.start(this, mainCompanyId!!)
	}
}
