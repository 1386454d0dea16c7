package com.welmelio.guudjob.userinterface.ideas

import android.media.MediaMetadataRetriever
import java.io.File

/**
 * Checks an idea before it is sent: a title is required, and the content, when given, must not be
 * blank; content naming a local video file is also checked for the video's length.
 */
class Validator {

    class MissingTitleException : Exception()
    class ContentTooShortException : Exception()
    class VideoTooLong : Exception()

    @Throws(MissingTitleException::class, ContentTooShortException::class, VideoTooLong::class)
    fun validate(title: String, content: String?) {
        if (title.isBlank()) throw MissingTitleException()
        if (content == null) return
        if (content.isBlank()) throw ContentTooShortException()
        if (File(content).isFile && videoDurationMillis(content) > MAX_VIDEO_MILLIS) throw VideoTooLong()
    }

    private fun videoDurationMillis(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    }

    companion object {
        private const val MAX_VIDEO_MILLIS = 3 * 60 * 1000L
    }
}
