/*
 * A section header whose title can come from its XML attribute or from code. Setting the title
 * writes it into the inflated text view as spanned text.
 */
package com.welmelio.guudjob.userinterface.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.guudjob.aconnect.R
import app.extensions.toSpanned
import app.resources3.ResourceIds
import app.resources3.StyleableAttrs

class SectionHeaderView(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes) {

    var headerTitle: String? = null
        set(value) {
            field = value
            // A null title leaves the current text unchanged rather than clearing it.
            value?.let {
                findViewById<TextView>(ResourceIds.sectionTitleText)!!.text = it.toSpanned()
            }
        }

    init {
        View.inflate(context, R.layout.section_header, this)
        // Reading the styled attributes is skipped in the layout editor preview.
        if (!isInEditMode) {
            context.obtainStyledAttributes(attributes, StyleableAttrs.SectionHeaderView).apply {
                // Index 0 is the first attribute of the styleable array. The TypedArray is
                // recycled after use, as the API requires.
                headerTitle = getString(0)
            }.recycle()
        }
    }
}
