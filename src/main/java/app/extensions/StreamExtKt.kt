/*
 * Reads a UTF-8 stream into one string, closing it and joining lines without breaks.
 */
@file:JvmName("StreamExtKt")

package app.extensions

import java.io.InputStream

fun InputStream.readText():String = bufferedReader(Charsets.UTF_8).useLines {
    lines -> lines.fold(StringBuilder()) { some, text -> some.append(text) }.toString()
}
