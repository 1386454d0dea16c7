/*
 * Implemented by views that receive the routing result from SetUserKindAction.
 */
package userkind.ui

interface UserKindView {

    fun showUserKind(shouldShow: Boolean, profileId: String?)
}
