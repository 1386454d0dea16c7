package com.welmelio.guudjob.data.repository

/**
 * The survey has already been answered.
 */
class SurveyAlreadyAnsweredException : DataException()
