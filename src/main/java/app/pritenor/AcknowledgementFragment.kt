package app.pritenor

import android.os.Bundle

/**
 * Has no state of its own.
 */
class AcknowledgementFragment : ViewCacheFragment() {

    /**
     * The host of an acknowledgement flow: closes it, or leaves it for home once it is sent.
     */
    interface AcknowledgementListener {
        fun close()
        fun goToHome()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Arguments are set to an empty Bundle.
         */
        fun newInstance() =
            AcknowledgementFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
