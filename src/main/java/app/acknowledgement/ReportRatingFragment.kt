/*
 * Acknowledgement screen prefilled from values that newInstance packs into the fragment's argument
 * Bundle. The fields below read those values back lazily. populateViews then preselects the
 * reason, sets the mapped role on the presenter, fills the comment and shows the private flag as a
 * locked checkbox.
 */
package app.acknowledgement

import android.os.Bundle
import androidx.appcompat.widget.AppCompatCheckBox
import app.resources3.ResourceIds
import app.roles.RoleMapper
import com.google.android.material.textfield.TextInputEditText
import com.welmelio.guudjob.android.models.Role

class ReportRatingFragment: AcknowledgementHost() {

    companion object {
        fun newInstance(
            profileId: String,
            ratingId: String,
            comment: String,
            reasonId: String,
            role: Role,
            isPrivate: Boolean
        ): ReportRatingFragment {
            val fragment = ReportRatingFragment()

            val bundle = Bundle()
            bundle.putString("profileId", profileId)
            bundle.putString("ratingId", ratingId)
            bundle.putString("comment", comment)
            bundle.putString("reasonId", reasonId)
            bundle.putSerializable("role", role)
            bundle.putBoolean("isPrivate", isPrivate)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Each value is read on first use. The !! throws if the key is missing, for example when the
     * fragment was not built through newInstance, and requireArguments throws if no Bundle was set
     * at all.
     */
    private val ratingIdArgument: String by lazy { requireArguments().getString("ratingId")!! }
    private val comment: String by lazy { requireArguments().getString("comment")!! }
    private val reasonId: String by lazy { requireArguments().getString("reasonId")!! }
    private val role: Role by lazy { requireArguments().getSerializable("role")!! as Role }
    /**
     * Falls back to false when the key is absent, unlike the string fields, which throw.
     */
    private val isPrivate: Boolean by lazy { requireArguments().getBoolean("isPrivate", false) }

    /**
     * Supplies the rating id from the arguments to the AcknowledgementHost base.
     */
    override fun getRatingId(): String { return ratingIdArgument }

    override fun populateViews() {
        super.populateViews()

        val reason = getReasonListener()
        // The reason is preselected only when getReasonListener returns a non-null listener;
        // otherwise the step is skipped.
        reason?.selectReasonById(reasonId)

        // The role is converted to a display item with the fragment's resources before being
        // handed to the presenter.
        acknowledgementPresenter.setRole(RoleMapper().toItem(resources, role, null))

        val commentField: TextInputEditText = v(ResourceIds.commentInput)
        commentField.setText(comment)

        val privateField: AppCompatCheckBox = v(ResourceIds.privateCheckBox)
        privateField.setChecked(isPrivate)
        // The checkbox shows the stored flag but is disabled, so the user cannot change it on this
        // screen.
        privateField.setEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
