/*
 * Runs the screen for writing a new idea in a room or editing an existing one, and hands the title
 * and content to an IdeaFormViewModel that saves it. The Launcher companion builds the intents,
 * and the lazy properties read those extras back when first used. onCreate observes the view
 * model's save status, picture path, video path and result streams, then fills the form from the
 * edited idea or from shared content. Picked or shared media only goes into picturePath or
 * videoPath, and the observers then update the previews. Shared text is passed to a metadata
 * fetcher on an IO coroutine, any preview image is downloaded into the cache directory, and the
 * form is then filled on the main thread.
 */
package com.welmelio.guudjob.userinterface.ideas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.models.IdeasConfiguration
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.welmelio.guudjob.userinterface.activities.ChoosePictureActivity

import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog

import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.support.UrlMetadataFetcher

import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource

import ideas.viewmodels.FormViewModelFactory
import ideas.viewmodels.IdeaFormViewModel
import ideas.viewmodels.IdeaFormViewModel.SaveState

class SubmitIdeaActivity : AppCompatActivity() {

    /**
     * Created through the factory on first access, scoped to this activity, so the same instance
     * is kept across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, FormViewModelFactory()).get(IdeaFormViewModel::class.java)
    }

    private val roomId: String by lazy {
        // Throws only when read. startForEdit puts no room id, so this must only be read in create
        // mode, as submitIdea does.
        intent.getStringExtra(EXTRA_ROOM_ID) ?: throw RuntimeException("missing room id")
    }

    private val sharedText: String? by lazy {
        intent.getStringExtra(EXTRA_SHARED_TEXT)
    }

    private val sharedImageUri: Uri? by lazy {
        intent.getParcelableExtra<Uri>(EXTRA_SHARED_IMAGE_URI)
    }

    private val ideaId: String? by lazy {
        intent.getStringExtra(EXTRA_IDEA_ID)
    }

    private val initialTitle: String by lazy {
        // These literal keys must match the ones startForEdit writes, or the edit form opens
        // empty.
        intent.getStringExtra("title") ?: ""
    }

    private val initialContent: String by lazy {
        intent.getStringExtra("content") ?: ""
    }

    /**
     * Holds the existing idea's big image URL. It is unrelated to sharedImageUri, which only the
     * share launch sets.
     */
    private val imageUri: String? by lazy {
        intent.getStringExtra("image_uri")
    }

    private val videoUri: String? by lazy {
        intent.getStringExtra("video_uri")
    }

    // An idea id is only passed when an existing idea is edited
    private val canUploadImage: Boolean by lazy {
        ideaId != null
    }

    private val metadataFetcher = UrlMetadataFetcher()

    /**
     * Offers three entry points: create from a fragment, create from shared content, and edit an
     * existing idea.
     */
    companion object Launcher {

        private const val EXTRA_ROOM_ID = "room_id"
        private const val EXTRA_SHARED_TEXT = "shared_text"
        private const val EXTRA_SHARED_IMAGE_URI = "shared_image_uri"
        private const val EXTRA_IDEA_ID = "idea_id"

        // REQUEST_RE_ENTER_INPUT_CODE is sent back as the result code, not as a request code, when
        // a save without video succeeds.
        private const val REQUEST_IMAGE_CHOOSE = 1
        private const val REQUEST_RE_ENTER_INPUT_CODE = 99

        // The result of this screen comes back to the fragment's onActivityResult with request
        // code REQUEST_IMAGE_CHOOSE.
        fun startFromFragment(fragment: Fragment, roomId: String) {
            val intent = Intent(fragment.activity, SubmitIdeaActivity::class.java).apply {
                putExtra(EXTRA_ROOM_ID, roomId)
            }
            fragment.startActivityForResult(intent, REQUEST_IMAGE_CHOOSE)
        }

        // Started without a result. Null text or a null URI is stored as a null extra and read
        // back as null.
        fun startWithSharedContent(
            activity: AppCompatActivity,
            roomId: String,
            sharedText: String?,
            sharedImageUri: Uri?
        ) {
            val intent = Intent(activity, SubmitIdeaActivity::class.java).apply {
                putExtra(EXTRA_ROOM_ID, roomId)
                putExtra(EXTRA_SHARED_TEXT, sharedText)
                putExtra(EXTRA_SHARED_IMAGE_URI, sharedImageUri)
            }
            activity.startActivity(intent)
        }

        // No room id is put here, and the idea id is what switches the screen into edit mode.
        fun startForEdit(
            activity: AppCompatActivity,
            existingIdea: Idea,
            requestCode: Int
        ) {
            val intent = Intent(activity, SubmitIdeaActivity::class.java).apply {
                putExtra(EXTRA_IDEA_ID, existingIdea.id)
                putExtra("title", existingIdea.title)
                putExtra("content", existingIdea.content)
                // A missing image gives a null extra, so populateEditFields shows no image
                // preview.
                putExtra("image_uri", existingIdea.image?.bigUrl)
                putExtra("video_uri", existingIdea.videoUrl)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_idea)

        setSupportActionBar(findViewById<Toolbar>(R.id.submit_idea_toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        if (isEditMode) {
            setTitle(R.string.edit_idea)
        } else {
            setTitle(R.string.new_idea)
        }

        // These LiveData observers are bound to this activity's lifecycle and only deliver while
        // it is at least started.
        viewModel.status.observe(this) { processStatus ->
            processStatus?.let {
                applyProcessStatus(it)
            }
        }
        viewModel.picturePath.observe(this) { imagePath ->
            showImagePath(imagePath)
        }
        viewModel.videoPath.observe(this) { videoPath ->
            setVideoPreviewVisible(videoPath)
        }
        // A success result carries the configuration that decides whether the image actions are
        // shown. An error result closes the screen.
        viewModel.result.observe(this) { uploadState ->
            uploadState?.let {
                handleUploadState(it)
            }
        }

        bindClickListeners()
        if (isEditMode) {
            populateEditFields()
        } else {
            loadSharedContent()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the overlay when the screen loses focus, so a save still in flight is not shown as
        // loading on return.
        setLoading(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A picture and a video are kept mutually exclusive: whichever path is returned clears the
        // other. If both extras were present, the video would win because it is checked second.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CHOOSE) {
            val imagePath = data?.getStringExtra("picture_absolute_path")
            if (imagePath != null) {
                viewModel.picturePath.setValue(imagePath)
                viewModel.videoPath.setValue(null)
            }
            val videoPath = data?.getStringExtra("video_absolute_path")
            if (videoPath != null) {
                viewModel.videoPath.setValue(videoPath)
                viewModel.picturePath.setValue(null)
            }
        }
    }

    private val titleInput: String
        get() = findViewById<EditText>(R.id.input_title).text.toString()

    private val isEditMode: Boolean
        get() = canUploadImage

    /**
     * The data of a success resource must be an IdeasConfiguration, or the cast throws.
     */
    private fun handleUploadState(resource: Resource) {
        if (resource is SuccessResource<*>) {
            setLoading(false)
            val configuration = resource.data as IdeasConfiguration
            setImageUploadAllowed(configuration.canUploadImage)
        } else if (resource is LoadingState) {
            setLoading(true)
        } else if (resource is ErrorState) {
            val exception = resource.exception
            // A connection failure shows the network message, and every other exception shows the
            // generic one. In all cases the screen then closes.
            when (exception) {
                is ConnectionException -> {
                    val toast = Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG)
                    toast.show()
                }
                is UnknownDataException -> {
                    val toast = Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                    toast.show()
                }
                else -> {
                    val toast = Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                    toast.show()
                }
            }

            finish()
        }
    }

    /**
     * Success and error both end the loading state, the error path through showGenericError. After
     * an error the screen stays open so the user can submit again.
     */
    private fun applyProcessStatus(saveState: SaveState) {
        when (saveState) {
            SaveState.Idle -> {
                setLoading(false)
            }
            SaveState.InProgress -> {
                setLoading(true)
            }
            SaveState.Success -> {
                onSubmitSuccess()
            }
            SaveState.Error -> {
                showGenericError()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Toggling the Group changes the visibility of every view it references at once.
     */
    private fun setImageUploadAllowed(shouldUpload: Boolean) {
        val visibility = if (shouldUpload) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.image_action_group).visibility = visibility
    }

    /**
     * The label is shown whenever any video path is set.
     */
    private fun setVideoPreviewVisible(imagePath: String?) {
        val visibility = if (imagePath != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.video_preview_title).visibility = visibility
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.share_idea).setOnClickListener { view -> submitIdea() }
        findViewById<TextView>(R.id.choose_picture).setOnClickListener { view ->
            ChoosePictureActivity.showImageVideoOptions(this, REQUEST_IMAGE_CHOOSE)
        }
    }

    /**
     * Validation failures arrive as Validator exceptions thrown by the view model calls and are
     * shown as toasts. Any other exception is not caught here. The ideaId!! is non-null here
     * because edit mode means ideaId is set.
     */
    private fun submitIdea() {
        try {
            if (isEditMode) {
                viewModel.updateIdea(ideaId!!, titleInput, contentInput)
            } else {
                viewModel.createIdea(roomId, titleInput, contentInput)
            }

        } catch (e: Validator.MissingTitleException) {
            val toast = Toast.makeText(this@SubmitIdeaActivity, R.string.new_idea_missing_title, Toast.LENGTH_LONG)
            toast.show()
        } catch (e: Validator.ContentTooShortException) {
            val toast = Toast.makeText(this@SubmitIdeaActivity, R.string.new_idea_content_too_short, Toast.LENGTH_LONG)
            toast.show()
        } catch (vtl: Validator.VideoTooLong) {
            val toastTooLong = Toast.makeText(this@SubmitIdeaActivity, R.string.new_idea_video_too_long, Toast.LENGTH_LONG)
            toastTooLong.show()
        }
    }

    private fun showImage(uri: Uri) {
        val photoDraweeView = findViewById<SimpleDraweeView>(R.id.preview_submit_picture)
        photoDraweeView.visibility = View.VISIBLE

        photoDraweeView.setImageURI(uri)
    }

    /**
     * A null path hides the preview. This happens when a video replaces the picture in
     * onActivityResult.
     */
    private fun showImagePath(imagePath: String?) {
        if (imagePath != null) {
            val uri = Uri.fromFile(File(imagePath))
            showImage(uri)
        } else {
            findViewById<SimpleDraweeView>(R.id.preview_submit_picture).visibility = View.GONE
        }
    }

    private fun showGenericError() {
        setLoading(false)
        val toast = Toast.makeText(this@SubmitIdeaActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
        toast.show()
    }

    private fun setLoading(isLoading: Boolean) {
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.idea_submit_full_progress_bar_holder).visibility = visibility
    }

    private fun onSubmitSuccess() {
        // A non-null video path means a video is attached. The screen then closes only after
        // the user accepts the dialog, and no result code is set.
        if (viewModel.videoPath.value != null) {
            // The dialog is given a null title, so only the message and the accept button are
            // shown.
            val dialog = MaterialDialog(this)
            dialog.message(R.string.idea_video_submit_message)
            dialog.positiveButton(R.string.accept, null) { finish() }
            dialog.show()
        } else {
            Toast.makeText(this,
                    R.string.new_idea_submit_success, Toast.LENGTH_LONG)
                    .show()
            // Callers must compare the result code with 99 rather than RESULT_OK.
            setResult(REQUEST_RE_ENTER_INPUT_CODE)
            finish()
        }
    }

    private fun loadSharedContent() {
        // The network fetch runs on an IO thread, while the shared image below is copied on the
        // calling thread.
        CoroutineScope(Dispatchers.IO).launch { fetchUrlMetadata() }

        val imageUri = sharedImageUri
        if (imageUri != null) {
            loadImageFromUri(imageUri)
        }
    }

    private fun loadImageFromUri(uri: Uri) {
        // A null stream from the resolver leaves the form without a picture.
        getContentResolver().openInputStream(uri)?.let {
            saveStreamToCache(it)
        }
    }

    private fun saveStreamToCache(inputStream: InputStream) {
        // The file gets a generated unique name in the cache directory, with "temp" as the prefix
        // and "jpg" appended as given.
        val target = File.createTempFile("temp", "jpg", getCacheDir())
        copyStreamToFile(inputStream, target)
        viewModel.picturePath.setValue(target.absolutePath)
    }

    /**
     * use closes both streams, even when read or write throws. For a 10,000-byte stream, read
     * returns 4096, 4096 and 1808 bytes, then -1, which ends the loop.
     */
    private fun copyStreamToFile(inputStream: InputStream, target: File) {
        inputStream.use { input ->
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(4 * 1024) // 4k chunks
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount < 0) break
                    output.write(buffer, 0, byteCount)
                }
                output.flush()
            }
        }
    }

    private suspend fun fetchUrlMetadata() {
        // Without shared text there is nothing to look up, and the form stays empty.
        val rawUrl = sharedText ?: return
        val metadata = metadataFetcher.fetchMetadata(rawUrl)
        // A blank image URL skips the download. A failed download yields null, and the current
        // picture is then left unchanged.
        val imagePath = if (!metadata.imageUrl.isBlank()) downloadImage(metadata.imageUrl) else null

        // Views and LiveData.setValue must be used on the main thread, so the results are applied
        // there.
        CoroutineScope(Dispatchers.Main).launch {
            findViewById<EditText>(R.id.input_title).setText(metadata.title)
            if (metadata.description.length == 0) {
                findViewById<TextInputEditText>(R.id.input_content)
                        .setText(sharedText)
            } else {
                findViewById<TextInputEditText>(R.id.input_content)
                        .setText(metadata.description + "\n\n" + rawUrl)
            }
            imagePath?.let { path -> viewModel.picturePath.setValue(path) }
        }
    }

    /**
     * Only fills the views. picturePath and videoPath stay unset, so the observers show nothing
     * for the existing media.
     */
    private fun populateEditFields() {
        findViewById<EditText>(R.id.input_title).setText(initialTitle)
        findViewById<TextInputEditText>(R.id.input_content).setText(initialContent)

        // The image preview is loaded last so it wins over the video preview
        videoUri?.let { uri ->
            val ivBasicImage = findViewById<SimpleDraweeView>(R.id.preview_submit_picture)
            Glide.with(this)
                    .load(uri)
                    .apply(RequestOptions())
                    .into(ivBasicImage)
            ivBasicImage.visibility = View.VISIBLE
        }
        val image = imageUri
        image?.let { uri ->
            val ivBasicImage = findViewById<SimpleDraweeView>(R.id.preview_submit_picture)
            Glide.with(this@SubmitIdeaActivity)
                    .load(uri)
                    .apply(RequestOptions())
                    .into(ivBasicImage)
            ivBasicImage.visibility = View.VISIBLE
        }
    }

    private val contentInput: String
        get() = findViewById<TextInputEditText>(R.id.input_content).text.toString()

    /**
     * Called from fetchUrlMetadata on an IO thread. Any failure is printed and turned into null: a
     * malformed URL, a network error, or content that is not an InputStream.
     */
    private fun downloadImage(imageUrl: String): String? {
        try {
            val url = URL(imageUrl)
            val content = url.getContent() as InputStream?
            val imageFile = File.createTempFile("temp", "jpg", getCacheDir())
            if (content != null) {
                copyStreamToFile(content, imageFile)
                return imageFile.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
