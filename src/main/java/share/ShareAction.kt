/*
 * Enumerates the three share actions: send, shuffle and cancel.
 */
package share

enum class ShareAction {
    SEND,
    SHUFFLE,
    CANCEL
}
