/*
 * Mutable flags that record which of three training actions were clicked.
 */
package app.training

data class TrainingCompletionTracker(
        var webViewClicked: Boolean = false,
        var downloadClicked: Boolean = false,
        var externalVideoClicked: Boolean = false
)
