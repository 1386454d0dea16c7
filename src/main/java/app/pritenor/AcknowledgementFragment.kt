package app.pritenor

import android.os.Bundle

/**
 * Has no state of its own.
 */
class AcknowledgementFragment : ViewCacheFragment() {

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
