/*
 * Shows one training item and decides when the user may mark it complete. The view model's
 * training stream fills the title, date, cover image, video overlay, HTML content and document
 * button, and then hides the progress overlay. Touching the web content, opening the external
 * video and downloading the document each set a flag in clickFlags, and every change recomputes
 * whether the complete button is enabled. Completing either opens the performance survey, whose OK
 * result finishes this screen, or reloads through the view model and finishes on success. The
 * flags outlive recreation through the saved instance state, and a download-complete receiver
 * lives from onCreate to onDestroy.
 */
package com.welmelio.guudjob.userinterface.onboarding

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Training
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.welmelio.guudjob.userinterface.activities.FullScreenVideoActivity
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import app.extensions.sanitizeFileName
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.training.TrainingByIdeaFactory
import app.training.TrainingCompletionTracker
import app.training.TrainingViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.jetbrains.anko.internals.AnkoInternals
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.StringUtils

class TrainingActivity : AppCompatActivity() {

    companion object {

        /**
         * Puts the id under the "trainingId" extra, the same key that trainingId reads back.
         */
        fun start(activity: Context, trainingId: String) {

            AnkoInternals.internalStartActivity(activity, TrainingActivity::class.java, arrayOf("trainingId" to trainingId))
        }
    }

    /**
     * Starting this screen without the extra makes the first access throw, and that access happens
     * when the view model is built in onCreate.
     */
    private val trainingId: String by lazy { intent.getStringExtra("trainingId")!! }

    private val viewModel: TrainingViewModel by lazy {
        // The factory receives the id, so the view model is tied to this one training.
        ViewModelProviders.of(this, TrainingByIdeaFactory(trainingId)).get(TrainingViewModel::class.java)
    }

    /**
     * Holds the three interaction flags that updateButtonStates combines, and the instance state
     * saves and restores them.
     */
    private val clickFlags = TrainingCompletionTracker()

    /**
     * Built lazily with a reference back to this activity, so it can compare against the current
     * downloadId.
     */
    private val downloadReceiver by lazy { DownloadCompleteReceiver(this) }

    /**
     * Stays null until the first enqueue, so completion broadcasts that arrive before any download
     * here are ignored.
     */
    private var downloadId: Long? = null

    private var downloadUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_training)

        setupWebView()

        viewModel.training.observe(this, Observer(::onTrainingResourceChanged))

        // The system sends this broadcast for every finished download, not just ours; the receiver
        // filters by id, and onDestroy unregisters it.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun setupWebView() {

        findCachedView<WebView>(R.id.webViewTrainingContent).isNestedScrollingEnabled = true

        findCachedView<WebView>(R.id.webViewTrainingContent).setOnTouchListener(::onWebViewTouch)
    }

    /**
     * Any touch on the web content counts as engaging with it, including a scroll.
     */
    private fun onWebViewTouch(view: View?, event: MotionEvent): Boolean {

        clickFlags.webViewClicked = true

        updateButtonStates()

        view?.performClick()

        // Returning false leaves the event to the WebView, so scrolling and taps inside the page
        // still work.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(downloadReceiver)
    }

    override fun onPause() {
        super.onPause()

        // Hides the progress overlay so it is not left showing if this screen comes back before a
        // load finishes.
        findCachedView<FrameLayout>(R.id.frameLayoutProgressHolder).visibility = View.GONE
    }

    /**
     * Handles the initial training load. Success binds the data, loading shows the progress
     * overlay, and errors show a toast chosen by exception type; any other resource type throws.
     */
    private fun onTrainingResourceChanged(resource: Resource) {
        when (resource) {

            is SuccessResource<*> -> bindTraining(resource.data as Training)

            is LoadingState -> findCachedView<FrameLayout>(R.id.frameLayoutProgressHolder).visibility = View.VISIBLE

            is ErrorState -> {

                resource.exception.printStackTrace()

                when (resource.exception) {

                    is ConnectionException -> Toast.makeText(
                            this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()

                    is UnknownDataException -> Toast.makeText(
                            this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()

                    else -> Toast.makeText(this, R.string.popup_text_generic_error,
                            Toast.LENGTH_LONG).show()
                }
            }

            else -> throw RuntimeException("invalid resource")
        }
    }

    /**
     * Each binding step sets the visibility of a view that updateButtonStates later reads, so
     * these steps decide which interactions completion needs.
     */
    private fun bindTraining(training: Training) {

        // Formats with month name and year in the device locale, and capitalize upper-cases the
        // first letter, since some locales write month names in lower case.
        val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

        findCachedView<TextView>(R.id.textViewTitle).text = training.name

        findCachedView<TextView>(R.id.textViewDate).text = StringUtils.capitalize(formatter.format(training.createdAt))

        showCoverImage(training)

        setupVideoOverlay(training)

        loadContentHtml(training)

        setupDocumentButton(training.pdfUrl)

        findCachedView<AppCompatButton>(R.id.appCompatButtonComplete).setOnClickListener {
            onCompleteButtonClicked(training, it)
        }

        findCachedView<FrameLayout>(R.id.frameLayoutProgressHolder).visibility = View.GONE
    }

    /**
     * The cover image is shown only when no YouTube or Vimeo player is embedded in the web
     * content. An embedded player hides it, and a missing cover leaves the layout's default
     * visibility.
     */
    private fun showCoverImage(training: Training) {

        if (!training.isVimeoVideo() && !training.isYoutubeVideo()) {

            val coverImage = training.coverImage

            if (coverImage != null) {

                findCachedView<SimpleDraweeView>(R.id.simpleDraweeViewVideo).visibility = View.VISIBLE

                findCachedView<SimpleDraweeView>(R.id.simpleDraweeViewVideo).setImageURI(
                        Uri.parse(coverImage.bigUrl), this)
            }

        } else {

            findCachedView<SimpleDraweeView>(R.id.simpleDraweeViewVideo).visibility = View.GONE
        }
    }

    /**
     * The overlay is shown only for a video that plays outside the page, in
     * FullScreenVideoActivity. Embedded players get no overlay, so the overlay's visibility marks
     * whether an external video exists.
     */
    private fun setupVideoOverlay(training: Training) {

        if (training.hasVideo() && !training.isVimeoVideo() && !training.isYoutubeVideo()) {

            findCachedView<FrameLayout>(R.id.playButtonOverlay).visibility = View.VISIBLE

            findCachedView<FrameLayout>(R.id.playButtonOverlay).setOnClickListener {
                onPlayVideoClicked(training, it)
            }
        }
    }

    private fun onPlayVideoClicked(training: Training, view: View) {

        clickFlags.externalVideoClicked = true

        updateButtonStates()

        // Only reachable after hasVideo() was true in setupVideoOverlay, which the non-null
        // assertion relies on.
        FullScreenVideoActivity.launch(this, training.videoUrl!!)
    }

    /**
     * Visibility of the overlay and download button stands for whether a video or document exists.
     * For example, with a document and an external video, both buttons are visible, so
     * downloadClicked and externalVideoClicked must both be true. With neither, both are gone, and
     * only webViewClicked is needed.
     */
    private fun updateButtonStates() {

        val completeButton = findCachedView<AppCompatButton>(R.id.appCompatButtonComplete)

        val videoOverlay = findCachedView<FrameLayout>(R.id.playButtonOverlay)

        val downloadButton = findCachedView<AppCompatButton>(R.id.btnDownload)

        completeButton.isEnabled =

                // the content was touched, unless an external video is shown

                (videoOverlay.visibility == View.VISIBLE || clickFlags.webViewClicked) &&

                        // the document was downloaded, if there is one

                        (downloadButton.visibility != View.VISIBLE || clickFlags.downloadClicked) &&

                        // the external video was opened, if there is one

                        (videoOverlay.visibility != View.VISIBLE || clickFlags.externalVideoClicked)

    }

    private fun loadContentHtml(training: Training) {

        // The image rule scales images down to the page width, and the content div gets its own
        // padding while the body has none, so players can span the full width.
        var html = "<html>" +
                "<head><style>" +
                "img{display: inline;height: auto;max-width: 100%;} " +
                ".content{padding: 8px;}" +
                "</style></head>" +
                "<body style=\"margin: 0; padding: 0;\">"

        if (training.isYoutubeVideo()) {
            html += "<iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" height=\"260\" "
            html += "src=\"https://www.youtube.com/embed/${training.getYoutubeVideoId()!!}\" " +
                    "frameborder=\"0\" allowfullscreen></iframe><br>"
        }

        if (training.isVimeoVideo()) {
            html += "<iframe src=\"https://player.vimeo.com/video/${training.getVimeoVideoId()}\" " +
                    "style=\"\" width=\"100%\" height=\"260\" frameborder=\"0\" webkitallowfullscreen " +
                    "mozallowfullscreen allowfullscreen></iframe><br>"
        }

        if (training.content != null) {
            // The content is inserted as raw HTML, after any embedded player.
            html += "<div class=\"content\">${training.content}</div>"
        }

        html += "</body></html>"

        // Enabled before loading so the embedded YouTube or Vimeo players can run.
        findCachedView<WebView>(R.id.webViewTrainingContent).settings.javaScriptEnabled = true

        // A null base URL and an inline string mean the page is built only from the markup
        // assembled above.
        findCachedView<WebView>(R.id.webViewTrainingContent).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    private fun setupDocumentButton(pdfUrl: String?) {

        if (pdfUrl != null) {

            // Making the button visible also makes downloadClicked a requirement for the complete
            // button.
            findCachedView<AppCompatButton>(R.id.btnDownload).visibility = View.VISIBLE

            findCachedView<AppCompatButton>(R.id.btnDownload).setOnClickListener {
                onDownloadButtonClicked(pdfUrl, it)
            }

        } else {

            findCachedView<AppCompatButton>(R.id.btnDownload).visibility = View.GONE
        }
    }

    private fun onDownloadButtonClicked(pdfUrl: String, view: View) {

        // Stored before the download starts; the file name is derived again from the URL inside
        // startDownload.
        downloadUrl = pdfUrl

        startDownload(pdfUrl)

        // The flag is set as soon as the download is queued, not when it finishes.
        clickFlags.downloadClicked = true

        updateButtonStates()

    }

    private fun onCompleteButtonClicked(training: Training, view: View) {

        handleSurveyFlow(training)
    }

    /**
     * With a survey, completion is left to the survey screen: it starts with request code 38, and
     * onActivityResult finishes this screen on an OK result. Otherwise the training is completed
     * here.
     */
    private fun handleSurveyFlow(training: Training) {

        if (training.hasSurvey) {

            // Requires profileId, surveyId and a non-empty surveyBlocks, since first() throws on
            // an empty list; only the first block's id is passed.
            PerformanceSurveyActivity.start(this,
                    training.profileId!!, training.surveyId!!, training.surveyBlocks!!.first().id, "training", 38, training.name)

        } else {

            complete()
        }
    }

    /**
     * Observes mutableTraining only after reload(), and does nothing more if the view model
     * exposes null there.
     */
    private fun complete() {

        viewModel.reload()

        viewModel.mutableTraining?.observe(this, Observer(::onCompletionResourceChanged))
    }

    /**
     * Unlike the initial load, success here means completion: it toasts and closes the screen.
     * Errors hide the progress overlay so the user can try again.
     */
    private fun onCompletionResourceChanged(resource: Resource) {
        when (resource) {

            is SuccessResource<*> -> {

                findCachedView<FrameLayout>(R.id.frameLayoutProgressHolder).visibility = View.GONE

                Toast.makeText(this, R.string.training_complete, Toast.LENGTH_LONG).show()

                finish()
            }

            is LoadingState -> findCachedView<FrameLayout>(R.id.frameLayoutProgressHolder).visibility = View.VISIBLE

            is ErrorState -> {

                findCachedView<FrameLayout>(R.id.frameLayoutProgressHolder).visibility = View.GONE

                resource.exception.printStackTrace()

                when (resource.exception) {

                    is ConnectionException -> Toast.makeText(this, R.string.popup_text_network_error,
                            Toast.LENGTH_LONG).show()

                    is UnknownDataException -> Toast.makeText(this, R.string.popup_text_generic_error,
                            Toast.LENGTH_LONG).show()

                    else -> Toast.makeText(this, R.string.popup_text_generic_error,
                            Toast.LENGTH_LONG).show()
                }
            }

            else -> throw RuntimeException("invalid resource")
        }
    }

    private fun startDownload(fileUrl: String) {

        // getName keeps only the part after the last path separator, so the file is saved under
        // the URL's last segment after sanitising.
        val fileName = FilenameUtils.getName(fileUrl).sanitizeFileName()

        val request = DownloadManager.Request(Uri.parse(fileUrl)).apply {

            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)

            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

            // The system notification stays visible after completion, so the user can open the
            // file from it.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

        val manager = this@TrainingActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Overwrites any earlier id, so only the most recent download triggers the toast.
        downloadId = manager.enqueue(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 38 is the request code the performance survey is started with
        if (requestCode == 38 && resultCode == Activity.RESULT_OK) {

            finish()

        } else {

            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    class DownloadCompleteReceiver(private val activity: TrainingActivity) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // Uses -1 when the extra is missing; it does not match a non-null downloadId unless
            // the stored id is itself -1.
            val downloadCompleteId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (activity.downloadId != null && activity.downloadId == downloadCompleteId) {

                Toast.makeText(activity, R.string.training_document_downloaded, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Each id is looked up once with findViewById and reused afterwards, since the content view is
     * set only once in onCreate.
     */
    val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {

        val result = viewCache.getOrPut(id) {

            findViewById(id)
        }

        return result as T
    }

    /**
     * Runs after onCreate, so the button state is recomputed from whatever visibility the views
     * have at this point.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        clickFlags.downloadClicked = savedInstanceState.getBoolean("downloadClicked", false)
        clickFlags.webViewClicked = savedInstanceState.getBoolean("webviewClicked", false)
        clickFlags.externalVideoClicked = savedInstanceState.getBoolean("externalVideoClicked", false)

        updateButtonStates()
    }

    /**
     * The keys must match those read in onRestoreInstanceState exactly, including the
     * "webviewClicked" spelling.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("downloadClicked", clickFlags.downloadClicked)
        outState.putBoolean("webviewClicked", clickFlags.webViewClicked)
        outState.putBoolean("externalVideoClicked", clickFlags.externalVideoClicked)
    }
}
