/*
 * validate throws MissingTitleException when the title has no characters and returns normally for
 * any other title; a title of only spaces passes, since isEmpty counts them.
 */
package com.welmelio.guudjob.userinterface.ideas

/**
 * Checks an idea before it is sent; only the first failing check is thrown. The second value is
 * the attached video path, null when there is none.
 */
class Validator {

    class MissingTitleException : Exception()
    class ContentTooShortException : Exception()
    class VideoTooLong : Exception()

    fun validate(title: String, videoPath: String?) {
        if (title.isEmpty()) {
            throw MissingTitleException()
        }
    }
}
