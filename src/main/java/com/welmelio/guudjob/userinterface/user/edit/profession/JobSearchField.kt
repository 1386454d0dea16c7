/*
 * Wraps an AutoCompleteTextView so it fetches job suggestions from RestServices and tracks which
 * Job, if any, the text stands for. A pick from the dropdown sets the selection and calls
 * onJobChanged. Typing anything that differs from the picked name clears the selection and calls
 * onJobChanged(null). Searches run only while nothing is selected, the text has at least two
 * characters and the change is not the widget's own completion.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import app.callbacks.SearchResultCallback
import com.welmelio.guudjob.android.models.Job
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IJobsInterface

/**
 * A job name field that searches the jobs as the user types and reports the one picked from the
 * suggestions. Editing the text again drops the pick.
 */
class JobSearchField(private val field: AutoCompleteTextView, private val onJobChanged: (Job?) -> Unit) {

    /**
     * Results of the last accepted search, used to map a clicked name back to its Job; when two
     * jobs share a name, the first one wins.
     */
    private var jobs: List<Job> = emptyList()
    private var selected: Job? = null

    init {
        field.threshold = MIN_SEARCH_LENGTH
        field.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position) as String
            selected = jobs.firstOrNull { it.name == name }
            onJobChanged(selected)
        }
        field.doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            // Comparing with the picked name keeps the selection through the text written by a
            // pick or by setJob.
            if (selected != null && selected?.name != query) {
                selected = null
                onJobChanged(null)
            }
            // isPerformingCompletion skips the search that would otherwise start when the widget
            // writes the clicked name into the field.
            if (selected == null && query.length >= MIN_SEARCH_LENGTH && !field.isPerformingCompletion) search(query)
        }
    }

    /**
     * The selection is set before the text, so the watcher sees a matching name and neither clears
     * it nor searches; onJobChanged is not called. A null job leaves the field empty and below the
     * search length.
     */
    fun setJob(job: Job?) {
        selected = job
        field.setText(job?.name)
    }

    private fun search(query: String) {
        RestServices.getInstance().searchJobs(query, object : SearchResultCallback(null), IJobsInterface {
            override fun onSuccess(jobs: List<Job>) {
                // A late answer for text that has changed since is dropped.
                if (field.text.toString() != query) return
                this@JobSearchField.jobs = jobs
                field.setAdapter(ArrayAdapter(field.context, android.R.layout.simple_dropdown_item_1line, jobs.map { it.name }))
                if (field.hasFocus() && jobs.isNotEmpty()) field.showDropDown()
            }
        })
    }

    companion object {
        private const val MIN_SEARCH_LENGTH = 2
    }
}
