/*
 * Callbacks a view implements to reflect each deletion step.
 */
package deleteuser

interface DeleteUserView {

    fun showConfirmation()
    fun onDeleted()
    fun onCancelled()
}
