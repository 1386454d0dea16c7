/*
 * Shows a round avatar for an AvatarItem. Assigning the item sets a first-letter placeholder and
 * then loads the image URL when there is one.
 */
package com.welmelio.guudjob.userinterface.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.guudjob.aconnect.R
import app.avatar.AvatarItem
import com.amulyakhare.textdrawable.TextDrawable
import app.resources3.ResourceIds
import app.support.ColorResources

class AvatarView(context: Context, attributes: AttributeSet) :
    FrameLayout(context, attributes) {

    var item: AvatarItem = AvatarItem("", "")
        /**
         * Renaming the generated setter avoids a JVM signature clash with the explicit setItem
         * below, which Java callers and bindings can use.
         */
        @JvmName("updateItem")
        set(value) {
            field = value
            updateImage()
        }

    fun setItem(item: AvatarItem) {
        this.item = item
    }

    init {
        View.inflate(context, R.layout.view_avatar, this)
    }

    // Drawable showing the first letter of the name in the app colour
    private fun buildRoundingParams() = TextDrawable.builder().beginConfig().withBorder(
        context.resources.displayMetrics.density.toInt() * 2
    ).endConfig().build(
        text,
        ColorResources.getColor(R.color.main_app_color)
    )

    /**
     * This is the first character of the name, or an empty string for an empty name, so substring
     * never runs out of range.
     */
    private val text
        get() = if (item.name.isEmpty())
            ""
        else
            item.name.substring(0, 1)

    private fun updateImage() {
        // This throws if the layout has no avatar image view.
        val image = (findViewById<SimpleDraweeView>(ResourceIds.avatarImage))!!
        // The placeholder is rebuilt on every update, so it tracks the current name. It shows
        // until an image loads, or stays when imageUrl is null.
        image.hierarchy.setPlaceholderImage(buildRoundingParams())
        item.imageUrl?.let {
            image.setImageURI(it)
        }
    }
}
