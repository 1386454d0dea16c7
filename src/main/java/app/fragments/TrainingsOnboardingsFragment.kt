/*
 * Hosts one TrainingListFragment chosen from the "default_tab" argument and places it in its
 * container each time the view is created. It also tells a listening parent fragment to hide
 * search.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import home.SearchVisibilityListener

class TrainingsOnboardingsFragment : Fragment() {

    private val host by lazy { parentFragment as? SearchVisibilityListener }

    private val viewCache = mutableMapOf<Int, View?>()

    private val secondTabDefault by lazy {
        // This is true only when the argument is exactly 1; a missing bundle or key also gives
        // false.
        arguments?.getInt("default_tab") == 1
    }

    private fun addOnboardingFragment() {
        // For example, newInstance(1) shows TrainingListFragment.newInstance(1), while
        // newInstance(0) or newInstance(2) shows TrainingListFragment.newInstance(2).
        val onboardingFragment = if (secondTabDefault) {
            TrainingListFragment.newInstance(1)
        } else {
            TrainingListFragment.newInstance(2)
        }

        // replace is used rather than add, so a recreated view holds one list instead of stacking
        // a new one on the old.
        childFragmentManager.beginTransaction()
            .replace(R.id.trainingsOnboardingsContainer, onboardingFragment)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainings_onboardings_timeline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addOnboardingFragment()

        // This does nothing when there is no parent fragment or it is not a
        // SearchVisibilityListener.
        host?.setSearchVisible(false)
    }

    /* VIEW CACHE */
    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object TrainingsOnboardingsFactory {
        fun newInstance(defaultTab: Int): TrainingsOnboardingsFragment {
            val trainingsOnboardingsFragment = TrainingsOnboardingsFragment()

            val args = Bundle()
            // The key must match the one read by secondTabDefault.
            args.putInt("default_tab", defaultTab)
            trainingsOnboardingsFragment.arguments = args

            return trainingsOnboardingsFragment
        }
    }
}
