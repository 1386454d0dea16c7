/*
 * Exception for a deep link type that has no resource id; the message names the type.
 */
package com.welmelio.guudjob.android.deeplinking.factory

class MissingResourceIdException(linkType: Int): Exception("resource id cannot be null for link type: $linkType")
