/*
 * Holds the footer button that starts an open rating for the company. A click first runs the
 * tracking callback and then launches the rating creation screen. startPulse and stopPulse start
 * or clear a looping beat animation that is loaded once per holder. In the alternative flavor, the
 * button text is replaced.
 */
package app.profiles

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.userinterface.rating.creation.open.CreateCompanyOpenRatingActivity

internal class CompanyRateButtonViewHolder(
        company: Company,
        itemView: View,
        sendTapEvent: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val button = itemView.findViewById(R.id.itemProfileSearchRateButton) as Button

    private val pulseAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.infinite_beat)

    init {
        if (Guudjob.isAlternativeFlavor()) {
            button.text = itemView.context.getString(R.string.company_profile_search_footer_text)
        }
        button.setOnClickListener {
            sendTapEvent()
            CreateCompanyOpenRatingActivity.Launcher.launch(button.context, company)
        }
    }

    fun startPulse() {
        button.startAnimation(pulseAnimation)
    }

    fun stopPulse() {
        button.clearAnimation()
    }
}
