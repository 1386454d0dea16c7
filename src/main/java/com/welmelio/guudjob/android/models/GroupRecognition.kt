package com.welmelio.guudjob.android.models

/**
 * Unlike PriteNor, the group name and reason are required here, while image and
 * comment may be absent.
 */
data class GroupRecognition(val id: String, val groupImage: String?, val groupName: String, val comment: String?, val reason: InternalRecognitionReason, val user: User, val isPrivate: Boolean)
