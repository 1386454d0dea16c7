/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.qualerex.sdk.chat

import androidx.core.content.FileProvider

class StreamFileProvider : FileProvider()
