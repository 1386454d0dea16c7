/*
 * Displays a user's points and level from the state the loader presenter publishes. onViewCreated
 * starts the first load, and UserProgressState later calls showProgress. showProgress derives the
 * level from the limits and fills the text, the badge and the bar.
 */
package com.welmelio.guudjob.userinterface.common.userprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserProgress
import ui.presenter.PresenterFragment

/**
 * Points, level name and level badge, with a bar showing how far the points are towards the next
 * level. Subclasses supply the loader, one badge per level and the points format.
 */
abstract class UserProgressFragment : PresenterFragment() {

    protected abstract fun getBadgeDrawables(): IntArray

    protected abstract fun formatPoints(points: Double): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first creation sends a request. presenter has to be a UserProgressLoader, or
        // the cast throws.
        if (savedInstanceState == null) {
            (presenter as UserProgressLoader).reload()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // Does nothing once the fragment's view is gone.
        view?.findViewById<View>(R.id.userProgressLoading)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * limits holds the minimum points of each level in ascending order; the current level is the
     * last one reached.
     */
    fun showProgress(progress: UserProgress) {
        // A state applied after the view is destroyed is ignored.
        val view = view ?: return
        val limits = progress.limits
        // For example, limits [0, 100, 250] with 180 points give index 1. Points below every
        // limit, or empty limits, give -1, which is raised to level 0.
        val level = limits.indexOfLast { progress.points >= it }.coerceAtLeast(0)

        view.findViewById<TextView>(R.id.userProgressPoints).text = formatPoints(progress.points)
        view.findViewById<TextView>(R.id.userProgressDescription).text = progress.description

        val badges = getBadgeDrawables()
        view.findViewById<ImageView>(R.id.userProgressBadge).apply {
            // Levels beyond the last badge reuse that badge; with no badges the image is left
            // unchanged.
            if (badges.isNotEmpty()) setImageResource(badges[level.coerceAtMost(badges.size - 1)])
        }

        // Past the last level the bar stays full.
        val bar = view.findViewById<ProgressBar>(R.id.userProgressBar)
        val from = limits.getOrNull(level) ?: 0.0
        val to = limits.getOrNull(level + 1)
        bar.max = 100
        // With 180 points between limits 100 and 250, the bar shows (80 / 150) * 100, truncated to
        // 53. Empty limits leave to null, which gives a full bar.
        bar.progress = if (to == null || to <= from) 100 else (((progress.points - from) / (to - from)) * 100).toInt()
    }
}
