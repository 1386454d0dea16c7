/*
 * Finds web addresses in a TextView's text and makes them clickable URLSpans, while keeping
 * URLSpans the text already has. linkify gets the text as a Spannable, copying it if needed, and
 * linkifyText collects pattern matches with normalized URLs. removeOverlappingLinks then adds the
 * existing spans, sorts everything and drops overlaps, after which only the new matches receive
 * spans. Link movement is switched on only when some link remains, and copied text is written back
 * to the view.
 */
package app.util

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.core.util.PatternsCompat
import java.util.Comparator
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextLinkifier {
    // orders by start ascending; for equal starts the longer span comes first
    private val SPAN_COMPARATOR = Comparator { a: LinkSpec, b: LinkSpec ->
        if (a.start != b.start) a.start.compareTo(b.start) else b.end.compareTo(a.end)
    }

    private val URL_SPAN_FACTORY: (String) -> URLSpan = ::URLSpan

    /**
     * The movement method is left alone if it is already a LinkMovementMethod, or if
     * linksClickable is false.
     */
    private fun enableLinkMovement(view: TextView) {
        // autoLinkMask is not used for enabling link movement
        if (view.movementMethod !is LinkMovementMethod && view.linksClickable) view.movementMethod =
            LinkMovementMethod.getInstance()
    }

    @SuppressLint("RestrictedApi")
    private fun linkifyText(text: Spannable): Boolean {
        val links = mutableListOf<LinkSpec>()

        collectLinks(
            links, text, PatternsCompat.AUTOLINK_WEB_URL,
            arrayOf("http://", "https://", "rtsp://"),
            Linkify.sUrlMatchFilter, null
        )

        removeOverlappingLinks(links, text)

        // The list also holds surviving pre-existing spans, so true can be returned even when no
        // new address was found.
        if (links.isEmpty()) return false

        for (link in links) {
            // only links found in the text need a new span
            if (link.markwonAddedSpan == null) {
                // url is always set for collected matches because group(0) is never null after a
                // successful find; only pre-existing spans leave it null.
                applyUrlSpan(link.url!!, link.start, link.end, text)
            }
        }

        return true
    }

    private fun applyUrlSpan(url: String, start: Int, end: Int, spannable: Spannable) {
        spannable.setSpan(URL_SPAN_FACTORY(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun collectLinks(
        links: MutableList<LinkSpec>,
        s: Spannable,
        pattern: Pattern,
        schemes: Array<String>,
        matchFilter: Linkify.MatchFilter?,
        transformFilter: Linkify.TransformFilter?
    ) {
        val matcher = pattern.matcher(s)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            // With no filter every match is accepted.
            if (matchFilter == null || matchFilter.acceptMatch(s, start, end)) {
                var url: String? = matcher.group(0)
                url = normalizeUrl(url, schemes, matcher, transformFilter)

                links.add(LinkSpec(url = url, start = start, end = end))
            }
        }
    }

    /**
     * @see collectLinks
     */
    private fun normalizeUrl(
        url: String?,
        prefixes: Array<String>,
        matcher: Matcher,
        filter: Linkify.TransformFilter?
    ): String? {
        // A non-null transform result replaces the URL before the prefix check.
        if (url == null) return null

        var newUrl: String = url
        val transformed = filter?.transformUrl(matcher, newUrl)
        if (transformed != null) newUrl = transformed

        var hasPrefix = false
        var i = 0

        while (i < prefixes.size) {
            val prefix = prefixes[i]

            if (newUrl.regionMatches(0, prefix, 0, prefix.length, true)) {
                hasPrefix = true

                // Fix capitalization if necessary
                if (!newUrl.regionMatches(0, prefix, 0, prefix.length, false)) {
                    newUrl = prefix + newUrl.substring(prefix.length)
                }

                break
            }
            i++
        }

        if (!hasPrefix && prefixes.isNotEmpty()) {
            return prefixes[0] + newUrl
        }

        return newUrl
    }

    /**
     * @see collectLinks
     */
    private fun removeOverlappingLinks(links: MutableList<LinkSpec>, spannable: Spannable) {
        // at first collect all source URLSpan if any
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (us in urlSpans) {
            links.add(
                LinkSpec(
                    markwonAddedSpan = us,
                    start = spannable.getSpanStart(us),
                    end = spannable.getSpanEnd(us)
                )
            )
        }

        // Sorting puts overlapping links next to each other, so comparing neighbours is enough.
        links.sortWith(SPAN_COMPARATOR)

        run {
            var i = 0
            var size = links.size

            while (i < size - 1) {
                val a = links.get(i)
                val b = links.get(i + 1)

                val remove: Int

                // b starts inside a. If b also ends inside a, b is dropped; otherwise the shorter
                // one goes: a (0,10) with b (5,20) drops a. Equal lengths keep both.
                if (a.start <= b.start && a.end > b.start) {
                    if (b.end <= a.end) {
                        remove = i + 1
                    } else if (a.end - a.start > b.end - b.start) {
                        remove = i + 1
                    } else if (a.end - a.start < b.end - b.start) {
                        remove = i
                    } else {
                        remove = -1
                    }

                    if (remove != -1) {
                        val span = links.get(remove).markwonAddedSpan

                        // A dropped link that came from the text also loses its span there, so no
                        // overlapping clickable regions remain.
                        if (span != null) {
                            spannable.removeSpan(span)
                        }

                        links.removeAt(remove)
                        // i is not advanced, so the link that slides into the removed slot is
                        // compared next.
                        size--
                        continue
                    }
                }

                i++
            }
        }
    }

    fun linkify(textView: TextView) {
        val text = textView.getText()
        if (text is Spannable) {
            if (linkifyText(text)) {
                enableLinkMovement(textView)
            }
        } else {
            // The text is not Spannable here, so this creates a separate copy; its spans reach the
            // view only by the assignment below.
            val spannable = SpannableString.valueOf(text)
            if (linkifyText(spannable)) {
                enableLinkMovement(textView)

                // since we had to create a Spannable from non spannable text, we have to
                // reset back
                textView.text = spannable
            }
        }
    }

    /**
     * Our internal link representation to be used during links collection
     */
    private data class LinkSpec(val markwonAddedSpan: URLSpan? = null, val url: String? = null, val start: Int, val end: Int)
}
