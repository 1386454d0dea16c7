/*
 * Shows one idea in full: its header, image, attachments, comments and a checkbox for marking it
 * as read. Data comes from an IdeaCommentsViewModel keyed by the idea id passed in the launching
 * intent, and the idea, comment, pagination and progress LiveData are each observed into a
 * matching handler. The idea is cached in a field once bound, and the options menu, sharing,
 * editing and the read checkbox all depend on it. Clicks on downloads, the web view and external
 * videos are recorded in a tracker that decides when the checkbox unlocks, and that tracker is
 * saved across recreation.
 */
package com.welmelio.guudjob.userinterface.ideas

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

import app.ideas.IdeaCommentAdapter
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.sanitizeFileName

import ideas.viewmodels.CommentsViewModelFactory
import ideas.viewmodels.IdeaCommentsViewModel
import ideas.viewmodels.IdeaCompletionTracker

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BackendFile
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.models.IdeaComment
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.welmelio.guudjob.userinterface.common.FullPictureActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.views.WrapContentDraweeView
import org.apache.commons.io.FilenameUtils

/**
 * Also acts as listener for the comment adapter's report and delete actions, and for the item
 * helper's web view and external video clicks.
 */
class IdeaActivity : AppCompatActivity(), IdeaCommentAdapter.IdeaCommentListener, IdeaItemHelper.IdeaItemListener {

    /**
     * Records which kinds of content the user has opened. It is written by the click handlers,
     * saved in onSaveInstanceState, and read by updateCheckBoxEnabled.
     */
    private val clickState = IdeaCompletionTracker()

    /**
     * Null until the first successful idea load reaches bindIdea, so menu and action code checks
     * it before use.
     */
    private var idea: Idea? = null

    /**
     * Throws if the launching intent lacks the extra, so the activity must be opened with an idea
     * id, as start does.
     */
    private val ideaId: String by lazy { intent.getStringExtra(IDEA_ID_EXTRA)!! }

    /**
     * The factory passes the idea id to the view model, and the provider returns the same instance
     * across configuration changes.
     */
    private val viewModel: IdeaCommentsViewModel by lazy {
        ViewModelProviders.of(this, CommentsViewModelFactory(ideaId)).get(IdeaCommentsViewModel::class.java)
    }

    /**
     * Resolves the container view on first access, so it must not be touched before
     * setContentView.
     */
    private val itemHelper: IdeaItemHelper by lazy { IdeaItemHelper(findViewById<ConstraintLayout>(R.id.ideaItemContainer), listener = this) }

    private val commentsAdapter: IdeaCommentAdapter by lazy {
        // Requires the comments LiveData to already hold a value when the adapter is first built,
        // which happens in setupComments during onCreate.
        IdeaCommentAdapter(viewModel.comments.value!!, ideaId, this)
    }

    /**
     * Created lazily but registered in onCreate and unregistered in onDestroy, so it lives exactly
     * as long as the activity.
     */
    private val downloadReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the id extra yields -1. The comparison against the nullable
                // downloadId then fails, as it does before any download is enqueued.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // Only the last enqueued download is tracked, so finishing an earlier download
                // started from this screen shows no toast.
                if (this@IdeaActivity.downloadId == downloadId) {
                    Toast.makeText(this@IdeaActivity, R.string.training_document_downloaded, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Set when an edit returns a result, so that finish reports the change to the caller.
     */
    private var ideaEdited = false


    /**
     * A success binds the idea, and bindIdea hides the progress overlay. Loading shows the
     * overlay. Errors are logged and shown as a toast, with a network message for connection
     * failures and a generic one otherwise.
     */
    private fun handleIdeaResource(it: Resource) {
        if(it is SuccessResource<*>)
            bindIdea(it.data as Idea)
        else if(it is LoadingState) {
            findViewById<FrameLayout>(R.id.activityIdea_progress).visibility = View.VISIBLE
        } else if (it is ErrorState) {
            it.exception.printStackTrace()
            when(it.exception) {
                is ConnectionException -> {
                    Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                }
                is UnknownDataException -> {
                    Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Unlike the other handlers, this one finishes the activity on error and throws on null or any
     * other resource type.
     */
    private fun handleCommentResult(it: Resource?) {
        if (it is SuccessResource<*>) {
            addComment(it.data as IdeaComment)
        } else if (it is LoadingState) {
            findViewById<FrameLayout>(R.id.activityIdea_progress).visibility = View.VISIBLE
        } else if (it is ErrorState) {
            it.exception.printStackTrace()
            when (it.exception) {
                is ConnectionException -> {
                    Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                }
                is UnknownDataException -> {
                    Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
            }
            finish()
        } else {
            throw RuntimeException("invalid resource")
        }
    }

    /**
     * Uses the small comments progress bar, which is separate from the full-screen overlay used
     * for idea, post and delete operations.
     */
    private fun updateProgress(it: IdeaCommentsViewModel.CommentsState?) {
        if (it == IdeaCommentsViewModel.CommentsState.InProgress){
            findViewById<ProgressBar>(R.id.activityIdea_progressBar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.activityIdea_progressBar).visibility = View.GONE
        }
    }

    /**
     * On success, IDEA_RESULT tells the caller the idea changed before the screen closes. Loading
     * and error follow the same pattern as handleIdeaResource.
     */
    private fun handleDeleteResource(it: Resource) {
        if (it is SuccessResource<*>) {
            Toast.makeText(this, R.string.idea_deleted, Toast.LENGTH_LONG).show()
            setResult(IDEA_RESULT)
            finish()
        } else if (it is LoadingState) {
            findViewById<FrameLayout>(R.id.activityIdea_progress).visibility = View.VISIBLE
        } else if (it is ErrorState) {
            it.exception.printStackTrace()
            when (it.exception) {
                is ConnectionException -> {
                    Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                }
                is UnknownDataException -> {
                    Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                else -> Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun openFullPicture(imageUrl: String) {
        FullPictureActivity.start(this, imageUrl)
    }

    /**
     * The success toast appears as soon as reportIdea is called, without waiting for any server
     * response.
     */
    private fun showReportDialog() {
        val dialog = MaterialDialog(this)
        dialog.title(R.string.idea_report_title)
        dialog.message(R.string.idea_report_confirmation)
        dialog.positiveButton(R.string.action_report) {
            viewModel.reportIdea()
            Toast.makeText(this, R.string.idea_report_success, Toast.LENGTH_LONG).show()
        }
        dialog.negativeButton(R.string.popup_main_cancel)
        dialog.show()
    }

    /**
     * Empty input is rejected locally. Otherwise the post is started first and its result LiveData
     * is then observed, and handleCommentResult adds the new comment.
     */
    private fun submitComment() {
        val text = findViewById<EditText>(R.id.activityIdea_replyEditText).text.toString()
        if (text.isNotEmpty()) {
            viewModel.postComment(text)
            viewModel.postResult.observe(this, Observer {
                this.handleCommentResult(it)
            })
        } else {
            Toast.makeText(this, R.string.idea_please_write_a_comment, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A single document URL takes precedence. Only when it is absent are the attached files used,
     * and only if there is at least one. With neither, the button keeps its layout visibility.
     */
    private fun setupDownloadButton(it: Idea) {
        it.documentUrl?.let { url ->
            findViewById<AppCompatButton>(R.id.btnDownload).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btnDownload).setOnClickListener {
                // Recording the click before re-evaluating is what lets the download condition in
                // updateCheckBoxEnabled become true.
                clickState.downloadClicked = true
                this@IdeaActivity.updateCheckBoxEnabled()
                this@IdeaActivity.enqueueDownload(url)
            }
        } ?: run {
            it.files?.takeIf { it.isNotEmpty() }?.let { list ->
                setupDownloadFiles(list)
            }
        }
    }

    /**
     * Names are mapped in list order, so the picked position indexes the same file in list.
     */
    private fun showFilePicker(list: List<BackendFile>) {
        val dialog = MaterialDialog(this)
        dialog.listItems(items = list.map { it.filename }) { _, position, _ ->
            val url = list[position].url
            this@IdeaActivity.enqueueDownload(url)
        }
        dialog.show()
    }

    /**
     * The checkbox shows the stored read state. An already-read idea gets no listener and returns
     * before updateCheckBoxEnabled, so the checkbox keeps its layout enabled state.
     */
    private fun setupMarkAsRead(it: Idea) {
        findViewById<AppCompatCheckBox>(R.id.activityIdea_checkIdeaAsRead)
                .visibility = if(it.canBeMarkedAsRead) View.VISIBLE else View.GONE
        findViewById<AppCompatCheckBox>(R.id.activityIdea_checkIdeaAsRead).isChecked = it.markedAsReadByUser
        if (it.markedAsReadByUser) return
        findViewById<AppCompatCheckBox>(R.id.activityIdea_checkIdeaAsRead)
                .setOnCheckedChangeListener({ _, isChecked ->
                    if (isChecked) {
                        // Disabling right after checking means the user cannot uncheck and
                        // recheck, so markAsRead runs once per screen.
                        findViewById<AppCompatCheckBox>(R.id.activityIdea_checkIdeaAsRead).isEnabled = false
                        viewModel.markAsRead()
                    }
                })
        this@IdeaActivity.updateCheckBoxEnabled()
    }

    /**
     * The caller guarantees a non-empty list, so single() succeeds whenever there are not more
     * than one. Two or more files open the picker instead.
     */
    private fun setupDownloadFiles(list: List<BackendFile>) {
        findViewById<AppCompatButton>(R.id.btnDownload).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.btnDownload).setOnClickListener {
            clickState.downloadClicked = true
            this@IdeaActivity.updateCheckBoxEnabled()
            if (list.size > 1) {
                this@IdeaActivity.showFilePicker(list)
            } else {
                val url = list.single().url
                this@IdeaActivity.enqueueDownload(url)
            }
        }
    }

    private fun setupComments() {
        findViewById<RecyclerView>(R.id.activityIdea_commentsRecyclerView).addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        findViewById<RecyclerView>(R.id.activityIdea_commentsRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activityIdea_commentsRecyclerView).adapter = commentsAdapter
    }

    /**
     * Builds the comment list before wiring the buttons, which forces the adapter's lazy init
     * during onCreate.
     */
    private fun setupButtons() {
        setupComments()
        findViewById<AppCompatButton>(R.id.activityIdea_loadMoreButton).setOnClickListener {
            // Requests the next page of comments. Visibility of this button is driven by
            // updateNextPageButton.
            viewModel.loadComments()
        }
        findViewById<AppCompatButton>(R.id.activityIdea_bottomReplyButton).setOnClickListener {
            submitComment()
        }
    }

    private fun shareIdea() {
        // Does nothing before the idea has loaded. The share item is also hidden until a share URL
        // exists.
        val idea = idea ?: return

        val builder = ShareCompat.IntentBuilder.from(this)
        builder.setType("text/plain")
        builder.setChooserTitle(idea.title)
        builder.setText(idea.urlToShare)
        builder.startChooser()
    }

    private fun confirmDeleteIdea() {
        idea ?: return

        val dialog = MaterialDialog(this)
        dialog.title(R.string.idea_delete)
        dialog.message(R.string.idea_delete_are_you_sure)
        dialog.positiveButton(R.string.action_delete) {
            // The delete result is observed only after deleteIdea is called. The safe call means
            // nothing is observed if deleteResult is still null.
            viewModel.deleteIdea()
            viewModel.deleteResult?.observe(this@IdeaActivity, Observer {
                handleDeleteResource(it)
            })
        }
        dialog.negativeButton(R.string.popup_main_cancel)
        dialog.show()
    }

    private fun editIdea() {
        // The edit menu item is visible only when the idea exists and was created by the current
        // user, so this non-null assertion holds when reached from the menu.
        val idea = idea!!
        // Request code 1 is what onActivityResult checks before reloading the idea.
        SubmitIdeaActivity.Launcher.startForEdit(this, idea, 1)
    }

    /**
     * Updates both the header counter and the formatted label, so they stay in step after local
     * adds and deletes.
     */
    private fun updateCommentsCount(size: Int) {
        findViewById<TextView>(R.id.activityIdea_headerCommentsValue).text = size.toString()
        findViewById<TextView>(R.id.podDetail_comments).text = getString(R.string.idea_title_comments_count, size)
    }

    /**
     * A null comment list leaves the adapter unchanged.
     */
    private fun showComments(it: ArrayList<IdeaComment>?) {
        if (it != null) {
            commentsAdapter.updateComments(it)
        }
    }

    private fun bindIdea(it: Idea) {
        idea = it
        // Rebuilds the options menu, whose items depend on the idea and its ownership.
        invalidateOptionsMenu()

        itemHelper.bind(it)

        // Without an image, the header view keeps its previous picture and has no click listener.
        it.image?.let { image ->
            findViewById<WrapContentDraweeView>(R.id.activityIdea_headerImage).setImageURI(image.bigUrl)
            findViewById<WrapContentDraweeView>(R.id.activityIdea_headerImage).setOnClickListener {
                openFullPicture(image.bigUrl)
            }
        }

        // The label is hidden for zero comments. For example, a count of 3 shows the formatted
        // string built from 3.
        if (it.commentsCount > 0) {
            findViewById<TextView>(R.id.podDetail_comments).text =
                    getString(R.string.idea_title_comments_count, it.commentsCount)
            findViewById<TextView>(R.id.podDetail_comments).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.podDetail_comments).visibility = View.GONE
        }
        // Hiding the group removes the whole comments section when commenting is disabled.
        findViewById<Group>(R.id.activityIdea_commentsGroup).visibility = if (!it.commentsAllowed) View.GONE else View.VISIBLE

        setupDownloadButton(it)
        // Runs after setupDownloadButton, because updateCheckBoxEnabled reads the download
        // button's visibility.
        setupMarkAsRead(it)

        findViewById<FrameLayout>(R.id.activityIdea_progress).visibility = View.GONE
    }

    private fun updateNextPageButton(it: Pagination?) {
        // A null pagination keeps the button's current visibility.
        if(it == null) return
        findViewById<AppCompatButton>(R.id.activityIdea_loadMoreButton).visibility = if (it.nextPage != null) View.VISIBLE else View.GONE
    }

    private fun addComment(it: IdeaComment) {
        findViewById<EditText>(R.id.activityIdea_replyEditText).setText("")

        // Mutates the list held by the LiveData in place rather than setting a new value, so
        // observers are not notified. The adapter and counters are updated directly instead.
        @Suppress("UNCHECKED_CAST")
        val list = viewModel.comments.value as ArrayList<IdeaComment>? ?: run { arrayListOf() }
        // New comments go to the top, at index 0.
        list.add(0, it)
        updateCommentsCount(list.size)
        findViewById<TextView>(R.id.podDetail_comments).visibility = View.VISIBLE
        commentsAdapter.updateComments(list)
        findViewById<FrameLayout>(R.id.activityIdea_progress).visibility = View.GONE
    }


    // The read checkbox is usable only once every kind of content the idea offers has been opened.
    private fun updateCheckBoxEnabled() {
        // Only ideas that can be marked as read and are not yet marked are evaluated.
        val idea = idea ?: return
        if(!idea.canBeMarkedAsRead || idea.markedAsReadByUser) return

        // Each content kind blocks the checkbox only while it is present and unopened. For
        // example, if the idea has an external video, the download button is visible and the play
        // overlay is hidden, then the checkbox enables only after both the web view and the
        // download are clicked.
        findViewById<AppCompatCheckBox>(R.id.activityIdea_checkIdeaAsRead).isEnabled = (!idea.hasExternalVideo() || clickState.webViewClicked) &&
        (findViewById<AppCompatButton>(R.id.btnDownload).visibility != View.VISIBLE || clickState.downloadClicked) &&
        (findViewById<FrameLayout>(R.id.playButtonOverlay).visibility != View.VISIBLE || clickState.externalVideoClicked)
    }

    private fun enqueueDownload(url: String) {
        // The file name is the last path segment of the URL, so a path ending in /docs/report.pdf
        // gives report.pdf before sanitizing.
        val fileName = FilenameUtils.getName(url).sanitizeFileName()
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        // Files land in the shared public Downloads directory, and the system notification stays
        // visible after completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Overwrites any earlier id, so the receiver only reacts to this latest download.
        downloadId = downloadManager.enqueue(request)
    }

    override fun onWebviewClicked() {
        clickState.webViewClicked = true
        updateCheckBoxEnabled()
    }

    override fun onExternalVideoClicked() {
        clickState.externalVideoClicked = true
        updateCheckBoxEnabled()
    }

    /**
     * As with idea reports, the toast does not wait for the request to finish.
     */
    override fun onCommentReported(commentId: String) {
        this.viewModel.reportComment(commentId)
        Toast.makeText(this@IdeaActivity, R.string.idea_comment_report_success, Toast.LENGTH_LONG).show()
    }

    override fun finish() {
        // Propagates an earlier edit even when the user leaves by back navigation, so the
        // launching screen can refresh.
        if (ideaEdited)
            setResult(IDEA_RESULT)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches the request code used in editIdea and the result code the edit screen must
        // return.
        if (requestCode == 1 && resultCode == IDEA_RESULT) {
            ideaEdited = true
            viewModel.reloadIdea()
            // Adds another observer on the idea LiveData each time an edit returns.
            viewModel.idea.observe(this, Observer {
                this.handleIdeaResource(it)
            })
        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When opened as the only activity in its task, back goes to the home screen, preselecting
        // the idea's room when one is known, instead of leaving the app.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java).apply {
                idea?.room?.id?.let {
                    val bundle = Bundle()
                    bundle.putString("ARG_DEFAULT_ROOM_ID", it)
                    putExtra("EXTRA_COMMUNICATION_BUNDLE", bundle)
                }
            })
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idea)

        setSupportActionBar(findViewById<Toolbar>(R.id.activityIdea_toolbar))
        setTitle(R.string.idea)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupButtons()

        // Listens for system download-complete broadcasts to show the toast for the tracked
        // download.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        viewModel.idea.observe(this, Observer {
            handleIdeaResource(it)
        })
        viewModel.comments.observe(this, Observer {
            showComments(it)
        })
        viewModel.pagination.observe(this, Observer {
            updateNextPageButton(it)
        })
        viewModel.state.observe(this, Observer {
            updateProgress(it)
        })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.idea_menu, menu)
        // Before the idea loads, createdByMe is false, so only the report item is visible.
        val createdByMe = idea?.createdByCurrentUser ?: false
        menu.findItem(R.id.action_share_idea).isVisible = idea?.urlToShare != null
        menu.findItem(R.id.action_delete_idea).isVisible = createdByMe
        menu.findItem(R.id.action_edit_idea).isVisible = createdByMe
        menu.findItem(R.id.action_report_idea).isVisible = !createdByMe
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. Without it the receiver would leak.
        unregisterReceiver(downloadReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share_idea -> shareIdea()
            R.id.action_delete_idea -> confirmDeleteIdea()
            R.id.action_edit_idea -> editIdea()
            R.id.action_report_idea -> showReportDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Hides the full-screen overlay so that an operation still loading does not leave it shown
        // when the screen returns.
        findViewById<FrameLayout>(R.id.activityIdea_progress).visibility = View.GONE
    }

    /**
     * Runs after onCreate. If the idea has not been bound again yet, updateCheckBoxEnabled returns
     * early, and bindIdea applies the restored flags later through setupMarkAsRead.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        clickState.downloadClicked = savedInstanceState.getBoolean("downloadClicked", false)
        clickState.webViewClicked = savedInstanceState.getBoolean("webviewClicked", false)
        clickState.externalVideoClicked = savedInstanceState.getBoolean("externalVideoClicked", false)
        updateCheckBoxEnabled()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match those read in onRestoreInstanceState.
        outState.putBoolean("downloadClicked", clickState.downloadClicked)
        outState.putBoolean("webviewClicked", clickState.webViewClicked)
        outState.putBoolean("externalVideoClicked", clickState.externalVideoClicked)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow uses the same task-root handling as the back button.
        onBackPressed()
        return true
    }

    override fun onCommentDeleted(commentId: String) {
        @Suppress("UNCHECKED_CAST")
        val comments = viewModel.comments.value as ArrayList<IdeaComment>? ?: run { arrayListOf() }
        // Removes every comment with a matching id. An unknown id leaves the list and count
        // unchanged.
        comments.removeAll { it.id == commentId }
        commentsAdapter.updateComments(comments)
        updateCommentsCount(comments.size)
    }

    // Id of the last enqueued download, matched against the completion broadcast.
    private var downloadId: Long? = null

    companion object {
        /**
         * Result code that tells the launching screen the idea was edited or deleted.
         */
        private const val IDEA_RESULT = 99
        private const val IDEA_ID_EXTRA = "idea_id_extra"

        /**
         * Launches with request code 1 from a fragment, so the fragment receives IDEA_RESULT on
         * edit or delete.
         */
        fun start(fragment: Fragment, ideaId: String) {
            val intent = Intent(fragment.activity, IdeaActivity::class.java)
            intent.putExtra(IDEA_ID_EXTRA, ideaId)
            fragment.startActivityForResult(intent, 1)
        }
    }
}
