/*
 * Shows a search bar with an avatar and a search button, and passes query submits and focus gains
 * up to the parent fragment. The parent must implement Listener and is looked up once, on first
 * use. Keyboard submits and button presses both go through the same query listener, which turns an
 * empty query into null and then drops focus. The setters change views of the inflated layout, so
 * they need the fragment's view to exist.
 */
package com.welmelio.guudjob.userinterface.globalsearch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import kotlinx.android.synthetic.main.fragment_search_inplace.*

class SearchInplaceFragment : Fragment() {

    // Resolved on the first submit or focus event, so a parent that does not implement Listener
    // fails only then, with a RuntimeException.
    private val listenerLazy: Listener by lazy {
        if (requireParentFragment() is Listener) {
            requireParentFragment() as Listener
        } else {
            throw RuntimeException("Parent must implement SearchInplaceFragment.Listener")
        }
    }

    private val queryListenerLazy: SearchView.OnQueryTextListener by lazy {
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false keeps the SearchView's default handling of typing, and nothing
                // is sent up while typing.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty query is reported as null
                listener.onQueryTextSubmit(if (query.isEmpty()) null else query)
                searchView?.clearFocus()
                // Returning true marks the submit as handled by this listener.
                return true
            }
        }
    }

    interface Listener {
        fun onSearchFocused()
        fun onQueryTextSubmit(query: String?)
    }

    companion object

    private val listener: Listener
        get() = listenerLazy
    private val queryListener: SearchView.OnQueryTextListener
        get() = queryListenerLazy

    private fun setupSearchView() {
        searchView.setOnQueryTextListener(queryListener)
        // Starts empty; false means this does not count as a submit.
        searchView.setQuery("", false)
        searchView.clearFocus()
        // Only a gain of focus is reported, so losing focus after a submit sends nothing.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener.onSearchFocused()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_inplace, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearchView()
        // Resubmits the current query
        searchButton.setOnClickListener {
            // Passing true makes the SearchView fire onQueryTextSubmit with its current text, so
            // the button acts like a keyboard submit, including the empty-to-null rule.
            searchView.setQuery(searchView.query, true)
        }
    }

    fun setAvatar(item: AvatarItem) {
        avatar.item = item
    }

    fun setSearchHint(hint: String) {
        searchView.queryHint = hint
    }

    fun setIconDrawable(drawable: Drawable?) {
        searchButton.setImageDrawable(drawable)
    }

    fun setContentVisible(visible: Boolean) {
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setGroupVisible(visible: Boolean) {
        searchGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
