package app.util

import app.extensions.getMimeType
import java.io.File

/**
 * Null when the file extension has no known type.
 */
fun mimeTypeOf(file: File): String? = file.getMimeType()
