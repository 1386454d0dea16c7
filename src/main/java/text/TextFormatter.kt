/*
 * Adds an end mark to text that has no sentence mark.
 */
package text

/**
 * For example, "Thanks" with '!' gives "Thanks!", while "Thanks." and "Thanks?" stay as they are.
 */
object TextFormatter {

    /**
     * Ends the text with the given mark unless it already ends with a sentence mark; blank text is
     * returned as it is.
     */
    @JvmStatic
    fun formatText(text: String, endMark: Char): String =
        if (text.isBlank() || text.last() in ".!?…" || text.last() == endMark) text else text + endMark
}
