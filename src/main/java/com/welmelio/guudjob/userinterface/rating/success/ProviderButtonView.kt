/*
 * A compound view that inflates the provider button layout into itself. Whenever a non-null
 * provider is assigned, it loads the provider's action icon with Picasso and sets the action
 * title.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.ExternalRatingProvider
import com.squareup.picasso.Picasso

class ProviderButtonView(context: Context, attributes: AttributeSet) : ConstraintLayout(context, attributes) {
	
	init {
		inflate(context, R.layout.layout_external_provider_button, this)
	}
	
	var provider: ExternalRatingProvider? = null
		set(value) {
			field = value
			
			// Assigning null leaves the previously bound icon and title on screen.
			if (value != null) {
				bindProvider(value)
			}
		}
	
	private fun bindProvider(provider: ExternalRatingProvider) {
		Picasso.with(context)
			.load(provider.actionIconUrl)
			.into(findViewById<ImageView>(ResourceIds.externalProviderIcon))
		
		findViewById<TextView>(ResourceIds.externalProviderTitle).text = provider.actionTitle
	}
}
