/*
 * Parses backend date strings by trying several patterns in order, and formats dates both for the
 * backend and for display. Each call builds a new SimpleDateFormat, so no formatter instance is
 * shared between threads.
 */
package app.support

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts between the backend's ISO 8601 date strings and dates, and formats dates for display.
 */
object DateFormatter {

    /**
     * Order matters. parse reads from the start of the text and may ignore what is left over, so
     * the date-only pattern comes last; otherwise it would match a full timestamp and drop the
     * time.
     */
    private val backendPatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd"
    )

    /**
     * Tries each backend pattern in turn; throws ParseException when none matches.
     */
    @JvmStatic
    fun parse(text: String): Date {
        for (pattern in backendPatterns) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(text) ?: continue
            } catch (e: ParseException) {
                // the next pattern is tried
            }
        }
        throw ParseException("unparseable date: $text", 0)
    }

    /**
     * Null for a null or unparseable text.
     */
    @JvmStatic
    fun parseDate(text: String?): Date? = text?.let {
        try {
            parse(it)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * toPublishedAtDate, toCreatedAtDate and toStartDate all delegate to parseDate with no extra
     * handling.
     */
    fun toPublishedAtDate(text: String?): Date? = parseDate(text)

    fun toCreatedAtDate(text: String?): Date? = parseDate(text)

    fun toStartDate(text: String?): Date? = parseDate(text)

    /**
     * Writes with the first pattern, milliseconds and a colon-separated offset, so parse reads the
     * result back.
     */
    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat(backendPatterns.first(), Locale.US).format(date)

    @JvmStatic
    fun formatDate(date: Date, locale: Locale): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date)

    @JvmStatic
    fun formatDate(timeMillis: Long, context: Context): String =
        DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
