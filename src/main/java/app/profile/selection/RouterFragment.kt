/*
 * Base fragment that runs the profile choice. Its presenter starts loading as soon as it is
 * created, and the resulting ShowProfileOptionsCommand calls showOptions. A single option is taken
 * at once, while any other count opens a ProfileSelectionDialog as a child fragment. A chosen
 * option goes to the subclass's onOptionChosen; a dismissal without a choice tells the host
 * activity to cancel.
 */
package app.profile.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.ProfileOption
import ui.presenter.PresenterFragment
import ui.presenter.Presenter

abstract class RouterFragment : PresenterFragment(), ProfileSelectionDialog.SelectionListener, ProfileOptionsView {

    interface RouterListener {

        fun onCancel()
        fun onSuccess()
    }

    companion object {

        fun buildArguments(userId: String) = Bundle().apply {
            putString("userId", userId)
        }
    }
    
    protected val userId by lazy { arguments!!.getString("userId")!! }

    private var activityListener: RouterListener? = null

    override fun createPresenter(): Presenter {
        // start runs on the new presenter before it is returned, so loading begins whenever
        // PresenterFragment creates the presenter.
        return createRouterPresenter().also {
            it.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.router, container, false)
    }

    override fun onPause() {
        super.onPause()
        // The dialog's listener is cleared while paused and set again on resume, which also
        // reconnects a dialog that the child fragment manager restored.
        findSelector()?.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        findSelector()?.setListener(this)
    }

    override fun onOptionSelected(option: ProfileOption?) {
        // Null comes from a dialog dismissed without a choice, and it reaches the activity as
        // onCancel.
        if (option == null) {
            activityListener?.onCancel()
        }
        else {
            onOptionChosen(option)
        }
    }

    override fun showOptions(options: List<ProfileOption>?) {
        if (options != null) {
            handleOptions(options)
        }
    }

    protected abstract fun createRouterPresenter(): ProfileRouterPresenter

    protected abstract fun onOptionChosen(option: ProfileOption)

    fun getListener() = activityListener

    private fun findSelector() = childFragmentManager.findFragmentByTag("selector") as? ProfileSelectionDialog

    private fun handleOptions(options: List<ProfileOption>) {
        // A list of exactly one option skips the dialog and goes straight to onOptionChosen. An
        // empty list still opens a dialog, which has no rows.
        if (options.size == 1) {
            onOptionSelected(options[0])
        }
        else {
            showSelector(options)
        }
    }

    private fun showSelector(options: List<ProfileOption>) {
        // If a dialog with the tag "selector" already exists, for example when the state is
        // applied again after re-creation, no second dialog is shown.
        if (findSelector() == null) {
            createSelector(options).show(childFragmentManager, "selector")
        }
    }

    private fun createSelector(options: List<ProfileOption>): ProfileSelectionDialog {
        return ProfileSelectionDialog.newInstance(options).apply {
            setListener(this@RouterFragment)
        }
    }

    fun setListener(activityListener: RouterListener?) {
        this.activityListener = activityListener
    }
}
