/*
 * Describes one attachment: its URI, a coarse media category, MIME type, title and backing file,
 * plus mutable enabled, rotation, size and timestamp values. The File-based constructor fills most
 * of this in from the file: the URI from FileUriProvider, the MIME type from mimeTypeOf, the
 * category from that MIME type, and the size and name from the file. Equality and hashing use only
 * uri, type, mimeType, title and file.
 */
package app.attachment

import android.content.Context
import android.net.Uri
import app.provider.FileUriProvider
import app.util.mimeTypeOf
import java.io.File

class AttachmentMetaData(
    val uri: Uri? = null,
    var type: String? = null,
    mimeType: String? = null,
    var title: String? = null,
    val file: File? = null
) {
    /**
     * The setter is private, so only this class can change the MIME type after construction;
     * callers can only read it.
     */
    var mimeType: String? = mimeType
        private set
    var enabled = false
    var rotation = 0
    var fileSize: Long = 0
    var timestamp: Long = 0

    /**
     * The primary constructor runs first with mimeType null, and this body then overwrites it. The
     * category is derived after the MIME type because mediaType reads it.
     */
    constructor(context: Context, aFile: File) : this(FileUriProvider.uriForFile(context, aFile), file = aFile) {
        mimeType = mimeTypeOf(aFile)
        type = mediaType(mimeType)
        fileSize = aFile.length()
        title = aFile.name
    }

    /**
     * Matches by substring: "image/png" gives "image", "video/mp4" gives "video", and
     * "application/pdf" or null gives "file".
     */
    private fun mediaType(mimeType: String?): String {
        if (mimeType != null) {
            return when {
                mimeType.contains("image") -> {
                    "image"
                }
                mimeType.contains("video") -> {
                    "video"
                }
                else -> {
                    "file"
                }
            }
        }
        return "file"
    }
    /**
     * enabled, rotation, fileSize and timestamp are left out of equality. Because type and title
     * are mutable and are hashed, changing them while the object sits in a hash set breaks
     * lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentMetaData) return false

        if (uri != other.uri) return false
        if (type != other.type) return false
        if (mimeType != other.mimeType) return false
        if (title != other.title) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AttachmentMetaData(uri=$uri, type=$type, mimeType=$mimeType, title=$title, file=$file)"
    }


}
