/*
 * Describes a training item and reads its video URL to tell the hosting service and extract the
 * video id. The service checks are substring matches, and each id getter returns null when its
 * check fails.
 */
package com.welmelio.guudjob.android.models

import android.net.Uri
import java.util.Date

data class Training(val id: String, val name: String, val trainingType: String?,
                     val coverImage: Avatar?, val videoUrl: String?, val pdfUrl: String?,
                     val content: String?, val hasSurvey: Boolean,
                     val profileId: String?, val surveyId: String?, var surveyBlocks: List<Identifiable>?,
                     val state: TrainingState?, val createdAt: Date?) {

    fun hasVideo(): Boolean {
        return videoUrl != null;
    }

    fun isVimeoVideo(): Boolean {
        return hasVideo() && videoUrl!!.contains("vimeo");
    }

    fun isYoutubeVideo(): Boolean {
        return hasVideo() && videoUrl!!.contains("youtu");
    }

    fun isVideoaskVideo(): Boolean {
        return hasVideo() && videoUrl!!.contains("videoask");
    }

    /**
     * Takes the last path segment as a number, so a URL ending in /12345 gives 12345; a
     * non-numeric segment gives null.
     */
    fun getVimeoVideoId(): Int? {
        if (!isVimeoVideo()) return null;
        return try {
            Uri.parse(videoUrl).lastPathSegment?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Prefers the v query parameter (watch?v=abc gives abc), else the last path segment.
     */
    fun getYoutubeVideoId(): String? {
        if (!isYoutubeVideo()) return null;
        val uri = Uri.parse(videoUrl);
        val videoId = uri.getQueryParameter("v");
        return videoId ?: uri.lastPathSegment;
    }


   companion object {
       const val TYPE_ONBOARDING = 1
       const val TYPE_TRAINING = 2
   }
}
