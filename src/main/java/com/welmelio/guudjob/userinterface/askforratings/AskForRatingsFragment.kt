/*
 * Shows a prompt asking the user to rate, with a rate button and a "later" text, and forwards each
 * tap to a listener the host sets. Click handlers are attached in onResume and removed in onPause,
 * so taps reach the listener only while the fragment is resumed.
 */
package com.welmelio.guudjob.userinterface.askforratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import app.resources3.ResourceIds

class AskForRatingsFragment: Fragment() {
    /**
     * Held only in memory and not restored after recreation, so the host has to set it again;
     * while it is null, taps are ignored.
     */
    private var listener: AskForRatingsListener? = null

    companion object {
        fun newInstance(): AskForRatingsFragment {
            return AskForRatingsFragment()
        }
    }

    interface AskForRatingsListener {
        fun onRate()
        fun onLater()
    }

    /**
     * Can be called at any time because the click handlers read the field on each tap.
     */
    fun setListener(listener: AskForRatingsListener?) {
        this.listener = listener
    }

    private fun onRateClicked(view: View) {

        listener?.onRate()

    }

    private fun onLaterClicked(view: View) {

        listener?.onLater()

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_intro_ask_for_ratings, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    /**
     * onPause runs while the view still exists, so requireView() does not throw here.
     */
    override fun onPause() {
        super.onPause()

        // Detaching both handlers mirrors onResume, leaving no click path while paused.
        requireView().findViewById<AppCompatButton>(ResourceIds.askForRatingsRateButton).setOnClickListener(null)
        requireView().findViewById<TextView>(ResourceIds.askForRatingsLaterText).setOnClickListener(null)

    }
    override fun onResume() {
        super.onResume()

        requireView().findViewById<AppCompatButton>(ResourceIds.askForRatingsRateButton).setOnClickListener { onRateClicked(it) }
        requireView().findViewById<TextView>(ResourceIds.askForRatingsLaterText).setOnClickListener { onLaterClicked(it) }

    }
}
