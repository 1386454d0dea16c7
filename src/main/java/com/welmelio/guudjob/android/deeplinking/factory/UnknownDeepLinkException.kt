/*
 * Exception for a deep link that cannot be matched; the caller's message is used unchanged.
 */
package com.welmelio.guudjob.android.deeplinking.factory

class UnknownDeepLinkException(message: String): Exception(message)
