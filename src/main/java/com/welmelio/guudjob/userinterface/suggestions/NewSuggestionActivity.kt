/*
 * Screen for writing a suggestion, driven by a view model whose LiveData (status, main categories,
 * photo path, confidentiality flag) are observed in onCreate. Picking a main category feeds its
 * sub-categories into the second spinner. Submitting reads the form fields into the view model and
 * turns validation exceptions into toasts. A chosen picture comes back through onActivityResult
 * and is stored in the view model, whose observer then shows it. Status changes toggle the loading
 * overlay, and a success closes the screen with result code 99.
 */
package com.welmelio.guudjob.userinterface.suggestions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.MainSuggestionCategory
import com.welmelio.guudjob.android.models.SuggestionCategory
import com.welmelio.guudjob.userinterface.activities.ChoosePictureActivity
import kotlinx.android.synthetic.main.activity_new_suggestion.*
import suggestions.SuggestionViewModel
import suggestions.SuggestionViewModelFactory
import java.io.File

class NewSuggestionActivity: AppCompatActivity() {

    companion object {

        /**
         * The title goes in the "title" extra, which onCreate reads to set the toolbar text when
         * it is present.
         */
        fun start(fragment: Fragment,
                  title: String?) {

            val intent = Intent(
                    fragment.context,
                    NewSuggestionActivity::class.java)

            intent.putExtra("title", title)
            fragment.startActivity(intent)
        }

        /**
         * CategorySelectionListener calls this entry point to reach the private setSubCategories.
         */
        fun onSubCategoriesChanged(activity: NewSuggestionActivity,
                                   categories: List<SuggestionCategory>) {
            activity.setSubCategories(categories)
        }
    }

    private var mainCategoryAdapter: ArrayAdapter<MainSuggestionCategory>? = null
    private var categoryAdapter: ArrayAdapter<SuggestionCategory>? = null
    /**
     * Built on first access, which happens when onCreate registers its observers. A
     * ViewModelProvider instance is kept across configuration changes.
     */
    private val viewModel: SuggestionViewModel by lazy {
        ViewModelProvider(
                this,
                SuggestionViewModelFactory()
        ).get(SuggestionViewModel::class.java)
    }

    private fun bindClickListeners() {

        if (Guudjob.isHeaderImageHidden()) {
            headerImage.visibility = View.GONE
        }

        choosePictureButton.setOnClickListener {
            // Request code 1 is the code onActivityResult checks for before reading the picture
            // path.
            ChoosePictureActivity.start(
                    activity = this,
                    option = 1, imageRequestCode = 1
            )
        }

        submitButton.setOnClickListener {
            submitSuggestion()
        }
    }

    private fun showImage(path: String) {

        val uri = Uri.fromFile(File(path))
        pictureView.setImageURI(uri)
    }

    private fun showGenericError() {

        setLoading(false)
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
    }

    private fun setLoading(loading: Boolean) {
        loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showSuccessAndFinish() {
        Toast.makeText(this, R.string.new_suggestion_submit_success, Toast.LENGTH_LONG).show()
        // The result code is set before finish, so it is in place when the activity closes.
        setResult(99)
        finish()
    }

    private fun setCategoryGroupVisible(visible: Boolean) {
        confidentialGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun selectedCategoryId(): String? {
        // Returns null when the spinner has no selection. The dummy entry's id is passed through
        // unchanged, so rejecting it is left to validation.
        return (categorySpinner.selectedItem as SuggestionCategory?)?.id
    }

    private fun messageText(): String {
        return contentEditText.text.toString()
    }

    private fun titleText(): String {
        return titleEditText.text.toString()
    }

    private fun isConfidential(): Boolean {
        return confidentialCheckBox.isChecked
    }

    private fun setSubCategories(categories: List<SuggestionCategory>) {

        // The placeholder sits at index 0 so that no real sub-category is preselected. The copy
        // leaves the caller's list untouched.
        val dummy = SuggestionCategory.buildDummy()
        val data = categories.toMutableList()
        data.add(0, dummy)

        categoryAdapter = ArrayAdapter(
                this,
                R.layout.support_simple_spinner_dropdown_item,
                data)

        // A new adapter replaces the old one each time the main category changes, which drops the
        // previous sub-category choice.
        categorySpinner.adapter = categoryAdapter
    }

    private fun setMainCategories(categories: List<MainSuggestionCategory>?) {

        // A null list leaves the spinner without an adapter or listener. The listener is given the
        // original list without the dummy, which is why it subtracts one from the position.
        val data = categories?.toMutableList()
        data?.add(0, MainSuggestionCategory.buildDummy())

        data?.apply {

            mainCategoryAdapter = ArrayAdapter(
                    this@NewSuggestionActivity,
                    R.layout.support_simple_spinner_dropdown_item,
                    this)

            mainCategorySpinner.adapter = mainCategoryAdapter
            mainCategorySpinner.onItemSelectedListener = CategorySelectionListener(categories, this@NewSuggestionActivity)
        }
    }

    private fun updateStatus(status: SuggestionViewModel.SuggestionStatus) {
        // Every status maps to one screen state. Error and Idle both hide the overlay, and Success
        // closes the activity.
        when(status) {
            SuggestionViewModel.SuggestionStatus.Idle -> {
                setLoading(false)
            }
            SuggestionViewModel.SuggestionStatus.InProgress -> {
                setLoading(true)
            }
            SuggestionViewModel.SuggestionStatus.Success -> {
                showSuccessAndFinish()
            }
            SuggestionViewModel.SuggestionStatus.Error -> {
                showGenericError()
            }
        }
    }

    private fun submitSuggestion() {

        // Only the three validation exceptions are caught and each shows its own toast. Any other
        // exception propagates.
        try {

            viewModel.createSuggestion(
                    title = titleText(),
                    content = messageText(),
                    subCategoryId = selectedCategoryId(),
                    isConfidential = isConfidential()
            )

        } catch (e: Validator.MissingTitleException) {
            Toast.makeText(this, R.string.new_idea_missing_title, Toast.LENGTH_LONG).show()
        } catch (e: Validator.MissingContentException) {
            Toast.makeText(this, R.string.new_idea_content_too_short, Toast.LENGTH_LONG).show()
        } catch (e: Validator.MissingCategoryException) {
            Toast.makeText(this, R.string.new_idea_category_missing, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 1 is handled. A missing path leaves the
        // current picture as it is.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1) {
            val path = data?.getStringExtra("picture_absolute_path")
            // Setting the LiveData fires the photoFilePath observer, which displays the image, and
            // keeps the path in the view model.
            path?.let { viewModel.photoFilePath.value = path }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        setContentView(R.layout.activity_new_suggestion)

        backButton.setOnClickListener {
            onBackPressed()
        }

        val title = intent.getStringExtra("title")
        title?.let { toolbarTitle.text = title }

        // Observers are tied to this activity's lifecycle, so they stop when it is destroyed. A
        // null status is ignored.
        viewModel.status.observe(this, Observer { status ->
            status?.let { updateStatus(status) }
        })

        // A null category list reaches setMainCategories, which then leaves the spinner unchanged.
        viewModel.categories.observe(this, Observer { categories ->
            setMainCategories(categories)
        })

        viewModel.photoFilePath.observe(this, Observer { path ->
            path?.let { showImage(path) }
        })

        // The confidentiality group is shown or hidden only when the flag is non-null.
        viewModel.canBeConfidential.observe(this, Observer { canBeConfidential ->
            canBeConfidential?.let { setCategoryGroupVisible(canBeConfidential) }
        })

        bindClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // The overlay is hidden whenever the screen leaves the foreground.
        setLoading(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
