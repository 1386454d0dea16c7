/*
 * Holds a backend file's id, URL and file name.
 */
package com.welmelio.guudjob.android.models

class BackendFile(val id: String, val url: String, val filename: String)
