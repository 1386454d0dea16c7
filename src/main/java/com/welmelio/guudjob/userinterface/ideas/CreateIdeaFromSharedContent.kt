/*
 * Receives content shared from other apps, lets a logged-in user pick a room, and hands the shared
 * text or image URI to SubmitIdeaActivity. onCreate checks the session first, then observes the
 * RoomsViewModel's room list and load state, reads the incoming intent and wires the submit
 * button. Rooms fill the spinner, and a selection enables the button. A forbidden or failed load
 * shows a toast and finishes the activity. sharedText and sharedStreamUri carry data from intent
 * parsing to the submit click, and either may stay null.
 */
package com.welmelio.guudjob.userinterface.ideas

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.ViewModelProviders
import app.ideas.RoomSpinnerAdapter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Room
import app.session.SessionManager
import app.resources3.ResourceIds
import ideas.viewmodels.RoomsViewModel

class CreateIdeaFromSharedContent: AppCompatActivity() {
    /**
     * Because the view model is lazy, it is first obtained in onCreate, after the login check has
     * passed.
     */
    private val viewModel by lazy { ViewModelProviders.of(this)[RoomsViewModel::class.java] }
    private var sharedText:   String? = null
    private var sharedStreamUri: Uri? = null

    private fun storeSharedText(text: String) { sharedText = text }

    /**
     * An extra that is not a Uri leaves sharedStreamUri unchanged.
     */
    private fun extractStreamUri(intent: Intent) {
        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)
            ?.let { sharedStreamUri = it }
    }

    // Keeps shared plain text or the stream of a shared image
    private fun handleSharedIntent() {
        val action = intent?.action
        // Only ACTION_SEND is handled; any other action, or a type that is neither plain text nor
        // an image, stores nothing.
        when (action) {
            Intent.ACTION_SEND ->
                if (intent.type == "text/plain") {
                   intent?.getStringExtra(Intent.EXTRA_TEXT)?.let { storeSharedText(it) }
                } else if (intent.type?.startsWith("image/") == true) {
                    intent?.let { extractStreamUri(it) }
                }
        }
    }

    private fun setupSubmitButton() {
        with(findViewById<AppCompatButton>(ResourceIds.submitButton)) {
            setOnClickListener {
                // The room is read from the spinner when the button is clicked, so it reflects the
                // latest selection; sharedText and sharedStreamUri are passed even when null.
                val selected = this@CreateIdeaFromSharedContent.findViewById<AppCompatSpinner>(ResourceIds.roomSpinner).selectedItem as Room

                SubmitIdeaActivity.Launcher.startWithSharedContent(this@CreateIdeaFromSharedContent, selected.id, sharedText, sharedStreamUri)
            }
        }
    }

    private fun showRooms(rooms: List<Room>) {
        // An empty list only shows a toast, and the spinner is left without an adapter.
        if (rooms.isEmpty()) {
            Toast.makeText(this, R.string.no_room_available_to_share, Toast.LENGTH_LONG).show()
        } else {
            val adapter = RoomSpinnerAdapter(this, rooms)
            findViewById<AppCompatSpinner>(ResourceIds.roomSpinner).setAdapter(adapter)
            // The submit button's enabled state follows whether the spinner has a selection.
            findViewById<AppCompatSpinner>(ResourceIds.roomSpinner).setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    findViewById<AppCompatButton>(ResourceIds.submitButton).isEnabled = true
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    findViewById<AppCompatButton>(ResourceIds.submitButton).isEnabled = false
                }
            })
        }
    }

    private fun setLoading(value: Boolean) {
        findViewById<FrameLayout>(ResourceIds.progressOverlay).setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    override fun onPause() {
        super.onPause()

        // The overlay is hidden whenever the activity pauses, whatever the last load state was.
        setLoading(false)
    }

    /**
     * Idle, InProgress and Success only toggle the overlay, Forbidden and Error show a toast and
     * end the activity, and any other state is ignored.
     */
    private fun applyState(state: RoomsViewModel.LoadState){
        when (state) {
            RoomsViewModel.LoadState.Idle ->       setLoading(false)
            RoomsViewModel.LoadState.InProgress -> setLoading(true)
            RoomsViewModel.LoadState.Success ->    setLoading(false)
            RoomsViewModel.LoadState.Forbidden -> {
                Toast.makeText(this, R.string.not_allowed_to_perform_action, Toast.LENGTH_LONG).show()
                finish()
            }

            RoomsViewModel.LoadState.Error -> {
                Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                finish()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature is requested before setContentView, because a feature request must
        // come before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // A logged-out user is sent away before any layout, observer or intent parsing is set up.
        if (!SessionManager.getInstance().isLoggedIn(this)) {
            Toast.makeText(this, R.string.not_logged_in_to_share_content, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        setContentView(R.layout.activity_create_idea_from_shared_content)
        viewModel.rooms.observe(this) { showRooms(it) }
        viewModel.state.observe(this) { applyState(it) }
        // The shared values stored here are read only when the submit button is clicked.
        handleSharedIntent()
        setupSubmitButton()
    }
}
