/*
 * Calls that the delete-profile states and presenter make on the screen.
 */
package profile.delete

interface DeleteProfileView {
	fun showConfirmation()
	fun notifyDeleted()
	fun notifyCancelled()
}
