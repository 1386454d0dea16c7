package com.welmelio.guudjob.data.repository

/**
 * The push survey has already been answered.
 */
class PushSurveyAlreadyAnsweredException : DataException()
