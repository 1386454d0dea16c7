// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: a text field that reports its text once typing pauses.
package io.getstream.chat.android.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

/**
 * Unlike the library's SearchInputView, which is a FrameLayout holding its own input field and
 * clear button, this stub is itself the EditText.
 */
class SearchInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {
    private var debouncedListener: DebouncedInputChangedListener? = null
    private val reportQuery = Runnable { debouncedListener?.onInputChanged(text.toString()) }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                removeCallbacks(reportQuery)
                postDelayed(reportQuery, DEBOUNCE_MS)
            }
        })
    }

    fun setDebouncedInputChangedListener(listener: DebouncedInputChangedListener?) {
        debouncedListener = listener
    }

    fun interface DebouncedInputChangedListener {
        fun onInputChanged(query: String)
    }

    private companion object {
        const val DEBOUNCE_MS = 300L
    }
}
