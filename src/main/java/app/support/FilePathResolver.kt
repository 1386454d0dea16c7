/*
 * Turns a document, content or file Uri into a filesystem path where one can be derived, and
 * returns null otherwise. getFilePath branches on the Uri's provider authority and scheme. Every
 * provider case ends in queryDataColumn, which reads the _data column from the first row the
 * content resolver returns.
 */
package app.support

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

class FilePathResolver {

    private fun queryDataColumn(context : Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Returns null for a null uri, a null cursor or no rows; the finally block closes the
        // cursor even when getColumnIndexOrThrow throws for a missing column.
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        if(uri==null)
            return null
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun getFilePath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id like primary:Download/a.pdf yields <external storage
                // dir>/Download/a.pdf; ids for other volumes skip this branch and reach the final
                // return null.
                val split = docId.split((":").toRegex()).toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true)) {
                    val storage = Environment.getExternalStorageDirectory().toString()
                    return storage + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // Non-numeric document ids return null instead of throwing from a number parse.
                val numericId = id.toLongOrNull() ?: return null
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), numericId
                )

                return queryDataColumn(
                        context,
                        contentUri,
                        null,
                        null
                )
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // An id like image:42 queries the image table with _id = 42; a type other than
                // image, video or audio leaves contentUri null, so queryDataColumn returns null.
                val split = docId.split((":").toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return queryDataColumn(
                        context,
                        contentUri,
                        selection,
                        selectionArgs
                )
            }
        }
// MediaStore (and general)
        else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
            // uri is a non-null parameter, so this block always runs.
            uri?.let {
                return queryDataColumn(
                    context,
                    it, null, null
                )
            }
        }
// File
        else if ("file".equals(uri.getScheme(), ignoreCase = true))
        {
            return uri.getPath()
        }
        // Reached for document Uris from other providers, for non-primary storage volumes and for
        // any other scheme.
        return null
    }

}
