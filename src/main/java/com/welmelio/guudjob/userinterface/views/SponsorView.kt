/*
 * Shows a sponsor image. Assigning a SponsorItem stores it and loads its image URL into the
 * inflated drawee view.
 */
package com.welmelio.guudjob.userinterface.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.guudjob.aconnect.R
import items.SponsorItem
import app.resources3.ResourceIds

class SponsorView(context: Context, attributes: AttributeSet) :
    FrameLayout(context, attributes) {

    var item: SponsorItem = SponsorItem("")
        /**
         * Renaming the generated setter lets it coexist with the explicit setItem on the JVM.
         */
        @JvmName("updateItem")
        set(value) {
            field = value
            updateImage()
        }

    fun setItem(item: SponsorItem) {
        this.item = item
    }

    init {
        View.inflate(context, R.layout.view_sponsor, this)
    }

    private fun updateImage() {
        // With a null URL no load is requested.
        item.imageUrl?.let {
            (findViewById<WrapContentDraweeView>(ResourceIds.sponsorImage))!!
                .setImageURI(it)
        }
    }
}
