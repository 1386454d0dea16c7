/*
 * Holds three mutable click flags, each false until set.
 */
package ideas.viewmodels

data class IdeaCompletionTracker(
    var webViewClicked: Boolean = false,
    var downloadClicked: Boolean = false,
    var externalVideoClicked: Boolean = false
)
