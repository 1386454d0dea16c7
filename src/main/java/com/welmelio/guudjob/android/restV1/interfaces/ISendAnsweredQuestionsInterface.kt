/*
 * Reuses the data-free onSuccess of ISuccessInterface for sending answered questions.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ISendAnsweredQuestionsInterface : ISuccessInterface
