/*
 * Shows the header of a user detail screen: cover image, avatar, name, address and an action
 * button. The host assigns user and configuration, and their setters write straight into the
 * inflated view, so both must be set after onCreateView. A configuration fills two parallel lists
 * of labels and action codes. Tapping the button either runs the only action at once or offers the
 * labels in a list dialog. The chosen code is tracked with Analytics and forwarded to the
 * listener.
 */
package com.welmelio.guudjob.userinterface.user.detail.header

import app.analytics.Analytics
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.avatar.AvatarItem
import com.facebook.drawee.view.SimpleDraweeView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.userinterface.common.PictureDetailActivity
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import app.support.AddressFormatter

class HeaderFragment : Fragment() {

    interface ActionListener {
        fun onAcknowledge()
        fun onAskForRatings()
        fun onRate()
        fun onInternalRate()
        fun onPerformance()
        fun onSurvey()
        fun onInvite()
    }

    /**
     * Assigning null leaves the previous user's data on screen, and the view!! calls in the bind
     * methods throw if no view exists yet.
     */
    var user: User? = null
            set(value) {
                field = value
                if (value != null) {
                    bindUser(value)
                }
            }
    /**
     * Non-null values also rebuild the action lists that the button uses.
     */
    var configuration: UserDetailConfiguration? = null
            set(value) {
                field = value
                if (value != null) {
                    applyConfiguration(value)
                }
            }
    var listener: ActionListener? = null
    /**
     * Index i of actionLabels names the action whose code is at index i of actionCodes; only
     * buildActions replaces the two lists.
     */
    private var actionLabels: List<String> = emptyList()
    private var actionCodes: List<Int> = emptyList()

    /**
     * The button label is set only when exactly one kind of action applies, for example one
     * available action with no ask-for-ratings and no invite shows that action's localized name.
     * In every other case the label stays as it was.
     */
    private fun applyConfiguration(config: UserDetailConfiguration) {
        view!!.findViewById<TextView>(R.id.btn_action).visibility = if (config.canPerformAny()) View.VISIBLE else View.GONE
        if (config.availableActions.size == 1 && !config.canAskForRatings && !config.canInvite) {
            view!!.findViewById<TextView>(R.id.btn_action).text = config.availableActions.first().localized(context!!)
        } else if (config.availableActions.isEmpty() && config.canAskForRatings && !config.canInvite) {
            view!!.findViewById<TextView>(R.id.btn_action).text = getString(R.string.user_detail_header_ask_for_ratings)
        } else if (config.availableActions.isEmpty() && !config.canAskForRatings && config.canInvite) {
            view!!.findViewById<TextView>(R.id.btn_action).text = getString(R.string.user_detail_header_invite)
        }
        buildActions(config)
    }

    private fun bindCover(user: User) {
        view!!.findViewById<SimpleDraweeView>(R.id.im_cover).setImageURI(user.coverUrl)
    }

    private fun bindName(user: User) {
        view!!.findViewById<TextView>(R.id.txt_name).text = user.fullName
    }

    private fun bindAvatar(user: User) {
        view!!.findViewById<AvatarView>(R.id.avatar).item =
                AvatarItem(user.fullName, user.thumbnailUrl)
    }

    private fun bindUser(user: User) {
        bindCover(user)
        bindAvatar(user)
        bindName(user)
        bindAddress(user)
    }

    /**
     * Codes match those assigned in buildActions. The event is tracked even when no listener is
     * set, and any other code does nothing.
     */
    private fun performAction(action: Int) {
        when (action) {
            0 -> {
                Analytics.getInstance().trackRate()
                listener?.onRate()
            }
            1 -> {
                Analytics.getInstance().trackInternalRate()
                listener?.onInternalRate()
            }
            2 -> {
                Analytics.getInstance().trackAcknowledge()
                listener?.onAcknowledge()
            }
            3 -> {
                Analytics.getInstance().trackAskForRatings()
                listener?.onAskForRatings()
            }
            4 -> {
                Analytics.getInstance().trackInvite()
                listener?.onInvite()
            }
            5 -> {
                Analytics.getInstance().trackSurvey()
                listener?.onSurvey()
            }
            6 -> {
                Analytics.getInstance().trackPerformance()
                listener?.onPerformance()
            }
        }
    }

    private fun openPictureDetail() {
        // The large picture URL is used; nothing opens when it is null or empty.
        val thumbnailUrl = user?.bigPictureUrl
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            val sharedView = view!!.findViewById<AvatarView>(R.id.avatar)
            // The avatar view is passed as the shared view for the picture screen.
            PictureDetailActivity.open(this, sharedView, thumbnailUrl!!)
        }
    }

    private fun onAvatarClick(v: View) {
        openPictureDetail()
    }

    private fun onActionClick(v: View) {
        showActionDialog()
    }

    /**
     * The order of the checks sets the order in the dialog. For example, with only canInvite and
     * canPerformInternalSurvey the labels are invite then survey, and the codes are 4 and 5.
     */
    private fun buildActions(config: UserDetailConfiguration) {
        val labels: MutableList<String> = mutableListOf()
        val codes: MutableList<Int> = mutableListOf()
        if (config.canPerformRegularRating) {
            labels.add(getString(R.string.user_detail_header_rate))
            codes.add(0)
        }
        if (config.canPerformInternalRating) {
            labels.add(getString(R.string.user_detail_header_internal_rate))
            codes.add(1)
        }
        if (config.canPerformAcknowledgement) {
            labels.add(getString(R.string.user_detail_header_acknowledge))
            codes.add(2)
        }
        if (config.canAskForRatings) {
            labels.add(getString(R.string.user_detail_header_ask_for_ratings))
            codes.add(3)
        }
        if (config.canInvite) {
            labels.add(getString(R.string.user_detail_header_invite))
            codes.add(4)
        }
        if (config.canPerformInternalSurvey) {
            labels.add(getString(R.string.user_detail_header_survey))
            codes.add(5)
        }
        if (config.canPerformPerformance) {
            labels.add(getString(R.string.user_detail_header_performance))
            codes.add(6)
        }

        this.actionLabels = labels
        this.actionCodes = codes

    }

    private fun bindAddress(user: User) {
        if (user.address == null) {
            view!!.findViewById<TextView>(R.id.txt_address).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.txt_address).text = AddressFormatter.format(user.address!!)
            view!!.findViewById<TextView>(R.id.txt_address).visibility = View.VISIBLE
        }
    }

    /**
     * With exactly one code, the action runs without a dialog. Otherwise the tapped list index is
     * mapped through actionCodes, which relies on both lists having the same order.
     */
    fun showActionDialog() {
        if (actionCodes.size == 1) {
            performAction(actionCodes.first())
        } else {
            val dialog = MaterialDialog(activity!!)
            dialog.title(R.string.user_detail_header_select_action)
            dialog.listItems(items = actionLabels) { _, index, _ ->
                performAction(actionCodes[index])
            }
            dialog.show()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_detail_header, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Action button taps are ignored while paused until onResume attaches the listener again;
        // the cast selects the listener-interface overload for the null argument.
        view!!.findViewById<TextView>(R.id.btn_action).setOnClickListener(null as View.OnClickListener?)
    }

    override fun onResume() {
        super.onResume()
        // Click handling is attached on every resume, so it pairs with the clearing in onPause.
        view!!.findViewById<AvatarView>(R.id.avatar).setOnClickListener(this::onAvatarClick)
        view!!.findViewById<TextView>(R.id.btn_action).setOnClickListener(this::onActionClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts hidden until a configuration sets its visibility.
        view.findViewById<TextView>(R.id.btn_action).visibility = View.GONE
    }

    companion object {

    }

}
